/*
 * Binds notice rows to their item layout, showing title, publish time and content. The notice view
 * is registered for child clicks, so the host reacts to taps through the adapter's child-click
 * listener rather than wiring views itself.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.NoticeListResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class NoticeListAdapter extends BaseQuickAdapter<NoticeListResponse.RowsBean, BaseViewHolder> {

    public NoticeListAdapter() {
        super(R.layout.fp_fpbphone_item_noticelist);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListResponse.RowsBean item) {


        helper.setText(R.id.fp_fpbphone_tv_notice_name, item.getTitle())
                .setText(R.id.fp_fpbphone_tv_notice_time, item.getPublishTime())
                .setText(R.id.fp_fpbphone_tv_notice_content, item.getContent());

        helper.addOnClickListener(R.id.fp_fpbphone_tv_notice);
    }
}
