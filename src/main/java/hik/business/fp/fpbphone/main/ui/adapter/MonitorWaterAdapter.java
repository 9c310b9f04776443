/*
 * Binds each monitored device row into a list item with a header, status badge and signal and
 * battery icons, and shows its readings in a nested horizontal list. convert fills the header and
 * icons, then calls showMonitorValue. That method turns the row's monitor data into
 * MonitorWaterItemBean entries, ordered by the declaration order of Dict.ElectricityMonitorType,
 * and hands them to a new MonitorWaterItemAdapter. Tapping a nested entry opens either the sensor
 * detail screen or the device detail screen, depending on the row's equipment type code.
 * Visibility is set on every bind because holders are reused.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.data.bean.MonitorWaterItemBean;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse;
import hik.business.fp.fpbphone.main.ui.activity.ElectricitySensorDetailActivity;
import hik.business.fp.fpbphone.main.ui.activity.MonitorDetailNewActivity;
import hik.business.fp.fpbphone.main.ui.widget.CanScrollHorizontallyRecycleView;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;
import hik.common.fp.basekit.utils.JumpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Taps on the row's detail frame go to the item-child click listener set on this adapter. Taps on
 * nested entries are handled by the listener attached inside showMonitorValue.
 */
public class MonitorWaterAdapter extends BaseQuickAdapter<MonitorListNewResponse.RowsBean, BaseViewHolder> {

    public MonitorWaterAdapter() {
        super(R.layout.fp_fpbphone_monitor_water_item);
        openLoadAnimation(1);
    }

