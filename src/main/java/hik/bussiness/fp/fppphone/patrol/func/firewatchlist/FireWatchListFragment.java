/*
 * Shows one paged list of fire-watch tasks, unfinished or finished according to the is_finish
 * argument, and lets the user open a task's detail or start an inspection. setupActivityComponent
 * injects the presenter. refreshList asks the presenter for a page, and
 * findInspectionTaskPageSuccess fills the adapter, turns load-more on or off, stops the refresh
 * spinner and posts the total as a FireWatchEvent. mPageIndex holds the paging state: page-1
 * requests reset it and load-more increments it. setValue supplies the enterprise and user filter.
 */
package hik.bussiness.fp.fppphone.patrol.func.firewatchlist;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.R2;
import hik.bussiness.fp.fppphone.common.Cons;
import hik.bussiness.fp.fppphone.common.util.TimeUtil;
import hik.bussiness.fp.fppphone.patrol.data.bean.eventbus.FireWatchEvent;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.FireWatchListResponse;
import hik.bussiness.fp.fppphone.patrol.func.inspect.InspectActivity;
import hik.bussiness.fp.fppphone.patrol.func.inspectdetail.InspectDetailActivity;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.hui.toast.HuiToast;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class FireWatchListFragment extends BaseMVPDaggerFragment<FireWatchListPresenter>
    implements IFireWatchListContract.IFireWatchListView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * True for the finished-tasks tab; refreshList sends it to the presenter as task state 2, and
     * false as 1.
     */
    private boolean isFinish;
    @BindView(R2.id.fp_fppphone_rv_fire_watch)
    RecyclerView mRecyclerview;
    private FireWatchListAdapter mAdapter;
    private Handler mMyHandler;
    @BindView(R2.id.fp_fppphone_refresh)
    MaterialRefreshLayout mRefresh;
    private String mRegionIndexCode = "root000000";
    private String mEntId;
    private String mUserId;
    /**
     * Current page, counted from 1; at 1 a result replaces the adapter's rows, above 1 it appends
     * to them.
     */
    private int mPageIndex;

    public FireWatchListFragment() {
    }

    private FireWatchListFragment(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public static FireWatchListFragment newInstance(boolean isFinish) {
        FireWatchListFragment fragment = new FireWatchListFragment(isFinish);
        Bundle args = new Bundle();
        // The flag is also stored in the arguments, so onCreate can restore it when the fragment
        // is recreated through the public no-argument constructor.
        args.putBoolean("is_finish", isFinish);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // When the argument is absent, the field's current value is kept.
            isFinish = getArguments().getBoolean("is_finish", isFinish);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        refreshList(1);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fppphone_fragment_firewatchlist;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerFireWatchListComponent.builder()
                .appComponent(appComponent)
                .fireWatchListModule(new FireWatchListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init(View view) {
        // Posts the refresh timeout; each result and onDestroy clear its pending callbacks.
        mMyHandler = new Handler();
        mAdapter = new FireWatchListAdapter();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerview.setAdapter(mAdapter);
        // Loading more at the bottom is done by the adapter's load-more, not by the refresh
        // layout.
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshList(1);
                // Any earlier timeout is dropped and a new 3000 ms one is set, so the spinner
                // stops after 3 seconds even if no result arrives; a result that does arrive
                // cancels the timeout first.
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
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FireWatchListResponse.RowsBean rowsBean = mAdapter.getData().get(position);
                if (view.getId() == R.id.fp_fppphone_tv_start) {
                    // Starting is refused with a toast while the task's start time is still in the
                    // future.
                    boolean compare = compareDate(TimeUtil.strToDate(rowsBean.getTaskStartTime()));
                    if (compare) {
                        HuiToast.showToast(getContext(), getString(R.string.fp_fppphone_fire_watch_no_start));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("intent_id", rowsBean.getId());
                    JumpUtil.overlay(getActivity(), InspectActivity.class, bundle);
                }
                if (view.getId() == R.id.fp_fppphone_ll_detail) {
                    Bundle bundle = new Bundle();
                    bundle.putString("intent_id", rowsBean.getId());
                    JumpUtil.overlay(getActivity(), InspectDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Returns true when date is later than the current time.
     */
    private boolean compareDate(Date date) {
        Date currentDate = new Date();
        return date.after(currentDate);
    }

    public void setValue(String entId, String userId) {
        this.mEntId = entId;
        this.mUserId = userId;
        refreshList(1);
    }

    /**
     * Only an argument of 1 updates the field. Any other value is ignored and the page already
     * stored in mPageIndex is requested, which is why onLoadMoreRequested increments the field
     * itself. For example, from page 2, load-more sets mPageIndex to 3 and page 3 is requested.
     */
    public void refreshList(int mPageIndex) {
        if (1 == mPageIndex) {
            this.mPageIndex = 1;
        }
        mPresenter.getFireWatchList(mEntId, mUserId, isFinish ? 2 : 1, this.mPageIndex, Cons.PAGE_SIZE);
    }

    @Override
    public void findInspectionTaskPageSuccess(FireWatchListResponse fireWatchListResponse) {
        // Cancels the 3-second fallback, since this result stops the spinner itself.
        mMyHandler.removeCallbacksAndMessages(null);
        // Null or empty rows on page 1 replace the list; an empty later page keeps it.
        if (fireWatchListResponse.getRows() == null || fireWatchListResponse.getRows().size() == 0) {
            if (mPageIndex == 1) {
                mAdapter.setNewData(fireWatchListResponse.getRows());
            }
        } else {
            if (mPageIndex == 1) {
                mAdapter.setNewData(fireWatchListResponse.getRows());
            } else {
                mAdapter.addData(fireWatchListResponse.getRows());
            }
        }
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
        // Load-more stays on while the page index is below totalPage and rows came back; for
        // example, page 2 of 3 keeps it on, while page 3 of 3 turns it off and marks the end.
        if (mPageIndex < fireWatchListResponse.getTotalPage() && fireWatchListResponse.getRows() != null) {
            mAdapter.setOnLoadMoreListener(this, mRecyclerview);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
        int count = fireWatchListResponse.getTotal();
        // The activity shows this total in the tab title that matches isFinish.
        EventBus.getDefault().post(new FireWatchEvent(this.isFinish, count));
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increments the field, so refreshList, which ignores arguments other than 1, requests
        // the next page.
        refreshList(++mPageIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMyHandler.removeCallbacksAndMessages(null);
    }
}
