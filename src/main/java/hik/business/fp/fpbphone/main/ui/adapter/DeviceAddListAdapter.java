/*
 * Binds rows in the list of devices being added: name, index code, a type label from Dict, and an
 * icon chosen by device type code.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceAddListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

/**
 * function: 新增设备列表适配器
 */
public class DeviceAddListAdapter extends BaseQuickAdapter<DeviceAddListResponse.RowsBean, BaseViewHolder> {


    public DeviceAddListAdapter() {
        super(R.layout.fp_fpbphone_item_add_device_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceAddListResponse.RowsBean item) {
        helper.setText(R.id.tv_fp_fpbphone_item_add_device_list_name, item.getDeviceName())
                .setText(R.id.tv_fp_fpbphone_item_add_device_list_no, item.getDeviceIndexCode())
                .setText(R.id.tv_fp_fpbphone_item_add_device_list_type, Dict.getDeviceTypeStr(item.getDeviceType()))
                .setImageResource(R.id.iv_fp_fpbphone_item_add_device_list_icon, getDeviceImage(item.getDeviceType()));
        // The delete button and the row container both report taps through the child-click
        // listener.
        helper.addOnClickListener(R.id.btn_fp_fpbphone_item_add_device_del);
        helper.addOnClickListener(R.id.ll_fp_fpbphone_item_add_device);
    }

    /**
     * Returns the icon of the first DEVICETYPE whose integer code matches; an unknown code falls
     * back to the smoke alarm icon.
     */
    private int getDeviceImage(int deviceType) {
        for (int i = 0; i < Dict.DEVICETYPE.values().length; i++) {
            if (Dict.DEVICETYPE.values()[i].getTypeCodeInteger() == deviceType) {
                return Dict.DEVICETYPE.values()[i].getResId();
            }
        }
        return R.drawable.fp_fpbphone_alarm_smoke;
    }
}
