/*
 * Lists channels chosen for adding, showing each channel's name, its index code and an icon
 * matched from its parent type. Both the delete button and the row layout are child-click targets,
 * so the host can tell removal from selection by view id.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.data.bean.response.SensorAddListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class SensorAddListAdapter extends BaseQuickAdapter<SensorAddListResponse.RowsBean, BaseViewHolder> {

    public SensorAddListAdapter() {
        super(R.layout.fp_fpbphone_item_add_sensor_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SensorAddListResponse.RowsBean item) {
        helper.setText(R.id.tv_fp_fpbphone_item_add_sensor_list_name, item.getChannelName())
                .setText(R.id.tv_fp_fpbphone_item_add_sensor_list_no, item.getChannelIndexCode())
                .setImageResource(R.id.iv_fp_fpbphone_item_add_sensor_list_icon, getSensorImage(item.getChannelParentType()));

        helper.addOnClickListener(R.id.btn_fp_fpbphone_item_add_sensor_del);
        helper.addOnClickListener(R.id.ll_fp_fpbphone_item_add_sensor);
    }

    /**
     * Scans Dict.SENSORTYPE in declaration order and returns the resource of the first constant
     * whose integer type code equals sensorType. A code with no match gets the
     * fp_fpbphone_alarm_smoke drawable.
     */
    private int getSensorImage(int sensorType) {
        for (int i = 0; i < Dict.SENSORTYPE.values().length; i++) {
            if (Dict.SENSORTYPE.values()[i].getTypeCodeInteger() == sensorType) {
                return Dict.SENSORTYPE.values()[i].getResId();
            }
        }
        return R.drawable.fp_fpbphone_alarm_smoke;
    }
}
