/*
 * Shows a list of image sources loaded with Glide. Each row has a delete icon whose visibility is
 * fixed for the whole adapter at construction.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
    private boolean isShowDel;

    public ImageListAdapter(boolean isDel) {
        super(R.layout.fp_fpbphone_item_image);
        this.isShowDel = isDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivDefault = helper.getView(R.id.iv_fp_fpbphone_item_image);
        ImageView ivDel = helper.getView(R.id.iv_fp_fpbphone_item_image_del);
        if (isShowDel){
            ivDel.setVisibility(View.VISIBLE);
        }else {
            ivDel.setVisibility(View.GONE);
        }
        //设置图片
        Glide.with(mContext).load(item).into(ivDefault);
        // The image and the delete icon both report taps through the child-click listener, told
        // apart by view id.
        helper.addOnClickListener(R.id.iv_fp_fpbphone_item_image);
        helper.addOnClickListener(R.id.iv_fp_fpbphone_item_image_del);
    }

    /**
     * Once the list holds 3 or more images, every footer view is removed before the refresh. With
     * fewer, e.g. 2, any footers are left as they are.
     */
    public void setDataChange(){
        if (getData().size() >= 3){
            removeAllFooterView();
        }
        notifyDataSetChanged();
    }
}
