/*
 * Shows a paged list of patrol points for one region, loaded through the presenter with a bound or
 * unbound flag, and refreshed by pull-down or by the adapter's load-more. init wires the views and
 * requests page 1; the presenter answers through getBindPointsSuccess, which replaces or appends
 * rows and decides whether more pages may be requested, and onLoadMoreRequested advances
 * mPageIndex. One Handler is shared by the refresh path, the response path and onDestroy to stop
 * the refresh indicator after 3 seconds when no answer comes. Tapping an item opens
 * BindPointActivity for a result with request code 101, and the NFC write entry is shown only when
 * isBind is true.
 */
package hik.bussiness.fp.fppphone.patrol.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.R2;
import hik.bussiness.fp.fppphone.common.Cons;
import hik.bussiness.fp.fppphone.common.base.PatrolBaseFragment;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolConfigResponse;
import hik.bussiness.fp.fppphone.patrol.di.component.DaggerPatrolConfigComponent;
import hik.bussiness.fp.fppphone.patrol.di.module.PatrolConfigModule;
import hik.bussiness.fp.fppphone.patrol.func.bindpoint.BindPointActivity;
import hik.bussiness.fp.fppphone.patrol.presenter.PatrolConfigPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolConfigContract;
import hik.bussiness.fp.fppphone.patrol.ui.activity.NFCWriteCardActivity;
import hik.bussiness.fp.fppphone.patrol.ui.adapter.BindPatrolListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.utils.JumpUtil;

public class PatrolConfigFragment
        extends PatrolBaseFragment<PatrolConfigPresenter>
        implements IPatrolConfigContract.IPatrolConfigView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set by the private constructor and read back from the arguments in onCreate, so the value
     * survives when the system re-creates the fragment through the public no-argument constructor.
     */
    private boolean                isBind;
    @BindView(R2.id.fp_fppphone_recyclerview)
    RecyclerView           mRecyclerview;
    @BindView(R2.id.fp_fppphone_tv_writenfc)
    TextView               mTvWritenfc;
    @BindView(R2.id.fp_fppphone_mrl_refresh)
    MaterialRefreshLayout  mRefresh;
    private BindPatrolListAdapter mAdapter;
    /**
     * Page last requested; only refreshList(1) resets it to 1, and onLoadMoreRequested increments
     * it before each request.
     */
    private int            mPageIndex;
    /**
     * Region used by every request until setRegionIndexCode replaces it.
     */
    private String         mRegionIndexCode = "root000000";
    /**
     * Holds the refresh timeout; each pull-down refresh, each response and onDestroy clear its
     * pending callbacks.
     */
    private Handler        mMyHandler;

    public PatrolConfigFragment() {
    }

    private PatrolConfigFragment(boolean isBind) {
        this.isBind = isBind;
    }

    public static PatrolConfigFragment newInstance(boolean isBind) {
        PatrolConfigFragment fragment = new PatrolConfigFragment(isBind);
        Bundle args = new Bundle();
        // Key read back in onCreate.
        args.putBoolean("is_bind", isBind);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Read before super.onCreate; the field's current value is the default when the key is
            // absent.
            isBind = getArguments().getBoolean("is_bind", isBind);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override protected int getLayoutResID() {
        return R.layout.fp_fppphone_fragment_patrol_config;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the view of PatrolConfigModule and injects
        // it, which is how mPresenter gets set.
        DaggerPatrolConfigComponent.builder().appComponent(appComponent)
                                   .patrolConfigModule(new PatrolConfigModule(this))
                                   .build()
                                   .inject(this);
    }

    @Override protected void init(View rootView) {
        mMyHandler = new Handler();
        mAdapter = new BindPatrolListAdapter();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerview.setAdapter(mAdapter);
        // The layout's own pull-up loading is turned off; further pages come from the adapter's
        // load-more listener instead.
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshList(1);
                // Drops any earlier timeout so only one is pending per refresh.
                mMyHandler.removeCallbacksAndMessages(null);
                // Stop the refresh indicator if no response arrives in time
                mMyHandler.postDelayed(new Runnable() {
                    @Override public void run() {
                        mRefresh.finishRefresh();
                        mRefresh.finishRefreshLoadMore();
                    }
                }, 3000);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view,
                                                   int i) {
                Bundle bundle = new Bundle();
                // The clicked row is cast to RowsBean and passed to BindPointActivity under the
                // key "intent_data".
                bundle.putParcelable("intent_data",
                                     (PatrolConfigResponse.RowsBean) baseQuickAdapter.getItem(i));
                JumpUtil.startForResult(getActivity(),
                                        BindPointActivity.class,
                                        101,
                                        bundle);
            }
        });

        if (isBind) {
            mTvWritenfc.setVisibility(View.VISIBLE);
            mTvWritenfc.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    JumpUtil.overlay(getActivity(), NFCWriteCardActivity.class);
                }
            });
        } else {
            mTvWritenfc.setVisibility(View.GONE);
        }
        refreshList(1);
    }

    @Override public void getBindPointsSuccess(PatrolConfigResponse patrolConfigResponse) {
        // A response arrived, so the pending timeout is no longer needed.
        mMyHandler.removeCallbacksAndMessages(null);
        // A null or empty first page replaces the whole list; an empty later page keeps it and
        // non-empty later pages are appended.
        if (patrolConfigResponse.getRows() == null
                || patrolConfigResponse.getRows().size() == 0) {
            if (mPageIndex == 1) {
                mAdapter.setNewData(patrolConfigResponse.getRows());
            }
        } else {
            if (mPageIndex == 1) {
                mAdapter.setNewData(patrolConfigResponse.getRows());
            } else {
                mAdapter.addData(patrolConfigResponse.getRows());
            }
        }
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
        // Paging ends when the page just loaded reaches the total or rows are null; for example
        // with getTotalPage() of 3, the answer to page 3 leaves mPageIndex at 3, 3 >= 3, so
        // load-more is disabled, while an empty non-null page 2 keeps it enabled.
        if (mPageIndex >= patrolConfigResponse.getTotalPage()
                || null == patrolConfigResponse.getRows()) {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }else{
            mAdapter.setOnLoadMoreListener(this, mRecyclerview);
        }

        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
    }

    /**
     * Only page 1 resets mPageIndex; for any other page the caller must already have set
     * mPageIndex to that page, as onLoadMoreRequested does.
     */
    public void refreshList(int currentPageIndex) {
        if (1 == currentPageIndex) {
            mPageIndex = 1;
        }
        mPresenter.getBindPoints(
                isBind,
                currentPageIndex,
                Cons.PAGE_SIZE,
                mRegionIndexCode, "1");
    }

    public void setRegionIndexCode(String regionIndexCode) {
        // A new region restarts the list from page 1, so the old region's rows are replaced by the
        // first answer.
        this.mRegionIndexCode = regionIndexCode;
        refreshList(1);
    }

    @Override public void onLoadMoreRequested() {
        // Pre-increment keeps mPageIndex equal to the page being requested, so
        // getBindPointsSuccess compares the right page; from page 1 this requests page 2.
        refreshList(++mPageIndex);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Removes a pending timeout so it cannot run against the views after the fragment is
        // destroyed.
        mMyHandler.removeCallbacksAndMessages(null);
    }
}
