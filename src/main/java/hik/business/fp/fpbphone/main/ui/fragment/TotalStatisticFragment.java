/*
 * Shows alarm, fault and patrol statistics and, for one enterprise type, a per-company alarm bar
 * chart. init binds the views, builds the chart helper and asks the presenter for the enterprise
 * type. It also wires two radio groups: the checked button sets a range code of 1, 2 or 3 and the
 * matching data is requested again. lazyLoad makes the whole set of requests with the current
 * codes. The presenter answers through the *Success callbacks, which skip a null result and write
 * counts and proportions into text views and circular progress bars.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.EntTypeResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticAlarmResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticCompanyResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticFaultResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticPatrolResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticTotalResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerTotalStatisticComponent;
import hik.business.fp.fpbphone.main.di.module.TotalStatisticModule;
import hik.business.fp.fpbphone.main.presenter.TotalStatisticPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.ITotalStatisticContract;
import hik.business.fp.fpbphone.main.ui.viewhelper.BarChartManager;
import hik.business.fp.fpbphone.main.ui.viewhelper.SystemAxisValueFormatter;
import hik.business.fp.fpbphone.main.ui.widget.CircleProgressBar;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 单位总览统计
 * pkg : hik.business.fp.fpbphone.main.ui.fragment
 **/
public class TotalStatisticFragment extends BaseMVPDaggerFragment<TotalStatisticPresenter> implements ITotalStatisticContract.IEntStatisticView {

    /**
     * Range selector for the alarm, fault and patrol cards.
     */
    private RadioGroup mRgTotal;
    /**
     * Range selector for the per-company chart; its row is shown only for enterprise type 1.
     */
    private RadioGroup mRgEnt;

    /**
     * Range code sent with the alarm, fault and patrol requests: 1, 2 or 3 for the day, week or
     * month button. It starts at 1 to match the default day selection.
     */
    private int mTotalRangeType = 1;

    /**
     * Range code for the per-company request, set the same way by the enterprise group.
     */
    private int mEntRangeType = 1;

    private RadioButton mRbDay;
    private RadioButton mRbWeek;
    private RadioButton mRbMonth;

    private RadioButton mRbEntDay;
    private RadioButton mRbEntWeek;
    private RadioButton mRbEntMonth;

    private TextView mTvCompanyNum;
    private TextView mTvAlarmNum;
    private TextView mTvFaultNum;
    private TextView mTvPatrolPercent;

    /**
     * Confirmed and unconfirmed shares of the alarm total.
     */
    private CircleProgressBar mCpbAlarm;
    private CircleProgressBar mCpbNotAlarm;

    /**
     * Device, patrol and one-key-report shares of the fault total.
     */
    private CircleProgressBar mCpbAlarmFault;
    private CircleProgressBar mCpbPatrolFault;
    private CircleProgressBar mCpbOneKeyReportFault;

    /**
     * Completed, force-stopped and timed-out shares of the finished patrol tasks.
     */
    private CircleProgressBar mCpbNormalPatrol;
    private CircleProgressBar mCpbExceptionPatrol;
    private CircleProgressBar mCpbOuttimePatrol;

    private LinearLayout mLlEntType;
    private FrameLayout mFlEntTypeNum;
    /**
     * Type taken from the last non-null type response. It stays 0 until that response arrives.
     */
    private int mEntType;
    private BarChart mBarChart;
    /**
     * Created in init only after bindView, because it needs the bound BarChart.
     */
    private BarChartManager mBarChartManager;

    public TotalStatisticFragment() {

    }

    public static TotalStatisticFragment newInstance() {
        return new TotalStatisticFragment();
    }

    @Override
    protected void lazyLoad() {
        // Company data is requested only for type 1, the only type whose section is visible. A
        // type response that has not arrived leaves mEntType at 0, so the request is skipped.
        if (1 == mEntType) {
            mPresenter.getTotalStatisticsCompany(mEntRangeType);
        }
        // The total company count takes no range code, which is why the radio listeners do not
        // repeat this call.
        mPresenter.getTotalStatisticsTotal();
        mPresenter.getTotalStatisticsAlarm(mTotalRangeType);
        mPresenter.getTotalStatisticsFault(mTotalRangeType);
        mPresenter.getTotalStatisticsPatrol(mTotalRangeType);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_fragment_statistics_total;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module holding this fragment as the view and injects
        // mPresenter. init and lazyLoad both call mPresenter, so it has to be injected before they
        // run.
        DaggerTotalStatisticComponent.builder().appComponent(appComponent).totalStatisticModule(new TotalStatisticModule(this)).build().inject(this);
    }

