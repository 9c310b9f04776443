/*
 * Binds inspection results per facility. Each row shows a status text, the facility type and a dot
 * coloured for status 1 or 2; status 2 also shows an exception block with an optional description
 * and a horizontal strip of images. Tapping an image opens PictureActivity from the activity given
 * to the constructor. Before that, the tap records which image adapter and row were used, so the
 * host can read them back through getCurImageAdapter and getImageIndex. Only a tap sets these two
 * values, so before any tap they are null and zero.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.FirePreventDetailResponse;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;
import hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener;
import hik.common.fp.basekit.customview.PictureActivity;

import java.util.ArrayList;

public class FirePreventDetailAdapter extends BaseQuickAdapter<FirePreventDetailResponse.FacilityInspectDetailAppVOBean, BaseViewHolder> {

    private int mImageIndex;
    private ImageListAdapter mCurImageAdapter;

    private int mPointStatus;

    private Activity mActivity;

    public FirePreventDetailAdapter(Activity activity) {
        super(R.layout.fp_fppphone_item_fireprevent_detail);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FirePreventDetailResponse.FacilityInspectDetailAppVOBean item) {
        showDeviceStatus(helper, item);
    }

    private void showDeviceStatus(BaseViewHolder helper, FirePreventDetailResponse.FacilityInspectDetailAppVOBean item) {
        helper.setGone(R.id.tv_fp_fppphone_fireprevent_detail_point, false);
        helper.getView(R.id.ll_fp_fppphone_item_fireprevent_detail_status).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_fp_fppphone_item_fireprevent_detail_status,
                DisplayUtil.getFirePreventStatusStr(mContext, item.getStatus()))
                .setText(R.id.tv_fp_fppphone_item_fireprevent_detail_title,
                        DisplayUtil.getFacilityType(mContext, item.getFacilityType()));

        // Status 1 hides the whole exception block, so a recycled row's description and images are
        // not shown.
        if (item.getStatus() == 1) {
            helper.getView(R.id.view_fp_fppphone_item_fireprevent_detail_status).setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_circle_bg_02bf0f));
            helper.getView(R.id.ll_fp_fppphone_item_fireprevent_exception).setVisibility(View.GONE);
        }

        if (item.getStatus() == 2) {
            helper.getView(R.id.view_fp_fppphone_item_fireprevent_detail_status).setBackground(mContext.getResources().getDrawable(R.drawable.fp_fpbphone_shape_circle_bg_fa3239));
            helper.getView(R.id.ll_fp_fppphone_item_fireprevent_exception).setVisibility(View.VISIBLE);
            // An empty description hides this text view.
            if (!TextUtils.isEmpty(item.getDescription())) {
                helper.getView(R.id.tv_fp_fppphone_fireprevent_detail_exception).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_fp_fppphone_fireprevent_detail_exception, item.getDescription());
            } else {
                helper.getView(R.id.tv_fp_fppphone_fireprevent_detail_exception).setVisibility(View.GONE);
            }
            // With no images the strip's adapter is cleared, since a recycled row may still hold
            // images from an earlier item.
            if (item.getUrlList() != null && item.getUrlList().size() > 0) {
                showFaultImage(helper, item);
            } else {
                RecyclerView rvImage = helper.getView(R.id.rv_fp_fppphone_fireprevent_detail_image);
                rvImage.setAdapter(null);
            }
        }

    }

    private void showFaultImage(BaseViewHolder holder, FirePreventDetailResponse.FacilityInspectDetailAppVOBean item) {
        RecyclerView rvImage = holder.getView(R.id.rv_fp_fppphone_fireprevent_detail_image);
        // A new image adapter is made on every bind, so the adapter passed to the click callback
        // is the one currently on this strip.
        ImageListAdapter mImageAdapter = new ImageListAdapter(false);
        if (item.getUrlList() != null && item.getUrlList().size() > 0) {
            mImageAdapter.setNewData(item.getUrlList());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvImage.setLayoutManager(linearLayoutManager);
            rvImage.setAdapter(mImageAdapter);
            // The touch listener added on an earlier bind of this recycled view is kept as a tag
            // on the strip and removed here. Without this, each rebind would add another listener
            // and one tap would open the picture several times.
            Object oldListener = rvImage.getTag(R.id.rv_fp_fppphone_fireprevent_detail_image);
            if (oldListener instanceof RecyclerView.OnItemTouchListener) {
                rvImage.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldListener);
            }
            RecyclerView.OnItemTouchListener listener = new hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Both values are stored before the picture opens so the host can later tell
                    // which row and which image list the tap came from.
                    mCurImageAdapter = (ImageListAdapter) adapter;
                    mImageIndex = holder.getPosition();
                    ArrayList<ImageView> imageViewList = new ArrayList<>();
                    // The URL is looked up by the tapped position in this row's own list, the same
                    // list that was given to the image adapter.
                    PictureActivity.start(mActivity, view, item.getUrlList().get(position), "");

                }
            };
            rvImage.addOnItemTouchListener(listener);
            rvImage.setTag(R.id.rv_fp_fppphone_fireprevent_detail_image, listener);

        }
    }

    public ImageListAdapter getCurImageAdapter() {
        return mCurImageAdapter;
    }

    public int getImageIndex() {
        return mImageIndex;
    }
}
