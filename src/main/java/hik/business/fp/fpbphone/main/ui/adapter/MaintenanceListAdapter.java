/*
 * Binds maintenance work-order rows with fault name, position, creation time and a status label
 * from DisplayUtil. The label is coloured by status.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.MaintenanceListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class MaintenanceListAdapter extends BaseQuickAdapter<MaintenanceListResponse.RowsBean, BaseViewHolder> {


    public MaintenanceListAdapter() {
        super(R.layout.fp_fpbphone_item_maintenance);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintenanceListResponse.RowsBean item) {
        //工单标题
        helper.setText(R.id.fp_fpbphone_tv_name, item.getFaultName());
        //工单位置
        helper.setText(R.id.fp_fpbphone_tv_location, item.getPosition());
        //工单时间
        helper.setText(R.id.fp_fpbphone_tv_time, item.getCreateTime());
        //工单状态
        helper.setText(R.id.fp_fpbphone_tv_status, DisplayUtil.getMaintenanceStatus(helper.itemView.getContext(), item.getWorkOrderStatus()));
        // The frame layout is the row's tap target, reported through the child-click listener.
        helper.addOnClickListener(R.id.fp_fpbphone_fl_maintenance);
        //工单状态
        helper.setBackgroundRes(R.id.fp_fpbphone_tv_status, item.getWorkOrderStatus() == 2 ?
                R.drawable.fp_fpbphone_shape_btn_radius_2_bg_gray : R.drawable.fp_fpbphone_shape_btn_radius_2_bg_main);
    }
}
