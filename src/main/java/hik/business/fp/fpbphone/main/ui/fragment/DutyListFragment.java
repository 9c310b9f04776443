/*
 * Paged duty list with pull-to-refresh and load-more, plus an add button driven by the duty
 * status. refreshList resets the page to 1 for first-page requests and asks the presenter for
 * Cons.PAGE_SIZE rows. getDutyListSuccess replaces or appends rows and keeps load-more on only
 * while the current page is below the total. A Handler stops the refresh spinner after 3 seconds
 * if no reply has done so.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.data.bean.response.DutyListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DutyStatusResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerDutyListComponent;
import hik.business.fp.fpbphone.main.di.module.DutyListModule;
import hik.business.fp.fpbphone.main.presenter.DutyListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyListContract;
import hik.business.fp.fpbphone.main.ui.activity.DutyAddActivity;
import hik.business.fp.fpbphone.main.ui.activity.DutyDetailActivity;
import hik.business.fp.fpbphone.main.ui.adapter.DutyListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;

/**
 * 值班列表界面
 */
public class DutyListFragment extends BaseMVPDaggerFragment<DutyListPresenter> implements
        IDutyListContract.IDutyListView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * 1-based page of the last request; onLoadMoreRequested raises it before asking, and
     * refreshList(1) resets it.
     */
    private int mPageIndex = 1;
    private DutyListAdapter mAdapter;
    private Handler mMyHandler;
    RecyclerView mRecycler;
    private MaterialRefreshLayout mRefresh;
    Button mButton;

    public static DutyListFragment newInstance() {
        return new DutyListFragment();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerDutyListComponent
                .builder()
                .appComponent(appComponent)
                .dutyListModule(new DutyListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void lazyLoad() {
        // Status and the first page are requested here and again in initView.
        mPresenter.getDutyStatus("");
        refreshList(1);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_fragment_list_add;
    }

    @Override
    protected void init(View view) {
        initView(view);

    }


    private void initView(View view) {
        mMyHandler = new Handler();
        mRecycler = (RecyclerView) ViewUtil.findViewById(view, R.id.fp_fpbphone_recyclerview);
        mRefresh = (MaterialRefreshLayout) ViewUtil.findViewById(view, R.id.fp_fpbphone_mrl_refresh);
        mButton = (Button) ViewUtil.findViewById(view, R.id.fp_fpbphone_button);

        mAdapter = new DutyListAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);
        // Child clicks open the detail screen with the clicked row's id.
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter ad, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString(DutyDetailActivity.INTENT_ID, mAdapter.getItem(position).getId());
                JumpUtil.overlay(getActivity(), DutyDetailActivity.class, bundle);
            }
        });
        // The refresh layout's own load-more is off; paging runs through the adapter's load-more
        // listener.
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshList(1);
                // Drops any earlier timeout so only the latest 3000 ms timer can stop the spinner.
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
        mPresenter.getDutyStatus("");
        refreshList(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment: on page 2 this requests page 3 and stores 3 before the reply arrives.
        refreshList(++mPageIndex);
    }

    private void refreshList(int index) {
        if (1 == index) {
            mPageIndex = 1;
        }
        // The index passed in is requested as is; only index 1 also resets mPageIndex.
        mPresenter.getDutyList(index, Cons.PAGE_SIZE);
    }

    /**
     * A null or empty first page replaces the list; an empty later page keeps it. Otherwise page 1
     * replaces it and later pages append.
     */
    @Override
    public void getDutyListSuccess(DutyListResponse response) {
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
        //当前页是最大页也不给加载更多
        if (mPageIndex < response.getTotalPage() && response.getRows() != null) {
            // Load-more stays on while pages remain; on page 2 of 5 the listener is registered
            // again.
            mAdapter.setOnLoadMoreListener(this, mRecycler);
        } else {
            // On the last page, such as page 3 of 3, or when rows are null, load-more is turned
            // off and the end footer shown.
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        // Stops the spinners at once when the reply comes before the 3-second timer.
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending runnables are removed before the handler is cleared, so none runs on a destroyed
        // view.
        mMyHandler.removeCallbacksAndMessages(null);
        mMyHandler = null;
    }

    @Override
    public void getDutyStatusSuccess(final DutyStatusResponse response) {

            // Only status 2 shows the add button; its click opens DutyAddActivity with the status
            // response's id.
            if (Integer.parseInt(response.getStatus()) == 2) {
                mButton.setVisibility(View.VISIBLE);
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString(DutyAddActivity.INTENT_ID, response.getId());
                        JumpUtil.overlay(getActivity(), DutyAddActivity.class, bundle);
                    }
                });
            } else {
                mButton.setVisibility(View.GONE);
            }
    }
}
