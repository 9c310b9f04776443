/*
 * Shows one electricity sensor's details: text fields filled from the launch Bundle, and a history
 * chart with one curve and one tab per monitor type. initParms reads the extras, and init finds
 * the views, fills the text and asks the presenter for data before it builds the LineChartManager.
 * The presenter answers through getSensorDetailSuccess or getMonitorDetailSuccess, which store the
 * response in mMonitorData, reorder its monitor types and redraw the curves and labels. Whether
 * monitortype is empty decides which request is sent, both at start and when a tab is picked.
 * mValueUnit is shared scratch state written by several helpers.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.material.tabs.TabLayout;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.R2;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.data.bean.MonitorSensorMultiBean;
import hik.business.fp.fpbphone.main.data.bean.MultiMarkViewBean;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorDetailResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerElectricitySensorDetailComponent;
import hik.business.fp.fpbphone.main.di.module.ElectricitySensorDetailModule;
import hik.business.fp.fpbphone.main.presenter.ElectricitySensorDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IElectricitySensorDetailContract;
import hik.business.fp.fpbphone.main.ui.view.SensorLabelView;
import hik.business.fp.fpbphone.main.ui.viewhelper.LineChartManager;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 电力传感器详情界面
 */
public class ElectricitySensorDetailActivity extends BaseMVPDaggerActivity<ElectricitySensorDetailPresenter> implements IElectricitySensorDetailContract.IElectricitySensorDetailView {

    /**
     * 历史趋势图
     */
    private LineChart mLineChart;


    /**
     * 曲线标签布局
     */
    private LinearLayout mLlLabel;
    private TextView mTvName;

    /**
     * 所属设备名称
     */
    private TextView mTvBelongDevice;
    /**
     * 传感器ID
     */
    private String mSensorIds;
    /**
     * 传感器名称
     */
    private String mSensorName;
    /**
     * 所属设备名称
     */
    private String mBelongDevice;

    /**
     * Monitor type codes from the "intent_resourcetypes" extra; they build the first tabs, and
     * when monitortype is set a tab's position indexes this list to pick the type to request.
     */
    private ArrayList<String> resourcetypes;
    /**
     * 区域路径
     */
    private String mRegionPath;
    /**
     * 传感器code
     */
    private String mSensorCode;
    @BindView(R2.id.tv_fpbphone_sensor_name)
    TextView tvSensorName;
    @BindView(R2.id.tv_fpbphone_sensor_code)
    TextView tvSensorCode;
    @BindView(R2.id.tv_fpbphone_unit)
    TextView tvUnit;
    @BindView(R2.id.tv_fpbphone_area)
    TextView tvArea;
    @BindView(R2.id.tv_fpbphone_location)
    TextView tvLocation;
    @BindView(R2.id.fl_device)
    FrameLayout flDevice;

    /**
     * 传感器位置信息
     */
    private String mLocation;
    /**
     * 所属单位
     */
    private String mCompany;
    /**
     * Last accepted response; its monitor type list is reordered in place by the success
     * callbacks, and the tab listener redraws from it when monitortype is empty.
     */
    private MonitorDetailResponse mMonitorData;
    /**
     * 图表工具类
     */
    LineChartManager mLineChartManager;
    /**
     * Monitor type code of the selected tab, set only by the tab listener; showMinMaxValue uses it
     * to pick each trend entry's detail.
     */
    private String mCurType;
    private int mCurTypeIndex;
    @BindView(R2.id.tl_fpbphone_monitor_detail_tablayout)
    TabLayout tlTablayout;
    @BindView(R2.id.fp_fpbphone_tv_value)
    TextView tvValue;

