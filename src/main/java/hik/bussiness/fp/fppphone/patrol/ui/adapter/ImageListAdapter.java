/*
 * Shows a list of image addresses or paths loaded with Glide, each with a delete icon whose
 * visibility is fixed once at construction. It also stops offering more images once three are
 * present, by dropping the footer views.
 */
package hik.bussiness.fp.fppphone.patrol.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import hik.bussiness.fp.fppphone.R;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private boolean isShowDel;

    public ImageListAdapter(boolean isDel) {
        super(R.layout.fp_fppphone_item_image);
        isShowDel = isDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivDefault = (ImageView) helper.getView(R.id.iv_fp_fppphone_item_image);
        ImageView ivDel = (ImageView) helper.getView(R.id.iv_fp_fppphone_item_image_del);
        // Visibility is set in both branches because a recycled holder keeps whatever state an
        // earlier bind left on it.
        if (isShowDel)
            ivDel.setVisibility(View.VISIBLE);
        else
            ivDel.setVisibility(View.GONE);
        Glide.with(mContext).load(item).into(ivDefault);
        helper.addOnClickListener(R.id.iv_fp_fppphone_item_image);
        helper.addOnClickListener(R.id.iv_fp_fppphone_item_image_del);
    }

    public void setDataChange() {
        //最多添加3张图片
        if (getData().size() >= 3) {
            removeAllFooterView();
        }
        notifyDataSetChanged();
    }
}
