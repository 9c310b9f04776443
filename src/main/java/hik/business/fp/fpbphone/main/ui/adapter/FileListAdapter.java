/*
 * Shows each file as an image whose URL Glide loads into the row's image view, and registers that
 * image view for child clicks so the host can react to taps on a file.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.FilesResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class FileListAdapter extends BaseQuickAdapter<FilesResponse, BaseViewHolder> {
    public FileListAdapter() {
        super(R.layout.fp_fpbphone_item_file);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilesResponse item) {
        Glide.with(mContext).load(item.getUrl()).into((ImageView) helper.getView(R.id.fp_fpbphone_iv_file));
        helper.addOnClickListener(R.id.fp_fpbphone_iv_file);
    }
}
