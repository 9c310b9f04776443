/*
 * Binds patrol points into numbered rows showing point name and region, and in one mode adds a
 * normal or exception result card. The mode comes from the constructor: pointType 1 shows results
 * with a blue number and makes the row clickable, and any other value shows plain rows with a grey
 * number.
 */
package hik.bussiness.fp.fppphone.patrol.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

/**
 * @description ：巡更详情，未点位列表适配器
 */
public class PatrolPointListAdapter extends BaseQuickAdapter<PatrolPointListResponse, BaseViewHolder> {
    private int mPointType;
    public PatrolPointListAdapter(int pointType) {
        super(R.layout.fp_fppphone_item_patrol_point_list);
        mPointType = pointType;
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolPointListResponse item) {
        // The number is the holder position plus 1, so the first row reads 1.
        helper.setText(R.id.tv_fp_fppphone_item_patrol_point_list_name, item.getPointName())
                .setText(R.id.tv_fp_fppphone_item_patrol_point_list_location, item.getRegionIndexName())
                .setText(R.id.tv_fp_fppphone_item_patrol_point_list_no, String.valueOf(helper.getPosition() + 1));
        LinearLayout llResult = helper.getView(R.id.ll_fp_fppphone_item_patrol_point_list_result);
        TextView tvCardResult = helper.getView(R.id.tv_fp_fppphone_item_patrol_point_list_card_result);
        TextView tvPointNo = helper.getView(R.id.tv_fp_fppphone_item_patrol_point_list_no);
        if (mPointType == 1) {
            tvPointNo.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_circle_color_4d48a0e4));
            llResult.setVisibility(View.VISIBLE);
            // Only result 2 shows the exception card; every other value, including 0 or unknown
            // codes, shows as normal.
            if (2 == item.getResult()) {//巡更点位异常
                tvCardResult.setText(mContext.getString(R.string.fp_fppphone_exception));
                tvCardResult.setTextColor(mContext.getResources().getColor(R.color.fp_fppphone_color_urgent));
                tvCardResult.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_shape_card_urgent));
            } else {
                tvCardResult.setText(mContext.getString(R.string.fp_fppphone_normal));
                tvCardResult.setTextColor(mContext.getResources().getColor(R.color.fp_fppphone_color_success));
                tvCardResult.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_shape_card_success));
            }
            // Only rows in result mode register their container for child clicks, so only those
            // rows report taps.
            helper.addOnClickListener(R.id.ll_fp_fppphone_item_patrol_point_list);
        } else {
            llResult.setVisibility(View.GONE);
            tvPointNo.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_circle_color_a30_black));
        }
    }
}
