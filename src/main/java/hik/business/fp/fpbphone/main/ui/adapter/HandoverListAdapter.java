/*
 * Binds handover rows with the duty user name and a status label from DisplayUtil. The status also
 * chooses a colour for the status and time views. An optional person name is shown, and the time
 * text comes from a different field depending on whether the status is 1.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.HandoverListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class HandoverListAdapter extends BaseQuickAdapter<HandoverListResponse.RowsBean, BaseViewHolder> {

    public HandoverListAdapter() {
        super(R.layout.fp_fpbphone_item_handover);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandoverListResponse.RowsBean item) {
        helper.setText(R.id.fp_fpbphone_tv_name, item.getDutyUserName())
                .setText(R.id.fp_fpbphone_tv_status, DisplayUtil.getDutyStatus(helper.itemView.getContext(), item.getDutyStatus()));
        // Statuses 2 and 4 colour the status and time with the 48A0E4 colour. Every other value,
        // e.g. 1 or 3, uses the alpha_20_black colour.
        if (item.getDutyStatus() != 2 && item.getDutyStatus() != 4) {
            helper.setTextColor(R.id.fp_fpbphone_tv_status, ContextCompat.getColor(mContext, R.color.fp_fpbphone_color_alpha_20_black))
                    .setTextColor(R.id.fp_fpbphone_tv_time, ContextCompat.getColor(mContext, R.color.fp_fpbphone_color_alpha_20_black));
        } else {
            helper.setTextColor(R.id.fp_fpbphone_tv_status, ContextCompat.getColor(mContext, R.color.fp_fpbphone_color_48A0E4))
                    .setTextColor(R.id.fp_fpbphone_tv_time, ContextCompat.getColor(mContext, R.color.fp_fpbphone_color_48A0E4));
        }
        //控制人名空和非空的显示
        helper.setText(R.id.fp_fpbphone_tv_person_name, item.getDutyPersonName())
                .setGone(R.id.fp_fpbphone_tv_person_name, !TextUtils.isEmpty(item.getDutyPersonName()));
        //根据是否已上岗，状态不同
        if (item.getDutyStatus() != 1) {
            helper.setText(R.id.fp_fpbphone_tv_time, item.getDutyTimeStart());
        } else {
            helper.setText(R.id.fp_fpbphone_tv_time, DisplayUtil.getDatePoor(mContext, item.getDutyTime()));
        }

    }
}
