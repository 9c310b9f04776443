/*
 * Shows the paged list of fire tasks and routes each row to a task detail, task creation or report
 * upload. It also shows an add button to users whose permission allows it. The injected presenter
 * fetches pages and the permission flag and reports back through getFireTaskListSuccess and
 * getPermissionSuccess. mPageIndex holds the last page requested: refreshList(1) resets it and
 * load-more bumps it. The success callback uses it to decide whether to replace or append rows and
 * whether more pages remain. The list reloads from page one on every resume.
 */
package hik.business.fp.fpbphone.main.ui.activity;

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
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.PermissionResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerFireTaskListComponent;
import hik.business.fp.fpbphone.main.di.module.FireTaskListModule;
import hik.business.fp.fpbphone.main.presenter.FireTaskListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskListContract;
import hik.business.fp.fpbphone.main.ui.adapter.FireTaskListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;

public class FireTaskListActivity extends BaseMVPDaggerActivity<FireTaskListPresenter> implements IFireTaskListContract.IFireTaskListView, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView mRecycler;
    private int mPermission;
    private FireTaskListAdapter mAdapter;
    private MaterialRefreshLayout mRefresh;
    /**
     * Runs the 3-second fallback that stops the refresh spinner; its callbacks are cleared
     * whenever a page arrives.
     */
    private Handler mMyHandler;
    Button mBtnAdd;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Supplies this activity as the view to FireTaskListModule and injects the presenter that
        // initView and refreshList call.
        DaggerFireTaskListComponent.builder()
                .appComponent(appComponent)
                .fireTaskListModule(new FireTaskListModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_firetasklist;
    }


    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(getString(R.string.fp_fpbphone_firetask_title)));
        mMyHandler = new Handler();
        initView();
    }

    private void initView() {
        mRecycler = (RecyclerView) ViewUtil.findViewById(this, R.id.fp_fpbphone_rv_firetasklist);
        mRefresh = (MaterialRefreshLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_mrl_refresh);
        mBtnAdd = (Button) ViewUtil.findViewById(this, R.id.fp_fpbphone_btn_add);
        mAdapter = new FireTaskListAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter ad, View view, int position) {
                // The row's own permission picks the target. A value of 1 opens the detail in mode
                // 0, keyed by brigade task id. Any other value opens it keyed by enterprise task
                // id, in mode 1 when implement is 0 and in mode 2 otherwise.
                if (view.getId() == R.id.fp_fpbphone_tv_firetask_name) {//跳转任务详情
                    if (mAdapter.getItem(position).getPermission() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(FireTaskDetailActivity.INTENT_MODE, 0);
                        bundle.putString(FireTaskDetailActivity.INTENT_ID, mAdapter.getItem(position).getBrigadeTaskId());
                        JumpUtil.overlay(FireTaskListActivity.this, FireTaskDetailActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt(FireTaskDetailActivity.INTENT_MODE, mAdapter.getItem(position).getImplement() == 0 ? 1 : 2);
                        bundle.putString(FireTaskDetailActivity.INTENT_ID, mAdapter.getItem(position).getEntTaskId());
                        JumpUtil.overlay(FireTaskListActivity.this, FireTaskDetailActivity.class, bundle);
                    }
                }
                // For a permission 1 row, the handle button opens task creation for that brigade
                // task with request code 10. Other rows open the detail in mode 2 when implement
                // is 1, and otherwise open the report upload screen with the enterprise task id.
                if (view.getId() == R.id.fp_fpbphone_tv_firetask_handle) {
                    if (mAdapter.getItem(position).getPermission() == 1) {//跳转新建任务
                        Bundle bundle = new Bundle();
                        bundle.putString(FireTaskAddActivity.INTENT_TASK_ID, mAdapter.getItem(position).getBrigadeTaskId());
                        JumpUtil.startForResult(FireTaskListActivity.this, FireTaskAddActivity.class, 10, bundle);
                    } else {
                        if (mAdapter.getItem(position).getImplement() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putInt(FireTaskDetailActivity.INTENT_MODE, 2);
                            bundle.putString(FireTaskDetailActivity.INTENT_ID, mAdapter.getItem(position).getEntTaskId());
                            JumpUtil.overlay(FireTaskListActivity.this, FireTaskDetailActivity.class, bundle);
                        } else {//跳转上传执行报告
                            Bundle bundle = new Bundle();
                            bundle.putString(FireTaskImplementActivity.INTENT_ID, mAdapter.getItem(position).getEntTaskId());
                            JumpUtil.overlay(FireTaskListActivity.this, FireTaskImplementActivity.class, bundle);
                        }
                    }
                }
            }
        });

        //刷新
        mRefresh.setLoadMore(false);
        // Pull-to-refresh reloads page one and schedules a spinner stop after 3000 ms, replacing
        // any earlier pending stop, so the spinner ends even if no page comes back.
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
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
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtil.overlay(FireTaskListActivity.this, FireTaskAddActivity.class);
            }
        });
        // Requested once at start-up; the answer only controls whether the add button is shown.
        mPresenter.getPermission();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one whenever the screen comes back, for example after a task is created or
        // a report is uploaded.
        refreshList(1);
    }

    @Override
    public void getFireTaskListSuccess(FireTaskListResponse response) {
        // Cancels the pending spinner timeout, since this callback stops the spinner itself.
        mMyHandler.removeCallbacksAndMessages(null);
        if (response.getRows() != null && response.getRows().size() != 0) {
            if (mPageIndex == 1) {
                mAdapter.setNewData(response.getRows());
            } else {
                mAdapter.addData(response.getRows());
            }
        } else if (mPageIndex == 1) {
            mAdapter.setNewData(response.getRows());

        }
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
        // Load-more stays on while the current page is below the total: with totalPage 3, pages 1
        // and 2 keep the listener and page 3 ends it.
        if (mPageIndex < response.getTotalPage() && response.getRows() != null) {
            mAdapter.setOnLoadMoreListener(this, mRecycler);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
    }

    @Override
    public void getPermissionSuccess(PermissionResponse response) {
        // The permission arrives as a string. "1" shows the add button, any other number hides it,
        // and a non-numeric value makes parseInt throw NumberFormatException.
        mPermission = Integer.parseInt(response.getPermission());
        if (mPermission == 1) {
            mBtnAdd.setVisibility(View.VISIBLE);
        } else {
            mBtnAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is advanced before the request, so the success callback sees the page it is
        // handling; after page 1 the next request is page 2.
        mPageIndex += 1;
        refreshList(mPageIndex);
    }

    /**
     * Only a request for page 1 resets mPageIndex; any other caller must already have set it to
     * the page it asks for.
     */
    private void refreshList(int pageIndex) {
        if (1 == pageIndex) {
            mPageIndex = 1;
        }
        mPresenter.getFireTaskList(pageIndex, Cons.PAGE_SIZE);
    }

    /**
     * Last page requested, starting at 1; getFireTaskListSuccess reads it to choose between
     * replacing and appending rows.
     */
    private int mPageIndex = 1;

}
