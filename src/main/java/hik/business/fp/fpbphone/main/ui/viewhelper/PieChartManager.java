/*
 * Configures an MPAndroidChart PieChart and fills it from parallel lists of names and values. Each
 * showPieChart overload first calls initPieChart to reset styling, legend, animation and
 * empty-data text, then builds one PieEntry per name and sets a single PieDataSet on the chart.
 * The integer overload also totals the values into the centre text and attaches a
 * DeviceMarkerView, either at once or after a delay.
 */
package hik.business.fp.fpbphone.main.ui.viewhelper;

import android.content.Context;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.ui.view.DeviceMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName : PieChartManager
 * Description : 饼状图类
 */
public class PieChartManager {

    PieChart mPieChart;
    private Context mContext;
    private boolean isShow = true;

    public PieChartManager(Context context, PieChart mPieChart) {
        this.mContext = context;
        this.mPieChart = mPieChart;
    }

    /**
     * Runs again on every showPieChart call, so each data update restores these settings and
     * replays the one-second ease-in animation on both axes.
     */
    public void initPieChart() {
        mPieChart.setUsePercentValues(false);//是否使用百分比



        mPieChart.getDescription().setEnabled(false);   //不显示图表描述
        // Order is left, top, right, bottom; because showPieChart calls initPieChart, these values
        // replace any earlier setExtraOffsets call.
        mPieChart.setExtraOffsets(30, 10, 30, 5);    //设置饼状图四周留空大小 也可以设置偏移值 setTranslation

        mPieChart.setDrawEntryLabels(false);      //不显示entry 的label
        mPieChart.setRotationAngle(0);           //旋转0度 进行观察
        mPieChart.setTouchEnabled(true);         //触摸事件监听
        mPieChart.setRotationEnabled(false);            //手动旋转

        // 设置拖拽缓慢下来的阻力
        mPieChart.setDragDecelerationFrictionCoef(0.97f);

        // 设置以高亮显示
        mPieChart.setHighlightPerTapEnabled(true);

        // center text
        mPieChart.setDrawCenterText(true);

        Legend l = mPieChart.getLegend();        //获取图例 Legend 表示option 标签

        l.setEnabled(true);

        l.setWordWrapEnabled(true);

        mPieChart.animateXY(1000, 1000, Easing.EaseInSine, Easing.EaseInSine);  //显示动画

        mPieChart.setNoDataText(mContext.getString(R.string.fp_fpbphone_no_data));

        mPieChart.invalidate();
    }

    /**
     * 设置图表偏差
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setExtraOffsets(int left, int top, int right, int bottom) {
        mPieChart.setExtraOffsets(left, top, right, bottom);

    }

    /**
     * 显示饼状图
     *
     * @param xAxisValues  x轴值
     * @param yAxisValues  y轴值
     * @param colors       颜色值
     * @param isNeedMarker
     */
    public void showPieChart(Context context, List<String> xAxisValues, List<Integer> yAxisValues,
                             int[] colors, boolean isNeedMarker) {
        showPieChart(context, xAxisValues, yAxisValues, "", colors, isNeedMarker);
    }

    /**
     * 显示饼状图
     *
     * @param xAxisValues 指标名字
     * @param yAxisValues 指标数据
     * @param label       饼图描述
     * @param colors      饼图颜色数组
     */
    public void showPieChart(Context context, List<String> xAxisValues, List<Integer> yAxisValues,
                             String label, int[] colors, boolean isNeedMarker) {
        initPieChart();
        // Sum of all values for the centre text; for example, values 3, 5 and 2 give a total of
        // 10, shown on the line under the label.
        int allCount = 0;
        List<PieEntry> entries = new ArrayList<PieEntry>();

        // Walks the names, so yAxisValues needs at least as many items; a null Integer throws when
        // it is added to the sum.
        for (int i = 0; i < xAxisValues.size(); i++) {
            Integer value = yAxisValues.get(i);
            allCount += value;
            PieEntry pieEntry = new PieEntry(value, xAxisValues.get(i));
            entries.add(pieEntry);
        }

        PieDataSet pieDataSet = new PieDataSet(entries, "");

        // This overload treats colors as color resource ids resolved through the context; when
        // there are more slices than colors, the data set reuses them in turn.
        pieDataSet.setColors(colors, context);

        pieDataSet.setSliceSpace(2f);
        pieDataSet.setSelectionShift(5f);//设置饼块选中时偏移的距离

        pieDataSet.setValueFormatter(new PercentFormatter(mPieChart));
        PieData data = new PieData(pieDataSet);

        // Slice values are hidden, so the white 13sp text and the formatter take effect only if
        // value drawing is turned on.
        data.setDrawValues(false);
        data.setValueTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_white));
        data.setValueTextSize(13f);

        //设置中心提示
        mPieChart.setCenterTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_black));
        mPieChart.setCenterText("总数" + "\r\n" + allCount);
        mPieChart.setCenterTextSize(16f);

        mPieChart.setData(data);

        if (!isNeedMarker) {
            mPieChart.highlightValues(null);
            mPieChart.setMarker(null);
        }

        mPieChart.invalidate();
        // Both branches call addMarkerView; isNeedMarker only decides between attaching the marker
        // at once and attaching it 1500 ms later, after the 1000 ms animation has finished. In the
        // delayed case, highlights and the marker stay cleared until then.
        if (!isNeedMarker) {
            //延时添加标记视图
            mPieChart.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addMarkerView(xAxisValues);
                }
            }, 1500);

        } else {
            addMarkerView(xAxisValues);
        }
    }

    /**
     * Binds a new DeviceMarkerView to this chart when there is at least one name; a null or empty
     * list removes the marker.
     */
    private void addMarkerView(List<String> xAxisValues) {
        if (xAxisValues != null && xAxisValues.size() > 0) {
            DeviceMarkerView markerView = new DeviceMarkerView(mContext, R.layout.fp_fpbphone_device_marker_view);
            markerView.setChartView(mPieChart);
            mPieChart.setMarker(markerView);
        } else {
            mPieChart.setMarker(null);
        }
    }


    /**
     * 显示饼状图
     *
     * @param xAxisValues 指标名字
     * @param yAxisValues 指标数据
     * @param label       饼图描述
     * @param colors      饼图颜色数组
     */
    public void showPieChart(Context context, List<String> xAxisValues, List<Float> yAxisValues,
                             String label, List<Integer> colors) {
        // Unlike the integer overload, colors here are color ints rather than resource ids, the
        // label names the data set, slice values are drawn, and no centre text or marker is set.
        initPieChart();
        List<PieEntry> entries = new ArrayList<PieEntry>();
        for (int i = 0; i < xAxisValues.size(); i++) {
            PieEntry pieEntry = new PieEntry(yAxisValues.get(i), getXValue(xAxisValues.get(i)));
            entries.add(pieEntry);
        }

        PieDataSet pieDataSet = new PieDataSet(entries, label);
        pieDataSet.setColors(colors);
        pieDataSet.setValueFormatter(new PercentFormatter(mPieChart));
        PieData data = new PieData(pieDataSet);
        data.setDrawValues(true);
        data.setValueTextSize(13f);

        mPieChart.setData(data);

        mPieChart.invalidate();
    }

    /**
     * Ignores its argument and returns an empty string, so every slice built by the float overload
     * has an empty label.
     */
    private String getXValue(String s) {
        return "";
    }

}
