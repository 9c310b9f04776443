/*
 * Hosts a pull-to-refresh, load-more list of regions and resources. It owns the
 * RegionResListAdapter, a progress bar and an empty/error view, and turns refresh, load-more and
 * item clicks into calls on OnRegionListResourceListener. Results come back through
 * showRootRegions, showRegionList, showResourceList, setResourceIsNull and showError, which append
 * to the adapter and switch between the progress, list, empty and error states. Regions of a
 * parent come first. The mIsLoadResource flag flips once the region total is reached, and only
 * after that does showResourceList accept resources, so resources always follow regions in the
 * rows. Page indexes and the parent region are kept here for the caller, and the view never
 * changes them itself.
 */
package hik.bussiness.isms.vmsphone.resource.regionres;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altelor.GLog;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import hik.bussiness.isms.vmsphone.R;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.basic.widget.ISMSEmptyView;
import hik.common.isms.vmslogic.data.bean.RegionBean;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织资源列表
 *
 */
public class RegionResListView extends FrameLayout implements
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnMoreListener {

    private static final String TAG = RegionResListView.class.getSimpleName();
    private RegionResListAdapter mResourceAdapter;
    private ScrollLayoutRecyclerView mRecyclerView;
    /**
     * These lists mirror the items appended through showRegionList and showResourceList. Their
     * sizes are compared with the server totals to decide when each phase ends. showRootRegions
     * does not add to them.
     */
    private List<RegionBean> mRegionList = new ArrayList<>();
    private List<ResourceBean> mResourceList = new ArrayList<>();
    private OnRegionListResourceListener mResourceListener;
    private int mPageIndexOfRegion = 1;
    private int mPageIndexOfResource = 1;
    private ProgressBar mProgressBar;
    private ISMSEmptyView mEmptyView;
    /**
     * Gate between the two phases. It is false while regions are being paged, and true once no
     * more regions remain or a resource response came back empty.
     */
    private boolean mIsLoadResource = false;
    private RegionBean mParentRegion;
    private boolean mIsMultiResource = false;
    private String mResourceType = "preview";

    /**
     * The fields are set before initView because the adapter is built there from mResourceType and
     * mIsMultiResource. The XML constructors keep "preview" and false.
     */
    public RegionResListView(Context context, String type, boolean isMultiResource) {
        super(context);
        mIsMultiResource = isMultiResource;
        mResourceType = type;
        initView();
    }

    public RegionResListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RegionResListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.vmsphone_layout_video_resource, this);
        setBackground(null);
        mProgressBar = (ProgressBar) findViewById(R.id.recycler_progress);
        mEmptyView = (ISMSEmptyView) findViewById(R.id.recycler_empty_view);
        // Tapping the error text hides the empty view, shows the spinner and asks the listener to
        // reload, taking the same path as a pull-to-refresh.
        mEmptyView.setErrorTextClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyView.setVisibility(View.GONE);
                showProgress();
                onRefresh();
            }
        });
        mRecyclerView = (ScrollLayoutRecyclerView) findViewById(R.id.resource_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ISMSUtils.getActivity(this)));
        mResourceAdapter = new RegionResListAdapter(ISMSUtils.getActivity(this), mResourceType, mIsMultiResource);
        mRecyclerView.setRefreshListener(this);
        // Registers the footer layout. When the footer scrolls into view, the adapter calls
        // onMoreShow.
        mResourceAdapter.setMore(R.layout.isms_item_load_more, this);
        mResourceAdapter.setOnMyItemClickListener(new RegionResListAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The raw item (RegionBean or ResourceBean) is handed over as is, so the listener
                // decides what a tap on each kind does.
                Object subObject = mResourceAdapter.getItem(position);
                if (mResourceListener != null) {
                    mResourceListener.onRegionResItemClick(subObject);
                }
            }
        });
        mRecyclerView.setRefreshingColorResources(R.color.hui_brand);
        mRecyclerView.setAdapterWithProgress(mResourceAdapter);
        int dividerMarginHeight = getResources().getDimensionPixelSize(R.dimen.isms_size_0_5dp);
        // Draws a 0.5dp divider with 48dp padding on one side, and also draws it below the last
        // row.
        final DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.hui_neutral_12), dividerMarginHeight, SizeUtils.dp2px(48), 0);
        itemDecoration.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(itemDecoration);
        // The spinner stays visible until a non-empty result, an empty state or an error state
        // hides it.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        if (null != mResourceListener) {
            mResourceListener.onRegionResRefresh();
        }
    }

    @Override
    public void onMoreShow() {
        if (null != mResourceListener) {
            mResourceListener.onRegionResLoadMore();
        }
    }

    @Override
    public void onMoreClick() {

    }

    /**
     * Stores the new mode, then rebinds every row so the icons follow the new resource type.
     */
    public void notifyCheckStateChanged(String type, boolean isMultiResource) {
        mIsMultiResource = isMultiResource;
        mResourceType = type;
        mRecyclerView.setAssociatedRecyclerView();
        if (mResourceAdapter != null) {
            mResourceAdapter.notifyDataSetChanged(mResourceType, mIsMultiResource);
        }
    }

    /**
     * 显示根组织列表
     */
    public void showRootRegions(List<RegionBean> list) {
        // Root regions replace everything in the adapter. An empty list leaves the progress and
        // empty views as they were.
        mIsLoadResource = false;
        mResourceAdapter.clear();
        mResourceAdapter.addAll(list);
        if (!list.isEmpty()) {
            hideAll();
        }
    }

    /**
     * 显示组织列表
     */
    public void showRegionList(List<RegionBean> orgList, int total, boolean isRefresh) {
        mIsLoadResource = false;
        // A refresh resets both mirrors and the adapter, so the new page replaces the old rows
        // instead of following them.
        if (isRefresh) {
            mResourceList.clear();
            mRegionList.clear();
            mResourceAdapter.clear();
        }
        mRegionList.addAll(orgList);
        mResourceAdapter.addAll(orgList);
        if (!mRegionList.isEmpty()) {
            stopProgress();
            mEmptyView.setVisibility(GONE);
        }
        // Checked after appending. With a total of 25 and pages of 20, the first page gives 20 <
        // 25 and regions continue; the second gives 25 <= 25 and the resource phase opens.
        if (total <= mRegionList.size()) {
            GLog.w(TAG, "WEB SERVER already don`t have data of organization!");
            mIsLoadResource = true;
        }
        // A total of 0 calls onMoreShow at once, so the listener is asked for the next batch
        // instead of waiting for the footer to scroll into view.
        if (total == 0) {
            onMoreShow();
        }
    }

    /**
     * 显示资源列表
     */
    public void showResourceList(List<ResourceBean> resourceList, int total, boolean isRefresh) {
        // Resource pages are ignored until the region phase is over, which keeps regions ahead of
        // resources in the list.
        if (!mIsLoadResource) {
            return;
        }
        // Uses the count from before appending. With a total of 30 and 20 already shown, the page
        // is added; once 30 are shown, a further page is dropped and load-more stops.
        if (total > mResourceList.size()) {
            mResourceList.addAll(resourceList);
            mResourceAdapter.addAll(resourceList);
        } else {
            stopLoadMore();
        }
        if (isRefresh) {
            stopRefresh();
        }
        if (!mResourceList.isEmpty()) {
            stopProgress();
            mEmptyView.setVisibility(GONE);
        }
    }

    /**
     * 资源数据为空
     *
     * @param isRefresh 是否刷新
     */
    public void setResourceIsNull(boolean isRefresh) {
        // An empty resource page also closes the region phase.
        mIsLoadResource = true;
        if (isRefresh) {
            stopRefresh();
        }
        // The empty page appears only when no rows of either kind exist. Otherwise the existing
        // rows stay and load-more just stops.
        if (mResourceAdapter.getAllData().isEmpty()) {
            showEmpty();
        } else {
            stopLoadMore();
        }
    }

    /**
     * 显示错误信息
     */
    public void showError(boolean isRefresh, int errorCode) {
        // Every error code except 467459 shows a toast. That code still goes through the state
        // handling below.
        if (errorCode != 467459) {
            ToastUtils.showShort(R.string.vmsphone_load_data_failed);
        }
        // A failed refresh always replaces the list with the error view and discards loaded rows.
        // A failed load-more keeps any rows already shown.
        if (isRefresh) {
            showError();
            return;
        }

        if (mResourceAdapter.getAllData().isEmpty()) {
            showError();
        } else {
            hideAll();
        }
    }

    /**
     * Clears every transient indicator: the refresh spinner, the load-more footer, the progress
     * bar and the empty view. It does nothing while mRecyclerView is null.
     */
    private void hideAll() {
        if (mRecyclerView != null) {
            mRecyclerView.setRefreshing(false);
            mResourceAdapter.stopMore();
            mProgressBar.setVisibility(GONE);
            mEmptyView.setVisibility(GONE);
        }
    }

    /**
     * 显示空页面
     */
    public void showEmpty() {
        // Clears the rows before showing the empty page, so the list and the page never appear
        // together.
        if (null != mEmptyView) {
            hideAll();
            mResourceAdapter.clear();
            mEmptyView.setVisibility(VISIBLE);
            mEmptyView.showEmptyView();
        }
    }

    /**
     * Same order as showEmpty: indicators off and rows cleared first, then the error variant of
     * the page is shown.
     */
    private void showError() {
        if (null != mEmptyView) {
            hideAll();
            mResourceAdapter.clear();
            mEmptyView.setVisibility(VISIBLE);
            mEmptyView.showErrorView();
        }
    }

    /**
     * 显示加载进度
     */
    public void showProgress() {
        // Hides the empty view so the spinner is not shown on top of an empty or error page.
        if (mProgressBar != null) {
            mEmptyView.setVisibility(GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void stopProgress() {
        if (null != mProgressBar) {
            mProgressBar.setVisibility(GONE);
        }
    }

    private void stopRefresh() {
        if (mRecyclerView != null)
            mRecyclerView.setRefreshing(false);
    }

    private void stopLoadMore() {
        if (mResourceAdapter != null)
            mResourceAdapter.stopMore();
    }


    /**
     * Shifts only the empty view and the progress bar, and leaves the list in place.
     */
    public void setTranslationMoveY(float translationMoveY) {
        mEmptyView.setTranslationY(translationMoveY);
        mProgressBar.setTranslationY(translationMoveY);
    }

    /**
     * The page counters are only stored here. The caller advances them and uses them in its
     * requests.
     */
    public void setPageIndexOfRegion(int currPager) {
        this.mPageIndexOfRegion = currPager;
    }

    public int getPageIndexOfRegion() {
        return mPageIndexOfRegion;
    }

    public int getPageIndexOfResource() {
        return mPageIndexOfResource;
    }

    public void setPageIndexOfResource(int currPagerOfResource) {
        this.mPageIndexOfResource = currPagerOfResource;
    }

    public void setParentRegion(RegionBean parentRegion) {
        mParentRegion = parentRegion;
    }

    public RegionBean getParentRegion() {
        return mParentRegion;
    }

    public boolean isLoadResource() {
        return mIsLoadResource;
    }

    public RegionResListView setOnResourceListener(OnRegionListResourceListener resourceListener) {
        this.mResourceListener = resourceListener;
        return this;
    }

    /**
     * 设置刷新控件是否可用
     */
    public void setViewRefreshUsed(boolean enable) {
        // Only turns the pull gesture on or off, and is skipped if the refresh widget is not
        // available.
        if (mRecyclerView != null && mRecyclerView.getSwipeToRefresh() != null) {
            mRecyclerView.getSwipeToRefresh().setEnabled(enable);
        }
    }

    /**
     * 回到第一项
     */
    public void scrollToFirstItem() {
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Callbacks for the UI events: footer shown, row tapped, and pull or retry.
     */
    interface OnRegionListResourceListener {

        void onRegionResLoadMore();

        void onRegionResItemClick(Object object);

        void onRegionResRefresh();

    }
}