    /**
     * Threshold strings found by showMinMaxValue, reset on each call and passed to the chart
     * manager with the curves.
     */
    private String mMinValue = null;
    /**
     * "monitorType" extra; empty selects the request by sensor id, non-empty the request by sensor
     * code and type.
     */
    private String monitortype;
    private String mMaxValue = null;
    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_electricity_sensor_detail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module holding this view and injects this activity, which
        // sets mPresenter before init asks it for data.
        DaggerElectricitySensorDetailComponent
                .builder()
                .appComponent(appComponent)
                .electricitySensorDetailModule(new ElectricitySensorDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            // Every missing string extra falls back to "" rather than null, so later isEmpty
            // checks treat absent and empty alike.
            mSensorIds = parms.getString("device_id", "");
            mSensorName = parms.getString("sensor_name", "");
            mBelongDevice = parms.getString("device_name", "");

            // Hides the owning-device row when no device name was passed.
            if(TextUtils.isEmpty(mBelongDevice)){
                flDevice.setVisibility(View.GONE);
            }
            mSensorCode = parms.getString("sensor_code", "");
            mRegionPath = parms.getString("regionpath", "");
            mLocation = parms.getString("location", "");

            mValue = parms.getString("currentvalue", "");
            mCompany = parms.getString("company", "");
            monitortype = parms.getString("monitorType", "");
            // getStringArrayList returns null when the key is absent, hence the guard on the loop
            // below.
            resourcetypes = parms.getStringArrayList("intent_resourcetypes");

            if (resourcetypes != null) {
                for (String type:resourcetypes) {
                    Log.d("test",type);
                }
            }

            sensorSerial = parms.getString("intent_sensor_serial", "");

            // The first tabs come from the passed type list; showTabLayout leaves the tabs
            // untouched for a null or empty list.
            showTabLayout(resourcetypes);
        }
    }

    /**
     * 初始化界面
     */
    @Override
    protected void init() {
        updateTitle(getString(R.string.fp_fpbphone_sensor_detail_title));
        // findView must run before initData, because initData writes to mTvBelongDevice, which
        // findView assigns.
        findView();
        initData();
        mLineChartManager = new LineChartManager(getApplicationContext(), mLineChart);
        mLineChartManager.initLineChart();
        mLineChartManager.setbIsYInteger(false);
    }

    /**
     * 初始化界面数据
     */
    private void initData() {
        tvSensorName.setText(mSensorName);
        mTvBelongDevice.setText(mBelongDevice);
        tvUnit.setText(mCompany);
        // No monitor type means the whole sensor is fetched by id; otherwise only the given type
        // is fetched by sensor code.
        if (TextUtils.isEmpty(monitortype)) {
            mPresenter.getSensorDetail(mSensorIds);
        } else {
            mPresenter.getMonitorDetail(mSensorCode, monitortype);
        }

        tvArea.setText(mRegionPath);
        tvLocation.setText(mLocation);
        tvSensorCode.setText(sensorSerial);
        tvValue.setText(mValue);

        // Scrollable mode lets many monitor type tabs keep their width instead of being squeezed.
        tlTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        initListener();
    }

    private void initListener() {
        tlTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clears the unit so one left over from the previous type is not shown with the
                // new one.
                mValueUnit = null;
                mCurTypeIndex = tab.getPosition();
                // With a monitor type, a new request is sent for the type at the tab's position,
                // so tab order must match resourcetypes; otherwise the chart is redrawn from the
                // cached response.
                if (!TextUtils.isEmpty(monitortype)) {
                    mPresenter.getMonitorDetail(mSensorCode, resourcetypes.get(mCurTypeIndex));
                } else {
                    mCurType = mMonitorData.getMonitorTypes().get(mCurTypeIndex);
                    List<MonitorSensorMultiBean> datas = getMultiChartData(mMonitorData.getTrendData());
                    showMultiLineChart(datas);

                    MonitorDetailResponse.AppCurrentValue mCurSensor = getCurrentValue(mCurType, mMonitorData.getRealMonitorValue());
                    if (mCurSensor != null) {
                        String value = mCurSensor.getCurrentValue();
                        // An empty reading shows "--"; otherwise the value and unit are joined, so
                        // "220" and "V" show as "220V".
                        tvValue.setText(TextUtils.isEmpty(value) ? "--" : value
                                + mCurSensor.getDataUnit());
                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Linear search returning the first entry whose type matches, or null if none does;
     * TextUtils.equals also counts two nulls as a match.
     */
    private MonitorDetailResponse.AppCurrentValue getCurrentValue(String type, List<MonitorDetailResponse.AppCurrentValue> values) {
        for (MonitorDetailResponse.AppCurrentValue value : values) {
            if (TextUtils.equals(value.getMonitorType(), type)) {
                return value;
            }
        }
        return null;
    }

    private String mValue;
    private String sensorSerial;

    private void findView() {
        mTvName = ViewUtil.findViewById(this, R.id.tv_fpbphone_sensor_detail_device_name);
        mTvBelongDevice = ViewUtil.findViewById(this, R.id.tv_fpbphone_sensor_detail_belong_device);
        mLineChart = ViewUtil.findViewById(this, R.id.fp_fpbphone_electricity_sensor_detail_linchart);
        mLlLabel = ViewUtil.findViewById(this, R.id.ll_fp_fpbphone_electricity_label);
    }

    private String mValueUnit;

    /**
     * 获取相应监测类型的值
     */
    private String getValueByType(String type, List<MonitorDetailResponse.MonitorDetail> items) {
        if (items == null) {
            return null;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMonitorType().equals(type)) {
                mValueUnit = items.get(i).getDataUnit();
                return items.get(i).getHistoryValue();
            }
        }
        return null;
    }

    /**
     * 获取最大值最小值
     */
    private void showMinMaxValue() {
        // Values from an earlier type are cleared so a type with no thresholds draws no limit
        // lines.
        mMinValue = null;
        mMaxValue = null;
        mLineChartManager.removeAllLimitLine();
        if (mMonitorData.getTrendData() != null && mMonitorData.getTrendData().size() > 0) {
            for (MonitorDetailResponse.MonitorTrend item : mMonitorData.getTrendData()) {
                // Scanning stops once both values are non-empty; until then a later entry
                // overwrites an earlier one. For example, entry one with min "10" and no max, then
                // entry two with min "12" and max "50", ends with min 12 and max 50.
                if (!TextUtils.isEmpty(mMinValue) && !TextUtils.isEmpty(mMaxValue)) {
                    break;
                }
                if (item.getDetails() != null && item.getDetails().size() > 0) {
                    MonitorDetailResponse.MonitorDetail detail = item.detailOf(mCurType);
                    if (detail.getMinValue() != null) {
                        mMinValue = detail.getMinValue();
                        mValueUnit = detail.getDataUnit();
                    }
                    if (detail.getMaxValue() != null) {
                        mMaxValue = detail.getMaxValue();
                        mValueUnit = detail.getDataUnit();
                    }
                }

            }
            if (mMaxValue != null) {
                // Each threshold becomes a chart limit line whose label joins value and unit;
                // Float.valueOf throws NumberFormatException on a non-numeric string.
                mLineChartManager.addLimitLine(Float.valueOf(mMaxValue), String.format(getString(R.string.fp_fpbphone_devicedetail_maxvalue), mMaxValue, mValueUnit == null ? "" : mValueUnit), true);
            }
            if (mMinValue != null) {
                mLineChartManager.addLimitLine(Float.valueOf(mMinValue), String.format(getString(R.string.fp_fpbphone_devicedetail_minvalue), mMinValue, mValueUnit != null ? mValueUnit : ""), true);
            }

        }
    }

    /**
     * 显示多曲线
     */
    private void showMultiLineChart(final List<MonitorSensorMultiBean> datas) {
        // Transposes the data: datas holds one bean per date with one value per type, while
        // entries holds one list per type with x as the date index. Three dates and two types give
        // two curves of three points.
        ArrayList<ArrayList<MultiMarkViewBean>> srcDatas = new ArrayList<>();
        ArrayList<ArrayList<Entry>> entries = new ArrayList<>();
        if (datas != null && datas.size() > 0) {
            ArrayList<MultiMarkViewBean> temp1;
            ArrayList<Entry> temp2;
            // The curve count is taken from the first date; getMultiChartData gives every date one
            // value per monitor type, so all dates have the same count.
            for (int i = 0; i < datas.get(0).getValue().size(); i++) {
                temp1 = new ArrayList<>();
                temp2 = new ArrayList<>();
                srcDatas.add(temp1);
                entries.add(temp2);
            }
            String mMonitorVaule;
            for (int j = 0; j < datas.size(); j++) {
                for (int k = 0; k < datas.get(j).getValue().size(); k++) {
                    mMonitorVaule = datas.get(j).getValue().get(k).getValue();
                    ArrayList<MultiMarkViewBean> tempSrcDatas = srcDatas.get(k);
                    ArrayList<Entry> tempEntrie = entries.get(k);
                    // A missing value is plotted as 0 so every curve keeps one point per date.
                    tempEntrie.add(new Entry(j, Float.valueOf(mMonitorVaule == null ? "0" : mMonitorVaule)));
                    tempSrcDatas.add(datas.get(j).getValue().get(k));
                }
            }
            // Runs before drawing because the min and max it finds are passed to
            // showMultiLineChart.
            showMinMaxValue();
            mLineChartManager.showMultiLineChart(srcDatas, entries, new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Maps an x index back to its date string and drops the first five characters;
                    // a ten-character string keeps its last five, and an index past the last date
                    // gets an empty label.
                    if (value < datas.size()) {
                        String updateTime = datas.get((int) value).getDate();
                        if (updateTime != null && updateTime.length() > 5) {
                            return updateTime.substring(5, updateTime.length());
                        }
                        return updateTime;
                    } else {
                        return "";
                    }
                }
            }, mMinValue, mMaxValue);

            mLineChartManager.setChartFillDrawable(getResources().getDrawable(R.color.fp_fpbphone_color_alpha_8_2196f3));
        }
    }

    /**
     * 获取绘制多图表数据
     */
    private List<MonitorSensorMultiBean> getMultiChartData(List<MonitorDetailResponse.MonitorTrend> monitorTrends) {
        // Builds one bean per trend entry holding one value per monitor type, in mMonitorData's
        // type order, so mMonitorData must be set before this runs.
        List<MonitorSensorMultiBean> datas = new ArrayList<>();
        MonitorSensorMultiBean temp;
        ArrayList<MultiMarkViewBean> values;
        MultiMarkViewBean multiMarkViewBean;
        for (int i = 0; i < monitorTrends.size(); i++) {
            temp = new MonitorSensorMultiBean();
            temp.setDate(monitorTrends.get(i).getDate());
            values = new ArrayList<>();
            for (int x = 0; x < mMonitorData.getMonitorTypes().size(); x++) {
                String mCurtype = mMonitorData.getMonitorTypes().get(x);
                multiMarkViewBean = new MultiMarkViewBean();
                multiMarkViewBean.setType(mCurtype);
                // Reset before each lookup so a type missing from this date gets a null unit
                // instead of the previous type's unit.
                mValueUnit = null;
                multiMarkViewBean.setValue(getValueByType(mCurtype, monitorTrends.get(i).getDetails()));
                multiMarkViewBean.setUnit(mValueUnit);
                values.add(multiMarkViewBean);
            }
            temp.setValue(values);
            datas.add(temp);
        }
        if (datas.size() > 0 && datas.get(0).getValue() != null) {
            // Rebuilds the label row with one label per type, in curve order; colours cycle
            // through Cons.SENSORCOLORS, so three colours and five types give colours 0, 1, 2, 0,
            // 1.
            mLlLabel.removeAllViews();
            MultiMarkViewBean item;
            SensorLabelView view;
            int count = 0;
            for (int i = 0; i < datas.get(0).getValue().size(); i++) {
                item = datas.get(0).getValue().get(i);
                if (count >= Cons.SENSORCOLORS.length) {
                    count = 0;
                }
                view = new SensorLabelView(this);
                view.setData(Dict.getElectricitySensorTypeName(item.getType()), Cons.SENSORCOLORS[count++]);
                mLlLabel.addView(view);
            }
        }
        return datas;
    }

    @Override
    public void getSensorDetailSuccess(MonitorDetailResponse monitorData) {
        // A null or empty response returns early and keeps whatever chart is already shown.
        if (monitorData == null || monitorData.getTrendData() == null || monitorData.getTrendData().size() == 0 || monitorData.getMonitorTypes() == null || monitorData.getMonitorTypes().size() == 0) {
            return;
        }
        mMonitorData = monitorData;
        // Reorders the types to follow the Dict.ElectricitySensorType order and drops codes not
        // listed there; a response of B, A, X with order A, B gives A, B. If no code matches, the
        // original list is kept.
        List<String> mSortType = new ArrayList<>();
        for (int i = 0; i < Dict.ElectricitySensorType.values().length; i++) {
            String key = Dict.ElectricitySensorType.values()[i].getCode();
            for (int j = 0; j < mMonitorData.getMonitorTypes().size(); j++) {
                if (key.equals(mMonitorData.getMonitorTypes().get(j))) {
                    mSortType.add(key);
                }
            }
        }
        if (mSortType.size() > 0) {
            mMonitorData.setMonitorTypes(mSortType);
        }
        List<MonitorSensorMultiBean> datas = getMultiChartData(monitorData.getTrendData());
        showMultiLineChart(datas);
        // Tabs are rebuilt from the sorted list, so a tab's position matches the index the tab
        // listener reads from mMonitorData.
        List<String> mSensorCode = mMonitorData.getMonitorTypes();
        showTabLayout(mSensorCode);
    }

    @Override
    public void getMonitorDetailSuccess(MonitorDetailResponse monitorData) {
        if (monitorData == null || monitorData.getTrendData() == null || monitorData.getTrendData().size() == 0 || monitorData.getMonitorTypes() == null || monitorData.getMonitorTypes().size() == 0) {
            return;
        }
        mMonitorData = monitorData;
        List<String> mSortType = new ArrayList<>();
        for (int i = 0; i < Dict.ElectricitySensorType.values().length; i++) {
            String key = Dict.ElectricitySensorType.values()[i].getCode();
            for (int j = 0; j < mMonitorData.getMonitorTypes().size(); j++) {
                if (key.equals(mMonitorData.getMonitorTypes().get(j))) {
                    mSortType.add(key);
                }
            }
        }
        if (mSortType.size() > 0) {
            mMonitorData.setMonitorTypes(mSortType);
        }
        // The tabs are not rebuilt here, so they stay the ones built from resourcetypes.
        mLineChartManager.removeAllLimitLine();
        List<MonitorSensorMultiBean> datas = getMultiChartData(monitorData.getTrendData());
        showMultiLineChart(datas);

    }

    /**
     * A null or empty list leaves the current tabs; otherwise all tabs are replaced by the display
     * names of the given codes.
     */
    private void showTabLayout(List<String> mSensorCode) {
        if (mSensorCode != null && mSensorCode.size() > 0) {
            tlTablayout.removeAllTabs();
            for (int i = 0; i < mSensorCode.size(); i++) {
                tlTablayout.addTab(tlTablayout.newTab().setText(Dict.getElectricitySensorTypeName(mSensorCode.get(i))));
            }
        }
    }
}
