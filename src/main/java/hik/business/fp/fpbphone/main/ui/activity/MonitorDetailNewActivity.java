/*
 * Shows one monitored device's identity fields and a history trend chart for each of its monitor
 * types. initParms reads the identity fields from the bundle, and init fills the text views and
 * asks the presenter for detail data by device id. The presenter answers through
 * getMonitorDetailSuccess, which caches the response, adds one tab per monitor type and charts the
 * first type. Selecting a tab re-derives that type's series, redraws either the plain chart or the
 * signal chart with its limit lines, and shows the current value. mCurType, mCurTypeIndex, the
 * cached response and the unit fields are state shared by the tab listener and the chart helpers.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.material.tabs.TabLayout;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.MonitorDetailSingleBean;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorDetailResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerMonitorDetailNewComponent;
import hik.business.fp.fpbphone.main.di.module.MonitorDetailNewModule;
import hik.business.fp.fpbphone.main.presenter.MonitorDetailNewPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorDetailNewContract;
import hik.business.fp.fpbphone.main.ui.viewhelper.LineChartManager;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备详情--新版本
 */
public class MonitorDetailNewActivity extends BaseMVPDaggerActivity<MonitorDetailNewPresenter> implements IMonitorDetailNewContract.IMonitorDetailNewView {
	private TabLayout mTlMonitorType;
	private TextView  mTvDeviceName;
	private TextView  mTvCompany;
	private TextView  mTvDeviceNo;
	private TextView  mTvStatus;
	private LineChart mLineChart;
	private String    mDeviceName;         //设备名称
	private String    mCompany;            //客户名称
	private String    mDeviceId;           //设备id
	private int       mDeviceStatus;       //设备状态
	private TextView  mTvCurValue;
	private TextView  mTvSquareValue;
	private LinearLayout mLlSignal;        //信号图表
	private String    mIndexCode;          //设备编号
	private String    mRegionPath;         //设备区域
	private String    mLocation;           //设备位置
	/**
	 * Index into the cached monitor types; it equals the tab position because showTabLayout adds
	 * tabs in list order.
	 */
	private int       mCurTypeIndex = 0;   //当前检测类型位置
	/**
	 * Assigned only when a response has both trend data and monitor types; the chart and tab code
	 * read it without a null check.
	 */
	private MonitorDetailResponse mMonitorData;    //原始数据缓存
	private String    mCurType;            //当前检测类型
	private String    mMinValue = null;
	private String    mMaxValue = null;
	/**
	 * Reset on each tab selection, then filled by getValueByType and showMinMaxValue; it is also
	 * the unit passed to the chart manager.
	 */
	private String    mMinValueUnit;
	private String    mMaxValueUnit;
	/**
	 * Created in init after the detail request has been sent.
	 */
	LineChartManager    mLineChartManager;                    //图表工具类
	private TextView    mTvArea;
	private TextView    mTvDetailLocation;
	private TextView mTvValue;


