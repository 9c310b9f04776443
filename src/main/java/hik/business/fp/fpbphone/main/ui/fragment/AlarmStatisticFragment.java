/*
 * Shows two alarm statistics charts: a bar chart of alarm and failure counts for each system, and
 * a line chart of confirmed and unconfirmed counts over time. Each chart has a radio group that
 * chooses a range code. Changing the selection stores the new code and asks the presenter for
 * fresh data, and lazyLoad requests both charts with the current codes. The presenter answers
 * through the two success callbacks. These turn the response lists into chart values and pass them
 * to the chart manager helpers that init creates, so they rely on init having run.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmStatisticSystemResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmStatisticTrendResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerAlarmStatisticComponent;
import hik.business.fp.fpbphone.main.di.module.AlarmStatisticModule;
import hik.business.fp.fpbphone.main.presenter.AlarmStatisticPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmStatisticContract;
import hik.business.fp.fpbphone.main.ui.viewhelper.BarChartManager;
import hik.business.fp.fpbphone.main.ui.viewhelper.LineChartManager;
import hik.business.fp.fpbphone.main.ui.viewhelper.SystemAxisValueFormatter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AlarmStatisticFragment extends BaseMVPDaggerFragment<AlarmStatisticPresenter> implements
        IAlarmStatisticContract.IAlarmStatisticView {
    private RadioGroup mRgTrend;
    /**
     * Starts at 2 to match the week button that init checks. The value is sent to the presenter
     * unchanged.
     */
    private int mTrendRangeType = 2;//2：7天，3，30天，4当年
    private RadioButton mRbTrendWeek;
    private RadioButton mRbTrendMonth;
    private RadioButton mRbTrendYear;
    private RadioGroup mRgSystem;
    /**
     * Starts at 1 to match the day button that init checks.
     */
    private int mSystemRangeType = 1;//1（日），2（周），3（月）
    private BarChart mBarChart;
    private LineChart mLineChart;
    private RadioButton mRbSystemDay;
    private RadioButton mRbSystemWeek;
    private RadioButton mRbSystemMonth;
    private BarChartManager mBarChartManager;
    private LineChartManager mLineChartManager;

    public static AlarmStatisticFragment newInstance(){
        return new AlarmStatisticFragment();
    }
    @Override
    protected void lazyLoad() {
        // Both requests use the stored codes, so a reload keeps the ranges the user last picked.
        mPresenter.getAlarmStatisticsSystem(mSystemRangeType);
        mPresenter.getAlarmStatisticsTrend(mTrendRangeType);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_fragment_statistics_alarm;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerAlarmStatisticComponent
                .builder()
                .appComponent(appComponent)
                .alarmStatisticModule(new AlarmStatisticModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init(View view) {
        bindView(view);
        // The managers are created after bindView because they wrap the chart views it finds.
        mBarChartManager = new BarChartManager(getContext(), mBarChart);
        mBarChartManager.initBarChart();
        mLineChartManager = new LineChartManager(getContext(),mLineChart);
        mLineChartManager.initLineChart();
        // Week maps to 2, month to 3, and any other id, including the year button, to 4. Every
        // change sends a new trend request.
        mRgTrend.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == mRbTrendWeek.getId()) {
                    mTrendRangeType = 2;
                } else if (checkedId == mRbTrendMonth.getId()) {
                    mTrendRangeType =3;
                }else {
                    mTrendRangeType =4;
                }
                mPresenter.getAlarmStatisticsTrend(mTrendRangeType);
            }
        });
        // This runs after the listener is attached. If the button is not already checked in the
        // layout, the listener fires and sends a trend request with code 2.
        mRbTrendWeek.setChecked(true);
        // Week maps to 2, month to 3, and any other id, including the day button, to 1. Each
        // change reloads the bar chart.
        mRgSystem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == mRbSystemWeek.getId()) {
                    mSystemRangeType = 2;
                } else if (checkedId == mRbSystemMonth.getId()) {
                    mSystemRangeType =3;
                }else {
                    mSystemRangeType = 1;
                }
                mPresenter.getAlarmStatisticsSystem(mSystemRangeType);
            }
        });
        // Like the week button above, this can fire the listener and request system data with code
        // 1.
        mRbSystemDay.setChecked(true);
    }

    /**
     * Every field is looked up here, so this must run before any code that reads them.
     */
    private void bindView(View view) {
        mRgTrend = (RadioGroup) ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_alarm_trend_radiogroup);
        mRbTrendWeek = (RadioButton) ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_alarm_trend_week);
        mRbTrendMonth = (RadioButton) ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_alarm_trend_month);
        mRbTrendYear = (RadioButton) ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_alarm_trend_year);
        mRgSystem = (RadioGroup) ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_alarm_system_radiogroup);
        mRbSystemDay= (RadioButton) ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_alarm_system_day);
        mRbSystemWeek = (RadioButton) ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_alarm_system_week);
        mRbSystemMonth= (RadioButton) ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_alarm_system_month);
        mBarChart = (BarChart) ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_alarm_system_barchart);
        mLineChart = (LineChart) ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_alarm_trend_linchart);
    }

    @Override
    public void getAlarmStatisticsSystemSuccess(List<AlarmStatisticSystemResponse> datas) {
        // A null list draws nothing and leaves the previous chart in place.
        if (datas != null) {
            int i = 0;
            List<Integer> xAxisValues = new ArrayList<>();
            List<List<Integer>> yAxisValues = new ArrayList<>();
            List<String> xStrings = new ArrayList<>();
            // Each response gets its list position as x, a pair [alarmCount, failureCount] as its
            // y group, and its system name as a label. For example, system A with 5 alarms and 1
            // failure and system B with 2 and 0 give x [0,1], y [[5,1],[2,0]] and labels [A,B].
            for (AlarmStatisticSystemResponse data : datas) {
                xAxisValues.add(i++);
                List<Integer> yTemp = new LinkedList<>();
                yTemp.add(data.getAlarmCount());
                yTemp.add(data.getFailureCount());
                yAxisValues.add(yTemp);
                xStrings.add(data.getOwnSystemName());
            }
            // xStrings is built in the same order as xAxisValues, so index i lines up with the
            // i-th system name.
            mBarChartManager.showMultiBarChart(getContext(), xAxisValues, yAxisValues, Cons.ALARMCOLORS,
                    new SystemAxisValueFormatter(getContext(),xStrings));
        }
    }

    /**
     * Parses the id as an int and returns the localized text of the first Dict.SystemId whose
     * getStrId matches it, or "" if none matches. A non-numeric id makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String getSystemName(String systemNameId){
        for (Dict.SystemId item : Dict.SystemId.values()) {
            if (item.getStrId() == Integer.parseInt(systemNameId)){
                return getString(item.getValue());
            }
        }
        return "";
    }

    @Override
    public void getAlarmStatisticsTrendSuccess(List<AlarmStatisticTrendResponse> datas) {
        if (datas != null) {
            // yEntries1 holds confirmed counts and yEntries2 holds unconfirmed counts. Both use
            // the list position as x, so the two lines share one x axis.
            List<Entry> yEntries1 = new ArrayList<>();
            List<Entry> yEntries2 = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                yEntries1.add(new Entry(i, datas.get(i).getConfirmedCount()));
                yEntries2.add(new Entry(i, datas.get(i).getUnconfirmedCount()));
            }
            // The formatter turns an x value back into the report date at that index. A value at
            // or beyond the list size gives "". A date longer than 7 characters loses its first
            // five, so a 10-character date keeps its last five. A null date, or one of 7
            // characters or fewer, is returned as it is.
            mLineChartManager.showMultiLineChart(yEntries1, yEntries2, new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (value < datas.size()) {
                        String updateTime = datas.get((int) value).getReportDate();
                        if (updateTime != null && updateTime.length() > 7) {
                            return updateTime.substring(5,updateTime.length());
                        }else {
                            return updateTime;
                        }
                    } else {
                        return "";
                    }
                }
            }
            );
        }
    }
}
