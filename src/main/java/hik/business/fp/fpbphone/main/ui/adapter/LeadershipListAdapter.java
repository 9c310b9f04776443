/*
 * Binds leadership document rows with title, uploader, unit, update time and introduction. The
 * type label is chosen by the mode fixed at construction.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.LeadershipListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class LeadershipListAdapter extends BaseQuickAdapter<LeadershipListResponse.RowsBean, BaseViewHolder> {
    /**
     * 1 selects material-type labels, and any other value selects archive-type labels.
     */
    private int mType;

    public LeadershipListAdapter(int type) {
        super(R.layout.fp_fpbphone_item_leadershiplist);
        openLoadAnimation(1);
        mType = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, LeadershipListResponse.RowsBean item) {
        // The uploader view is filled with the user id as given.
        helper.setText(R.id.fp_fpbphone_tv_leadership_name, item.getTitle())
                .setText(R.id.fp_fpbphone_tv_leadership_uploader, item.getUserId())
                .setText(R.id.fp_fpbphone_tv_leadership_unit, item.getEntName())
                .setText(R.id.fp_fpbphone_tv_leadership_upload_time, item.getUpdateTime())
                .setText(R.id.fp_fpbphone_tv_leadership_upload_notice, item.getIntroduction());

        // One upload-type view shows either the material type or the archive type, so one layout
        // serves both list kinds.
        if (mType == 1) {
            helper.setText(R.id.fp_fpbphone_tv_leadership_upload_type, DisplayUtil.getMaterialType(helper.itemView.getContext(), item.getMaterialType()));
        } else {
            helper.setText(R.id.fp_fpbphone_tv_leadership_upload_type, DisplayUtil.getArchiveType(helper.itemView.getContext(), item.getArchiveType()));
        }

        // Only the annex view is registered for child clicks.
        helper.addOnClickListener(R.id.fp_fpbphone_tv_leadership_annex);
    }

}
