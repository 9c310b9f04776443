/*
 * Binds one charge port cell inside a charging pile's grid. A port flagged as existing shows its
 * serial number, a busy or idle label, its reading and, when its channel state is not 1, a status
 * marker. It also registers the cell layout as a click target, which MonitorChargingPileAdapter
 * handles. A port that does not exist shows its serial number with the empty label, hides the
 * marker and registers no click target.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.view.View;
import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.ChargingPileListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

/**
 * @Description: 充电桩传值子列表适配器
 */

public class MonitorChargingPileItemAdapter extends BaseQuickAdapter<ChargingPileListResponse.RowsBean.ChargingPortBean, BaseViewHolder> {
    public MonitorChargingPileItemAdapter() {
        super(R.layout.fp_fpbphone_monitor_charging_pile_item_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargingPileListResponse.RowsBean.ChargingPortBean item) {
        if (item.isExist()) {

            helper.setText(R.id.tv_fpbphone_monitor_charging_pile_item_item_no, item.getResourceSerialNumber());
            TextView mTvUse = (TextView) helper.getView(R.id.tv_fpbphone_monitor_charging_pile_item_item_use);
            TextView mTvStatus = (TextView) helper.getView(R.id.tv_fpbphone_monitor_charging_pile_item_item_status);
            TextView mTvPower = (TextView) helper.getView(R.id.tv_fpbphone_monitor_charging_pile_item_item_power);

            // workState 0 shows busy in full black and 1 shows idle in faded black. Null or any
            // other value shows the undefined label.
            if (item.getWorkState() == null) {
                mTvUse.setText(mContext.getString(R.string.fp_fpbphone_devicelist_undefined));
            } else if (item.getWorkState().intValue() == 0) {
                mTvUse.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_100_black));
                mTvUse.setText(mContext.getString(R.string.fp_fpbphone_busy));
            } else if (item.getWorkState().intValue() == 1) {
                mTvUse.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_20_black));
                mTvUse.setText(mContext.getString(R.string.fp_fpbphone_leisure));
            } else {
                mTvUse.setText(mContext.getString(R.string.fp_fpbphone_devicelist_undefined));
            }

            // INVISIBLE rather than GONE keeps the power text's space in the cell when the port
            // has no reading, so the other texts do not shift.
            if (item.getDataValue() == null) {
                mTvPower.setVisibility(View.INVISIBLE);
            } else {
                mTvPower.setVisibility(View.VISIBLE);
                mTvPower.setText(item.getDataValue() + item.getDataUnit());
            }

            //显示健康状态
            if (item.getChannelState() == 1) {
                // channelState 1 hides the status marker, and every other value shows it.
                mTvStatus.setVisibility(View.GONE);
            } else {
                mTvStatus.setVisibility(View.VISIBLE);
            }

            helper.addOnClickListener(R.id.fp_fpbphone_monitor_charging_pile_item_item_layout);

        } else {
            // A missing port registers no click target, so tapping it never reaches the detail
            // listener in MonitorChargingPileAdapter.
            helper.setText(R.id.tv_fpbphone_monitor_charging_pile_item_item_no, item.getResourceSerialNumber())
                    .setText(R.id.tv_fpbphone_monitor_charging_pile_item_item_use, mContext.getString(R.string.fp_fpbphone_empty));
            helper.getView(R.id.tv_fpbphone_monitor_charging_pile_item_item_status).setVisibility(View.GONE);
        }
    }
}
