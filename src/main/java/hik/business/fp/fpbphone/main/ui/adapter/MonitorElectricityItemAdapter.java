/*
 * Renders one reading group in a device's horizontal strip: the group's name, then either one
 * coloured value or, when the group holds several readings, one MonitorElectricityView per
 * reading. The item layout is registered as a click target, and MonitorElectricityAdapter's
 * child-click listener handles it.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorSensorBean;
import hik.business.fp.fpbphone.main.ui.view.MonitorElectricityView;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

/**
 * @Description: 火监列表数据item,传值类型
 */

public class MonitorElectricityItemAdapter extends BaseQuickAdapter<MonitorSensorBean, BaseViewHolder> {

    public MonitorElectricityItemAdapter() {
        super(R.layout.fp_fpbphone_monitor_electricity_item_item);
        openLoadAnimation(1);
    }
    

    
    @Override
    protected void convert(BaseViewHolder helper, MonitorSensorBean item) {

        helper.setText(R.id.tv_fpbphone_monitorelectricity_item_item_type, item.getMonitorName());
        TextView mTvDataSingle = (TextView) helper.getView(R.id.tv_fpbphone_monitorelectricity_item_item_single);
        LinearLayout mLlViewLayout = (LinearLayout) helper.getView(R.id.ll_fpbphone_monitorelectricity_item_item_multi);


        // More than one reading switches to the multi layout and hides the single text. Exactly
        // one reading uses the single text instead.
        if (item.getMonitorData() != null && item.getMonitorData().size() > 1) {
            helper.getView(R.id.ll_fpbphone_monitorelectricity_item_item_multi).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_fpbphone_monitorelectricity_item_item_single).setVisibility(View.GONE);
            if (item.getMonitorData() != null) {
                // Views from the previous bind are removed first. The holder is reused, so without
                // this the readings from earlier groups would pile up in the layout.
                mLlViewLayout.removeAllViews();
                for (int i = 0; i < item.getMonitorData().size(); i++) {
                    //动态addview
                    MonitorSensorBean.MonitorData temp = item.getMonitorData().get(i);
                    MonitorElectricityView monitorElectricityView = new MonitorElectricityView(mContext);
                    // Each view is labelled with Dict.getElectricitySensorTypeName for the
                    // reading's resourceType. It shows the undefined string when the value is
                    // null, otherwise the value and unit joined. state is passed through for the
                    // view to use.
                    monitorElectricityView.setData(Dict.getElectricitySensorTypeName(temp.getResourceType()), temp.getDataValue() == null ? mContext.getString(R.string.fp_fpbphone_devicelist_undefined) : temp.getDataValue() + temp.getDataUnit(), temp.getState());
                    mLlViewLayout.addView(monitorElectricityView);
                }

            }

        } else if (item.getMonitorData() == null) {
            // A null list returns here, so neither layout is toggled and no click target is
            // registered for this cell.
            return;
        } else {

            helper.getView(R.id.ll_fpbphone_monitorelectricity_item_item_multi).setVisibility(View.GONE);
            helper.getView(R.id.tv_fpbphone_monitorelectricity_item_item_single).setVisibility(View.VISIBLE);
            if (item.getMonitorData() != null) {
                //只有一个值的情况
                MonitorSensorBean.MonitorData temp = item.getMonitorData().get(0);
                mTvDataSingle.setText(temp.getDataValue() == null ? mContext.getString(R.string.fp_fpbphone_devicelist_undefined) : temp.getDataValue() + temp.getDataUnit());
                // State 0 colours the value with the urgent colour. Every other state uses 90%
                // black.
                if (temp.getState() == 0) {
                    //紧急
                    mTvDataSingle.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_urgent));
                } else {
                    mTvDataSingle.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_90_black));
                }
            }

        }

        // The registered target is picked up by the OnItemChildClickListener that
        // MonitorElectricityAdapter sets, which opens the group's detail.
        helper.addOnClickListener(R.id.fp_fpbphone_monitorelectricity_item_item_layout);

    }
}
