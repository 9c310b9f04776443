/*
 * Shows inspection records as rows with a region path, a formatted update time and a status label,
 * reusing the fault-list view ids for its title, time, status and row layout. Status 1 gives the
 * label the success background and colour; any other status, including unknown values, gives the
 * urgent style. Child clicks on the row layout are passed to the host through the base adapter.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.FirePreventListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class FirePreventListAdapter extends BaseQuickAdapter<FirePreventListResponse.RowsBean, BaseViewHolder> {

    public FirePreventListAdapter() {
        super(R.layout.fp_fppphone_item_firepreventlist);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirePreventListResponse.RowsBean item) {
        helper.setText(R.id.tv_fp_fpbphone_faultlist_item_title,
                item.getRegionPath())
                .setText(R.id.tv_fp_fpbphone_faultlist_item_time,
                        DisplayUtil.getTimeStr(item.getUpdateTime()))
                .setText(R.id.tv_fp_fpbphone_faultlist_item_status, DisplayUtil.getFirePreventStatusStr(mContext,item.getStatus()));

        TextView tvStatus = helper.getView(R.id.tv_fp_fpbphone_faultlist_item_status);
        // Both branches set the background and the text colour, so a recycled label never keeps
        // the other style.
        if (item.getStatus() == 1) {
            tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_card_success));
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_success));
        } else {
            tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_card_urgent));
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_urgent));
        }
        helper.addOnClickListener(R.id.ll_fp_fpbphone_faultlist_item_layout);
    }

}
