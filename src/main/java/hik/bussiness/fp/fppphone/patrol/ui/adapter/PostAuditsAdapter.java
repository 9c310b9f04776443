/*
 * Binds post audit records into cards showing status, examine name, enterprise name, examiner and
 * report time, with the status text from DisplayUtil.getPostStatus. State 1 gets the green success
 * style and any other state the red urgent style, and the whole card is registered for child
 * clicks.
 */
package hik.bussiness.fp.fppphone.patrol.ui.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.common.util.DisplayUtil;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PostAuditsResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class PostAuditsAdapter extends BaseQuickAdapter<PostAuditsResponse.RowsBean, BaseViewHolder> {

    public PostAuditsAdapter() {
        super(R.layout.fp_fppphone_item_post_audits);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostAuditsResponse.RowsBean bean) {
        helper.setText(R.id.tv_status, DisplayUtil.getPostStatus(mContext, bean.getState()))
                .setText(R.id.fp_fppphone_tv_region, bean.getExamineName())
                .setText(R.id.fp_fppphone_tv_unit, bean.getEnterpriseName())
                .setText(R.id.fp_fppphone_tv_person, getShowName(bean))
                .setText(R.id.tv_fppphone_time, bean.getReportTime());

        setBackgroudAndColor(helper, bean.getState() == 1);
        helper.addOnClickListener(R.id.fp_fppphone_ll_item);
    }

    /**
     * Example: id "1001" with name "Ops" gives "1001(Ops)"; an empty or null name gives the id
     * alone.
     */
    private String getShowName(PostAuditsResponse.RowsBean bean) {
        if (TextUtils.isEmpty(bean.getExamineUserName())) {
            return bean.getExamineUserId();
        }
        return bean.getExamineUserId().concat("(").concat(bean.getExamineUserName().concat(")"));
    }

    /**
     * Sets the status background and text color together so they always match: the success
     * drawable with the success color, or the urgent drawable with the urgent color.
     */
    private void setBackgroudAndColor(BaseViewHolder helper, boolean isGreen) {
        helper.setBackgroundRes(R.id.tv_status, isGreen ? R.drawable.fp_fppphone_shape_card_success :
                R.drawable.fp_fppphone_shape_card_urgent)
                .setTextColor(R.id.tv_status, ContextCompat.getColor(mContext,
                        isGreen ? R.color.fp_fppphone_color_success : R.color.fp_fppphone_color_urgent));
    }
}
