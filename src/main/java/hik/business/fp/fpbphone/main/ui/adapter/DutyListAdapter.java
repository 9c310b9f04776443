/*
 * Binds duty record rows: alarm, fault, system and linkage status texts from DisplayUtil, the duty
 * person, phone, enterprise, record time, and the work status after a localized prefix. The first
 * three status texts are also coloured from their codes.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.DutyListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

/**
 * function: 值班列表
 */
public class DutyListAdapter extends BaseQuickAdapter<DutyListResponse.RowsBean, BaseViewHolder> {

    public DutyListAdapter() {
        super(R.layout.fp_fpbphone_item_dutylist);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, DutyListResponse.RowsBean item) {
        helper.setText(R.id.fp_fpbphone_tv_duty_item_content1, DisplayUtil.getDutyAlarmStatus(mContext, item.getAlarmRecord()))
                .setText(R.id.fp_fpbphone_tv_duty_item_content2, DisplayUtil.getDutyFaultStatus(mContext, item.getRunRecord()))
                .setText(R.id.fp_fpbphone_tv_duty_item_content3, DisplayUtil.getDutySystemStatus(mContext, item.getRunStatus()))
                .setText(R.id.fp_fpbphone_tv_duty_item_content6, DisplayUtil.getDutyLinkageStatus(mContext, item.getLinkageStatus()))
                .setText(R.id.fp_fpbphone_tv_duty_item_content7, getShowName(item))
                .setText(R.id.fp_fpbphone_tv_duty_item_content8, item.getPhone())
                .setText(R.id.fp_fpbphone_tv_duty_item_content9, item.getEnterpriseName())
                .setText(R.id.tv_fpbphone_monitorother_item_time, item.getRecordTime())
                .setText(R.id.tv_fpbphone_monitorother_item_status, mContext.getString(R.string.fp_fpbphone_status).concat(DisplayUtil.getWorkStatus(mContext, item.getRecordType())));
        // The alarm colour inverts the code: alarm record 1 is passed as 2, and any other value as
        // 1. The fault and system colours pass their raw codes.
        helper.setTextColor(R.id.fp_fpbphone_tv_duty_item_content1, ContextCompat.getColor(mContext, DisplayUtil.getDutyStatusColor(item.getAlarmRecord() == 1 ? 2 : 1)))
                .setTextColor(R.id.fp_fpbphone_tv_duty_item_content2, ContextCompat.getColor(mContext, DisplayUtil.getDutyStatusColor(item.getRunRecord())))
                .setTextColor(R.id.fp_fpbphone_tv_duty_item_content3, ContextCompat.getColor(mContext, DisplayUtil.getDutyStatusColor(item.getRunStatus())));
    }

    /**
     * Shows the id alone when the person name is empty. Otherwise it shows id and name together,
     * so id "1001" with name "A" gives "1001(A)".
     */
    private String getShowName(DutyListResponse.RowsBean item) {
        if (TextUtils.isEmpty(item.getDutyPersonName())) {
            return item.getDutyPersonId();
        } else {
            return item.getDutyPersonId() + "(" + item.getDutyPersonName() + ")";
        }

    }

}
