/*
 * Shows each InspectBean as an editable inspection card with location and description fields, two
 * exclusive OK/NO state buttons, and a horizontal image strip that has a take-picture footer.
 * Typing, state taps and image deletions write straight into the bound InspectBean, so the list
 * data itself holds the form's state. When an image or the footer is tapped, the adapter records
 * the image adapter and the card position involved in mCurImageAdapter and mImageIndex. Callers
 * read them back through the two getters to learn which card a picture action came from.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspect;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.common.Cons;
import hik.bussiness.fp.fppphone.common.util.TakePictureUtil;
import hik.bussiness.fp.fppphone.patrol.data.bean.InspectBean;
import hik.bussiness.fp.fppphone.patrol.ui.adapter.ImageListAdapter;
import hik.bussiness.fp.fppphone.patrol.ui.view.ExtendedEditText;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;
import hik.common.fp.basekit.customview.PictureActivity;
import hik.common.fp.basekit.utils.InputUtil;
import hik.common.fp.basekit.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PostInspectListAdapter extends BaseQuickAdapter<InspectBean, BaseViewHolder> {
    /**
     * Used to inflate the footer view, to start PictureActivity and to hand to TakePictureUtil.
     */
    private Activity mActivity;
    /**
     * Image adapter of the card whose image or footer was tapped last. It stays null until the
     * first such tap.
     */
    private ImageListAdapter mCurImageAdapter;
    /**
     * Adapter position of that same card. It stays 0 until the first tap.
     */
    private int mImageIndex;

    public PostInspectListAdapter(Activity activity) {
        super(R.layout.fp_fppphone_item_inspect);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InspectBean item) {
        // Holders are not reused, so the TextWatchers and click listeners added below stay tied to
        // this one item. On a reused holder, each bind would stack another watcher that still
        // writes into an earlier item.
        helper.setIsRecyclable(false);
        // The index label is the adapter position plus one, so the first card reads "#1". The two
        // text values set in this chain are replaced by the setText calls further down.
        helper.setText(R.id.fp_fppphone_et_location, TextUtils.isEmpty(item.getLocation()) ? item.getLocation() : "")
                .setText(R.id.et_fp_fppphone_item_description, TextUtils.isEmpty(item.getDescription()) ? item.getDescription() : "")
                .setText(R.id.fp_fppphone_tv_index, "#"+ (helper.getAdapterPosition() + 1));

        FrameLayout flException = (FrameLayout) helper.getView(R.id.fl_fp_fppphone_item_no);
        FrameLayout flNormal = (FrameLayout) helper.getView(R.id.fl_fp_fppphone_item_ok);
        // Tapping the NO frame sets state 2 and tapping the OK frame sets state 1. A tap on the
        // button that is already active changes nothing, and no tap returns the item to an unset
        // state.
        flException.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getState() != 2) {
                    item.setState(2);
                    showState(helper, item);
                }
            }
        });

        flNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getState() != 1) {
                    item.setState(1);
                    showState(helper, item);
                }
            }
        });
        // Draws the starting state. Any value other than 1 or 2, such as 0, shows both buttons as
        // neutral.
        showState(helper, item);
        EditText etLocation = helper.getView(R.id.fp_fppphone_et_location);
        // The text is set before the watcher is attached, so this initial fill does not trigger
        // the watcher.
        etLocation.setText(item.getLocation());
        InputUtil.setEditTextFilter(etLocation, Cons.EDITTEXT_MAX_LENGTH_200);
        etLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit copies the field's whole current text into the bean, so the item
                // always holds what the field shows.
                item.setLocation(editable.toString());
                LogUtil.d("location:" + item.getLocation() + "/edit:" + editable.toString());
            }
        });

        ExtendedEditText etDesc = helper.getView(R.id.et_fp_fppphone_item_description);
       etDesc .setText(item.getDescription());
       InputUtil.setEditTextFilter(etDesc, Cons.EDITTEXT_MAX_LENGTH_200);
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same write-back as for location, into the description.
                item.setDescription(editable.toString());
                LogUtil.d("desc:" + item.getDescription() + "/edit:" + editable.toString());
            }
        });

        setTakePicture(helper, item);
    }

    /**
     * Restyles both buttons from item.getState(). The active button gets its colored border,
     * colored text, visible icon and a left compound drawable. The other button gets the neutral
     * border and text color, and its icon is hidden.
     */
    private void showState(BaseViewHolder helper, InspectBean item) {
        FrameLayout flException = (FrameLayout) helper.getView(R.id.fl_fp_fppphone_item_no);
        FrameLayout flNormal = (FrameLayout) helper.getView(R.id.fl_fp_fppphone_item_ok);
        TextView tvException = (TextView) helper.getView(R.id.tv_fp_fppphone_item_no);
        TextView tvNormal = (TextView) helper.getView(R.id.tv_fp_fppphone_item_ok);

        ImageView ivException = (ImageView) helper.getView(R.id.iv_fp_fppphone_item_no_icon);
        ImageView ivNormal = (ImageView) helper.getView(R.id.iv_fp_fppphone_item_ok_icon);
        if (item.getState() ==2){
            flNormal.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_a20_radius_4));
            tvNormal.setTextColor(mContext.getResources().getColor(R.color.fp_fppphone_color_alpha_70_black));
            ivNormal.setVisibility(View.GONE);

            flException.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_fa3239_radius_4));
            tvException.setTextColor(mContext.getResources().getColor(R.color.fp_fppphone_color_urgent));
            ivException.setVisibility(View.VISIBLE);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.fp_fppphone_detail_exception_right);
            tvException.setCompoundDrawables(drawable,null,null,null);
        }else if (item.getState() ==1){
            flException.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_a20_radius_4));
            tvException.setTextColor(mContext.getResources().getColor(R.color.fp_fppphone_color_alpha_70_black));
            ivException.setVisibility(View.GONE);

            flNormal.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_02bf0f_radius_4));
            tvNormal.setTextColor(mContext.getResources().getColor(R.color.fp_fppphone_color_success));
            ivNormal.setVisibility(View.VISIBLE);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.fp_fppphone_detail_normal_right);
            tvNormal.setCompoundDrawables(drawable,null,null,null);
        }else {
            ivException.setVisibility(View.GONE);
            ivNormal.setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_fp_fppphone_item_no, mContext.getResources().getColor(R.color.fp_fppphone_color_alpha_70_black))
                    .setTextColor(R.id.tv_fp_fppphone_item_ok, mContext.getResources().getColor(R.color.fp_fppphone_color_alpha_70_black))
                    .getView(R.id.fl_fp_fppphone_item_no).setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_a20_radius_4));
            helper.getView(R.id.fl_fp_fppphone_item_ok).setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_a20_radius_4));
        }
    }
    private void showFaultImage(BaseViewHolder holder, InspectBean item) {

        RecyclerView rvImage = holder.getView(R.id.rv_fp_fppphone_rv_image);
        ImageListAdapter mImageAdapter = new ImageListAdapter(true);
        if (item.getImages() != null && item.getImages().size() > 0) {
            mImageAdapter.setNewData(item.getImages());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvImage.setLayoutManager(linearLayoutManager);
            rvImage.setAdapter(mImageAdapter);
            rvImage.addOnItemTouchListener(new hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    mCurImageAdapter = (ImageListAdapter) adapter;
                    mImageIndex = holder.getPosition();
                    List<String> list = new ArrayList<>();
                    PictureActivity.start(mActivity, view, item.getImages().get(position), "");
                }
            });
        }
    }

    /**
     * Gives the card's image RecyclerView a new horizontal ImageListAdapter over item.getImages().
     * The take-picture footer is added only while fewer than 3 images exist: with 2 images it is
     * added, with 3 it is not. The delete branch removes entries from the bean's own list, so the
     * bean reflects deletions.
     */
    private void setTakePicture(BaseViewHolder holder, InspectBean item) {
        RecyclerView rvFault = holder.getView(R.id.rv_fp_fppphone_rv_image);

        // One new adapter per bind. The click listener below captures this instance, not whichever
        // adapter was tapped last.
        ImageListAdapter mImageAdapter = new ImageListAdapter(true);
        if (item.getImages() != null && item.getImages().size() >= 3){
            mImageAdapter.removeAllFooterView();
        }else {
            addFootView(mImageAdapter, holder);
        }
        mImageAdapter.setNewData(item.getImages());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFault.setLayoutManager(linearLayoutManager);
        rvFault.setAdapter(mImageAdapter);
        // Child clicks are told apart by view id. Tapping the image opens PictureActivity with
        // that image path, and tapping the delete icon removes the path from the bean.
        mImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int i = view.getId();
                if (R.id.iv_fp_fppphone_item_image == i) {
                    mCurImageAdapter = (ImageListAdapter) baseQuickAdapter;
                    // Records this card and adapter so callers of getCurImageAdapter and
                    // getImageIndex know where the tap came from.
                    mImageIndex = holder.getAdapterPosition();
                    PictureActivity.start(mActivity, view, mImageAdapter.getItem(position), "");
                } else if (R.id.iv_fp_fppphone_item_image_del == i) {
                    // Skips the removal when the position is past the end of the list.
                    if (item.getImages().size() > position){
                        item.getImages().remove(position);

                        // After a removal, the footer is added again if 2 or more images remain.
                        // Deleting from 3 leaves 2 and adds it; deleting from 2 leaves 1 and adds
                        // nothing.
                        if (item.getImages().size() >= 2){
                            addFootView(mImageAdapter, holder);
                        }
                        mImageAdapter.setDataChange();
                    }
                }
            }
        });
    }

    /**
     * Adds a tappable footer view to the image strip. A tap starts TakePictureUtil's permission
     * check for mActivity and records this card's position and adapter, so whatever handles the
     * outcome can find the card through the getters.
     */
    private void addFootView(ImageListAdapter mImageAdapter, BaseViewHolder holder) {
        // Inflating with a null parent means the layout_ attributes on the item layout's root are
        // not applied.
        View view = mActivity.getLayoutInflater().inflate(R.layout.fp_fppphone_item_image, null);
        mImageAdapter.addFooterView(view,-1,0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are set in the same click, so the recorded position and adapter
                // always belong to the same card.
                TakePictureUtil.getInstance().setActivity(mActivity).checkAllPermission();
                mImageIndex = holder.getAdapterPosition();
                mCurImageAdapter = mImageAdapter;
            }
        });
    }

    /**
     * Returns null until an image or a footer has been tapped.
     */
    public ImageListAdapter getCurImageAdapter() {
        return mCurImageAdapter;
    }

    public int getImageIndex() {
        return mImageIndex;
    }

}
