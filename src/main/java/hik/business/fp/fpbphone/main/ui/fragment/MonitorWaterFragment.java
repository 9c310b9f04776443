/*
 * Shows a paged, pull-to-refresh list of monitored devices for one system id, and opens the device
 * detail screen for a tapped row only when that row's ability list holds a signal or electric
 * type. A single layout serves every system id, though the id is still sent with each request.
 * lazyLoad, pull-to-refresh and refreshDataByFilter reload from page 1 through refreshList, while
 * onLoadMoreRequested asks for the next page. The presenter answers through
 * getMonitorWaterSuccess, which replaces or appends rows, toggles load-more against the total page
 * count and stops the refresh spinner.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.request.MonitorListNewBody;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerMonitorWaterComponent;
import hik.business.fp.fpbphone.main.di.module.MonitorWaterModule;
import hik.business.fp.fpbphone.main.presenter.MonitorWaterPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorWaterContract;
import hik.business.fp.fpbphone.main.ui.activity.MonitorDetailNewActivity;
import hik.business.fp.fpbphone.main.ui.adapter.MonitorWaterAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.hui.toast.HuiToast;

import java.util.Arrays;
import java.util.List;

public class MonitorWaterFragment extends BaseMVPDaggerFragment<MonitorWaterPresenter> implements
        IMonitorWaterContract.IMonitorWaterView, BaseQuickAdapter.RequestLoadMoreListener {

    private MaterialRefreshLayout mRefresh;
    private RecyclerView mRvMonitorWater;
    private LinearLayout mLlErrorLayout;
    private MonitorWaterAdapter mAdapter;
    /**
     * Page most recently requested; refreshList(1) resets it and onLoadMoreRequested raises it,
     * and the success callback reads it to replace or append rows.
     */
    private int mPageIndex = 1;
    private List<MonitorListNewResponse.RowsBean> mMonitorList;
    /**
     * Device status filter for each request; null after refreshDataByFilter receives -1, which
     * leaves it unset in the request body.
     */
    private Integer mFilterStatus;
    private Integer mFilterMonitorStatus;
    private String mObjectId;
    private String mEntid;
    private boolean mIsContainChild = true;
    /**
     * Runs the 3-second refresh timeout; a page arriving or onDestroy clears its pending
     * callbacks.
     */
    private Handler mMyHandler;
    /**
     * Limits lazyLoad to one fetch per view; onDestroyView sets it back to true.
     */
    private boolean mIsFirstLoad = true;
    private int mSystemId;

    /**
     * The framework recreates fragments through the no-argument constructor, so newInstance also
     * puts the id into the arguments.
     */
    @SuppressLint("ValidFragment")
    public MonitorWaterFragment(int systemId) {
        this.mSystemId = systemId;
    }

    /**
     * The stored "systemId" argument lets setFeatureBeforeOnCreate restore mSystemId after
     * recreation.
     */
    public static MonitorWaterFragment newInstance(int systemId) {
        MonitorWaterFragment fragment = new MonitorWaterFragment(systemId);
        Bundle args = new Bundle();
        args.putInt("systemId", systemId);
        fragment.setArguments(args);
        return fragment;
    }

    public MonitorWaterFragment() {
    }

    @Override
    protected void lazyLoad() {
        if (mIsFirstLoad) {
            refreshList(1);
            mIsFirstLoad = false;
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_fragment_monitorwater;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMonitorWaterComponent.builder()
        .appComponent(appComponent)
        .monitorWaterModule(new MonitorWaterModule(this))
        .build()
        .inject(this);
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        // Restores the id saved by newInstance; without arguments the constructor's value stays.
        if (getArguments() != null) {
            mSystemId = getArguments().getInt("systemId");
        }
        setNeedHeadLayout(false);
    }

    @Override
    protected void init( View view) {
        // Must run first, because the adapter setup and refresh listener below use the bound
        // views.
        bindView();
        mMyHandler=new Handler();
        mAdapter = new MonitorWaterAdapter();
        // A blank footer 64 dp high leaves empty space below the last row.
        View footView=new View(getContext());
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ScreenUtil.dp2px(getContext(),64));
        footView.setLayoutParams(layoutParams);
        mAdapter.setFooterView(footView);
        mRvMonitorWater.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvMonitorWater.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                int id = view.getId();
                // Read at click time so the position matches the rows currently in the adapter,
                // appended pages included.
                mMonitorList = mAdapter.getData();
                MonitorListNewResponse.RowsBean rowsBean = mMonitorList.get(i);
                if (id == R.id.fl_fpbphone_monitorwater_item_detail) {
                    if (mMonitorList != null) {
                        //判断是否有信号强度和电量信息
                        boolean isKnow = false;
                        // A null or empty ability string shows the no-value toast and never opens
                        // the detail screen.
                        if (!TextUtils.isEmpty(rowsBean.getAbility())) {
                            // The ability string is a comma-separated list; for example "x,y"
                            // gives the tokens x and y, each checked below.
                            List<String> ability = Arrays.asList(rowsBean.getAbility().split(","));
                            if (ability != null && ability.size() > 0) {
                                // Stops at the first token DisplayUtil accepts as a signal or
                                // electric type; if none matches, isKnow stays false.
                                for (String s : ability) {
                                    if (DisplayUtil.isSingalType(s) || DisplayUtil.isElectricType(s)) {
                                        isKnow = true;
                                        break;
                                    }
                                }
                            }else{
                                HuiToast.showToast(getActivity(), getActivity().getString(R.string.fp_fpbphone_monitor_no_value));
                            }
                        }else {
                            HuiToast.showToast(getActivity(), getActivity().getString(R.string.fp_fpbphone_monitor_no_value));
                        }
                        // Opens the device detail screen with the row's fields; otherwise the
                        // no-value toast is shown.
                        if (isKnow) {
                            Bundle bundle = new Bundle();
                            bundle.putString("device_name", rowsBean.getResourceName());
                            bundle.putString("company", rowsBean.getCompanyName());
                            bundle.putString("device_id", rowsBean.getResourceId());
                            bundle.putInt("status", rowsBean.getDeviceStatus());
                            bundle.putString("device_no", rowsBean.getIndexCode());
                            bundle.putString("regionpath", rowsBean.getRegionPath());
                            bundle.putString("location", rowsBean.getLocation());
                            JumpUtil.overlay(getActivity(), MonitorDetailNewActivity.class, bundle);
                        } else {
                            HuiToast.showToast(getActivity(), getActivity().getString(R.string.fp_fpbphone_monitor_no_value));
                        }
                    }
                }
            }
        });
        // Only pull-down refresh is used; further pages come from the adapter's load-more.
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Reloads page 1 and schedules a 3-second task that stops the spinner if no page
                // has arrived; clearing pending callbacks first keeps at most one timeout waiting.
                refreshList(1);
                mMyHandler.removeCallbacksAndMessages(null);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.finishRefresh();
                        mRefresh.finishRefreshLoadMore();
                    }
                },3000);
            }
        });

    }

    private void  bindView(){
        mRvMonitorWater = ViewUtil.findViewById(getActivity(), R.id.fp_fpbphone_monitorwater_recycler);
        mRefresh = ViewUtil.findViewById(getActivity(), R.id.fp_fpbphone_monitorwater_refresh);
        mLlErrorLayout=ViewUtil.findViewById(getActivity(), R.id.ll_fp_fpbphone_monitorwater_error);
    }


    @Override
    public void getMonitorWaterSuccess(MonitorListNewResponse monitorListNewResponse) {
        // Cancels the refresh timeout, since this method stops the spinner itself.
        mMyHandler.removeCallbacksAndMessages(null);
        // Null or empty rows on page 1 replace the list and show the error layout; an empty later
        // page keeps the rows shown.
        if (monitorListNewResponse.getRows() == null || monitorListNewResponse.getRows().size() == 0) {
            if (mPageIndex == 1) {
                mAdapter.setNewData(monitorListNewResponse.getRows());
                mLlErrorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mLlErrorLayout.setVisibility(View.GONE);
            if (mPageIndex == 1) {
                mAdapter.setNewData(monitorListNewResponse.getRows());
            } else {
                mAdapter.addData(monitorListNewResponse.getRows());
            }
        }

        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
        // With a total of 3 pages, pages 1 and 2 register the load-more listener again, and page
        // 3, or a null row list, disables load-more and marks the end.
        if ((mPageIndex < monitorListNewResponse.getTotalPage() && monitorListNewResponse.getRows() != null)) {
            mAdapter.setOnLoadMoreListener(this, mRvMonitorWater);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();

    }

    /**
     * Sends one page request with the stored filters, answered through getMonitorWaterSuccess;
     * passing 1 resets mPageIndex, while other pages must first be set by onLoadMoreRequested.
     */
    private void refreshList(int pageIndex) {

        if (1 == pageIndex) {
            this.mPageIndex = 1;
        }

        MonitorListNewBody body = new MonitorListNewBody();
        body.setPage(pageIndex);
        body.setPageSize(Cons.PAGE_SIZE);
        body.setDeviceStatus(this.mFilterStatus);
        // The system id goes out as its decimal string.
        body.setSystem(String.valueOf(mSystemId));
        body.setContainSub(mIsContainChild);
        body.setRegionIndexCode(mObjectId);
        body.setEntId(mEntid);
        body.setMonitorStatus(mFilterMonitorStatus);
        mPresenter.getMonitorWater(body);

    }

    @Override
    public void onLoadMoreRequested() {
        // Raising the index before the request makes the success callback append this page.
        ++mPageIndex;
        refreshList(mPageIndex);
    }

    /**
     * Stores the filters for this and every later request and reloads from page 1; -1 clears the
     * device status filter, and monitorStatus2 is kept as given, null included.
     */
    public void refreshDataByFilter(int monitorStatus,String ObjectId,String entid,Integer monitorStatus2) {
        if (monitorStatus == -1) {
            this.mFilterStatus = null;
        } else {
            this.mFilterStatus = monitorStatus;
        }
        this.mObjectId = ObjectId;
        this.mEntid = entid;
        this.mFilterMonitorStatus=monitorStatus2;
        Log.d("sam WaterFragment", "mFilterStatus = " + monitorStatus);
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
        // Drops any pending refresh timeout so that it cannot run after destruction.
        mMyHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets lazyLoad fetch again for a newly created view.
        mIsFirstLoad = true;
    }
}
