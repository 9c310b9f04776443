/*
 * Fills one row of the fire-watch task list: the task, enterprise, plan and inspector texts, a
 * status badge and a result badge. A task state of 1 marks an unfinished task. Any other task
 * state is shown as finished, on time or late, with a normal or exception result depending on
 * whether the result state is 1. Detail and start taps are registered as child clicks, and
 * FireWatchListFragment handles them.
 */
package hik.bussiness.fp.fppphone.patrol.func.firewatchlist;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.FireWatchListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;

public class FireWatchListAdapter extends BaseQuickAdapter<FireWatchListResponse.RowsBean, BaseViewHolder> {

    public FireWatchListAdapter() {
        super(R.layout.fp_fppphone_item_firewatchlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, FireWatchListResponse.RowsBean item) {
        helper.setText(R.id.fp_fppphone_tv_name, item.getTaskName())
            .setText(R.id.fp_fppphone_tv_ent, item.getEnterpriseName())
            .setText(R.id.fp_fppphone_tv_plan, item.getPlanName())
            .setText(R.id.fp_fppphone_tv_person, item.getInspectionUserId());
        helper.addOnClickListener(R.id.fp_fppphone_ll_detail);
        // Unfinished rows get the blue not-finished badge and no result badge.
        if (item.getTaskState() == 1) {
            helper.setText(R.id.fp_fppphone_tv_status, mContext.getString(R.string.fp_fppphone_notfinish));
            helper.getView(R.id.fp_fppphone_tv_status)
                .setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_radius_2_bg_2196f3));
            helper.addOnClickListener(R.id.fp_fppphone_tv_start);
            helper.getView(R.id.tv_fp_fppphone_tv_result).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.fp_fppphone_tv_start).setVisibility(View.GONE);
            helper.getView(R.id.fp_fppphone_tv_status)
                .setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_radius_2_bg_grey));
            // A result state of 1 gives "finished on time" and a normal result; any other value
            // gives "finished late" and an exception result.
            if (item.getResultState()  == 1) {
                helper.setText(R.id.fp_fppphone_tv_status, mContext.getString(R.string.fp_fppphone_finish_ontime));
            } else {
                helper.setText(R.id.fp_fppphone_tv_status, mContext.getString(R.string.fp_fppphone_finish_outtime));
            }
            TextView tvResult = helper.getView(R.id.tv_fp_fppphone_tv_result);
            tvResult.setVisibility(View.VISIBLE);
            if (item.getResultState() == 1) {
                tvResult.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_shape_card_success));
                tvResult.setTextColor(mContext.getResources().getColor(R.color.fp_fppphone_color_success));
                tvResult.setText(mContext.getResources().getString(R.string.fp_fppphone_normal));
            } else {
                tvResult.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_shape_card_urgent));
                tvResult.setTextColor(mContext.getResources().getColor(R.color.fp_fppphone_color_urgent));
                tvResult.setText(mContext.getResources().getString(R.string.fp_fppphone_exception));
            }
        }
        // The start button shows only for an unfinished task whose inspector matches the signed-in
        // account name. This check runs after both branches above, so it alone decides the
        // button's visibility. The button is set to shown or hidden either way because rows are
        // recycled.
        if (item.getTaskState() == 1 && TextUtils.equals(item.getInspectionUserId(),
            HiCoreServerClient.getInstance().getAccountInfo().getAccountName())) {
            helper.getView(R.id.fp_fppphone_tv_start).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.fp_fppphone_tv_start);
        } else {
            helper.getView(R.id.fp_fppphone_tv_start).setVisibility(View.GONE);
        }
    }

}
