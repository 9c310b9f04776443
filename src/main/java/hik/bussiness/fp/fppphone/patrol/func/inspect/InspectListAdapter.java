/*
 * Binds each inspection entry to a row: a #n label, a normal/exception toggle, location and
 * description fields, and a horizontal image strip. Edits are written straight into the
 * InspectBean objects, so the activity's save check reads the current values without any copy
 * step. Two fields, mCurImageAdapter and mImageIndex, remember which row and strip last opened a
 * picture or started a capture. The activity reads them through the getters when the photo result
 * arrives.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspect;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class InspectListAdapter extends BaseQuickAdapter<InspectBean, BaseViewHolder> {
    /**
     * Used to inflate image footers, to start the picture viewer and to hand to TakePictureUtil.
     */
    private Activity mActivity;

    public InspectListAdapter(Activity activity) {
        super(R.layout.fp_fppphone_item_inspect);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InspectBean item) {
        // Holders are not reused, so the TextWatchers and click listeners added on each bind never
        // fire for another row's bean.
        helper.setIsRecyclable(false);
        // Adapter position plus one, so the first row reads #1.
        helper.setText(R.id.fp_fppphone_tv_index, String.format("#%s", String.valueOf(helper.getAdapterPosition() + 1)));
        final BaseViewHolder holder = helper;
        final FrameLayout flException = helper.getView(R.id.fl_fp_fppphone_item_no);
        final FrameLayout flNormal = helper.getView(R.id.fl_fp_fppphone_item_ok);
        // Paints the stored state before the listeners are set, so a rebound row shows its earlier
        // choice.
        showState(helper, item);

        flException.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a change of state repaints; tapping the selected frame again does nothing.
                // Once a state is set, these listeners offer no way back to any value other than 1
                // or 2.
                if (item.getState() != 2) {
                    item.setState(2);
                    showState(holder, item);
                }
            }
        });
        flNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getState() != 1) {
                    item.setState(1);
                    showState(holder, item);
                }
            }
        });

        final EditText etLocation = helper.getView(R.id.fp_fppphone_et_location);
        // The stored text is set before the watcher is added, so filling the field does not run
        // the write-back.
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
                // Each edit replaces the bean's location with the full current text.
                item.setLocation(editable.toString());
                LogUtil.d("location:" + item.getLocation() + "/edit:" + editable.toString());
            }
        });
        final ExtendedEditText etDesc = helper.getView(R.id.et_fp_fppphone_item_description);
        etDesc.setText(item.getDescription());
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
                item.setDescription(editable.toString());
                LogUtil.d("desc:" + item.getDescription() + "/edit:" + editable.toString());
            }
        });

        setTakePicture(holder, item);
        // Registers the delete icon so that its taps reach the activity's item-child listener,
        // which removes the row.
        helper.addOnClickListener(R.id.fp_fppphone_iv_delete);
    }

    /**
     * State 2 highlights the exception frame with its stroke, colour, icon and drawable and greys
     * the normal frame; state 1 does the mirror image. Any other value greys both frames and hides
     * both icons.
     */
    private void showState(BaseViewHolder helper, InspectBean item) {
        FrameLayout flException = helper.getView(R.id.fl_fp_fppphone_item_no);
        FrameLayout flNormal = helper.getView(R.id.fl_fp_fppphone_item_ok);
        TextView tvException = helper.getView(R.id.tv_fp_fppphone_item_no);
        TextView tvNormal = helper.getView(R.id.tv_fp_fppphone_item_ok);
        ImageView ivException = helper.getView(R.id.iv_fp_fppphone_item_no_icon);
        ImageView ivNormal = helper.getView(R.id.iv_fp_fppphone_item_ok_icon);
        if (item.getState() == 2) {
            flNormal.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_a20_radius_4));
            tvNormal.setTextColor(mContext.getResources().getColor(R.color.fp_fppphone_color_alpha_70_black));
            ivNormal.setVisibility(View.GONE);
            flException.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_fa3239_radius_4));
            tvException.setTextColor(mContext.getResources().getColor(R.color.fp_fppphone_color_urgent));
            ivException.setVisibility(View.VISIBLE);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.fp_fppphone_detail_exception_right);
            tvException.setCompoundDrawables(drawable, null, null, null);
        } else if (item.getState() == 1) {
            flException.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_a20_radius_4));
            tvException.setTextColor(mContext.getResources().getColor(R.color.fp_fppphone_color_alpha_70_black));
            ivException.setVisibility(View.GONE);
            flNormal.setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_02bf0f_radius_4));
            tvNormal.setTextColor(mContext.getResources().getColor(R.color.fp_fppphone_color_success));
            ivNormal.setVisibility(View.VISIBLE);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.fp_fppphone_detail_normal_right);
            tvNormal.setCompoundDrawables(drawable, null, null, null);
        } else {
            ivException.setVisibility(View.GONE);
            ivNormal.setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_fp_fppphone_item_no, mContext.getResources().getColor(R.color.fp_fppphone_color_alpha_70_black));
            helper.setTextColor(R.id.tv_fp_fppphone_item_ok, mContext.getResources().getColor(R.color.fp_fppphone_color_alpha_70_black));
            helper.getView(R.id.fl_fp_fppphone_item_no).setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_a20_radius_4));
            helper.getView(R.id.fl_fp_fppphone_item_ok).setBackground(mContext.getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_a20_radius_4));
        }
    }

    private void showFaultImage(BaseViewHolder holder, final InspectBean item) {
        RecyclerView rvImage = holder.getView(R.id.rv_fp_fppphone_rv_image);
        ImageListAdapter mImageAdapter = new ImageListAdapter(true);
        if (item.getImages() != null && item.getImages().size() > 0) {
            mImageAdapter.setNewData(item.getImages());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvImage.setLayoutManager(linearLayoutManager);
            rvImage.setAdapter(mImageAdapter);
            final BaseViewHolder helper = holder;
            rvImage.addOnItemTouchListener(new hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter ad, View view, int position) {
                    mCurImageAdapter = (ImageListAdapter) ad;
                    mImageIndex = helper.getPosition();
                    new ArrayList<>();
                    PictureActivity.start(mActivity, view,
                            item.getImages().get(position), "");
                }
            });
        }
    }

    /**
     * Image-strip adapter of the row that last tapped an image or its camera footer; the activity
     * refreshes it after adding a photo. It is null until the first such tap.
     */
    private ImageListAdapter mCurImageAdapter;
    /**
     * Adapter position of that row, which the activity uses to pick the bean for the new photo; it
     * is 0 until set.
     */
    private int mImageIndex;

    /**
     * Builds a new image strip on every bind. The camera footer is added only while the row has
     * fewer than three images or none at all: for example, two images give a footer and three give
     * none.
     */
    private void setTakePicture(final BaseViewHolder holder, final InspectBean item) {
        RecyclerView rvImage = holder.getView(R.id.rv_fp_fppphone_rv_image);
        final ImageListAdapter mImageAdapter = new ImageListAdapter(true);
        if (item.getImages() != null && item.getImages().size() >= 3) {
            mImageAdapter.removeAllFooterView();
        } else {
            addFootView(mImageAdapter, holder);
        }
        mImageAdapter.setNewData(item.getImages());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImage.setLayoutManager(linearLayoutManager);
        rvImage.setAdapter(mImageAdapter);
        mImageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                int clickId = view.getId();
                // Tapping an image records this strip and row, then opens the picture viewer on
                // that image's path.
                if (clickId == R.id.iv_fp_fppphone_item_image) {
                    mCurImageAdapter = (ImageListAdapter) baseQuickAdapter;
                    mImageIndex = holder.getAdapterPosition();
                    PictureActivity.start(mActivity, view, mImageAdapter.getItem(i),
                            "");
                } else if (clickId == R.id.iv_fp_fppphone_item_image_del && item.getImages().size() > i) {
                    // Reached only when the index is inside the list, so a delete past the end is
                    // skipped. After a removal that leaves two or more images, the footer is added
                    // again: for example, three images with no footer become two with a footer.
                    item.getImages().remove(i);
                    if (item.getImages().size() >= 2) {
                        addFootView(mImageAdapter, holder);
                    }
                    mImageAdapter.setDataChange();
                }
            }
        });

    }

    /**
     * Appends a camera footer to the strip; index -1 means at the end.
     */
    private void addFootView(final ImageListAdapter mImageAdapter, final BaseViewHolder holder) {
        View footerView = mActivity.getLayoutInflater()
                .inflate(R.layout.fp_fppphone_item_image, null);
        mImageAdapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is set on TakePictureUtil before the permission check, then this
                // row and strip are recorded for onActivityResult to find when the photo comes
                // back.
                TakePictureUtil.getInstance().setActivity(mActivity).checkAllPermission();
                mImageIndex = holder.getAdapterPosition();
                mCurImageAdapter = mImageAdapter;
            }
        });
    }

    public ImageListAdapter getCurImageAdapter() {
        return mCurImageAdapter;
    }

    public int getImageIndex() {
        return mImageIndex;
    }
}
