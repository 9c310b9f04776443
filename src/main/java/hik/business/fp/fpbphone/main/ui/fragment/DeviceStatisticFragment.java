/*
 * Shows device statistics for the region currently held by SelectRegionManager: five count labels,
 * a pie chart and a stacked bar chart. refreshUI always requests the overall counts. While no
 * system is chosen it also requests breakdowns per system. Once a system is picked from the
 * drop-up list, it requests breakdowns by device type within that system. Each presenter callback
 * fills its own view on its own, so results may arrive in any order, and isNeedMark is handed to
 * the pie chart on each redraw.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.data.bean.response.AllByOwnSystemResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AllBySystemStatusResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceStatisticsResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DictResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SystemDeviceStatusStatisticsResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SystemDeviceTypeStatisticsResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerDeviceStatisticComponent;
import hik.business.fp.fpbphone.main.di.module.DeviceStatisticModule;
import hik.business.fp.fpbphone.main.presenter.DeviceStatisticPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IDeviceStatisticContract;
import hik.business.fp.fpbphone.main.ui.view.ListDropUpPopup;
import hik.business.fp.fpbphone.main.ui.viewhelper.BarChartManager;
import hik.business.fp.fpbphone.main.ui.viewhelper.PieChartManager;
import hik.business.fp.fpbphone.main.ui.viewhelper.SelectRegionManager;
import hik.business.fp.fpbphone.main.ui.viewhelper.SystemAxisValueFormatter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;
import hik.common.fp.basekit.utils.Converter;
import hik.common.fp.basekit.utils.KeyboardUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 设备统计
 */
