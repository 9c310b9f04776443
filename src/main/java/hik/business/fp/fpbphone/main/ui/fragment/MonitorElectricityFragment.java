/*
 * Shows a pageable, pull-to-refresh list of electricity-monitoring devices for one system,
 * fetching each page through the injected presenter. refreshList builds a request from the current
 * filter fields and page number, and the presenter answers through getMonitorElectricitySuccess.
 * That callback derives signal and battery status codes for each row, classifies the row by how
 * its channel data is shaped, and builds grouped sensor data for the adapter. It then replaces or
 * appends the adapter data and turns paging on or off. mPageIndex is shared by refreshList,
 * onLoadMoreRequested and the callback, and filters set by refreshDataByFilter stay in force for
 * later pages.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.Dict.ElectricityDeviceType;
import hik.business.fp.fpbphone.main.common.Dict.ElectricityMonitorType;
import hik.business.fp.fpbphone.main.common.Dict.ElectricitySensorType;
import hik.business.fp.fpbphone.main.data.bean.request.MonitorListNewBody;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse.ChannelMonitorData;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse.MonitorData;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse.RowsBean;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorSensorBean;
import hik.business.fp.fpbphone.main.di.component.DaggerMonitorElectricityComponent;
import hik.business.fp.fpbphone.main.di.module.MonitorElectricityModule;
import hik.business.fp.fpbphone.main.presenter.MonitorElectricityPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorElectricityContract;
import hik.business.fp.fpbphone.main.ui.activity.MonitorDetailNewActivity;
import hik.business.fp.fpbphone.main.ui.adapter.MonitorElectricityNewAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.LogUtil;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.hui.toast.HuiToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MonitorElectricityFragment extends BaseMVPDaggerFragment<MonitorElectricityPresenter>
        implements IMonitorElectricityContract.IMonitorElectricityView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Sent as the "system" string of every request; when the fragment is re-created through the
     * no-argument constructor it is restored from the "systemId" argument.
     */
    private int mSystemId;
    private RecyclerView mRvMonitorElectricity;
    private MonitorElectricityNewAdapter mAdapter;
    private MaterialRefreshLayout mRefresh;
    /**
     * Page most recently requested: 1 makes the success callback replace the adapter data, and any
     * larger value makes it append.
     */
    private int mPageIndex = 1;
    /**
     * Reassigned from the adapter's data on every child click, so it always mirrors what is
     * displayed.
     */
    private List<RowsBean> mMonitorList;
    /**
     * Holds only the delayed refresh-finish runnable; its callbacks are cleared on success and in
     * onDestroy.
     */
    private Handler mMyHandler;
    private String mEntid;
    /**
     * Device-status filter; null when refreshDataByFilter received -1, which sends no status
     * filter.
     */
    private Integer mFilterStatus;
    private Integer mFilterMonitorStatus;
    private String mObjectId;
    /**
     * Never changed in this class, so every request asks for sub-regions too.
     */
    private boolean mIsContainChild = true;
    /**
     * Guards lazyLoad so page 1 is fetched once per view; onDestroyView sets it back to true.
     */
    private boolean mIsFirstLoad = true;
    private LinearLayout mLlErrorLayout;

    public MonitorElectricityFragment(int systemId) {
        mSystemId = systemId;
    }

    /**
     * The id goes both into the field and into the arguments, because Android re-creates fragments
     * with the no-argument constructor and only the arguments survive that.
     */
    public static MonitorElectricityFragment newInstance(int systemId) {
        MonitorElectricityFragment fragment = new MonitorElectricityFragment(systemId);
        Bundle args = new Bundle();
        args.putInt("systemId", systemId);
        fragment.setArguments(args);
        return fragment;
    }

    public MonitorElectricityFragment() {
    }

    @Override
    protected void lazyLoad() {
        // Later lazyLoad calls do nothing until onDestroyView resets the flag, so switching back
        // to this fragment does not refetch.
        if (mIsFirstLoad) {
            refreshList(1);
            mIsFirstLoad = false;
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_fragment_monitorelectricity;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the view and injects mPresenter, which
        // refreshList depends on.
        DaggerMonitorElectricityComponent.builder()
                .appComponent(appComponent)
                .monitorElectricityModule(new MonitorElectricityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        // The argument value overrides whatever the constructor stored.
        if (getArguments() != null) {
            mSystemId = getArguments().getInt("systemId");
        }

        setNeedHeadLayout(false);
    }


    @Override
    protected void init(View view) {
        // Views are looked up by id through the activity, so the fragment's layout must already be
        // in the activity's hierarchy.
        bindView();
        mMyHandler = new Handler();

        mAdapter = new MonitorElectricityNewAdapter();

        //此处是设置底部占位空间
        final View footView = new View(getContext());
        // The 64 dp height is converted to pixels for the current screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(), 64));
        footView.setLayoutParams(layoutParams);
        mAdapter.setFooterView(footView);

        mRvMonitorElectricity.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvMonitorElectricity.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                int id = view.getId();
                mMonitorList = mAdapter.getData();
                // Only taps on the detail area react; the row must have a non-empty ability string
                // and at least one MonitorData entry, otherwise a "no value" toast appears.
                if (id == R.id.fl_fpbphone_monitorelectricity_item_detail && mMonitorList != null) {
                    boolean isSignalAndEle = false;
                    RowsBean rowsBean = mMonitorList.get(i);
                    if (!TextUtils.isEmpty(rowsBean.getAbility())) {
                        if (rowsBean != null && (rowsBean.getMonitorData() != null && rowsBean.getMonitorData().size() > 0)) {
                            isSignalAndEle = true;
                        } else {
                            HuiToast.showToast(getActivity(), getActivity().getString(R.string.fp_fpbphone_monitor_no_value));
                        }
                    } else {
                        HuiToast.showToast(getActivity(), getActivity().getString(R.string.fp_fpbphone_monitor_no_value));
                    }
                    if (isSignalAndEle) {
                        // These keys and values are all the detail activity receives about the
                        // device.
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
        });
        // The refresh layout's own load-more is off; paging runs through the adapter's load-more
        // listener instead.
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pulling down restarts at page 1; the callback at the end stops the spinner if no
                // success response arrives within 3000 ms.
                refreshList(1);
                // Clearing first leaves at most one pending fallback after repeated pulls.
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
        mRvMonitorElectricity = (RecyclerView) ViewUtil.findViewById(getActivity(), R.id.fp_fpbphone_monitorelectricity_recycler);
        mRefresh = (MaterialRefreshLayout) ViewUtil.findViewById(getActivity(), R.id.fp_fpbphone_monitorelectricity_refresh);
        mLlErrorLayout = (LinearLayout) ViewUtil.findViewById(getActivity(), R.id.ll_fp_fpbphone_activity_error);
    }

    @Override
    public void getMonitorElectricitySuccess(MonitorListNewResponse monitorListNewResponse) {
        // The success path finishes the refresh itself at the end, so the 3-second fallback is
        // dropped.
        mMyHandler.removeCallbacksAndMessages(null);
        if (monitorListNewResponse == null) {
            return;
        }
        List<RowsBean> rows = monitorListNewResponse.getRows();
        // A non-empty page is enriched row by row, then replaced or appended. A null or empty first
        // page clears the list and shows the error layout.
        if (rows != null && monitorListNewResponse.getRows().size() != 0) {
            mLlErrorLayout.setVisibility(View.GONE);
            for (RowsBean row : monitorListNewResponse.getRows()) {
                List<String> ableList = null;
                if (!TextUtils.isEmpty(row.getAbility())) {
                    // The ability string is comma-separated, so "a,b" gives [a, b]; with an empty
                    // string ableList stays null and both status helpers return 4.
                    ableList = Arrays.asList(row.getAbility().split(","));//能力集
                }
                //处理信号数据
                int signal = dealSignData(ableList, row);
                row.setSignStatus(signal);
                //处理电量数据
                int value = dealElectricityData(ableList, row);
                row.setElectricityStatus(value);
                List<MonitorData> monitorData = row.getMonitorData();
                List<ChannelMonitorData> channelMonitor = row.getChannelMonitor();
                // Rows without channel data keep only their signal and battery status; no device
                // type or sensor data is set.
                if (channelMonitor == null || channelMonitor.size() == 0) {
                    continue;
                }
                // The first channel's head ability decides the layout: non-null gives type 0 with
                // one SensorBean per channel; otherwise type 1 if device-level data matches a
                // known device type, or type 2, and the first channel's values are grouped through
                // dealData.
                if (channelMonitor.get(0).getHeadAbility() != null) {//主机，有传感器
                    row.setDeviceType(0);
                    List<RowsBean.SensorBean> sensorBeanList = getSensorBeans(row, channelMonitor);
                    row.setSensorBeans(sensorBeanList);
                } else {//无主机，直接数据
                    LinkedHashMap<String, String> map = getDeviceMonitorValue(monitorData);
                    if (map != null && map.size() > 0) {
                        row.setDeviceType(1);
                        row.setLinkedHashMap(map);
                    } else {
                        row.setDeviceType(2);
                    }
                    List<MonitorData> monitorDataList = channelMonitor.get(0).getMonitorValues();
                    if (monitorDataList == null || monitorDataList.size() == 0) {
                        continue;
                    }
                    List<MonitorSensorBean> monitorBeans = dealData(monitorDataList, row.getResourceName());
                    row.setMonitorSensorBeans(monitorBeans);
                }
            }
            // Page 1 replaces the list, so a refresh or a new filter drops earlier pages.
            if (mPageIndex == 1) {
                mAdapter.setNewData(monitorListNewResponse.getRows());
            } else {
                mAdapter.addData(monitorListNewResponse.getRows());
            }
        } else if (mPageIndex == 1) {
            // An empty first page clears the list; an empty later page keeps the rows shown.
            mAdapter.setNewData(monitorListNewResponse.getRows());
            mLlErrorLayout.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();

        // Paging stays on only while pages remain; with totalPage 3, pages 1 and 2 attach the
        // listener, and page 3 disables load-more and marks the end.
        if (mPageIndex < monitorListNewResponse.getTotalPage() && monitorListNewResponse.getRows() != null) {
            mAdapter.setOnLoadMoreListener(this, mRvMonitorElectricity);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }

        // Stops both animations so the spinner does not wait for the 3-second fallback.
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
    }

    @NotNull
    private List<RowsBean.SensorBean> getSensorBeans(RowsBean row, List<ChannelMonitorData> channelMonitor) {
        List<RowsBean.SensorBean> sensorBeanList = new ArrayList<>();
        for (ChannelMonitorData channelMonitorData : channelMonitor) {
            RowsBean.SensorBean sensorBean = new RowsBean.SensorBean();
            String chanelName = channelMonitorData.getChanelName();
            sensorBean.setName(chanelName);
            Double todayValue = channelMonitorData.getTodayValue();
            if (todayValue == null) {
                sensorBean.setToday("--");
            } else {
                String todayUnit = channelMonitorData.getTodayUnit();
                sensorBean.setToday(todayValue + todayUnit);
            }
            //处理通道下数据
            List<MonitorData> monitorDataList = channelMonitorData.getMonitorValues();
            if (monitorDataList != null && monitorDataList.size() != 0) {
                List<MonitorSensorBean> monitorBeans = dealData(monitorDataList, row.getResourceName());
                sensorBean.setMonitorSensorBeans(monitorBeans);
            }
            //获取类型
            ArrayList<String> resourceTypes = channelMonitorData.getResourceTypes();
            sensorBean.setResourceTypes(resourceTypes);
            sensorBeanList.add(sensorBean);
        }
        return sensorBeanList;
    }

    @NotNull
    private LinkedHashMap<String, String> getDeviceMonitorValue(List<MonitorData> monitorData) {
        ElectricityDeviceType[] deviceTypes = ElectricityDeviceType.values();
        LinkedHashMap<String, String> results = new LinkedHashMap<>();
        for (ElectricityDeviceType electricityDeviceType : deviceTypes) {
            for (MonitorData data : monitorData) {
                if (TextUtils.equals(electricityDeviceType.getCode(), data.getMonitorType())) {
                    results.put(getString(electricityDeviceType.getStrId()),
                            data.getDataValue() == null ? "--" : data.getDataValue() + data.getDataUnit());
                }
            }
        }
        return results;
    }

    /**
     * Returns a battery status code: 4 when the row has none of the three quantity abilities, 0
     * when the value is empty, 1 for 20 or less, 2 for above 20 up to 90, and 3 above 90. For
     * example, "55" gives 2. A non-numeric string makes Float.parseFloat throw.
     */
    private int dealElectricityData(List<String> ableList, RowsBean item) {
        if (ableList != null && (ableList.contains("fpms.fpms.monitorValue.electric.quantity") || ableList.contains("fpms.fpms.monitorValue.electric.channelQuantity") || ableList.contains("fpms.fpms.monitorValue.electric.deviceQuantity"))) {
            if (TextUtils.isEmpty(item.getElectricValue())) {
                return 0;//电量无效
            } else if (Float.parseFloat(item.getElectricValue()) <= 20) {
                return 1;//电量低
            } else if (Float.parseFloat(item.getElectricValue()) > 20 && Float.parseFloat(item.getElectricValue()) <= 90) {
                return 2;
            } else return 3;
        }
        return 4;
    }

    /**
     * Returns a signal status code: 4 without a signal ability, 0 when the level is null, 1 for
     * level 0, 2 for level 1, and 3 for any other level, negative ones included.
     */
    private int dealSignData(List<String> ableList, RowsBean item) {
        if (ableList != null && (ableList.contains("fpms.fpms.monitorValue.channelSingal") || ableList.contains("fpms.fpms.monitorValue.deviceSingal"))) {
            if (item.getSignalLevel() == null) {
                return 0;//信号不可用
            } else if (item.getSignalLevel() == 0) {
                return 1;//信号弱
            } else if (item.getSignalLevel() == 1) {
                return 2;
            } else return 3;
        }
        return 4;
    }

    /**
     * Only page 1 resets mPageIndex; for later pages the caller has already advanced it. Every
     * request carries the current filter fields, so load-more keeps the active filter.
     */
    private void refreshList(int page) {
        if (1 == page) {
            mPageIndex = 1;
        }
        MonitorListNewBody body = new MonitorListNewBody();
        body.setPage(page);
        body.setPageSize(Cons.PAGE_SIZE);
        body.setDeviceStatus(mFilterStatus);
        body.setSystem(String.valueOf(mSystemId));
        body.setContainSub(mIsContainChild);
        body.setRegionIndexCode(mObjectId);
        body.setEntId(mEntid);
        body.setMonitorStatus(mFilterMonitorStatus);
        mPresenter.getMonitorElectricity(body);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment makes mPageIndex equal the requested page before the response arrives,
        // which the success callback uses to choose appending.
        refreshList(++mPageIndex);
    }

    /**
     * -1 clears the device-status filter; region, department and monitor status are stored as
     * given, and the list always restarts from page 1.
     */
    public void refreshDataByFilter(int deviceState, String regionId, String selectDept, Integer monitorStatus) {
        if (deviceState == -1) {
            mFilterStatus = null;
        } else {
            mFilterStatus = deviceState;
        }
        mObjectId = regionId;
        mEntid = selectDept;
        mFilterMonitorStatus = monitorStatus;
        LogUtil.d("jake ElectricityFr", "mFilterStatus = " + deviceState);
        refreshList(1);
    }

    /**
     * Builds one group per ElectricityMonitorType, in enum order, each holding copies of matching
     * entries in their input order; groups with no match are left out. If only two entries match
     * the third enum constant, the result is a single group holding both.
     */
    private List<MonitorSensorBean> dealData(List<MonitorData> monitors, String deviceName) {
        List<MonitorSensorBean> sensorBeanList = new ArrayList<>();
        for (int j = 0; j < ElectricityMonitorType.values().length; j++) {
            MonitorSensorBean item = new MonitorSensorBean();
            List<MonitorSensorBean.MonitorData> itemList = new ArrayList<>();
            item.setDeviceName(deviceName);//设置设备名称
            item.setMonitorName(getString(ElectricityMonitorType.values()[j].getStrId()));
            for (int i = 0; i < monitors.size(); i++) {
                // Only entries whose type is 2 are grouped; all others are skipped.
                if (monitors.get(i).getType() != 2) continue;
                if (ElectricityMonitorType.values()[j].getCode().equals(monitors.get(i).getMonitorType())) {
                    MonitorData monitorData = monitors.get(i);
                    MonitorSensorBean.MonitorData temp = new MonitorSensorBean.MonitorData();
                    temp.setState(monitorData.getState());
                    temp.setResourceId(monitorData.getResourceId());
                    temp.setDataValue(monitorData.getDataValue());
                    temp.setDataUnit(monitorData.getDataUnit());
                    temp.setMonitorType(monitorData.getMonitorType());
                    temp.setResourceType(monitorData.getResourceType());
                    temp.setChanelName(monitorData.getChanelName());
                    temp.setRegionPath(monitorData.getRegionPath());
                    temp.setLocation(monitorData.getLocation());
                    temp.setMonitorValueIndexCode(monitorData.getMonitorValueIndexCode());
                    temp.setCompanyName(monitorData.getCompanyName());
                    itemList.add(temp);
                }
            }
            if (itemList.size() > 0) {
                item.setMonitorData(itemList);
                sensorBeanList.add(item);
            }
        }

        // Groups named by monitor type strings 6, 7 or 8 are reordered by ElectricitySensorType
        // order. Entries whose resource type (the phase) is not one of those codes drop out.
        for (int i = 0; i < sensorBeanList.size(); i++) {
            MonitorSensorBean item = sensorBeanList.get(i);
            // Groups are recognised by their localized label, which matches because each was set
            // from the same string resources in the loop above.
            if (item.getMonitorName().equals(getString(R.string.fp_fpbphone_monitor_type6))
                    || item.getMonitorName().equals(getString(R.string.fp_fpbphone_monitor_type7))
                    || item.getMonitorName().equals(getString(R.string.fp_fpbphone_monitor_type8))) {//按传感器类型排序
                List<MonitorSensorBean.MonitorData> sort = new ArrayList<>();
                for (int j = 0; j < ElectricitySensorType.values().length; j++) {
                    String code = ElectricitySensorType.values()[j].getCode();
                    for (int z = 0; z < item.getMonitorData().size(); z++) {
                        MonitorSensorBean.MonitorData temp = item.getMonitorData().get(z);
                        if (code.equals(temp.getResourceType())) {
                            sort.add(temp);
                        }
                    }
                }

                // The sorted list replaces the original and can be shorter when some resource
                // types match no sensor code.
                item.setMonitorData(sort);
            }
        }
        return sensorBeanList;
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
        // Removes a pending fallback so it cannot touch the refresh layout after destruction.
        mMyHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //视图重建后重新加载数据
        mIsFirstLoad = true;
    }
}
