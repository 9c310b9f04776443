/*
 * Lists charging piles page by page and lets a host narrow the list by device state, region,
 * enterprise and monitor status through refreshDataByFilter. refreshList builds a
 * ChargingPileListBody from the current filter fields and the requested page and hands it to the
 * presenter. getMonitorChargingPileSuccess replaces or appends rows according to mPageIndex and
 * shows an error layout when page 1 comes back empty. Pull-to-refresh and the adapter's load-more
 * callback both go through refreshList, and mIsFirstLoad limits the automatic first load to once
 * per view. Tapping a row's detail area opens a detail screen filled with that pile's fields.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.data.bean.request.ChargingPileListBody;
import hik.business.fp.fpbphone.main.data.bean.response.ChargingPileListResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerMonitorChargingPileComponent;
import hik.business.fp.fpbphone.main.di.module.MonitorChargingPileModule;
import hik.business.fp.fpbphone.main.presenter.MonitorChargingPilePresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorChargingPileContract;
import hik.business.fp.fpbphone.main.ui.activity.MonitorDetailNewActivity;
import hik.business.fp.fpbphone.main.ui.adapter.MonitorChargingPileAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.List;

public class MonitorChargingPileFragment extends BaseMVPDaggerFragment<MonitorChargingPilePresenter>
        implements IMonitorChargingPileContract.IMonitorChargingPileView, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRvMonitorChargingPile;
    /**
     * Set from the adapter's data on each item click, not from responses.
     */
    private List<ChargingPileListResponse.RowsBean> mMonitorList;
    private MaterialRefreshLayout mRefresh;
    private Handler mMyHandler;
    private MonitorChargingPileAdapter mAdapter;
    private int mPageIndex = 1;
    /**
     * Filter fields sent with every page request; mFilterStatus starts at -1 and the others start
     * as null until refreshDataByFilter sets them.
     */
    private int mFilterStatus = -1;
    private String mObjectId;
    private String mEntid;
    private Integer mFilterMonitorStatus;
    private int mSystemId;
    private LinearLayout mLlErrorLayout;
    private boolean mIsContainChild = true;


    /**
     * The id goes both to the constructor and into the arguments; setFeatureBeforeOnCreate reads
     * the arguments copy, so the id survives recreation through the empty constructor.
     */
    public static MonitorChargingPileFragment newInstance(int systemId) {
        MonitorChargingPileFragment fragment = new MonitorChargingPileFragment(systemId);
        Bundle args = new Bundle();
        args.putInt("systemId", systemId);
        fragment.setArguments(args);
        return fragment;
    }

    public MonitorChargingPileFragment() {
    }

    public MonitorChargingPileFragment(int systemId) {
        mSystemId = systemId;
    }


    @Override
    protected void lazyLoad() {
        // Loads page 1 only on the first call per view; onDestroyView resets the flag so a rebuilt
        // view loads again.
        if (mIsFirstLoad) {
            refreshList(1);
            mIsFirstLoad = false;
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_fragment_monitor_charging_pile;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMonitorChargingPileComponent
                .builder()
                .appComponent(appComponent)
                .monitorChargingPileModule(new MonitorChargingPileModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        // Overwrites mSystemId from the arguments when they exist; a missing key reads as 0.
        if (getArguments() != null) {
            mSystemId = getArguments().getInt("systemId");
        }
        setNeedHeadLayout(false);
    }

    @Override
    protected void init(View view) {
        bindView();
        mMyHandler = new Handler();
        mAdapter = new MonitorChargingPileAdapter();
        // A blank footer 64 dp tall leaves empty space after the last row.
        final View footView = new View(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtil.dp2px(getContext(), 64));
        footView.setLayoutParams(layoutParams);

        mAdapter.setFooterView(footView);
        mRvMonitorChargingPile.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvMonitorChargingPile.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                int id = view.getId();
                mMonitorList = mAdapter.getData();
                ChargingPileListResponse.RowsBean item = mMonitorList.get(i);
                // Only the detail area of a row opens the detail screen; other child clicks do
                // nothing.
                if (id == R.id.fl_fpbphone_monitor_charging_pile_item_detail) {
                    if (mMonitorList == null) {
                        return;
                    }
                    // The detail screen receives the pile's name, enterprise, index code, serial
                    // number, hand status, region path and location under these keys, and
                    // JumpUtil.overlay opens it with no request code.
                    Bundle bundle = new Bundle();
                    // 设备类型 1：充电桩
                    bundle.putInt("device_type", 1);
                    bundle.putString("device_name", item.getName());
                    bundle.putString("company", item.getEntName());
                    bundle.putString("device_id", item.getResourceIndexCode());
                    bundle.putString("device_no", item.getResourceSerialNumber());
                    bundle.putInt("status", item.getHandStatus());
                    bundle.putString("regionpath", item.getRegionPath());
                    bundle.putString("location", item.getLocation());
                    JumpUtil.overlay(getActivity(), MonitorDetailNewActivity.class, bundle);

                }
            }
        });
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Reloads page 1 with the current filters; clearing pending callbacks before
                // posting keeps a single delayed stop, so repeated pulls restart the 3000 ms
                // window, and a success response cancels it.
                refreshList(1);
                // 3s后自动关闭刷新状态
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

    private void bindView() {
        // Views are found through getActivity(), so they must already be in the activity's view
        // hierarchy when init runs.
        mRvMonitorChargingPile = ViewUtil.findViewById(getActivity(), R.id.fp_fpbphone_monitor_charging_pile_recycler);
        mRefresh = ViewUtil.findViewById(getActivity(), R.id.fp_fpbphone_monitor_charging_pile_refresh);
        mLlErrorLayout = ViewUtil.findViewById(getActivity(), R.id.ll_fp_fpbphone_monitor_charging_pile_error);
    }

    @Override
    public void getMonitorChargingPileSuccess(ChargingPileListResponse response) {
        // Cancels the delayed spinner stop, since this method stops the spinner itself.
        mMyHandler.removeCallbacksAndMessages(null);

        // Rows replace the data on page 1 and are appended on later pages, and the error layout is
        // hidden in both cases.
        if (response.getRows() != null && response.getRows().size() != 0) {
            mLlErrorLayout.setVisibility(View.GONE);
            if (mPageIndex == 1) {
                mAdapter.setNewData(response.getRows());
            } else {
                mAdapter.addData(response.getRows());
            }
        } else if (mPageIndex == 1) {
            // Null or empty rows on page 1 clear the list and show the error layout; an empty
            // later page keeps the rows shown.
            mAdapter.setNewData(response.getRows());
            mLlErrorLayout.setVisibility(View.VISIBLE);

        }
        mAdapter.notifyDataSetChanged();

        mAdapter.loadMoreComplete();
        // 设置显示加载更多
        if (mPageIndex < response.getTotalPage() && null != response.getRows()) {
            mAdapter.setOnLoadMoreListener(this, mRvMonitorChargingPile);
        } else {
            mAdapter.setEnableLoadMore(false);

            mAdapter.loadMoreEnd(); // 显示没有更多
        }
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
    }

    private void refreshList(int pageIndex) {
        // Only page 1 resets mPageIndex; for later pages onLoadMoreRequested has already advanced
        // it.
        if (1 == pageIndex) {
            mPageIndex = 1;
        }
        ChargingPileListBody chargingPileListBody = new ChargingPileListBody();
        chargingPileListBody.setPage(pageIndex);
        chargingPileListBody.setPageSize(Cons.PAGE_SIZE);
        chargingPileListBody.setDeviceState(mFilterStatus);
        chargingPileListBody.setRegionIndexCode(mObjectId);
        chargingPileListBody.setEntId(mEntid);
        // mFilterMonitorStatus is passed as it is and may be null.
        chargingPileListBody.setMonitorStatus(mFilterMonitorStatus);

        mPresenter.getMonitorChargingPile(chargingPileListBody);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increments, so mPageIndex already names the requested page when the success arrives
        // and the rows are appended.
        refreshList(++mPageIndex);
    }

    /**
     * Stores all four filters and restarts at page 1, so later load-more pages keep these filters
     * until the next call.
     */
    public void refreshDataByFilter(int filterStatus, String regionIndex, String entid, Integer filterMonitorStatus) {
        mFilterStatus = filterStatus;
        mObjectId = regionIndex;
        mEntid = entid;
        mFilterMonitorStatus = filterMonitorStatus;
        Log.d("sam WaterFragment", "mFilterStatus = " + filterStatus);
        refreshList(1);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending delayed stop so it cannot run after the fragment is destroyed.
        mMyHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Starts true and is set back to true for each destroyed view, which gates the first lazyLoad
     * per view.
     */
    private boolean mIsFirstLoad = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Re-arms lazyLoad so a recreated view fetches page 1 again.
        mIsFirstLoad = true;
    }
}