    @Override
    protected void init(View view) {
        // Views must be bound first, because the chart manager and the listeners below use them.
        bindView(view);
        mBarChartManager = new BarChartManager(getContext(), mBarChart);
        // The answer decides whether the company section is visible and whether lazyLoad asks for
        // company data.
        mPresenter.getTotalStatisticsEntType();
        mRgTotal.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup stGroup, int checkedId) {
                // Any id other than day or week, including the month button's, maps to 3.
                if (checkedId == mRbDay.getId()) {
                    mTotalRangeType = 1;
                } else if (checkedId == mRbWeek.getId()) {
                    mTotalRangeType = 2;
                } else {
                    mTotalRangeType = 3;
                }
                mPresenter.getTotalStatisticsAlarm(mTotalRangeType);
                mPresenter.getTotalStatisticsFault(mTotalRangeType);
                mPresenter.getTotalStatisticsPatrol(mTotalRangeType);
            }
        });
        // This is set after the listener, so the change is reported and alarm, fault and patrol
        // data for range 1 are requested during init.
        mRbDay.setChecked(true);

        mRgEnt.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup stGroup, int checkedId) {
                if (checkedId == mRbEntDay.getId()) {
                    mEntRangeType = 1;
                } else if (checkedId == mRbEntWeek.getId()) {
                    mEntRangeType = 2;
                } else {
                    mEntRangeType = 3;
                }
                // Unlike lazyLoad, this listener asks for company data without checking mEntType.
                mPresenter.getTotalStatisticsCompany(mEntRangeType);
            }

        });
        // Checking this button fires the listener above, so a range 1 company request is made
        // during init.
        mRbEntDay.setChecked(true);
    }

    private void bindView(View view) {
        mBarChart = ViewUtil.findViewById(view, R.id.fp_fpbphone_ent_statics_barchart);
        mRgTotal = ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_total_radiogroup);
        mRbDay = ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_total_day);
        mRbWeek = ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_total_week);
        mRbMonth = ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_total_month);
        mRgEnt = ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_total_ent_radiogroup);
        mRbEntDay = ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_total_ent_day);
        mRbEntWeek = ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_total_ent_week);
        mRbEntMonth = ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_total_ent_month);
        mTvCompanyNum = ViewUtil.findViewById(view, R.id.tv_fp_fpbphone_ent_num);
        mTvAlarmNum = ViewUtil.findViewById(view, R.id.tv_fp_fpbphone_alarm_total);
        mTvFaultNum = ViewUtil.findViewById(view, R.id.tv_fp_fpbphone_fault_total);
        mTvPatrolPercent = ViewUtil.findViewById(view, R.id.tv_fp_fpbphone_patrol_finish);
        mCpbAlarm = ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_total_alarm_progress_bar);
        mCpbNotAlarm = ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_total_not_alarm_progress_bar);
        mCpbAlarmFault = ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_total_alarm_fault_progress_bar);
        mCpbPatrolFault = ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_total_patrol_fault_progress_bar);
        mCpbOneKeyReportFault = ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_total_onekey_fault_progress_bar);
        mCpbNormalPatrol = ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_total_normal_patrol_progress_bar);
        mCpbExceptionPatrol = ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_total_exception_patrol_progress_bar);
        mCpbOuttimePatrol = ViewUtil.findViewById(view, R.id.fp_fpbphone_statics_total_outtime_patrol_progress_bar);
        mLlEntType = ViewUtil.findViewById(view, R.id.ll_fpbphone_statics_total_ent);
        mFlEntTypeNum = ViewUtil.findViewById(view, R.id.fl_fp_fpbphone_fragment_statistics_total_ent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void getTotalStatisticsEntTypeSuccess(EntTypeResponse data) {
        // A null response leaves mEntType and the section visibility unchanged.
        if (data != null) {
            mEntType = data.getType();
            // The filter row and the chart frame are shown together for type 1. For other types
            // both are GONE and take no space.
            if (1 == mEntType) {
                mLlEntType.setVisibility(View.VISIBLE);
                mFlEntTypeNum.setVisibility(View.VISIBLE);
            } else {
                mLlEntType.setVisibility(View.GONE);
                mFlEntTypeNum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getTotalStatisticsTotalSuccess(TotalStatisticTotalResponse data) {
        if (data != null) {
            mTvCompanyNum.setText(String.valueOf(data.getCompanyCount()));
        }
    }

    @Override
    public void getTotalStatisticsAlarmSuccess(TotalStatisticAlarmResponse data) {
        if (data == null) {
            return;
        }
        // Example: 3 confirmed and 1 unconfirmed give a total of 4, so the confirmed bar gets 0.75
        // and the other bar 0.25.
        int totalNum = data.getConfirmedCount() + data.getUnconfirmedCount();
        mTvAlarmNum.setText(String.valueOf(totalNum));
        // With a zero total, the float division would give NaN, so both bars are set to 0.
        if (totalNum == 0) {
            mCpbAlarm.setPecent(0);
            mCpbNotAlarm.setPecent(0);
        } else {
            float alarmPercent = (float) (data.getConfirmedCount()) / totalNum;
            mCpbAlarm.setPecent(alarmPercent);
            // The unconfirmed share is taken as the remainder of 1 rather than divided separately.
            // Math.abs keeps the value from being negative.
            mCpbNotAlarm.setPecent(Math.abs(1 - alarmPercent));
        }
    }

    @Override
    public void getTotalStatisticsFaultSuccess(TotalStatisticFaultResponse data) {
        if (data == null) {
            return;
        }
        // Example: 2 device, 1 patrol and 1 one-key failures make 4. The bars get 0.5, 0.25 and
        // the remainder 0.25.
        int totalNum = data.getDeviceFailureCount() + data.getPatrolFailureCount() + data.getOneKeyFailureCount();
        mTvFaultNum.setText(String.valueOf(totalNum));
        if (totalNum == 0) {
            mCpbAlarmFault.setPecent(0);
            mCpbPatrolFault.setPecent(0);
            mCpbOneKeyReportFault.setPecent(0);
        } else {
            float alarmFault = (float) (data.getDeviceFailureCount()) / totalNum;
            float patrolFault = (float) (data.getPatrolFailureCount()) / totalNum;
            mCpbAlarmFault.setPecent(alarmFault);
            mCpbPatrolFault.setPecent(patrolFault);
            mCpbOneKeyReportFault.setPecent(Math.abs(1 - alarmFault - patrolFault));
        }
    }

    @Override
    public void getTotalStatisticsPatrolSuccess(TotalStatisticPatrolResponse data) {
        if (data == null) {
            return;
        }
        // The bar split uses the finished tasks (completed + force-stopped + timeout) as its base.
        // The completion text divides by the separate total count instead.
        int totalNum = data.getCompletedCount() + data.getForceStopCount() + data.getTimeoutCount();
        // Either base being zero would give NaN or infinity, so all three bars and the text show
        // 0.
        if (data.getTotalCount() == 0 || totalNum == 0) {
            mCpbNormalPatrol.setPecent(0);
            mCpbOuttimePatrol.setPecent(0);
            mCpbExceptionPatrol.setPecent(0);
            mTvPatrolPercent.setText(DisplayUtil.percentValueFormatPatrol(0));
        } else {
            // Example: total 10, completed 6, force-stopped 1, timeout 1 gives finished 8. The
            // text gets 0.6, the bars get 0.75 and 0.125, and the exception bar gets the remainder
            // 0.125, which is the force-stopped share.
            float patrolPercent = (float) (data.getCompletedCount()) / data.getTotalCount();
            float normalPatrol = (float) (data.getCompletedCount()) / totalNum;
            float outtimePatrol = (float) (data.getTimeoutCount()) / totalNum;
            mTvPatrolPercent.setText(DisplayUtil.percentValueFormatPatrol(patrolPercent));
            mCpbNormalPatrol.setPecent(normalPatrol);
            mCpbOuttimePatrol.setPecent(outtimePatrol);
            mCpbExceptionPatrol.setPecent(Math.abs(1 - normalPatrol - outtimePatrol));
        }
    }

    @Override
    public void getTotalStatisticsCompanySuccess(List<TotalStatisticCompanyResponse> datas) {
        // A null list leaves the chart untouched. An empty list still makes the chart visible and
        // passes empty lists to the manager.
        if (datas != null) {
            mBarChart.setVisibility(View.VISIBLE);
            int i = 0;
            List<Integer> xAxisValues = new ArrayList<>();
            List<Integer> yAxisValues = new ArrayList<>();
            List<String> xStrings = new ArrayList<>();
            // Each company gets x index 0, 1, 2… in list order and its alarm count as bar height.
            // Its name, or an empty string when null, goes at the same index in the label list
            // given to the formatter.
            for (TotalStatisticCompanyResponse response : datas) {
                xAxisValues.add(i++);
                yAxisValues.add(response.getAlarmCount());
                xStrings.add(response.getCompanyName() != null ? response.getCompanyName() : "");
            }
            mBarChartManager.showBarChart(getContext(), xAxisValues, yAxisValues, "", Cons.TOTALENTCOLORS, new SystemAxisValueFormatter(getContext(), xStrings));

        }
    }
}
