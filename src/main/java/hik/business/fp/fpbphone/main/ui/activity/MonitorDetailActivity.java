/*
 * Shows one monitored device's trend: the launch bundle supplies the device id, name, up to three
 * monitor types and their current values, and showData labels one radio button per type. Checking
 * a button sets mCurType and asks the presenter for that type's trend, and the presenter answers
 * through getDeviceTrendSuccess, which fills the current value, the allowed-range text, the limit
 * lines and the chart. mCurType is the shared index into both mMonitorType and mMonitorVaule. init
 * creates the chart manager after findView has already sent the first request, so the success
 * callback needs the manager to exist by the time a result arrives.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceTrendResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerDeviceDetailComponent;
import hik.business.fp.fpbphone.main.di.module.DeviceDetailModule;
import hik.business.fp.fpbphone.main.presenter.MonitorDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorDetailContract;
import hik.business.fp.fpbphone.main.ui.viewhelper.LineChartManager;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MonitorDetailActivity extends BaseMVPDaggerActivity<MonitorDetailPresenter> implements IMonitorDetailContract.IMonitorDetailView {


    private TextView mTvName;
    private LineChart mLineChart;
    private RadioGroup mRgContent;
    private RadioButton mRbValue1;
    private RadioButton mRbValue2;
    private RadioButton mRbValue3;
    private TextView mTvCurValue;
    private TextView mTvSquareValue;
    private String mEquipId;
    private String mDeviceName;
    LineChartManager mLineChartManager;
    private List<String> mMonitorType;
    /**
     * Index of the checked button, 0 to 2, used to pick the matching entry in mMonitorType and
     * mMonitorVaule.
     */
    private int mCurType = 0;
    /**
     * Current readings, matched to mMonitorType by position.
     */
    private List<String> mMonitorVaule;


    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_devicedetail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

        // Injects mPresenter through MonitorDetailActivity_MembersInjector; it must run before the
        // listener in findView calls mPresenter.
        DaggerDeviceDetailComponent.builder()
                .appComponent(appComponent)
                .deviceDetailModule(new DeviceDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        // With no bundle, mMonitorType stays null, so showData labels no button and the listener
        // sends no request.
        if(parms !=null){
            mEquipId =  parms.getString("device_id","");
            mDeviceName = parms.getString("device_name","");
            mMonitorType = parms.getStringArrayList("intent_arg1");
            mMonitorVaule = parms.getStringArrayList("list_data");
        }
    }


    @Override
    protected void init() {

        updateTitle(getString(R.string.fp_fpbphone_devicedetail_title));
        findView();
        showData();
        mLineChartManager=new LineChartManager(getApplicationContext(),mLineChart);
        mLineChartManager.initLineChart();
        mLineChartManager.setbIsYInteger(false);



    }

    private void showData() {
        mTvName.setText(mDeviceName);
        if(null!=mMonitorType){

            // Only the first three types get a button; for a list of four, the default branch
            // ignores the fourth.
            for (int i = 0; i < mMonitorType.size(); i++){
                switch (i){
                    case 0:
                        mRbValue1.setVisibility(View.VISIBLE);
                        mRbValue1.setText(Dict.getElectricitySensorTypeName(mMonitorType.get(i)));
                        break;
                    case 1:
                        mRbValue2.setVisibility(View.VISIBLE);
                        mRbValue2.setText(Dict.getElectricitySensorTypeName(mMonitorType.get(i)));
                        break;
                    case 2:
                        mRbValue3.setVisibility(View.VISIBLE);
                        mRbValue3.setText(Dict.getElectricitySensorTypeName(mMonitorType.get(i)));
                        break;
                    default:
                        break;
                }

            }
        }
    }

    private void findView() {
        mTvName = ViewUtil.findViewById(this,R.id.fp_fpbphone_devicedetail_name);
        mLineChart = ViewUtil.findViewById(this,R.id.fp_fpbphone_devicedetail_linchart);
        mRgContent = ViewUtil.findViewById(this,R.id.fp_fpbphone_devicedetail_radiogroup);
        mRbValue1 = ViewUtil.findViewById(this,R.id.fp_fpbphone_devicedetail_radiobutton1);
        mRbValue2 = ViewUtil.findViewById(this,R.id.fp_fpbphone_devicedetail_radiobutton2);
        mRbValue3 = ViewUtil.findViewById(this,R.id.fp_fpbphone_devicedetail_radiobutton3);
        mTvCurValue = ViewUtil.findViewById(this,R.id.tv_fp_fpbphone_devicedetail_cur_value);
        mTvSquareValue = ViewUtil.findViewById(this,R.id.tv_fp_fpbphone_devicedetail_square_value);
        // Any checked id other than buttons 2 and 3 maps to index 0. Button 2 or 3 is only made
        // visible when the list has an entry at that index, so get(1) and get(2) stay in range.
        mRgContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(null!= mMonitorType){
                    if(checkedId == mRbValue2.getId()){
                        mCurType = 1;
                        mPresenter.getDeviceTrend(mEquipId, mMonitorType.get(1));
                    }else if(checkedId == mRbValue3.getId()){
                        mCurType = 2;
                        mPresenter.getDeviceTrend(mEquipId, mMonitorType.get(2));
                    }else {
                        mCurType = 0;
                        mPresenter.getDeviceTrend(mEquipId, mMonitorType.get(0));
                    }

                }


            }
        });
        // Registering the listener first means this check fires it and loads the first type's
        // trend; checking before registering would load nothing.
        mRbValue1.setChecked(true);

    }



    @Override
    public void getDeviceTrendSuccess(DeviceTrendResponse responses) {

        // A null or empty trend returns early, leaving the texts and chart from the previous type
        // on screen.
        if(responses == null || responses.getTrendValues().size() == 0){
            return;
        }
        // The unit is appended to the reading when present; a reading of "3.5" with unit "A" shows
        // as "3.5A".
        if(mMonitorVaule.get(mCurType) != null){
            mTvCurValue.setText(
                    responses.getValueUnit() == null ? mMonitorVaule.get(mCurType)
                            : mMonitorVaule.get(mCurType)
                            .concat(responses.getValueUnit())
            );
        }else{
            mTvCurValue.setText(getString(R.string.fp_fpbphone_devicelist_undefined));
        }

        // Range text is only rewritten when a unit is present; otherwise the previous text stays.
        // With unit "V", max only gives "< 250V", min 200 and max 250 give "200V - 250V", and min
        // only gives "> 200V".
        if (responses.getValueUnit() != null){
            if (responses.getMinValue() == null && responses.getMaxValue() != null){
                mTvSquareValue.setText(String.format("< %s%s",
                        responses.getMaxValue(),
                        responses.getValueUnit()));
            } else if (responses.getMinValue() != null && responses.getMaxValue() != null){
                mTvSquareValue.setText(String.format("%s%s - %s%s",
                        responses.getMinValue(),
                        responses.getValueUnit(),
                        responses.getMaxValue(),
                        responses.getValueUnit()));
            } else if (responses.getMinValue() != null && responses.getMaxValue() == null){
                mTvSquareValue.setText(String.format("> %s%s",
                        responses.getMinValue(),
                        responses.getValueUnit()));
            } else {
                mTvSquareValue.setText(getString(R.string.fp_fpbphone_devicelist_undefined));
            }
        }

        List<Entry> entries = new ArrayList<>();
        ArrayList<String> ySrcDatas = new ArrayList<>();
        // Each sample's x value is its index in the list, which the axis formatter below relies
        // on. A null reading is plotted at 0, but ySrcDatas keeps the raw null.
        for(int i=0;i<responses.getTrendValues().size();i++) {
            String mValue = responses.getTrendValues().get(i).getMonitorValue();

            entries.add(new Entry(i, Float.valueOf(mValue == null ? "0" : mValue)));
            ySrcDatas.add(mValue);
        }


        //设置最大值和最小值参考线
        mLineChartManager.removeAllLimitLine();
        // An empty unit keeps the word null out of the limit-line labels.
        String unit = responses.getValueUnit() == null ? "" : responses.getValueUnit();
        if(responses.getMaxValue()!= null){
            // Limit lines mark the max and min, each labelled with its value and unit.
            mLineChartManager.addLimitLine(Float.valueOf(responses.getMaxValue()),String.format(getString(R.string.fp_fpbphone_devicedetail_maxvalue), responses.getMaxValue(), unit),true);
        }
        if (responses.getMinValue() != null){
            mLineChartManager.addLimitLine(Float.valueOf(responses.getMinValue()),String.format(getString(R.string.fp_fpbphone_devicedetail_minvalue), responses.getMinValue(), unit),true);
        }
        // Held in a final local so the anonymous formatter can read it.
        final List<DeviceTrendResponse.TrendValuesBean> points = responses.getTrendValues();
        mLineChartManager.showLineChart(ySrcDatas, entries, new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x value is the sample's index; its day is shown as "MM-dd".
                String time = value < points.size() ? points.get((int) value).getMonitorTime() : "";
                // Takes characters 5 to 9 of the time string. A null time is returned as null, and
                // a shorter string is returned whole.
                return time != null && time.length() >= 10 ? time.substring(5, 10) : time;
            }
        }, Dict.getElectricitySensorTypeName(mMonitorType.get(mCurType)), responses.getMinValue(), responses.getMaxValue(), responses.getValueUnit());
        // Set after showLineChart so that the fill applies to the data set the chart now shows.
        mLineChartManager.setChartFillDrawable(getResources().getDrawable(R.color.fp_fpbphone_color_alpha_5_0294ff));


    }
}
