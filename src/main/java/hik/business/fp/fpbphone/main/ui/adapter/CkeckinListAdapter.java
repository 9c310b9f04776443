/*
 * Binds check-in rows with the status text, check time, user name, related name in parentheses,
 * and enterprise name.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.text.TextUtils;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.CheckInResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

/**
 * function:值班表页面
 */
public class CkeckinListAdapter extends BaseQuickAdapter<CheckInResponse.RowsBean, BaseViewHolder> {

    public CkeckinListAdapter() {
        super(R.layout.fp_fpbphone_item_checkin);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckInResponse.RowsBean item) {
        helper.setText(R.id.fp_fpbphone_tv_status, DisplayUtil.getCheckStatus(mContext, item.getStatus()))
                .setText(R.id.fp_fpbphone_tv_time, item.getCheckTime())
                .setText(R.id.fp_fpbphone_tv_name, item.getUserName())
                .setText(R.id.fp_fpbphone_tv_name_china, getName(item.getRelatedName()))
                .setText(R.id.fp_fpbphone_tv_unit_value, item.getEnterpriseName());
    }

    /**
     * Wraps a non-empty name in parentheses: "Alpha" becomes "(Alpha)". Null or empty input gives
     * "", so the view is blanked rather than showing "()".
     */
    private String getName(String enerterpriseName) {
        String relatedName = "";
        if (!TextUtils.isEmpty(enerterpriseName)) {
            relatedName = "(".concat(enerterpriseName).concat(")");
        }
        return relatedName;
    }
}
