/*
 * Shows fault reports as rows with a name, a formatted report time and a status label, and lets
 * the row layout report child clicks. The label is coloured as success when the state is 1 and as
 * urgent for any other state. setDataChange updates one fault's state in place and then redraws
 * the whole list.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.FaultListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class FaultListAdapter extends BaseQuickAdapter<FaultListResponse.RowsBean, BaseViewHolder> {

    public FaultListAdapter() {
        super(R.layout.fp_fpbphone_faultlist_item);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaultListResponse.RowsBean item) {
        helper.setText(R.id.tv_fp_fpbphone_faultlist_item_title,
                item.getFailureName())
                .setText(R.id.tv_fp_fpbphone_faultlist_item_time,
                        DisplayUtil.getTimeStr(item.getReportTime()))
                .setText(R.id.tv_fp_fpbphone_faultlist_item_status, DisplayUtil.getFaultStatusStr(mContext,item.getState()));

        TextView tvStatus = helper.getView(R.id.tv_fp_fpbphone_faultlist_item_status);
        if (item.getState() == 1) {
            tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_card_success));
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_success));
        } else {
            tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_card_urgent));
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_urgent));
        }
        helper.addOnClickListener(R.id.ll_fp_fpbphone_faultlist_item_layout);
    }

    public void setDataChange(String faultId, int status, int position) {
        if (getData() == null || getData().size() == 0) return;

        // Tries the given position first. If that position is out of range or holds another id,
        // every row is scanned and each row with that id is updated; for example, position 5 in a
        // three-row list falls through to the scan.
        if (getData().size() > position && getData().get(position).getId().equals(faultId)) {
            getData().get(position).setState(status);
        } else {
            for (FaultListResponse.RowsBean bean : getData()) {
                if (bean.getId().equals(faultId)) {
                    bean.setState(status);
                }
            }
        }
        // Redraws every row, since the changed row's position may not be the one that was passed
        // in.
        notifyDataSetChanged();

    }

}
