/*
 * Shows a paged, pull-to-refresh list of link-system entries for one system id, and that id picks
 * both the layout and the view ids that get bound. The first page loads lazily, once per created
 * view. It also reloads on a pull, on a matching detail result, and whenever refreshDataByFilter
 * changes the operating-status or region filter. Every request goes through refreshList to the
 * presenter, and getLinkSystemListSuccess replaces or appends rows, toggles the error layout and
 * decides whether more pages can load. The page number, the filters and the refresh fallback
 * handler are state shared by these paths.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.data.bean.request.LinkSystemListBody;
import hik.business.fp.fpbphone.main.data.bean.response.LinkSystemListResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerLinkSystemListComponent;
import hik.business.fp.fpbphone.main.di.module.LinkSystemListModule;
import hik.business.fp.fpbphone.main.presenter.LinkSystemListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.ILinkSystemListContract;
import hik.business.fp.fpbphone.main.ui.adapter.LinkSystemListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.ViewUtil;

public class LinkSystemListFragment extends BaseMVPDaggerFragment<LinkSystemListPresenter> implements ILinkSystemListContract.ILinkSystemListView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * One-based page last requested; each page-1 request resets it and each load-more raises it by
     * one.
     */
    private int mPageIndex;
    /**
     * Operating-status filter sent with every request; it stays -1 until refreshDataByFilter sets
     * it.
     */
    private int mFilterStatus;
    private int mSystemId;
    /**
     * Region filter sent as the region index code; it stays null until refreshDataByFilter sets
     * it.
     */
    private String mObjectId;
    private RecyclerView mRvLinkSystemList;
    private LinkSystemListAdapter mAdapter;
    private MaterialRefreshLayout mRefresh;
    /**
     * Shown when the first page comes back empty and hidden whenever rows arrive.
     */
    private LinearLayout mLlErrorLayout;
    private Handler mMyHandler;
    /**
     * True until the first lazy load runs; onDestroyView sets it back so a new view loads again.
     */
    private boolean mIsFirstLoad;

    /**
     * Sets the starting values; onCreate overwrites the system id given here whenever arguments
     * exist.
     */
    public LinkSystemListFragment(int systemId) {
        mPageIndex = 1;
        mFilterStatus = -1;
        mIsFirstLoad = true;
        this.mSystemId = systemId;


    }

    /**
     * The id also goes into the arguments because the framework restores a fragment through the
     * no-argument constructor, which gives id 0. onCreate then reads the real id back.
     */
    public static LinkSystemListFragment newInstance(int systemId) {
        LinkSystemListFragment fragment = new LinkSystemListFragment(systemId);
        Bundle args = new Bundle();
        args.putInt("systemId", systemId);
        fragment.setArguments(args);
        return fragment;
    }

    public LinkSystemListFragment() {
        this(0);
    }

    /**
     * Restores the id from the arguments before the view is created, so later view creation uses
     * the correct system.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSystemId = getArguments().getInt("systemId");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 懒加载
     **/
    @Override
    protected void lazyLoad() {
        // Only the first call after a view is created loads page 1; later calls do nothing until
        // onDestroyView resets the flag.
        if (mIsFirstLoad) {
            refreshList(1);
            mIsFirstLoad = false;
        }
    }

    @Override
    protected int getLayoutResID() {
        // Each known system id has its own layout, and any other id falls back to the layout for
        // all systems.
        if (mSystemId == Dict.LinkSystemId.ALL.getValue()) {
            return R.layout.fp_fpbphone_fragment_link_system_list_all;
        } else if (mSystemId == Dict.LinkSystemId.SYSTEM1.getValue()) {
            return R.layout.fp_fpbphone_fragment_link_system_list_system1;
        } else if (mSystemId == Dict.LinkSystemId.SYSTEM2.getValue()) {
            return R.layout.fp_fpbphone_fragment_link_system_list_system2;
        } else if (mSystemId == Dict.LinkSystemId.SYSTEM3.getValue()) {
            return R.layout.fp_fpbphone_fragment_link_system_list_system3;
        } else if (mSystemId == Dict.LinkSystemId.SYSTEM4.getValue()) {
            return R.layout.fp_fpbphone_fragment_link_system_list_system4;
        } else if (mSystemId == Dict.LinkSystemId.SYSTEM5.getValue()) {
            return R.layout.fp_fpbphone_fragment_link_system_list_system5;
        } else {
            return R.layout.fp_fpbphone_fragment_link_system_list_all;
        }

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerLinkSystemListComponent.builder().appComponent(appComponent)
                .linkSystemListModule(new LinkSystemListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        // Asks the base fragment for no head layout.
        setNeedHeadLayout(false);


    }

    @Override
    protected void init(View view) {
       // The views are looked up first because every later step uses the recycler view or the
       // refresh layout.
       bindView();
        mMyHandler = new Handler();
        mAdapter = new LinkSystemListAdapter();
        // A blank footer 64 dp high is added below the last row.
        View footView = new View(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(), 64.0f));
        footView.setLayoutParams(layoutParams);
        mAdapter.setFooterView(footView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRvLinkSystemList.setLayoutManager(layoutManager);
        mRvLinkSystemList.setAdapter(mAdapter);
        // The handler is empty, so child clicks inside rows have no effect.
        mRvLinkSystemList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter ad, View view, int position) {

            }
        });
        mRefresh.setLoadMore(false);
        // A pull reloads page 1 and schedules a 3-second fallback that stops the spinners if no
        // response arrives. Earlier callbacks are removed first, and getLinkSystemListSuccess
        // cancels the pending one when data returns.
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshList(1);
                mMyHandler.removeCallbacksAndMessages(null);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        mRefresh.finishRefresh();
                        mRefresh.finishRefreshLoadMore();
                    }
                }, 3000);
            }

        });
    }

    /**
     * The views are looked up in the whole activity rather than in this fragment's view. The
     * per-system ids are what keep each fragment bound to its own views when fragments for several
     * systems share one activity.
     */
    private void bindView() {
        if (mSystemId == Dict.LinkSystemId.ALL.getValue()) {
            mRvLinkSystemList = ViewUtil.findViewById(getActivity(), R.id.fp_fpbphone_link_system_list_recycler_all);
            mRefresh = ViewUtil.findViewById(getActivity(),R.id.fp_fpbphone_link_system_list_refresh_all);
            mLlErrorLayout = ViewUtil.findViewById(getActivity(),R.id.ll_fp_fpbphone_activity_error_all);
        } else if (mSystemId == Dict.LinkSystemId.SYSTEM1.getValue()) {
            mRvLinkSystemList = ViewUtil.findViewById(getActivity(),R.id.fp_fpbphone_link_system_list_recycler_system1);
            mRefresh = ViewUtil.findViewById(getActivity(),R.id.fp_fpbphone_link_system_list_refresh_system1);
            mLlErrorLayout = ViewUtil.findViewById(getActivity(),R.id.ll_fp_fpbphone_activity_error_system1);
        } else if (mSystemId == Dict.LinkSystemId.SYSTEM2.getValue()) {
            mRvLinkSystemList = ViewUtil.findViewById(getActivity(),R.id.fp_fpbphone_link_system_list_recycler_system2);
            mRefresh = ViewUtil.findViewById(getActivity(),R.id.fp_fpbphone_link_system_list_refresh_system2);
            mLlErrorLayout = ViewUtil.findViewById(getActivity(),R.id.ll_fp_fpbphone_activity_error_system2);
        } else if (mSystemId == Dict.LinkSystemId.SYSTEM3.getValue()) {
            mRvLinkSystemList = ViewUtil.findViewById(getActivity(),R.id.fp_fpbphone_link_system_list_recycler_system3);
            mRefresh = ViewUtil.findViewById(getActivity(),R.id.fp_fpbphone_link_system_list_refresh_system3);
            mLlErrorLayout = ViewUtil.findViewById(getActivity(),R.id.ll_fp_fpbphone_activity_error_system3);
        } else if (mSystemId == Dict.LinkSystemId.SYSTEM4.getValue()) {
            mRvLinkSystemList = ViewUtil.findViewById(getActivity(),R.id.fp_fpbphone_link_system_list_recycler_system4);
            mRefresh = ViewUtil.findViewById(getActivity(),R.id.fp_fpbphone_link_system_list_refresh_system4);
            mLlErrorLayout = ViewUtil.findViewById(getActivity(),R.id.ll_fp_fpbphone_activity_error_system4);
        } else if (mSystemId == Dict.LinkSystemId.SYSTEM5.getValue()) {
            mRvLinkSystemList = ViewUtil.findViewById(getActivity(),R.id.fp_fpbphone_link_system_list_recycler_system5);
            mRefresh = ViewUtil.findViewById(getActivity(),R.id.fp_fpbphone_link_system_list_refresh_system5);
            mLlErrorLayout = ViewUtil.findViewById(getActivity(),R.id.ll_fp_fpbphone_activity_error_system5);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 only when the detail request comes back with the OK result code; any
        // other result is ignored.
        if (requestCode == Cons.REQUEST_CODE_DETAIL && resultCode == Cons.RESULT_CODE_DETAIL_OK) {
            refreshList(1);
        }
    }

    /**
     * Runs after every list request. Removing the pending fallback first means the spinners are
     * stopped at the end of this method rather than by the 3-second timer.
     */
    @Override
    public void getLinkSystemListSuccess(LinkSystemListResponse response) {
        //数据请求回来,取消判定
        mMyHandler.removeCallbacksAndMessages(null);

        // An empty or null first page clears the list and shows the error layout; an empty later
        // page keeps the rows shown.
        if (response.getRows() == null || response.getRows().size() == 0) {
            if (mPageIndex == 1) {
                mAdapter.setNewData(response.getRows());
                mLlErrorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Any non-empty page hides the error layout, a later page included.
            mLlErrorLayout.setVisibility(View.GONE);
            if (mPageIndex == 1) {
                mAdapter.setNewData(response.getRows());
            } else {
                mAdapter.addData(response.getRows());
            }
        }
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
        // Example: with 4 total pages, loading page 4 fails this test, so load-more is disabled
        // and the end marker is shown. A null row list also ends paging.
        if ((mPageIndex < response.getTotalPage()) && response.getRows() != null) {
            mAdapter.setOnLoadMoreListener(this, mRvLinkSystemList);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
    }

    /**
     * pageIndex is the page that gets sent, and a value of 1 also resets mPageIndex so the
     * response replaces the list. Load-more passes the already advanced mPageIndex, so the two
     * agree. The system id goes out as the dict code, and the filters are sent as they stand.
     */
    private void refreshList(int pageIndex) {
        if (1 == pageIndex) {
            mPageIndex = 1;
        }
        LinkSystemListBody body = new LinkSystemListBody();
        body.setPage(pageIndex);
        body.setPageSize(Cons.PAGE_SIZE);
        body.setOperatingStatus(mFilterStatus);
        body.setDictCode(mSystemId);
        body.setRegionIndexCode(mObjectId);
        mPresenter.getLinkSystemList(body);
    }

    /**
     * Raises the page before requesting it, so the response handler sees a page above 1 and
     * appends.
     */
    @Override
    public void onLoadMoreRequested() {
        mPageIndex += 1;
        refreshList(mPageIndex);
    }

    /**
     * The log runs before the assignment, so it prints the previous filter status next to the new
     * region. The new filters then replace the old ones and the list reloads from page 1.
     */
    public void refreshDataByFilter(int filterStatus, String regionIndex) {
        Log.d("LinkSystemListFragment", "mFilterStatus=" + mFilterStatus + " regionIndex=" + regionIndex);
        mFilterStatus = filterStatus;
        mObjectId = regionIndex;
        refreshList(1);
    }

    /**
     * Drops any pending fallback callbacks so none fires after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消消息
        mMyHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Resets the first-load flag so lazyLoad requests page 1 again for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsFirstLoad = true;
    }
}
