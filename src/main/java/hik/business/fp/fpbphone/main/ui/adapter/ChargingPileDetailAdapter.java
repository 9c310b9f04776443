/*
 * Binds charging pile history rows: the happen time, plus a status badge whose meaning depends on
 * the type given to the constructor. Type 1 reads the device state; any other type reads the
 * channel state. The first row hides the item's extra view.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.view.View;
import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.ChargingPileDetailListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

/**
 * function:充电桩详情
 */
public class ChargingPileDetailAdapter extends BaseQuickAdapter<ChargingPileDetailListResponse.RowsBean, BaseViewHolder> {
    /**
     * Fixed at construction; it picks which state field drives the status badge.
     */
    private int mType;

    public ChargingPileDetailAdapter(int type) {
        super(R.layout.fp_fpbphone_charging_pile_detail_item);
        mType = type;
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargingPileDetailListResponse.RowsBean item) {

        helper.setText(R.id.tv_fpbphone_charging_pile_detail_item_time, item.getHappenTime());
        TextView tvStatus = (TextView) helper.getView(R.id.tv_fpbphone_charging_pile_detail_item_status);
        // The extra view is hidden for adapter position 0 and shown on every other row. Both
        // branches are needed because recycled holders keep their last visibility.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.view_fpbphone_charging_pile_detail_item).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_fpbphone_charging_pile_detail_item).setVisibility(View.VISIBLE);
        }
        // Device states: 3 shows the red exception badge, 1 the green normal badge, and any other
        // value the grey badge with the unregister text.
        if (mType == 1) {
            if (item.getDeviceState() == 3) {//3为故障
                tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_red));
                tvStatus.setText(mContext.getResources().getText(R.string.fp_fpbphone_exception));
            } else if (item.getDeviceState() == 1) {//1为在线
                tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_green));
                tvStatus.setText(mContext.getResources().getText(R.string.fp_fpbphone_normal));
            } else {//离线
                tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_adadad));
                tvStatus.setText(mContext.getResources().getText(R.string.fp_fpbphone_unregister));
            }
        } else {
            // Channel states: 1 is normal (green) and 3 is exception (red).
            if (item.getChannelState() == 1) {
                tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_green));
                tvStatus.setText(mContext.getResources().getText(R.string.fp_fpbphone_normal));
            } else if (item.getChannelState() == 3) {
                tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_all_radius_2_bg_red));
                tvStatus.setText(mContext.getResources().getText(R.string.fp_fpbphone_exception));
            } else {
                // Other channel values clear both the background and the text, so a recycled row
                // does not show an old badge.
                tvStatus.setBackground(null);
                tvStatus.setText("");
            }
        }
    }
}