	@Override
	protected int getLayoutResID() {
		return R.layout.fp_fpbphone_activity_monitor_detail;
	}

	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
		DaggerMonitorDetailNewComponent.builder().appComponent(appComponent)
				.monitorDetailNewModule(new MonitorDetailNewModule(this))
				.build()
				.inject(this);
	}

	/**
	 * Missing keys fall back to an empty string or status 0; a null bundle leaves every field at
	 * its default.
	 */
	@Override
	public void initParms(Bundle parms) {
		super.initParms(parms);
		if(parms != null){
			mDeviceName = parms.getString("device_name", "");
			mCompany = parms.getString("company", "");
			mDeviceId = parms.getString("device_id", "");
			mDeviceStatus = parms.getInt("status", 0);
			mIndexCode = parms.getString("device_no", "");
			mRegionPath = parms.getString("regionpath", "");
			mLocation = parms.getString("location", "");
		}
	}

	@Override
	protected void init() {
		updateTitle(getString(R.string.fp_fpbphone_monitor_detail_title));
		findView();
		initData();
		initListener();
		mLineChartManager = new LineChartManager(getApplicationContext(),mLineChart);
		mLineChartManager.initLineChart();
		// Trend values are parsed as floats, so the Y axis is not forced to integers.
		mLineChartManager.setbIsYInteger(false);
	}


	private void initData(){
		mTvDeviceName.setText(mDeviceName);
		// An empty or null company shows the "undefined" placeholder string instead.
		mTvCompany.setText(TextUtils.isEmpty(mCompany) ? getString(R.string.fp_fpbphone_devicelist_undefined) : mCompany);
		mTvDeviceNo.setText(mIndexCode);
		mTvStatus.setText(DisplayUtil.getDeviceStatusStr(this, mDeviceStatus));
		mTvArea.setText(mRegionPath);
		mTvDetailLocation.setText(mLocation);
		// Scrollable mode lets many monitor types fit in one row of tabs.
		mTlMonitorType.setTabMode(TabLayout.MODE_SCROLLABLE);
		//请求
		mPresenter.getMonitorDetail(mDeviceId);
	}

	private void initListener(){
		mTlMonitorType.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Clearing the units lets getValueByType take the unit of the new type's first
				// matching detail; showMinMaxValue may then replace it with the unit of a detail
				// that carries limits.
				mMinValueUnit = null;
				mMaxValueUnit = null;
				mCurTypeIndex = tab.getPosition();
				mCurType = mMonitorData.getMonitorTypes().get(mCurTypeIndex);
				List<MonitorDetailSingleBean> data = getCurShowChartData(mMonitorData.getTrendData());
				if(!TextUtils.isEmpty(mCurType)) {
					// Signal types get the two-line chart with SNR and the extra signal block;
					// other non-empty types get the single line.
					if(DisplayUtil.isSingalType(mCurType)) {
						showLineChartBySignal(data);
						mLlSignal.setVisibility(View.VISIBLE);
					} else {
						showLineChart(data);
						mLlSignal.setVisibility(View.GONE);
					}
				}
				// For example, value "12.5" with unit "A" shows "12.5A", and an empty value shows
				// "--"; if no entry matches the type, the old text stays.
				MonitorDetailResponse.AppCurrentValue currentValue = getCurrentValue(mCurType,mMonitorData.getRealMonitorValue());
				if(currentValue != null) {
					String tvValue = currentValue.getCurrentValue();
					mTvValue.setText(TextUtils.isEmpty(tvValue) ? "--" : tvValue + currentValue.getDataUnit());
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
	 * Each tab's label is the type name from Dict; the tab order is the order that mCurTypeIndex
	 * relies on.
	 */
	private void showTabLayout() {
		if(mMonitorData.getMonitorTypes().size() > 0) {
			for(int i = 0;i<mMonitorData.getMonitorTypes().size();i++){
				mTlMonitorType.addTab(mTlMonitorType.newTab().setText(Dict.getElectricitySensorTypeName(mMonitorData.getMonitorTypes().get(i))));
			}
		}
	}

	private void findView(){
		mTlMonitorType = ViewUtil.findViewById(this,R.id.tl_fpbphone_monitor_detail_tablayout);
		mTvDeviceName = ViewUtil.findViewById(this,R.id.tv_fpbphone_monitor_detail_device_name);
		mTvCompany = ViewUtil.findViewById(this,R.id.tv_fpbphone_monitor_detail_company);
		mTvDeviceNo = ViewUtil.findViewById(this,R.id.tv_fpbphone_monitor_detail_device_no);
		mTvStatus = ViewUtil.findViewById(this, R.id.tv_fpbphone_monitor_detail_device_status);
		mLineChart = ViewUtil.findViewById(this,R.id.fp_fpbphone_monitor_detail_linchart);
		mTvCurValue = ViewUtil.findViewById(this, R.id.tv_fp_fpbphone_monitor_detail_cur_value);
		mTvSquareValue = ViewUtil.findViewById(this, R.id.tv_fp_fpbphone_monitor_detail_square_value);
		mLlSignal = ViewUtil.findViewById(this,R.id.ll_fp_fpbphone_signal_chart);
		mTvArea = ViewUtil.findViewById(this, R.id.tv_fpbphone_charging_pile_detail_area);
		mTvDetailLocation = ViewUtil.findViewById(this, R.id.tv_fpbphone_charging_pile_detail_detail_location);
		mTvValue = ViewUtil.findViewById(this,R.id.fp_fpbphone_tv_value);
	}

	/**
	 * The last non-null min and max for mCurType across all trend points win. The previous type's
	 * limit lines are removed first. The values go through Float.valueOf, so a non-numeric string
	 * throws NumberFormatException.
	 */
	private void showMinMaxValue() {
		// Cleared on each call so that a type without limits does not keep the previous type's
		// lines.
		mMinValue = null;
		mMaxValue = null;
		mLineChartManager.removeAllLimitLine();
		// With no trend data it returns right after the limit lines are removed, leaving both
		// limits null.
		if(mMonitorData.getTrendData() != null && mMonitorData.getTrendData().size() > 0) {
			for(MonitorDetailResponse.MonitorTrend item : mMonitorData.getTrendData()) {
				if(item.getDetails() != null && item.getDetails().size() > 0) {
					for(MonitorDetailResponse.MonitorDetail temp : item.getDetails()) {
						// mCurType must be non-null here; the last matching detail with a non-null
						// limit in any trend point wins.
						if(mCurType.equals(temp.getMonitorType())) {
							if(temp.getMinValue() != null) {
								mMinValue = temp.getMinValue();
								mMinValueUnit = temp.getDataUnit();
							}
							if(temp.getMaxValue() != null) {
								mMaxValue = temp.getMaxValue();
								mMaxValueUnit = temp.getDataUnit();
							}
						}
					}
				}
			}

		}else {
			return;
		}
		if(mMaxValue != null){
			// The label format gets the limit text and its unit, or an empty unit when none was
			// found.
			mLineChartManager.addLimitLine(Float.valueOf(mMaxValue), String.format(getString(R.string.fp_fpbphone_devicedetail_maxvalue), mMaxValue, mMaxValueUnit == null ? "" : mMaxValueUnit), true);
		} else {
			mLineChartManager.removeAllLimitLine();
		}
		if(mMinValue != null){
			mLineChartManager.addLimitLine(Float.valueOf(mMinValue), String.format(getString(R.string.fp_fpbphone_devicedetail_minvalue), mMinValue, mMinValueUnit != null ? mMinValueUnit : ""), true);
		}
	}

	/**
	 * 显示普通类型折线图
	 * @param datas 源数据
	 */
	private void showLineChart(final List<MonitorDetailSingleBean> datas){
		// X is the point index; a null value is plotted as 0 but stays null in the source list
		// given to the chart manager.
		ArrayList<String> ySrcDatas = new ArrayList<>();
		List<Entry> entries = new ArrayList<>();
		for (int i = 0; i < datas.size(); i++) {
			String mMonitorVaule = datas.get(i).getValue();
			entries.add(new Entry(i, mMonitorVaule == null ? 0 : Float.valueOf(mMonitorVaule)));
			ySrcDatas.add(mMonitorVaule);
		}
		// Must run before the chart call so that the min, max and unit passed below belong to the
		// current type.
		showMinMaxValue();
		mLineChartManager.showLineChart(ySrcDatas, entries,new ValueFormatter(){
			@Override
			public String getFormattedValue(float value) {
				// Turns an axis value back into a point index and shows that point's date without
				// its first five characters, so a 16-character date keeps its last 11; indexes
				// past the list give "".
				if(value < datas.size()) {
					String updateTime = datas.get((int) value).getDate();
					if(updateTime != null && updateTime.length() > 5) {
						return updateTime.substring(5,updateTime.length());
					} else {
						return updateTime;
					}
				}
				return "";
			}
		}, Dict.getElectricitySensorTypeName(mMonitorData.getMonitorTypes().get(mCurTypeIndex)),mMinValue,mMaxValue,mMinValueUnit);
		mLineChartManager.setChartFillDrawable(getResources().getDrawable(R.color.fp_fpbphone_color_alpha_8_2196f3));
	}

	/**
	 * 显示信号类型折线图（含信噪比）
	 * @param datas 源数据
	 */
	private void showLineChartBySignal(final List<MonitorDetailSingleBean> datas){
		// Each point yields two series, the monitored value and its SNR, and a null in either is
		// plotted as 0.
		List<String> y1Src = new ArrayList<>();
		List<Integer> y2Src = new ArrayList<>();
		List<Entry> y1eEtries = new ArrayList<>();
		List<Entry> y2eEtries = new ArrayList<>();
		for (int i = 0; i < datas.size(); i++) {
			String mMonitorVaule = datas.get(i).getValue();
			y1eEtries.add(new Entry(i , mMonitorVaule == null ? 0 : Float.valueOf(mMonitorVaule)));
			y1Src.add(mMonitorVaule);
			Integer snrValue = datas.get(i).getSnrValue();
			y2eEtries.add(new Entry(i , snrValue == null ? 0 : snrValue));
			y2Src.add(snrValue);
		}
		// Fills the limit fields for the current type before they are passed to the chart manager.
		showMinMaxValue();
		mLineChartManager.showLineChartBySignal(y1Src,y2Src, y1eEtries, y2eEtries,new ValueFormatter(){
			@Override
			public String getFormattedValue(float value) {
				if(value < datas.size()) {
					String updateTime = datas.get((int) value).getDate();
					if(updateTime != null && updateTime.length() > 5) {
						return updateTime.substring(5,updateTime.length());
					} else {
						return updateTime;
					}
				}
				return "";
			}
		}, Dict.getElectricitySensorTypeName(mMonitorData.getMonitorTypes().get(mCurTypeIndex)), mMinValue, mMaxValue,mMinValueUnit);
		mLineChartManager.setChartFillDrawable(getResources().getDrawable(R.color.fp_fpbphone_color_alpha_8_2196f3));
	}

	@Override
	public void getMonitorDetailSuccess(MonitorDetailResponse responses) {
		// An empty or null response is ignored, leaving mMonitorData as it was and adding no tabs.
		if(responses == null || responses.getTrendData().size() == 0 || responses.getMonitorTypes().size() == 0){
			return;
		}
		mMonitorData = responses;
		showTabLayout();
		// Starts with the first type, which matches the initial mCurTypeIndex of 0.
		mCurType = mMonitorData.getMonitorTypes().get(0);
		List<MonitorDetailSingleBean> data = getCurShowChartData(responses.getTrendData());
		if(!TextUtils.isEmpty(mCurType)) {
			if(DisplayUtil.isSingalType(mCurType)) {
				showLineChartBySignal(data);
				mLlSignal.setVisibility(View.VISIBLE);
			} else {
				showLineChart(data);
				mLlSignal.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds one bean per trend point with its date plus the value and SNR of mCurType, so
	 * mCurType must be set first; a point without details gets nulls.
	 */
	private List<MonitorDetailSingleBean> getCurShowChartData(List<MonitorDetailResponse.MonitorTrend> trends) {
		List<MonitorDetailSingleBean> data = new ArrayList<>();
		for(int i = 0; i < trends.size(); i++) {
			MonitorDetailSingleBean temp = new MonitorDetailSingleBean();
			temp.setDate(trends.get(i).getDate());
			temp.setValue(trends.get(i).getDetails() == null ? null : getValueByType(mCurType,trends.get(i).getDetails()));
			temp.setSnrValue(trends.get(i).getDetails() == null ? null : getSnrByType(mCurType, trends.get(i).getDetails()));
			data.add(temp);
		}
		return data;
	}

	/**
	 * Returns the history value of the first detail whose type matches, or null when none does; it
	 * also fills mMinValueUnit if that is still empty.
	 */
	private String getValueByType(String monitorType, List<MonitorDetailResponse.MonitorDetail> datas) {
		for(int i = 0; i < datas.size(); i++) {
			if(datas.get(i).getMonitorType().equals(monitorType)) {
				if(TextUtils.isEmpty(mMinValueUnit)) {
					mMinValueUnit = datas.get(i).getDataUnit();
				}
				return datas.get(i).getHistoryValue();
			}
		}
		return null;
	}

	/**
	 * Uses TextUtils.equals, so a null type on either side does not throw; returns the first match
	 * or null.
	 */
	private MonitorDetailResponse.AppCurrentValue getCurrentValue(String monitorType, List<MonitorDetailResponse.AppCurrentValue> datas) {
		for (MonitorDetailResponse.AppCurrentValue data : datas) {
			if(TextUtils.equals(data.getMonitorType(),monitorType)) {
				return data;
			}
		}
		return null;
	}

	/**
	 * Returns the SNR of the first detail whose type matches, or null when none matches.
	 */
	private Integer getSnrByType(String monitorType, List<MonitorDetailResponse.MonitorDetail> datas) {
		for(int i = 0; i < datas.size(); i++) {
			if(datas.get(i).getMonitorType().equals(monitorType)) {
				return datas.get(i).getSnrValue();
			}
		}
		return null;
	}
}
