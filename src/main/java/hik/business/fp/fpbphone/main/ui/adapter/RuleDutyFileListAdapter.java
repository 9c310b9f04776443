/*
 * Shows each rule/duty file as an image that Glide loads from the file path into the item's image
 * view. That image is registered for child clicks so the host can react when a file is tapped.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.RuleDutyFileResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class RuleDutyFileListAdapter extends BaseQuickAdapter<RuleDutyFileResponse.FileDetailVOListBean, BaseViewHolder> {

    public RuleDutyFileListAdapter() {
        super(R.layout.fp_fpbphone_item_file);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, RuleDutyFileResponse.FileDetailVOListBean item) {
        Glide.with(mContext).load(item.getFilePath()).into((ImageView) helper.getView(R.id.fp_fpbphone_iv_file));
        helper.addOnClickListener(R.id.fp_fpbphone_iv_file);
    }
}