public class DeviceStatisticFragment extends BaseMVPDaggerFragment<DeviceStatisticPresenter> implements
        IDeviceStatisticContract.IDeviceStatisticView {
    private BarChart mBarChart;
    private PieChart mPieChart;
    private BarChartManager mBarChartManager;
    private PieChartManager mPieChartManager;
    private TextView mTvTotalNum;
    private TextView mTvNormalNum;
    private TextView mTvExceptionNum;
    private TextView mTvSheildNum;
    private TextView mTvUnregisterNum;
    /**
     * -1 means no system has been chosen; refreshUI treats any value <= 0 as the all-systems view,
     * and a popup pick replaces it with that item's dict code.
     */
    private int systemId = -1;
    /**
     * Colour count follows Cons.DEVICECOLORS; init resolves each resource id into an ARGB int in
     * colors, and that array is passed to the bar chart as the stack colours.
     */
    int length = Cons.DEVICECOLORS.length;
    int[] colors = new int[length];
    /**
     * Legend labels for the stacked bars, filled in init in the order normal, abnormal, shielded,
     * unregistered; this order must match the float[] built in the two status callbacks.
     */
    List<String> labels = new ArrayList<>();
    private TextView mTvSystem;
    private FrameLayout mFlSystem;
    private ListDropUpPopup mListDropPopup;
    /**
     * Forwarded to showPieChart; it is set true on lazy load, on bind and on pie selection, and
     * false after a system is picked from the popup.
     */
    private boolean isNeedMark = false;

    public static DeviceStatisticFragment newInstance() {
        return new DeviceStatisticFragment();
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Re-requests every statistic for the current region and system, with the pie mark flag
        // on.
        isNeedMark = true;
        refreshUI();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_fragment_statistics_device;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The module is given this fragment as the view; inject() assigns mPresenter through the
        // generated members injector.
        DaggerDeviceStatisticComponent
                .builder()
                .appComponent(appComponent)
                .deviceStatisticModule(new DeviceStatisticModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init(View view) {
        // Views must be bound first, because the chart managers below wrap mBarChart and mPieChart
        // and would otherwise get null.
        bindView(view);
        //柱状图管理对象初始化
        mBarChartManager = new BarChartManager(getContext(), mBarChart);
        mBarChartManager.initBarChart();
        // Bar selections are accepted but trigger nothing.
        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        //饼状图管理对象初始化
        mPieChartManager = new PieChartManager(getContext(), mPieChart);
        mPieChartManager.initPieChart();
        // Replaces the pie listener already set in bindView, since MPAndroidChart holds a single
        // value-selected listener; tapping a slice reloads all statistics with the mark flag on.
        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                isNeedMark = true;
                refreshUI();
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Resources.getColor turns each colour resource id into the int colour the chart library
        // expects.
        for (int i = 0; i < length; i++) {
            colors[i] = getContext().getResources().getColor(Cons.DEVICECOLORS[i]);
        }
        // Same order as the values in each bar stack: normal, abnormal, shielded, unregistered.
        labels.add(getString(R.string.fp_fpbphone_statistic_normal));
        labels.add(getString(R.string.fp_fpbphone_statistic_abnormal));
        labels.add(getString(R.string.fp_fpbphone_statistic_shield));
        labels.add(getString(R.string.fp_fpbphone_statistic_unregister));

    }

    private void bindView(View root) {
        mTvTotalNum = (TextView) ViewUtil.findViewById(root, R.id.fp_fpbphone_tv_device_count);
        mTvNormalNum = (TextView) ViewUtil.findViewById(root, R.id.fp_fpbphone_tv_normal_count);
        mTvExceptionNum = (TextView) ViewUtil.findViewById(root, R.id.fp_fpbphone_tv_unormal_count);
        mTvSheildNum = (TextView) ViewUtil.findViewById(root, R.id.fp_fpbphone_tv_shield_count);
        mTvUnregisterNum = (TextView) ViewUtil.findViewById(root, R.id.fp_fpbphone_tv_unregister_count);
        mTvSystem = (TextView) ViewUtil.findViewById(root, R.id.fp_fpbphone_tv_system);
        mFlSystem = (FrameLayout) ViewUtil.findViewById(root, R.id.fp_fpbphone_fl_system);
        mPieChart = (PieChart) ViewUtil.findViewById(root, R.id.fp_fpbphone_statics_alarm_system_piechart);
        mBarChart = (BarChart) ViewUtil.findViewById(root, R.id.fp_fpbphone_statics_alarm_system_barchart);
        // The system row opens the drop-up picker; a pick there changes systemId and reloads.
        mFlSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectListPopup();
            }
        });
        // The first data load is started here, as soon as the views are bound.
        isNeedMark = true;
        refreshUI();
        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                isNeedMark = true;
                refreshUI();
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Reads the region code on every call, so a region changed elsewhere takes effect on the next
     * refresh.
     */
    private void refreshUI() {
        mPresenter.getDeviceStatistics(SelectRegionManager.getInstance().getRegionIndexCode());
        // Example: with systemId -1, getAllByOwnSystem and getAllBySystemStatus run; after picking
        // an item with dict code 3, the two system requests run with "3".
        if (systemId <= 0) {
            mPresenter.getAllByOwnSystem(SelectRegionManager.getInstance().getRegionIndexCode());
            mPresenter.getAllBySystemStatus(SelectRegionManager.getInstance().getRegionIndexCode());
        } else {
            mPresenter.getSystemDeviceStatusStatistics(SelectRegionManager.getInstance().getRegionIndexCode(),
                    String.valueOf(systemId));
            mPresenter.getSystemDeviceTypeStatistics(SelectRegionManager.getInstance().getRegionIndexCode(),
                    String.valueOf(systemId));
        }
    }

    @Override
    public void getDeviceStatisticSuccess(DeviceStatisticsResponse datas) {
        // Counts are shown as returned, with no formatting.
        mTvTotalNum.setText(String.valueOf(datas.getTotalCount()));
        mTvNormalNum.setText(String.valueOf(datas.getNormalCount()));
        mTvExceptionNum.setText(String.valueOf(datas.getAbnormalCount()));
        mTvSheildNum.setText(String.valueOf(datas.getShieldedCount()));
        mTvUnregisterNum.setText(String.valueOf(datas.getUnregisteredCount()));
    }

    @Override
    public void getSystemDeviceTypeStatisticsSuccess(List<SystemDeviceTypeStatisticsResponse> data) {
        // A null list leaves the pie chart as it was.
        if (data != null) {
            List<String> xAxisValues = new ArrayList<>();
            List<Integer> yAxisValues = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            for (SystemDeviceTypeStatisticsResponse response : data) {
                // Types with a zero total get no slice; totals 5, 0 and 2 give two slices.
                if (response.getTotalCount() == 0) {
                    //不显示总数为0的
                    continue;
                }
                xAxisValues.add(getDeviceTypeStr(response.getDeviceTypeId()));
                yAxisValues.add(response.getTotalCount());
            }
            mPieChartManager.showPieChart(getContext(), xAxisValues, yAxisValues, Cons.CHARTCOLORS, isNeedMark);
        }
    }

    @Override
    public void getAllByOwnSystemSuccess(List<AllByOwnSystemResponse> data) {
        if (data != null) {
            List<String> xAxisValues = new ArrayList<>();
            List<Integer> yAxisValues = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            for (AllByOwnSystemResponse response : data) {
                // No zero filter here, and an id missing from Dict.SystemId gets an empty name.
                xAxisValues.add(getSystemName(response.getOwnSystemId()));
                yAxisValues.add(response.getTotalCount());
            }
            mPieChartManager.showPieChart(getContext(), xAxisValues, yAxisValues, Cons.CHARTCOLORS, isNeedMark);
        }
    }

    @Override
    public void getAllBySystemStatusSuccess(List<AllBySystemStatusResponse> data) {
        if (data != null) {
            List<Integer> xAxisValues = new ArrayList<>();
            List<float[]> yAxisValues = new ArrayList<>();
            List<String> xStrings = new ArrayList<>();
            int i = 0;
            for (AllBySystemStatusResponse response : data) {
                // Bars sit at x = 0..n-1; SystemAxisValueFormatter maps each index back to the
                // name at the same position in xStrings.
                xAxisValues.add(i++);
                List<Integer> yTemp = new LinkedList<>();
                yTemp.add(response.getNormalTotal());
                yTemp.add(response.getAbnormalTotal());
                yTemp.add(response.getShieldedTotal());
                yTemp.add(response.getUnregisteredTotal());
                // Stack order normal, abnormal, shielded, unregistered lines up with colors and
                // labels.
                float[] values = {response.getNormalTotal(), response.getAbnormalTotal(), response.getShieldedTotal(),
                        response.getUnregisteredTotal()};
                yAxisValues.add(values);
                xStrings.add(getSystemName(response.getOwnSystemId()));
            }
            mBarChartManager.showMultiOneBarChart(getContext(), xAxisValues, yAxisValues, colors,
                    new SystemAxisValueFormatter(getContext(), xStrings), labels);
        }
    }


    @Override
    public void getSystemDeviceStatusStatisticsSuccess(List<SystemDeviceStatusStatisticsResponse> data) {
        if (data != null) {
            List<Integer> xAxisValues = new ArrayList<>();
            List<float[]> yAxisValues = new ArrayList<>();
            List<String> xStrings = new ArrayList<>();
            int i = 0;
            for (SystemDeviceStatusStatisticsResponse response : data) {
                // Rows whose four totals sum to 0 are skipped before i is incremented, so x
                // indices stay contiguous and in step with xStrings.
                if (0 == response.getAbnormalTotal() + response.getNormalTotal() + response.getShieldedTotal()
                        + response.getUnregisteredTotal()) {
                    //不显示总数为0的
                    continue;
                }
                xAxisValues.add(i++);
                List<Integer> yTemp = new LinkedList<>();
                yTemp.add(response.getNormalTotal());
                yTemp.add(response.getAbnormalTotal());
                yTemp.add(response.getShieldedTotal());
                yTemp.add(response.getUnregisteredTotal());
                float[] values = {response.getNormalTotal(), response.getAbnormalTotal(), response.getShieldedTotal(),
                        response.getUnregisteredTotal()};
                yAxisValues.add(values);
                xStrings.add(getDeviceTypeStr(response.getDeviceTypeId()));
            }
            mBarChartManager.showMultiOneBarChart(getContext(), xAxisValues, yAxisValues, colors,
                    new SystemAxisValueFormatter(getContext(), xStrings), labels);
        }
    }

    /**
     * Linear search over Dict.SystemId; returns "" when no entry has this value.
     */
    private String getSystemName(int OwnSystemId) {
        for (Dict.SystemId item : Dict.SystemId.values()) {
            if (item.getValue() == OwnSystemId) {
                return getString(item.getStrId());
            }
        }
        return "";
    }

    private String getDeviceTypeStr(int deviceType) {
        // Looks the string resource up by name; device type 12 gives "fp_fpbphone_ds_type_12".
        return Converter.getResourceString("fp_fpbphone_ds_type_" + deviceType);
    }

    private void showSelectListPopup() {
        KeyboardUtil.hideSoftInput(getActivity());
        // The popup is built once and reused; the item listener keeps the list built here, so
        // positions map to getSystemList order.
        if (null == mListDropPopup) {
            final List<DictResponse> data = getSystemList();
            mListDropPopup = new ListDropUpPopup<>(getActivity(), data);
            mListDropPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            mListDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // A pick shows the name, stores its code as systemId, clears the mark flag and
                    // reloads with the per-system requests.
                    mTvSystem.setText(data.get(position).getDictName());
                    systemId = data.get(position).getDictCode();
                    isNeedMark = false;
                    refreshUI();
                }
            });
        }
        // mTvTotalNum only supplies the window for the popup, which is shown at the bottom centre
        // while the activity behind it is dimmed; dismissing it restores full opacity.
        mListDropPopup.showAtLocation(mTvTotalNum, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.6f);
    }

    /**
     * Builds one entry per Dict.SystemId in enum order, with the localized name and the numeric
     * value as dict code.
     */
    private List<DictResponse> getSystemList() {
        List<DictResponse> data = new ArrayList<>();
        for (Dict.SystemId item : Dict.SystemId.values()) {
            DictResponse response = new DictResponse();
            response.setDictName(getString(item.getStrId()));
            response.setDictCode(item.getValue());
            data.add(response);
        }
        return data;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float alpha) {
        // Changes the whole activity window's alpha; 1f is fully opaque and 0.6f dims it while the
        // popup is open.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

}
