/*
 * Fills a rule/duty list row with file title, creation time, uploader, enterprise name,
 * description and a type label that DisplayUtil derives from the file type. The preview view is
 * registered for child clicks so the host can open the file.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.RulerDutyListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class RulerDutyListAdapter extends BaseQuickAdapter<RulerDutyListResponse.RowsBean, BaseViewHolder> {

    public RulerDutyListAdapter() {
        super(R.layout.fp_fpbphone_item_rulerduty_list);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, RulerDutyListResponse.RowsBean item) {
        // The uploader field shows the raw user id as received; no lookup of a display name
        // happens here.
        helper.setText(R.id.fp_fpbphone_tv_name, item.getFileTitle())
                .setText(R.id.fp_fpbphone_tv_date, item.getCreateTime())
                .setText(R.id.fp_fpbphone_tv_uploader, item.getUserId())
                .setText(R.id.fp_fpbphone_tv_unit, item.getEnterpriseName())
                .setText(R.id.fp_fpbphone_tv_intro, item.getFileDescription())
                .setText(R.id.fp_fpbphone_tv_type, DisplayUtil.getRuledutyTypeStr(item.getFileType()));

        helper.addOnClickListener(R.id.fp_fpbphone_tv_preview);


    }
}
