/*
 * Binds linkage system rows with name, update time, serial number, type name and location. A
 * status badge takes its colour and text from the operating status, and the row layout is
 * registered for child clicks.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.LinkSystemListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class LinkSystemListAdapter extends BaseQuickAdapter<LinkSystemListResponse.RowsBean, BaseViewHolder> {

    public LinkSystemListAdapter() {
        super(R.layout.fp_fpbphone_link_system_list_item);
        openLoadAnimation(1);
    }


    @Override
    protected void convert(BaseViewHolder helper, LinkSystemListResponse.RowsBean item) {
        helper.setText(R.id.tv_fpbphone_link_system_list_item_name, item.getResourceName())
                .setText(R.id.tv_fpbphone_link_system_list_item_time, item.getUpdateTime())
                .setText(R.id.tv_fpbphone_link_system_list_item_no, item.getResourceSerialNumber())
                .setText(R.id.tv_fpbphone_link_system_list_item_system, item.getTypeName())
                .setText(R.id.tv_fpbphone_link_system_list_item_address, item.getLocation());

        TextView status = helper.getView(R.id.tv_fpbphone_link_system_list_item_status);

        // Operating status 3 gets a red badge with the pop_start text, and 1 a green badge with
        // the pop_stop text. Other values, e.g. 2, are not handled here and leave the badge as the
        // view already had it.
        if (item.getOperatingStatus() == 3) {
            status.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_red));
            status.setText(mContext.getString(R.string.fp_fpbphone_pop_start));
        } else if (item.getOperatingStatus() == 1) {
            status.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_green));
            status.setText(mContext.getString(R.string.fp_fpbphone_pop_stop));
        }

        // Taps on the whole row arrive through the child-click listener, identified by the
        // layout's id.
        helper.addOnClickListener(R.id.fp_fpbphone_link_system_list_item_layout);
    }


}
