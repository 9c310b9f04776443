/*
 * Binds each history record of an inspection detail into one list row: location and description
 * text, a status label with a colored dot chosen from the record's state, and a horizontal strip
 * of pictures when the record has any. Each bind gives the picture strip a new ImageListAdapter
 * and a touch listener that opens the tapped picture full screen from the hosting activity. The
 * previous listener is stored as a view tag so that a reused row can remove it before the new one
 * is added.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspectdetail;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.FireWatchDetailResponse;
import hik.bussiness.fp.fppphone.patrol.ui.adapter.ImageListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;
import hik.common.fp.basekit.customview.PictureActivity;

public class InspectDetailAdapter extends BaseQuickAdapter<FireWatchDetailResponse.HisVOListBean, BaseViewHolder> {

    /**
     * Activity passed to PictureActivity.start when a picture in a row is tapped.
     */
    private Activity mActivity;

    public InspectDetailAdapter(Activity activity) {
        super(R.layout.fp_fppphone_item_inspect_detail);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FireWatchDetailResponse.HisVOListBean item) {

        helper.setText(R.id.fp_fppphone_tv_location, item.getLocation())
                .setText(R.id.fp_fppphone_tv_description, item.getDescription());

        // Only state 1 counts as normal with the success color; any other value, such as 0 or 2,
        // shows the exception text in the urgent color.
        if (item.getState() == 1) {
            helper.setText(R.id.fp_fppphone_tv_status, mContext.getString(R.string.fp_fppphone_normal));
            helper.setTextColor(R.id.fp_fppphone_tv_status_point, mContext.getResources().getColor(R.color.fp_fppphone_color_success));
        } else {
            helper.setText(R.id.fp_fppphone_tv_status, mContext.getString(R.string.fp_fppphone_exception));
            helper.setTextColor(R.id.fp_fppphone_tv_status_point, mContext.getResources().getColor(R.color.fp_fppphone_color_urgent));
        }

        // Visibility is set in both branches because rows are reused: a row that showed pictures
        // for an earlier item would otherwise stay visible for an item with a null or empty list.
        if (item.getPicUrls() != null && item.getPicUrls().size() > 0) {
            helper.getView(R.id.fp_fppphone_recyclerview).setVisibility(View.VISIBLE);
            showFaultImage(helper, item);
        } else {
            helper.getView(R.id.fp_fppphone_recyclerview).setVisibility(View.GONE);
        }

    }

    private void showFaultImage(BaseViewHolder holder, FireWatchDetailResponse.HisVOListBean item) {
        RecyclerView rvImage = holder.getView(R.id.fp_fppphone_recyclerview);
        // A new adapter on every bind keeps a reused row from showing the previous item's
        // pictures.
        ImageListAdapter mImageAdapter = new ImageListAdapter(false);
        if (item.getPicUrls() != null && item.getPicUrls().size() > 0) {
            mImageAdapter.setNewData(item.getPicUrls());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvImage.setLayoutManager(linearLayoutManager);
            rvImage.setAdapter(mImageAdapter);
            // The tag holds the listener added on this view's last bind. Without removing it,
            // listeners would pile up, and each would still open pictures from the earlier item's
            // URL list.
            Object oldListener = rvImage.getTag(R.id.fp_fppphone_recyclerview);
            if (oldListener instanceof RecyclerView.OnItemTouchListener) {
                rvImage.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldListener);
            }
            // fully qualified: the simple name resolves to the inherited BaseQuickAdapter.OnItemChildClickListener
            RecyclerView.OnItemTouchListener touchListener = new hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter ad, View view, int position) {
                    // The position indexes the same picUrls list that was given to the image
                    // adapter, so the tapped cell and the opened URL match.
                    PictureActivity.start(mActivity, view, item.getPicUrls().get(position), "");
                }
            };
            rvImage.addOnItemTouchListener(touchListener);
            // Stored under the RecyclerView's own id so the next bind of this row can find and
            // remove it.
            rvImage.setTag(R.id.fp_fppphone_recyclerview, touchListener);
        }
    }
}
