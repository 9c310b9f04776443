/*
 * Shows one sensor: the header text comes from the launch bundle, then the presenter is asked for
 * monitoring detail, and its trend data is drawn through LineChartManager. getSensorDetailSuccess
 * stores the response. It draws one line when the response lists one monitor type, or three lines
 * when it lists more, and adds a tab per type. Choosing a tab rebuilds single-series data for that
 * type, redraws the chart with min and max limit lines, and updates the value text. mMonitorData,
 * mCurType and the limit and unit fields are shared state: the data builders and showMinMaxValue
 * fill them and the chart calls read them, so limits must be computed before each draw.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.material.tabs.TabLayout;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.data.bean.MonitorDetailMultiBean;
import hik.business.fp.fpbphone.main.data.bean.MonitorDetailSingleBean;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SingleMonitorResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerSensorDetailComponent;
import hik.business.fp.fpbphone.main.di.module.SensorDetailModule;
import hik.business.fp.fpbphone.main.presenter.SensorDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorDetailContract;
import hik.business.fp.fpbphone.main.ui.viewhelper.LineChartManager;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 传感器详情界面
 */

public class SensorDetailActivity extends BaseMVPDaggerActivity<SensorDetailPresenter>
        implements ISensorDetailContract.ISensorDetailView {

    /**
     * Looked up in findView rather than bound by Butter Knife, so init must call findView before
     * initData writes text into them.
     */
    private TextView mTvName;
    private TextView mTvBelongDevice;
    private LineChart mLineChart; // header部分控件


    /**
     * Created in init after findView so it wraps the chart found there; every draw and limit-line
     * call goes through it.
     */
    LineChartManager mLineChartManager; // 折线图管理

    @BindView(R.id.tv_fpbphone_sensor_name)
    TextView tvSensorName;
    @BindView(R.id.tv_fpbphone_sensor_code)
    TextView tvSensorCode;
    @BindView(R.id.fp_fpbphone_tv_value)
    TextView tvValue;
    @BindView(R.id.tv_fpbphone_unit)
    TextView tvUnit;
    @BindView(R.id.tv_fpbphone_area)
    TextView tvArea;
    @BindView(R.id.tv_fpbphone_location)
    TextView tvLocation;

    /**
     * Set only by getSensorDetailSuccess when trend data and monitor types are both non-empty; it
     * must be set before any tab is selected or any chart is built.
     */
    private MonitorDetailResponse mMonitorData; //传感器详情数据

    // 当前传感器ID
    private String mSensorIds;

    private String mSensorName; //传感器名称
    private String mSensorCode; //传感器编号
    private String mBelongDevice; //所属监测仪
    private String mRegionPath; //区域或路段
    private String mLocation; //安装方位
    private String mValue; //当前值

    private TextView mTvCurValue; //当前值
    private TextView mTvSquareValue;  // 方差
    private LinearLayout mLlSignle; //单时相方差布局，或者电流值布局
    private LinearLayout mLlMulti; // 电流三相电流值布局

    private LinearLayout mLlThreePhase; // 三相值布局

    private TextView mTvAValue;
    private TextView mTvBValue;
    private TextView mTvCValue;
    // 折线图中显示的大小值
    private String mMinValue = null;
    /**
     * Both limits are reset and refilled by showMinMaxValue; null means no trend point supplied
     * that limit, and then no limit line is drawn for it.
     */
    private String mMaxValue = null;
    private String mMaxValueUnit;
    //折线图中显示的最大最小值的单位
    private String mMinValueUnit;
    /**
     * True when the response lists more than one monitor type, which is the case that shows the
     * three-phase panel and the three-line chart.
     */
    private boolean mIsMulti = false;

    @BindView(R.id.tl_fpbphone_monitor_detail_tablayout)
    TabLayout tlTablayout;

    /**
     * Position of the selected tab, used as an index into getMonitorTypes; it stays 0 until a tab
     * is selected.
     */
    private int mCurTypeIndex; // 当前传感器类型下标
    /**
     * Null until a tab is selected; set from getMonitorTypes at the tab position and used to pick
     * each trend point's detail.
     */
    private String mCurType; // 当前传感器类型

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_sensor_detail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the shared app component and a module holding this
        // view; inject then sets mPresenter through the generated members injector.
        DaggerSensorDetailComponent.builder()
                .appComponent(appComponent)
                .sensorDetailModule(new SensorDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        // A missing key yields an empty string; with no bundle all these fields stay null.
        if (parms != null) {
            mSensorIds = parms.getString("device_id", "");
            mSensorName = parms.getString("sensor_name", "");
            mSensorCode = parms.getString("sensor_code", "");
            mBelongDevice = parms.getString("device_name", "");
            mRegionPath = parms.getString("regionpath", "");
            mLocation = parms.getString("location", "");
            mValue = parms.getString("currentvalue", "");
        }
    }

    @Override
    protected void init() {
        updateTitle(getString(R.string.fp_fpbphone_sensor_detail_title));
        findView();
        initData();
        mLineChartManager = new LineChartManager(getApplicationContext(), mLineChart);
        mLineChartManager.initLineChart();
        mLineChartManager.setbIsYInteger(false);
    }

    private void initData() {
        mTvName.setText(mSensorName);
        tvSensorName.setText(mSensorName);
        mTvBelongDevice.setText(mBelongDevice);
        tvArea.setText(mRegionPath);
        tvLocation.setText(mLocation);
        tvSensorCode.setText(mSensorCode);
        tvValue.setText(mValue);
        // The result arrives in getSensorDetailSuccess, which draws the chart and adds the tabs.
        mPresenter.getSensorDetail(mSensorIds);
        tlTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        initListener();
    }

    private void initListener() {
        tlTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Units are cleared so that getValueByType, called from getCurShowChartData, takes
                // the unit of the newly chosen type instead of keeping the previous one.
                mMinValueUnit = null;
                mMaxValueUnit = null;
                mCurTypeIndex = tab.getPosition();
                mCurType = mMonitorData.getMonitorTypes().get(mCurTypeIndex);
                // The data is built before the empty-type check, so an empty type returns without
                // drawing anything.
                List<MonitorDetailSingleBean> curShowChartData = getCurShowChartData(mMonitorData.getTrendData());
                if (TextUtils.isEmpty(mCurType)) {
                    return;
                }
                showLineChart(curShowChartData);

                // Replaces the header value with the reading for this type, with the unit appended
                // directly, e.g. 12.5 and A show as 12.5A; with no matching reading the previous
                // text stays.
                MonitorDetailResponse.AppCurrentValue currentValue = getCurrentValue(mCurType, mMonitorData.getRealMonitorValue());
                if (currentValue == null) {
                    return;
                }
                tvValue.setText(currentValue.getCurrentValue() + currentValue.getDataUnit());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private MonitorDetailResponse.AppCurrentValue getCurrentValue(String monitorType, List<MonitorDetailResponse.AppCurrentValue> monitorValue) {
        // Linear scan; returns the first entry whose type matches, or null when none does.
        for (MonitorDetailResponse.AppCurrentValue data : monitorValue) {
            if (TextUtils.equals(data.getMonitorType(), monitorType)) {
                return data;
            }
        }
        return null;
    }

    /**
     * Draws one series for the type at mCurTypeIndex: each point's x is its list index and its y
     * is the value parsed as a float, a null value plotted as 0 while the raw null is kept in
     * ySrcDatas.
     */
    private void showLineChart(final List<MonitorDetailSingleBean> datas) {
        ArrayList<String> ySrcDatas = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            String mMonitorVaule = datas.get(i).getValue();
            // Float.valueOf throws NumberFormatException for a non-numeric value.
            Entry entry = new Entry(i, Float.valueOf(mMonitorVaule == null ? "0" : mMonitorVaule));
            entries.add(entry);
            ySrcDatas.add(mMonitorVaule);
        }

        //添加最大最小值 虚线
        showMinMaxValue();

        // The limits must be computed first because mMinValue, mMaxValue and mMinValueUnit are
        // passed into this call.
        mLineChartManager.showLineChart(ySrcDatas, entries, new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis value is a point index; the cast truncates, so 2.7 labels point 2, and
                // values past the last point get an empty label.
                if (value < datas.size()) {
                    String updateTime = datas.get((int) value).getDate();
                    if (updateTime != null && updateTime.length() > 5) {
                        // Drops the first five characters of the date, so a 16-character string
                        // keeps its last 11; strings of five characters or fewer are shown
                        // unchanged.
                        return updateTime.substring(5, updateTime.length());
                    }
                    return updateTime;
                }
                return "";
            }
        }, Dict.getElectricitySensorTypeName(mMonitorData.getMonitorTypes().get(mCurTypeIndex)), mMinValue, mMaxValue, mMinValueUnit);

        mLineChartManager.setChartFillDrawable(getResources().getDrawable(R.color.fp_fpbphone_color_alpha_8_2196f3));
    }

    /**
     * Builds one bean per trend point for mCurType, holding the point's date, that type's history
     * value and its SNR; points without details get null for both.
     */
    private List<MonitorDetailSingleBean> getCurShowChartData(List<MonitorDetailResponse.MonitorTrend> monitorTrends) {
        List<MonitorDetailSingleBean> data = new ArrayList<>();
        for (int i = 0; i < monitorTrends.size(); i++) {
            MonitorDetailSingleBean temp = new MonitorDetailSingleBean();
            temp.setDate(monitorTrends.get(i).getDate());
            temp.setValue(getValueByType(mCurType, monitorTrends.get(i).getDetails()));
            temp.setSnrValue(getSnrByType(mCurType, monitorTrends.get(i).getDetails()));
            data.add(temp);
        }
        return data;
    }

    /**
     * Returns the SNR of the first detail whose type equals monitorType, or null when details is
     * null or nothing matches.
     */
    private Integer getSnrByType(String monitorType, List<MonitorDetailResponse.MonitorDetail> details) {
        if (details == null) {
            return null;
        }
        for (int i = 0; i < details.size(); i++) {
            if (details.get(i).getMonitorType().equals(monitorType)) {
                return details.get(i).getSnrValue();
            }
        }
        return null;
    }


    /**
     * Looks up the chart and value views by id; each cast throws ClassCastException if the layout
     * id names a different view type.
     */
    private void findView() {
        mTvName = (TextView) ViewUtil.findViewById(this, R.id.tv_fpbphone_sensor_detail_device_name);
        mTvBelongDevice = (TextView) ViewUtil.findViewById(this, R.id.tv_fpbphone_sensor_detail_belong_device);
        mLineChart = (LineChart) ViewUtil.findViewById(this, R.id.fp_fpbphone_sensor_detail_linchart);
        mTvCurValue = (TextView) ViewUtil.findViewById(this, R.id.tv_fp_fpbphone_sensor_detail_cur_value);
        mTvSquareValue = (TextView) ViewUtil.findViewById(this, R.id.tv_fp_fpbphone_sensor_detail_square_value);
        mLlSignle = (LinearLayout) ViewUtil.findViewById(this, R.id.ll_fpbphone_seneor_detail_cur_value);
        mLlMulti = (LinearLayout) ViewUtil.findViewById(this, R.id.ll_fpbphone_sensor_detail_electricity);
        mTvAValue = (TextView) ViewUtil.findViewById(this, R.id.tv_fpbphone_sensor_detail_electricity_A_value);
        mTvBValue = (TextView) ViewUtil.findViewById(this, R.id.tv_fpbphone_sensor_detail_electricity_B_value);
        mTvCValue = (TextView) ViewUtil.findViewById(this, R.id.tv_fpbphone_sensor_detail_electricity_C_value);
        mLlThreePhase = (LinearLayout) ViewUtil.findViewById(this, R.id.ll_fp_fpbphone_three_phase);
    }


    /**
     * Same drawing as showLineChart, but the chart title always comes from the first monitor type,
     * matching the one-type response it is used for.
     */
    private void showSingleLineChart(final List<MonitorDetailSingleBean> datas) {
        ArrayList<String> ySrcDatas = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            String mMonitorVaule = datas.get(i).getValue();
            Entry entry = new Entry(i, Float.valueOf(mMonitorVaule == null ? "0" : mMonitorVaule));
            entries.add(entry);
            ySrcDatas.add(mMonitorVaule);
        }

        //添加最大最小值 虚线
        showMinMaxValue();

        mLineChartManager.showLineChart(ySrcDatas, entries, new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < datas.size()) {
                    String updateTime = datas.get((int) value).getDate();
                    if (updateTime != null && updateTime.length() > 5) {
                        return updateTime.substring(5, updateTime.length());
                    }
                    return updateTime;
                }
                return "";
            }
        }, Dict.getElectricitySensorTypeName(mMonitorData.getMonitorTypes().get(0)), mMinValue, mMaxValue, mMinValueUnit);

        mLineChartManager.setChartFillDrawable(getResources().getDrawable(R.color.fp_fpbphone_color_alpha_8_2196f3));
    }

    /**
     * Takes values for the first monitor type only and sets no SNR, so each bean carries just a
     * date and a value.
     */
    private List<MonitorDetailSingleBean> getSingleChartData(List<MonitorDetailResponse.MonitorTrend> monitorTrends) {
        List<MonitorDetailSingleBean> data = new ArrayList<>();
        String curType = mMonitorData.getMonitorTypes().get(0);
        for (int i = 0; i < monitorTrends.size(); i++) {
            MonitorDetailSingleBean temp = new MonitorDetailSingleBean();
            temp.setDate(monitorTrends.get(i).getDate());
            temp.setValue(getValueByType(curType, monitorTrends.get(i).getDetails()));
            data.add(temp);
        }
        return data;
    }

    /**
     * Returns the history value of the first detail matching curType, or null. It also fills
     * mMinValueUnit from that detail while the unit is still empty, so the first matching point
     * decides the unit; in getMultiChartData that is the unit of the first type.
     */
    private String getValueByType(String curType, List<MonitorDetailResponse.MonitorDetail> details) {
        if (details == null) {
            return null;
        }
        for (int i = 0; i < details.size(); i++) {
            if (details.get(i).getMonitorType().equals(curType)) {
                if (TextUtils.isEmpty(mMinValueUnit)) {
                    mMinValueUnit = details.get(i).getDataUnit();
                }
                return details.get(i).getHistoryValue();
            }
        }
        return null;
    }


    /**
     * Resets the limits and removes their lines, then takes min and max from the detail of the
     * current type in each trend point (the first detail while no type is chosen yet). A later
     * point can replace a value found earlier until both are non-empty. Each non-null limit is
     * added as a limit line and must parse as a float.
     */
    private void showMinMaxValue() {
        //显示最大最小值
        mMinValue = null;
        mMaxValue = null;
        mLineChartManager.removeAllLimitLine();
        // With no trend points, both limits stay null and the chart is left with no limit lines.
        if (mMonitorData.getTrendData() == null || mMonitorData.getTrendData().size() <= 0) {
            return;
        }
        for (MonitorDetailResponse.MonitorTrend item : mMonitorData.getTrendData()) {
            if (!TextUtils.isEmpty(mMinValue) && !TextUtils.isEmpty(mMaxValue)) {
                break;
            }
            if (item.getDetails() == null || item.getDetails().size() <= 0) {
                continue;
            }
            MonitorDetailResponse.MonitorDetail detail = item.detailOf(mCurType);

            if (detail.getMinValue() != null) {
                mMinValue = detail.getMinValue();
                mMinValueUnit = detail.getDataUnit();
            }

            if (detail.getMaxValue() != null) {
                mMaxValue = detail.getMaxValue();
                mMaxValueUnit = detail.getDataUnit();
            }
        }

        if (mMaxValue != null) {
            // A missing unit becomes an empty string in the label text.
            mLineChartManager.addLimitLine(Float.valueOf(mMaxValue), String.format(getString(R.string.fp_fpbphone_devicedetail_maxvalue), mMaxValue, mMaxValueUnit == null ? "" : mMaxValueUnit), true);
        }

        if (mMinValue != null) {
            mLineChartManager.addLimitLine(Float.valueOf(mMinValue), String.format(getString(R.string.fp_fpbphone_devicedetail_minvalue), mMinValue, mMinValueUnit == null ? "" : mMinValueUnit), true);
        }

    }


    /**
     * Splits each point's value list by position into three series: indexes 0, 1 and 2 go to the
     * first, second and third line, and any further values are ignored. Each x is the point index,
     * and null values plot as 0.
     */
    private void showMultiLineChart(final List<MonitorDetailMultiBean> datas) {
        ArrayList<String> y1SrcDatas = new ArrayList<>();
        ArrayList<String> y2SrcDatas = new ArrayList<>();
        ArrayList<String> y3SrcDatas = new ArrayList<>();
        List<Entry> entries1 = new ArrayList<>();
        List<Entry> entries2 = new ArrayList<>();
        List<Entry> entries3 = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            for (int j = 0; j < datas.get(i).getValue().size(); j++) {
                String mMonitorVaule = datas.get(i).getValue().get(j);
                switch (j) {
                    case 0:
                        Entry entry = new Entry(i, Float.valueOf(mMonitorVaule == null ? "0" : mMonitorVaule));
                        entries1.add(entry);
                        y1SrcDatas.add(mMonitorVaule);
                        break;
                    case 1:
                        Entry entry2 = new Entry(i, Float.valueOf(mMonitorVaule == null ? "0" : mMonitorVaule));
                        entries2.add(entry2);
                        y2SrcDatas.add(mMonitorVaule);
                        break;
                    case 2:
                        Entry entry3 = new Entry(i, Float.valueOf(mMonitorVaule == null ? "0" : mMonitorVaule));
                        entries3.add(entry3);
                        y3SrcDatas.add(mMonitorVaule);
                        break;
                    default:
                        break;
                }
            }
        }
        // Runs after the series are built and before showThreeLineChart, which takes the limits
        // and unit this call sets.
        showMinMaxValue();
        mLineChartManager.showThreeLineChart(y1SrcDatas, y2SrcDatas, y3SrcDatas, entries1, entries2, entries3, new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < datas.size()) {
                    String updateTime = datas.get((int) value).getDate();
                    if (updateTime != null && updateTime.length() > 5) {
                        return updateTime.substring(5, updateTime.length());
                    }
                    return updateTime;
                }
                return "";
            }
        }, mMinValue, mMaxValue, mMinValueUnit);
        mLineChartManager.setChartFillDrawable(getResources().getDrawable(R.color.fp_fpbphone_color_alpha_8_2196f3));
    }

    /**
     * For each trend point, collects one value per monitor type in getMonitorTypes order, so
     * position j in every list refers to the same type across points; a missing type yields null
     * at its position.
     */
    private List<MonitorDetailMultiBean> getMultiChartData(List<MonitorDetailResponse.MonitorTrend> monitorTrends) {
        List<MonitorDetailMultiBean> data = new ArrayList<>();
        for (int i = 0; i < monitorTrends.size(); i++) {
            MonitorDetailMultiBean temp = new MonitorDetailMultiBean();
            temp.setDate(monitorTrends.get(i).getDate());
            ArrayList<String> values = new ArrayList<>();
            for (int j = 0; j < mMonitorData.getMonitorTypes().size(); j++) {
                String curType = mMonitorData.getMonitorTypes().get(j);
                values.add(getValueByType(curType, monitorTrends.get(i).getDetails()));
            }
            temp.setValue(values);
            data.add(temp);
        }
        return data;
    }

    @Override
    public void getSensorDetailSuccess(MonitorDetailResponse responses) {
        // Null or incomplete responses are ignored, leaving any earlier data and chart unchanged.
        if (responses == null) {
            return;
        }
        if (responses.getTrendData() == null || responses.getTrendData().size() == 0
                || responses.getMonitorTypes() == null || responses.getMonitorTypes().size() == 0) {
            return;
        }
        mMonitorData = responses;
        // More than one type shows the three-phase panel and draws three lines; a single type
        // hides the panel and draws one line.
        if (mMonitorData.getMonitorTypes().size() > 1) {
            mIsMulti = true;
            mLlThreePhase.setVisibility(View.VISIBLE);
            List<MonitorDetailMultiBean> multiChartData = getMultiChartData(responses.getTrendData());
            showMultiLineChart(multiChartData);
        } else {
            mIsMulti = false;
            mLlThreePhase.setVisibility(View.GONE);
            List<MonitorDetailSingleBean> singleChartData = getSingleChartData(responses.getTrendData());
            showSingleLineChart(singleChartData);
        }
        // Tabs are added after drawing; adding the first tab to an empty TabLayout selects it,
        // which runs onTabSelected and redraws the chart and value text for the first type.
        showTabLayout();
    }

    /**
     * Adds one tab per monitor type in list order, labelled by Dict.getElectricitySensorTypeName,
     * so a tab's position equals the type index that onTabSelected reads.
     */
    private void showTabLayout() {
        // 按监测类型添加Tab
        if (mMonitorData.getMonitorTypes().size() > 0) {
            for (int i = 0; i < mMonitorData.getMonitorTypes().size(); i++) {
                tlTablayout.addTab(tlTablayout.newTab().setText(Dict.getElectricitySensorTypeName(mMonitorData.getMonitorTypes().get(i))));
            }
        }
    }

    @Override
    public void getDeviceOrSensorCurMonitorSuccess(SingleMonitorResponse response) {
        if (response != null && response.getMonitorData() != null) {
            response.getMonitorData().size();
        }
    }
}
