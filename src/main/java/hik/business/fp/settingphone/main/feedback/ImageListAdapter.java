/*
 * Shows each photo path as an image loaded with Glide, with an optional delete badge. Taps on the
 * image and on the badge go to the item-child click listener. setDataChange also removes every
 * footer view once three or more items exist.
 */
package hik.business.fp.settingphone.main.feedback;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import hik.business.fp.settingphone.R;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Stays false with the no-argument constructor, so the badge is hidden.
     */
    private boolean isShowDel = false;

    public ImageListAdapter() {
        super(R.layout.fp_settingphone_item_image);
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    public ImageListAdapter(boolean isShowDel) {
        super(R.layout.fp_settingphone_item_image);
        this.isShowDel = isShowDel;
        openLoadAnimation(BaseQuickAdapter.ALPHAIN);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivDefault = helper.getView(R.id.fp_settingphone_item_image);
        ImageView ivDel = helper.getView(R.id.fp_settingphone_item_image_del);

        if (isShowDel) {
            ivDel.setVisibility(View.VISIBLE);
        } else {
            ivDel.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(item)
                .into(ivDefault);

        helper.addOnClickListener(R.id.fp_settingphone_item_image);
        helper.addOnClickListener(R.id.fp_settingphone_item_image_del);
    }

    public void setDataChange() {
        // At three items the add tile disappears. Removing an item later does not restore it here;
        // the caller has to add it back.
        if (getData().size() >= 3) {
            removeAllFooterView();
        }
        notifyDataSetChanged();
    }
}
