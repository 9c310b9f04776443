/*
 * Binds each charging pile row of a monitoring list: its name, update time and company, a coloured
 * status label, an optional signal icon, and a nested two-column grid of its charge ports. convert
 * fills the row from one RowsBean. When the pile has ports, convert hands them to
 * showMonitorValue, which puts a new MonitorChargingPileItemAdapter on the inner RecyclerView.
 * Tapping a port cell opens ElectricitySensorDetailActivity with that port's fields in a Bundle.
 * Taps on the row's detail area go to whatever child-click listener the owner of this adapter
 * registers.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.ChargingPileListResponse;
import hik.business.fp.fpbphone.main.ui.activity.ElectricitySensorDetailActivity;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ScreenUtil;

import java.util.Arrays;
import java.util.List;

/**
 * @Description: 充电桩适配器
 */

public class MonitorChargingPileAdapter extends BaseQuickAdapter<ChargingPileListResponse.RowsBean, BaseViewHolder> {
    public MonitorChargingPileAdapter() {
        super(R.layout.fp_fpbphone_monitor_charging_pile_item);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargingPileListResponse.RowsBean item) {
        helper.setText(R.id.tv_fpbphone_monitor_charging_pile_item_name, item.getName())
                .setText(R.id.tv_fpbphone_monitor_charging_pile_item_time, item.getUpdateTime())
                .setText(R.id.tv_fpbphone_monitor_charging_pile_item_device_company, item.getEntName());

        TextView status = (TextView) helper.getView(R.id.tv_fpbphone_monitor_charging_pile_item_status);
        // handStatus 1 gives the green normal label and 3 gives the red exception label. Every
        // other value, such as 0 or 2, falls through to the grey unregistered label.
        if (item.getHandStatus() == 1) {
            status.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_green));
            status.setText(mContext.getResources().getText(R.string.fp_fpbphone_normal));
        } else if (item.getHandStatus() == 3) {
            status.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_red));
            status.setText(mContext.getResources().getText(R.string.fp_fpbphone_exception));
        } else {
            status.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_adadad));
            status.setText(mContext.getResources().getText(R.string.fp_fpbphone_unregister));
        }

        //根据返回的数据判断是否需要显示传值
        if (item.getChargePortList() != null && item.getChargePortList().size() > 0) {
            // The else branch clears the inner adapter, so a recycled row for a pile without ports
            // stops showing the previous pile's ports.
            showMonitorValue(helper, item.getChargePortList());
        } else {
            ((RecyclerView) helper.getView(R.id.rv_fpbphone_monitor_charging_pile_item_list)).setAdapter(null);
        }

        ImageView mIvSignalevel = (ImageView) helper.getView(R.id.iv_fpbphone_charging_item_4g_level);
        List<String> ableLists = null;
        // ability is split on commas and the entries are matched exactly, with no trimming: "x, y"
        // yields " y", which would not match "y". A null or empty ability leaves ableLists null,
        // and the signal icon is then hidden.
        if (!TextUtils.isEmpty(item.getAbility())) {
            ableLists = Arrays.asList(item.getAbility().split(","));
        }

        if (ableLists != null && ableLists.contains("fpms.fpms.monitorValue.otherSingal")) {
            //根据信号强度显示图标
            mIvSignalevel.setVisibility(View.VISIBLE);
            // Signal mapping: null shows the empty icon, 0 shows strong2, 1 shows strong3, and any
            // other value, e.g. 2 or -1, shows strong4.
            if (item.getSignalLevel() == null) {
                mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_null);
            } else if (item.getSignalLevel().intValue() == 0) {
                mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_strong2);
            } else if (item.getSignalLevel().intValue() == 1) {
                mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_strong3);
            } else {
                mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_strong4);
            }
        } else {
            mIvSignalevel.setVisibility(View.GONE);
        }

        // This registers the detail area as a child-click target. The handler is whichever
        // OnItemChildClickListener the code using this adapter sets.
        helper.addOnClickListener(R.id.fl_fpbphone_monitor_charging_pile_item_detail);
    }

    /**
     * 显示监测传值
     */
    private void showMonitorValue(BaseViewHolder helper, List<ChargingPileListResponse.RowsBean.ChargingPortBean> monitors) {
        if (monitors.size() > 0) {
            // A new inner adapter and layout manager are set on every bind, replacing whatever a
            // recycled row held before.
            RecyclerView mRvItem = (RecyclerView) helper.getView(R.id.rv_fpbphone_monitor_charging_pile_item_list);
            MonitorChargingPileItemAdapter mAdapter = new MonitorChargingPileItemAdapter();
            mRvItem.setLayoutManager(new GridLayoutManager(mContext, 2));
            //复用的列表只添加一次间距
            if (mRvItem.getItemDecorationCount() == 0) {
                mRvItem.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        // Position parity picks the column in the two-span grid. Positions 0 and 2
                        // are left cells with a 2dp right gap, and 1 and 3 are right cells with a
                        // 2dp left gap, so the columns sit 4dp apart. Every cell also gets 4dp
                        // below it.
                        int itemPosition = parent.getChildAdapterPosition(view);
                        if (itemPosition % 2 == 0) {
                            //左列，右边距2dp
                            outRect.right = ScreenUtil.dp2px(mContext, 2);
                        } else {
                            //右列，左边距2dp
                            outRect.left = ScreenUtil.dp2px(mContext, 2);
                        }
                        outRect.bottom = ScreenUtil.dp2px(mContext, 4);
                    }
                });
            }
            mRvItem.setAdapter(mAdapter);
            mAdapter.setNewData(monitors);
            // The inner cells register their click target only when the port exists, so this
            // listener fires only for existing ports. It reads the tapped port by position from
            // the inner adapter.
            mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    ChargingPileListResponse.RowsBean.ChargingPortBean item = (ChargingPileListResponse.RowsBean.ChargingPortBean) baseQuickAdapter.getItem(i);
                    Bundle bundle = new Bundle();
                    bundle.putString("device_name", item.getDeviceName());
                    bundle.putString("sensor_name", item.getChannelName());
                    bundle.putString("intent_sensor_serial", item.getResourceSerialNumber());
                    bundle.putString("device_id", item.getResourceIndexCode());
                    bundle.putString("regionpath", item.getRegionPath());
                    bundle.putString("location", item.getLocation());
                    bundle.putString("company", item.getEntName());
                    // Shows "--" when there is no reading. Otherwise the value and unit are joined
                    // with no space, e.g. "12.5" and "kW" give "12.5kW".
                    bundle.putString("currentvalue", item.getDataValue() == null ? "--" : item.getDataValue() + item.getDataUnit());
                    JumpUtil.overlay(mContext, ElectricitySensorDetailActivity.class, bundle);

                }
            });
        }
    }

}
