/*
 * Shows a paged, pull-to-refresh list of monitored devices for one system id, asks a presenter for
 * each page and opens a detail screen for a tapped row. The system id picks both the layout and
 * the view ids bound in bindView, and it is sent with each request. lazyLoad, pull-to-refresh and
 * refreshDataByFilter all go through refreshList(1), which resets paging, while
 * onLoadMoreRequested asks for the next page. The presenter answers through
 * getMonitorOtherSuccess, which replaces or appends rows, turns load-more on or off against the
 * total page count and stops the refresh spinner. Filters stored here are reused by every later
 * request, load-more included.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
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
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.data.bean.request.MonitorListNewBody;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerMonitorOtherComponent;
import hik.business.fp.fpbphone.main.di.module.MonitorOtherModule;
import hik.business.fp.fpbphone.main.presenter.MonitorOtherPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorOtherContract;
import hik.business.fp.fpbphone.main.ui.activity.ElectricitySensorDetailActivity;
import hik.business.fp.fpbphone.main.ui.activity.MonitorDetailNewActivity;
import hik.business.fp.fpbphone.main.ui.adapter.MonitorOtherAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.LogUtil;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.List;

public class MonitorOtherFragment extends BaseMVPDaggerFragment<MonitorOtherPresenter> implements
        IMonitorOtherContract.IMonitorOtherView, BaseQuickAdapter.RequestLoadMoreListener {

    private MaterialRefreshLayout mRefresh;
    /**
     * Runs the 3-second refresh timeout; its pending callbacks are cleared when a page arrives and
     * in onDestroy.
     */
    private Handler mMyHandler;
    private RecyclerView mRvMonitorOther;
    private LinearLayout mLlErrorLayout;
    private MonitorOtherAdapter mAdapter;
    /**
     * Page most recently requested, starting at 1; refreshList(1) resets it and
     * onLoadMoreRequested raises it before asking, and the success callback reads it to choose
     * between replacing and appending rows.
     */
    private int mPageIndex = 1;
    /**
     * Reloaded from the adapter on each item click, so it mirrors the rows shown at that moment.
     */
    private List<MonitorListNewResponse.RowsBean> mMonitorList;
    /**
     * Device status filter sent with each request; it is null after refreshDataByFilter receives
     * -1, which leaves the request's device status unset.
     */
    private Integer mFilterStatus;
    private Integer mFilterMonitorStatus;
    private String mObjectId;
    private String mEntid;
    /**
     * Sent as the contain-sub flag; nothing in this class changes it from true.
     */
    private boolean mIsContainChild = true;
    private int mSystemId;
    /**
     * Makes lazyLoad fetch only on its first call for a view; onDestroyView sets it back so that a
     * new view loads again.
     */
    private boolean mIsFirstLoad = true;

    /**
     * Keeps the id for direct use, but the framework recreates fragments through the no-argument
     * constructor, so newInstance also stores the id in the arguments.
     */
    @SuppressLint("ValidFragment")
    public MonitorOtherFragment(int systemId) {
        this.mSystemId = systemId;
    }

    /**
     * The "systemId" argument lets setFeatureBeforeOnCreate restore mSystemId after the fragment
     * is recreated.
     */
    public static MonitorOtherFragment newInstance(int systemId) {
        MonitorOtherFragment fragment = new MonitorOtherFragment(systemId);
        Bundle args = new Bundle();
        args.putInt("systemId", systemId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used when the framework recreates the fragment; mSystemId then comes only from the
     * arguments.
     */
    public MonitorOtherFragment() {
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
        // SYSTEM5 and SYSTEM6 map to the system3 and system4 layouts, and any other id falls back
        // to the system1 layout.
        if (mSystemId == Dict.System.SYSTEM1.getSystemId()) {
            return R.layout.fp_fpbphone_fragment_monitorother_system1;
        } else if (mSystemId == Dict.System.SYSTEM2.getSystemId()) {
            return R.layout.fp_fpbphone_fragment_monitorother_system2;
        } else if (mSystemId == Dict.System.SYSTEM5.getSystemId()) {
            return R.layout.fp_fpbphone_fragment_monitorother_system3;
        } else if (mSystemId == Dict.System.SYSTEM6.getSystemId()) {
            return R.layout.fp_fpbphone_fragment_monitorother_system4;
        } else {
            return R.layout.fp_fpbphone_fragment_monitorother_system1;
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Fills mPresenter, which refreshList needs; the module is built around this fragment.
        DaggerMonitorOtherComponent.builder()
        .appComponent(appComponent)
        .monitorOtherModule(new MonitorOtherModule(this))
        .build()
        .inject(this);
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        // Restores the id saved by newInstance; without arguments the value set by the constructor
        // stays.
        if (getArguments() != null) {
            mSystemId = getArguments().getInt("systemId");
        }
        setNeedHeadLayout(false);
    }

    @Override
    protected void init( View view) {
        // Views must be bound first, since every step below uses mRvMonitorOther or mRefresh.
        bindView();
        mMyHandler=new Handler();
        mAdapter = new MonitorOtherAdapter();
        // A blank footer 64 dp high leaves empty space below the last row.
        View footView=new View(getContext());
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ScreenUtil.dp2px(getContext(),64));
        footView.setLayoutParams(layoutParams);
        mAdapter.setFooterView(footView);
        mRvMonitorOther.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvMonitorOther.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                int id = view.getId();
                // Read at click time so that the position indexes the rows the adapter holds now,
                // appended pages included.
                mMonitorList = mAdapter.getData();
                if (id == R.id.fl_fpbphone_monitorother_item_detail) {
                    if (mMonitorList != null) {
                        MonitorListNewResponse.RowsBean data = mMonitorList.get(i);
                        // Rows with type 2 open the sensor detail screen with all their sensor
                        // ids; every other type opens the device detail screen.
                        if (data.getType() == 2) {
                            StringBuffer sensorIds = new StringBuffer();
                            // Local list of the row's monitor entries; it shadows the field, so
                            // the field keeps the adapter rows.
                            List<MonitorListNewResponse.MonitorData> mMonitorList = data.getMonitorData();
                            String value="--";
                            // Joins every entry's resource id with commas and takes the value from
                            // the first entry only; for example ids A, B and C with a first value
                            // "12" and unit "%" give device_id "A,B,C" and currentvalue "12%".
                            // With no entries, device_id is an empty string and currentvalue stays
                            // "--".
                            for (int j = 0; j < mMonitorList.size(); j++) {
                                if (j == 0) {
                                    sensorIds.append(mMonitorList.get(j).getResourceId());
                                    value = mMonitorList.get(0).getDataValue() == null ? "--" : mMonitorList.get(0).getDataValue() + mMonitorList.get(0).getDataUnit();
                                } else {
                                    sensorIds.append("," + mMonitorList.get(j).getResourceId());
                                }

                            }
                            LogUtil.e("sam", "sensorIds = "+sensorIds.toString());

                            Bundle bundle = new Bundle();
                            // device_name stays null on this path; the row's name goes under
                            // sensor_name instead.
                            bundle.putString("device_name", null);
                            bundle.putString("sensor_name", data.getResourceName());

                            bundle.putString("device_id", sensorIds.toString());
                            bundle.putString("regionpath", data.getRegionPath());
                            bundle.putString("location", data.getLocation());
                            bundle.putString("sensor_code", data.getResourceId());//传sensorId
                            bundle.putString("currentvalue", value);
                            bundle.putString("intent_sensor_serial", data.getIndexCode());
                            bundle.putString("company", data.getCompanyName());
                            JumpUtil.overlay(getActivity(), ElectricitySensorDetailActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("device_name", data.getResourceName());
                            bundle.putString("company", data.getCompanyName());
                            bundle.putString("device_id", data.getResourceId());
                            bundle.putInt("status", data.getDeviceStatus());
                            bundle.putString("device_no", data.getIndexCode());
                            bundle.putString("regionpath", data.getRegionPath());
                            bundle.putString("location", data.getLocation());
                            JumpUtil.overlay(getActivity(), MonitorDetailNewActivity.class, bundle);
                        }
                    }
                }
            }
        });
        // Only pull-down refresh is used here; further pages come from the adapter's load-more.
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Refresh restarts at page 1, and the delayed task stops the spinner after 3
                // seconds if no page has arrived; removing pending callbacks first keeps at most
                // one timeout waiting.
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
        // The ids bound in each branch must exist in the layout getLayoutResID picked for the same
        // system id; an id matching no branch binds nothing.
        if (mSystemId == Dict.System.SYSTEM1.getSystemId()) {
            mRvMonitorOther = ViewUtil.findViewById(getActivity(), R.id.fp_fpbphone_monitorother_recycler_system1);
            mRefresh = ViewUtil.findViewById(getActivity(), R.id.fp_fpbphone_monitorother_refresh_system1);
            mLlErrorLayout=ViewUtil.findViewById(getActivity(), R.id.ll_fp_fpbphone_activity_error_system1);
        } else if (mSystemId == Dict.System.SYSTEM2.getSystemId()) {
            mRvMonitorOther = ViewUtil.findViewById(getActivity(), R.id.fp_fpbphone_monitorother_recycler_system2);
            mRefresh = ViewUtil.findViewById(getActivity(), R.id.fp_fpbphone_monitorother_refresh_system2);
            mLlErrorLayout=ViewUtil.findViewById(getActivity(), R.id.ll_fp_fpbphone_activity_error_system2);
        } else if (mSystemId == Dict.System.SYSTEM5.getSystemId()) {
            mRvMonitorOther = ViewUtil.findViewById(getActivity(), R.id.fp_fpbphone_monitorother_recycler_system3);
            mRefresh = ViewUtil.findViewById(getActivity(), R.id.fp_fpbphone_monitorother_refresh_system3);
            mLlErrorLayout=ViewUtil.findViewById(getActivity(), R.id.ll_fp_fpbphone_activity_error_system3);
        } else if (mSystemId == Dict.System.SYSTEM6.getSystemId()) {
            mRvMonitorOther = ViewUtil.findViewById(getActivity(), R.id.fp_fpbphone_monitorother_recycler_system4);
            mRefresh = ViewUtil.findViewById(getActivity(), R.id.fp_fpbphone_monitorother_refresh_system4);
            mLlErrorLayout=ViewUtil.findViewById(getActivity(), R.id.ll_fp_fpbphone_activity_error_system4);
        }

    }


    /**
     * Handles one page of results. A null or empty row list on page 1 replaces the shown data and
     * shows the error layout; an empty later page keeps the rows shown.
     */
    @Override
    public void getMonitorOtherSuccess(MonitorListNewResponse monitorListNewResponse) {
        // Cancels the refresh timeout, since this method stops the spinner itself below.
        mMyHandler.removeCallbacksAndMessages(null);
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
        // Load-more stays on while pages remain: with a total of 3 pages, pages 1 and 2 register
        // the listener again, and page 3, or a null row list, turns load-more off and marks the
        // end.
        if ((mPageIndex < monitorListNewResponse.getTotalPage() && monitorListNewResponse.getRows() != null)) {
            mAdapter.setOnLoadMoreListener(this, mRvMonitorOther);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();

    }

    /**
     * Sends one page request with the stored filters, and the answer comes back through
     * getMonitorOtherSuccess. Passing 1 resets mPageIndex; any other page must already have been
     * set by onLoadMoreRequested.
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
        mPresenter.getMonitorOther(body);

    }
    @Override
    public void onLoadMoreRequested() {
        // Raising the index before the request makes the success callback see a page above 1 and
        // append instead of replace.
        ++mPageIndex;
        refreshList(mPageIndex);
    }

    /**
     * Stores the filters for this and every later request and reloads from page 1; a monitorStatus
     * of -1 clears the device status filter, while monitorStatus2 is stored as given, null
     * included.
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
        Log.d("sam OtherFragment", "mFilterStatus = " + monitorStatus);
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
        // Drops any pending refresh timeout so that it cannot run after the fragment is destroyed.
        mMyHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets lazyLoad fetch again when a new view is created.
        mIsFirstLoad = true;
    }
}
