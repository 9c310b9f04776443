/*
 * Shows a paged list of notices with pull-to-refresh and adapter-driven load-more, plus an add
 * button that appears only when the permission check returns 1. onResume and pull-to-refresh
 * request page 1. The adapter's load-more callback advances mPageIndex and requests the next page.
 * getNoticeListSuccess reads mPageIndex to decide between replacing and appending rows, then
 * either re-arms or ends load-more against the total page count. Tapping a row opens
 * NoticeDetailActivity with that row's notice id.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.data.bean.response.NoticeListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.PermissionResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerNoticeListComponent;
import hik.business.fp.fpbphone.main.di.module.NoticeListModule;
import hik.business.fp.fpbphone.main.presenter.NoticeListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeListContract;
import hik.business.fp.fpbphone.main.ui.adapter.NoticeListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;

/**
 * @Description：通知列表
 */
public class NoticeListActivity extends BaseMVPDaggerActivity<NoticeListPresenter> implements INoticeListContract.INoticeListView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 1-based number of the most recently requested page; written by the request side and read by
     * getNoticeListSuccess to choose replace or append.
     */
    private int mPageIndex = 1;
    /**
     * Posts the 3-second fallback that stops the refresh spinner; its callbacks are removed in
     * onDestroy.
     */
    private Handler mMyHandler;
    RecyclerView mRecycler;
    private MaterialRefreshLayout mRefresh;
    private NoticeListAdapter mAdapter;
    Button mBtnAdd;
    /**
     * Numeric permission from the server; only the value 1 reveals the add button.
     */
    private int mPermission;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerNoticeListComponent.builder().appComponent(appComponent).noticeListModule(new NoticeListModule(this)).build().inject(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_noticelist;
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(getString(R.string.fp_fpbphone_notice_title)));
        initView();
    }

    private void initView() {
        mMyHandler = new Handler();
        mRefresh = ViewUtil.findViewById(this, R.id.fp_fpbphone_mrl_refresh);
        mRecycler = ViewUtil.findViewById(this, R.id.fp_fpbphone_rv_noticelist);
        mBtnAdd = ViewUtil.findViewById(this, R.id.fp_fpbphone_btn_add);
        mAdapter = new NoticeListAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.fp_basekit_empty_layout, null);
        mAdapter.setEmptyView(emptyView);
        // Rows are handled by a touch listener on the RecyclerView; position indexes the adapter's
        // current data.
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter ad, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString(NoticeDetailActivity.INTENT_ID,mAdapter.getItem(position).getBrigadeNoticeId());
                JumpUtil.overlay(NoticeListActivity.this, NoticeDetailActivity.class, bundle);
            }
        });
        // The refresh layout's own load-more is turned off, because paging runs through the
        // adapter's RequestLoadMoreListener instead.
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh always starts again from page 1, which also resets mPageIndex so
                // the reply replaces the list.
                refreshList(1);
                // Any earlier timeout is cancelled before a new one is posted, so only the latest
                // 3-second timer stops the spinner if no reply has arrived by then.
                mMyHandler.removeCallbacksAndMessages(null);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.finishRefresh();
                        mRefresh.finishRefreshLoadMore();
                    }
                }, 3000L);
            }
        });
        // Asked once per view setup; the result arrives in getNoticePermissionSuccess.
        mPresenter.getNoticePermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen comes back to the foreground, for example on return
        // from NoticeAddActivity.
        refreshList(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before requesting: after page 1 has loaded, the first load-more asks for page
        // 2.
        mPageIndex++;
        refreshList(mPageIndex);
    }

    private void refreshList(int pageIndex) {
        // Only page 1 resets the counter; other page numbers are sent as given and leave
        // mPageIndex unchanged.
        if (1 == pageIndex) {
            mPageIndex = 1;
        }
        mPresenter.getNoticeList(pageIndex, Cons.PAGE_SIZE);

    }

    @Override
    public void getNoticeListSuccess(NoticeListResponse response) {
        // An empty or null page clears the list, showing the empty view, only when it is page 1;
        // on later pages the existing rows stay as they are.
        if (response.getRows() == null || response.getRows().size() == 0) {
            if (mPageIndex == 1) {
                mAdapter.setNewData(response.getRows());
            }
        } else {
            if (mPageIndex == 1) {
                mAdapter.setNewData(response.getRows());
            } else {
                mAdapter.addData(response.getRows());
            }
        }
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
        // Example: with totalPage 3, a reply at mPageIndex 2 re-arms load-more, while one at
        // mPageIndex 3 ends it; null rows also end paging.
        if (mPageIndex < response.getTotalPage()&&response.getRows() != null) {
            mAdapter.setOnLoadMoreListener(this, mRecycler);
        }else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
    }

    @Override
    public void getNoticePermissionSuccess(PermissionResponse response) {
        // Integer.parseInt throws if the permission string is not a plain integer.
        mPermission = Integer.parseInt(response.getPermission());
        if(mPermission ==1){
            mBtnAdd.setVisibility(View.VISIBLE);
            mBtnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpUtil.overlay(NoticeListActivity.this,NoticeAddActivity.class);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending spinner timeout so it cannot run against views after destruction.
        mMyHandler.removeCallbacksAndMessages(null);
        mMyHandler = null;
    }
}