    /**
     * Writes the name, time and company, then applies the status badge rules. Null status shows
     * grey with the unknown text, 0 grey with the unregistered text, 1 green with the normal text,
     * and anything else red with the exception text.
     */
    @Override
    protected void convert(BaseViewHolder helper, MonitorListNewResponse.RowsBean item) {

        helper.setText(R.id.tv_fpbphone_monitorwater_item_name, item.getResourceName())
                .setText(R.id.tv_fpbphone_monitorwater_item_time, item.getMonitorTime())
                .setText(R.id.tv_fpbphone_monitorwater_item_device_company, item.getCompanyName());

        TextView status = helper.getView(R.id.tv_fpbphone_monitorwater_item_status);
        TextView mTvElectricityVaule = helper.getView(R.id.tv_fpbphone_monitorwater_item_electricity);
        ImageView mIvSignalevel = helper.getView(R.id.iv_fpbphone_monitorwater_item_4g_level);
        ImageView mIvElectricity = helper.getView(R.id.iv_fpbphone_monitorwater_item_electricity_level);

        if (item.getDeviceStatus() != null) {
            if (item.getDeviceStatus() == 0) {
                status.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_adadad));
                status.setText(mContext.getResources().getText(R.string.fp_fpbphone_unregister));
            } else if (item.getDeviceStatus() == 1) {
                status.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_green));
                status.setText(mContext.getResources().getText(R.string.fp_fpbphone_normal));
            } else {
                status.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_red));
                status.setText(mContext.getResources().getText(R.string.fp_fpbphone_exception));
            }
        } else {
            status.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_adadad));
            status.setText(mContext.getResources().getText(R.string.fp_fpbphone_unknow));
        }

        // A missing or empty ability string leaves the list null, which hides both icons. Tokens
        // are compared without trimming, so surrounding spaces stop a match.
        List<String> ableLists = null;
        if (!TextUtils.isEmpty(item.getAbility())) {
            ableLists = Arrays.asList(item.getAbility().split(","));
        }
        // Either signal ability shows the icon. A null level gives the empty image, 0 the weakest,
        // 1 the middle and anything else the strongest.
        if (ableLists != null && ((ableLists.contains("fpms.fpms.monitorValue.channelSingal") ||
                (ableLists.contains("fpms.fpms.monitorValue.deviceSingal"))))) {
            mIvSignalevel.setVisibility(View.VISIBLE);
            if (item.getSignalLevel() == null) {  //没获取到信号强度
                mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_null);
            } else {
                if (item.getSignalLevel() == 0) { //信号强度低
                    mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_strong2);
                } else if (item.getSignalLevel() == 1) { //信号强度中
                    mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_strong3);
                } else { //信号强度强
                    mIvSignalevel.setImageResource(R.drawable.fp_fpbphone_state_4g_strong4);
                }
            }
        } else {
            mIvSignalevel.setVisibility(View.GONE);
        }

        // Battery thresholds: up to and including 20 gives level2, above 20 up to 90 gives level3,
        // and above 90 gives level4. For example, "85" shows level3 and the text "85%". A
        // non-empty value must parse as a float.
        if (ableLists != null && ((ableLists.contains("fpms.fpms.monitorValue.electric.quantity") ||
                (ableLists.contains("fpms.fpms.monitorValue.electric.channelQuantity"))) ||
                ableLists.contains("fpms.fpms.monitorValue.electric.deviceQuantity"))) {
            mIvElectricity.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getElectricValue())) {
                mIvElectricity.setImageResource(R.drawable.fp_fpbphone_state_electricity_null);
                mTvElectricityVaule.setVisibility(View.GONE);
            } else {
                if (Float.parseFloat(item.getElectricValue()) <= 20f) {
                    mIvElectricity.setImageResource(R.drawable.fp_fpbphone_state_electricity_level2);
                } else if (Float.parseFloat(item.getElectricValue()) > 20f && Float.parseFloat(item.getElectricValue()) <= 90f) {
                    mIvElectricity.setImageResource(R.drawable.fp_fpbphone_state_electricity_level3);
                } else {
                    mIvElectricity.setImageResource(R.drawable.fp_fpbphone_state_electricity_level4);
                }
                mTvElectricityVaule.setVisibility(View.VISIBLE);
                mTvElectricityVaule.setText(item.getElectricValue() + "%");
            }
        } else {
            mIvElectricity.setVisibility(View.GONE);
            mTvElectricityVaule.setVisibility(View.GONE);
        }
        // The nested list is made INVISIBLE rather than GONE, so its space in the row stays
        // reserved when there is nothing to show.
        if (item.getMonitorData() == null || item.getMonitorData().size() <= 0) {
            helper.getView(R.id.rv_fpbphone_monitorwater_item_list).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.rv_fpbphone_monitorwater_item_list).setVisibility(View.VISIBLE);
            showMonitorValue(helper, item);
        }

        helper.addOnClickListener(R.id.fl_fpbphone_monitorwater_item_detail);
    }

    /**
     * The outer loop walks the dictionary types in declaration order, and the inner loop collects
     * every monitor entry of that type. The nested list therefore follows dictionary order, not
     * server order. Example: dictionary order [A, B] and data [B1, A1, B2] give A1, B1, B2.
     * Entries whose type is not in the dictionary never appear, and work per bind grows as types
     * times entries.
     */
    private void showMonitorValue(BaseViewHolder helper, MonitorListNewResponse.RowsBean rowsBean) {
        List<MonitorWaterItemBean> monitorWaterItemBeans = new ArrayList<>();
        for (int j = 0; j < Dict.ElectricityMonitorType.values().length; j++) {// 协议定义顺序
            String dictType = Dict.ElectricityMonitorType.values()[j].getCode();
            // These four codes are skipped because signal and battery are already shown as header
            // icons.
            if (dictType.equals("fpms.fpms.monitorValue.deviceSingal") ||
                    dictType.equals("fpms.fpms.monitorValue.channelSingal") ||
                    dictType.equals("fpms.fpms.monitorValue.electric.deviceQuantity") ||
                    dictType.equals("fpms.fpms.monitorValue.electric.channelQuantity")
            ) {
                continue;
            }
            for (int i = 0; i < rowsBean.getMonitorData().size(); i++) { //显示列表重新排序
                MonitorListNewResponse.MonitorData temp = rowsBean.getMonitorData().get(i);
                MonitorWaterItemBean itemBean = null;
                if (temp.getMonitorType().equals(dictType)) {
                    itemBean = new MonitorWaterItemBean();
                    // Rows with equipment type code "20010" produce device entries carrying the
                    // row's index code, status and resource id. Any other code produces sensor
                    // entries carrying each reading's own resource id and index code. The
                    // comparison calls equals on getEquipTypeCode, so the row needs a non-null
                    // code once it has matching readings.
                    if (rowsBean.getEquipTypeCode().equals("20010")) {
                        itemBean.setSensor(false);
                        itemBean.setDeviceNo(rowsBean.getIndexCode());
                        itemBean.setDeviceStatus(rowsBean.getDeviceStatus());
                        itemBean.setResourceId(rowsBean.getResourceId());
                    } else {
                        itemBean.setSensor(true);
                        itemBean.setResourceId(temp.getResourceId());
                        itemBean.setMonitorValueIndexCode(temp.getMonitorValueIndexCode());
                    }
                    // These fields are set for both kinds of entry. The display name comes from
                    // the dictionary lookup, not from the reading itself.
                    itemBean.setRegionPath(temp.getRegionPath());
                    itemBean.setLocation(temp.getLocation());
                    itemBean.setCompanyName(rowsBean.getCompanyName());
                    itemBean.setMonitorName(Dict.ElectricityMonitorType.getElectricityMonitorTypeName(temp.getMonitorType()));
                    itemBean.setDeviceName(rowsBean.getResourceName());
                    itemBean.setDataValue(temp.getDataValue());
                    itemBean.setDataUnit(temp.getDataUnit());
                    itemBean.setState(temp.getState());
                    monitorWaterItemBeans.add(itemBean);
                }
            }
        }
        // A new adapter and horizontal layout manager are attached on every bind, replacing
        // whatever the recycled view held before.
        if (monitorWaterItemBeans.size() > 0) {
            CanScrollHorizontallyRecycleView mRvItem = helper.getView(R.id.rv_fpbphone_monitorwater_item_list);
            MonitorWaterItemAdapter mAdapter = new MonitorWaterItemAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvItem.setLayoutManager(linearLayoutManager);
            mRvItem.setAdapter(mAdapter);
            mAdapter.setNewData(monitorWaterItemBeans);
            // The listener reads the tapped bean from the nested adapter by its position. Sensor
            // entries open ElectricitySensorDetailActivity and device entries open
            // MonitorDetailNewActivity, both through JumpUtil.overlay with the bundle.
            mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    MonitorWaterItemBean item = (MonitorWaterItemBean) baseQuickAdapter.getItem(i);
                    Bundle bundle = new Bundle();
                    if (item.isSensor()) {
                        // device_id and sensor_code both carry the entry's resource id, which for
                        // sensor entries is the reading's own id.
                        bundle.putString("device_name", item.getDeviceName());
                        bundle.putString("sensor_name", item.getMonitorName());
                        bundle.putString("device_id", item.getResourceId());
                        bundle.putString("regionpath", item.getRegionPath());
                        bundle.putString("location", item.getLocation());
                        bundle.putString("sensor_code", item.getResourceId());
                        // Value and unit are joined without a space, so "3.2" and "MPa" give
                        // "3.2MPa"; a null value gives "--".
                        bundle.putString("currentvalue", item.getDataValue() == null ? "--" : item.getDataValue() + item.getDataUnit());
                        bundle.putString("intent_sensor_serial", item.getMonitorValueIndexCode());
                        bundle.putString("company", item.getCompanyName());
                        JumpUtil.overlay(mContext, ElectricitySensorDetailActivity.class, bundle);
                    } else {
                        // Device entries send the status and device number that were copied from
                        // the row in the equipment-type branch above.
                        bundle.putString("device_name", item.getDeviceName());
                        bundle.putString("company", item.getCompanyName());
                        bundle.putString("device_id", item.getResourceId());
                        bundle.putInt("status", item.getDeviceStatus());
                        bundle.putString("device_no", item.getDeviceNo());
                        bundle.putString("regionpath", item.getRegionPath());
                        bundle.putString("location", item.getLocation());
                        JumpUtil.overlay(mContext, MonitorDetailNewActivity.class, bundle);
                    }
                }
            });
        } else {
            // Reached when the row has data but every entry was filtered out or matched no
            // dictionary type. This undoes the VISIBLE set in convert.
            helper.getView(R.id.rv_fpbphone_monitorwater_item_list).setVisibility(View.INVISIBLE);
        }
    }
}
