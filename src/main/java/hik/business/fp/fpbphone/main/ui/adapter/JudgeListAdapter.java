/*
 * Binds judge rows for two screens. In turn-to-work-order mode each row shows a check image driven
 * by the bean's select flag; otherwise it shows a right arrow. Every row also maps its handling
 * status to a coloured badge and shows time, resource name, device code and unconfirmed count.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.JudgeListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class JudgeListAdapter extends BaseQuickAdapter<JudgeListResponse.RowsBean, BaseViewHolder> {
    /**
     * Set once at construction, it decides arrow versus check image for every row.
     */
    private boolean mIsTurnOrder;//true 表示转工单页面

    public JudgeListAdapter(boolean isTurnOrder) {
        super(R.layout.fp_fpbphone_item_judge);
        mIsTurnOrder = isTurnOrder;
        openLoadAnimation();
    }


    @Override
    protected void convert(BaseViewHolder helper, JudgeListResponse.RowsBean bean) {
        //处理状态转工单选择
        helper.setGone(R.id.fpbphone_judge_right_arrow,!mIsTurnOrder)
                .setGone(R.id.fp_fpbphone_judge_check,mIsTurnOrder)
                .setImageDrawable(R.id.fp_fpbphone_judge_check, mContext.getResources()
                        .getDrawable(bean.isSelect()?R.drawable.fp_fpbphone_checkbox_selected:R.drawable.fp_fpbphone_checkbox_normal));
        //处理状态
        switch (bean.getHandleStatus()) {
            // Status 1 gives the grey repaired badge, 2 the red unrepaired one and 5 the
            // main-colour repairing one. Any other value leaves the badge view untouched by this
            // bind.
            case 1:
                helper.setBackgroundRes(R.id.tv_fpbphone_judge_item_status,R.drawable.fp_fpbphone_shape_btn_radius_2_bg_gray)
                        .setText(R.id.tv_fpbphone_judge_item_status,mContext.getResources().getString(R.string.fp_fpbphone_repaired));
                break;
            case 2:
                helper.setBackgroundRes(R.id.tv_fpbphone_judge_item_status,R.drawable.fp_fpbphone_shape_all_radius_2_bg_red)
                        .setText(R.id.tv_fpbphone_judge_item_status,mContext.getResources().getString(R.string.fp_fpbphone_unrepair));
                break;
            case 5:
                helper.setBackgroundRes(R.id.tv_fpbphone_judge_item_status,R.drawable.fp_fpbphone_shape_btn_radius_2_bg_main)
                        .setText(R.id.tv_fpbphone_judge_item_status,mContext.getResources().getString(R.string.fp_fpbphone_repairing));
                break;

            default:
                break;
        }
        //时间
        helper.setText(R.id.tv_fpbphone_judge_item_time, bean.getUpdateTime());
        //设备名称
        helper.setText(R.id.tv_fp_fpbphone_judge_name, bean.getResourceName());
        //设备编号
        helper.setText(R.id.tv_fp_fpbphone_judge_code, bean.getDeviceCode());
        //未确认次数
        helper.setText(R.id.tv_fp_fpbphone_judge_misinfomation, bean.getUnconfirmedCount() + mContext.getResources().getString(R.string.fp_fpbphone_time));
    }
}
