/*
 * List adapter for the devices attached to a patrol point: the base adapter inflates the
 * bind-device item layout for each row, and convert writes only the device's name into that row's
 * text view.
 */
package hik.bussiness.fp.fppphone.patrol.func.bindpoint;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolConfigResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class BindPatrolDeviceListAdapter extends BaseQuickAdapter<PatrolConfigResponse.RowsBean.DeviceBean, BaseViewHolder> {
    public BindPatrolDeviceListAdapter() {
        super(R.layout.fp_fppphone_item_patrol_bind_device);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolConfigResponse.RowsBean.DeviceBean item) {
        helper.setText(R.id.fp_fppphone_tv_device_name, item.getName());
    }
}
