/*
 * Renders one reading in the nested horizontal list: monitor name, unit and value, with a null
 * value shown as the undefined string. A state of 0 colours the value with the urgent colour, and
 * any other state colours it black.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.MonitorWaterItemBean;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class MonitorWaterItemAdapter extends BaseQuickAdapter<MonitorWaterItemBean, BaseViewHolder> {

    public MonitorWaterItemAdapter() {
        super(R.layout.fp_fpbphone_monitor_water_item_item);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonitorWaterItemBean item) {
        helper.setText(R.id.tv_fpbphone_monitorwater_item_item_type, item.getMonitorName())
                .setText(R.id.tv_fpbphone_monitorwater_item_item_unit, item.getDataUnit())
                .setText(R.id.tv_fpbphone_monitorwater_item_item_value, (item.getDataValue() == null ? mContext.getString(R.string.fp_fpbphone_devicelist_undefined) : item.getDataValue()));
        if (item.getState() == 0) {
            helper.setTextColor(R.id.tv_fpbphone_monitorwater_item_item_value, mContext.getResources().getColor(R.color.fp_fpbphone_color_urgent));
        } else {
            helper.setTextColor(R.id.tv_fpbphone_monitorwater_item_item_value, mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_100_black));
        }

        // Registering the entry's frame lets the listener set by MonitorWaterAdapter receive the
        // tap with this entry's position and open a detail screen.
        helper.addOnClickListener(R.id.fl_fpbphone_monitorwater_item_item_layout);
    }

}
