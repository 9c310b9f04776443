/*
 * Wraps one MPAndroidChart BarChart and its axes to style it and fill it with integer or stacked
 * float data. The constructor caches the chart's left, right and X axis objects, and every later
 * call changes those shared instances. initBarChart sets the single-series look and is called
 * again by showBarChart and showMultiBarChart, so each of those calls resets styling and restarts
 * the animation before data is set. showMultiOneBarChart instead updates an existing first data
 * set in place when one exists. The setters for axis ranges, limit lines and the description
 * change the current chart and redraw it.
 */
package hik.business.fp.fpbphone.main.ui.viewhelper;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.ui.view.DeviceTypeMarkView;

import java.util.ArrayList;
import java.util.List;

public class BarChartManager {

    /**
     * The chart that every method configures; the cached axis fields below belong to it.
     */
    private BarChart mBarChart;
    private Context mContext;

    /**
     * These are the chart's own axis objects, so setting them here has the same effect as calling
     * getAxisLeft(), getAxisRight() or getXAxis() each time.
     */
    private YAxis mLeftAxis;
    private YAxis mRightAxis;
    private XAxis mXAxis;

    public BarChartManager(Context context, BarChart barChart) {
        this.mContext = context;
        this.mBarChart = barChart;

        mLeftAxis = mBarChart.getAxisLeft();
        mRightAxis = mBarChart.getAxisRight();
        mXAxis = mBarChart.getXAxis();
    }

    /**
     * 初始化柱状图，一些样式。
     */
    public void initBarChart() {

        // 背景颜色
        mBarChart.setBackgroundColor(Color.WHITE);
        // 不显示图表网格
        mBarChart.setDrawGridBackground(false);
        // 背景阴影
        mBarChart.setDrawBarShadow(false);
        // Touching a bar highlights only the touched value, not a whole stacked bar.
        mBarChart.setHighlightFullBarEnabled(false);
        // 是否可以拖动
        mBarChart.setDragEnabled(true);
        // 是否可以缩放
        mBarChart.setScaleEnabled(false);

        mBarChart.setDrawBorders(false);

        // Both axes animate linearly over 1000 ms, so the bars grow in each time this method runs,
        // including each showBarChart and showMultiBarChart call.
        mBarChart.animateY(1000, Easing.Linear);
        mBarChart.animateX(1000, Easing.Linear);

        //不显示数据描述
        mBarChart.getDescription().setEnabled(false);
        // Pads each side of the chart by 10.
        mBarChart.setExtraOffsets(10f, 10f, 10f, 10f);

        Legend mLegend = mBarChart.getLegend();
        //不显示图例
        mLegend.setEnabled(false);

        // X labels are tilted 45 degrees, and the first and last are kept from being clipped at
        // the chart edges.
        mXAxis.setLabelRotationAngle(45f);
        mXAxis.setAvoidFirstLastClipping(true);
        // 设置x轴的显示位置
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 每个线的间隔
        mXAxis.setGranularity(1f);
        mXAxis.setDrawGridLines(false);
        // Labels are centred between grid positions rather than on them.
        mXAxis.setCenterAxisLabels(true);
        mXAxis.setTextSize(10f);
        mXAxis.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_40_black));

        //设置左侧Y轴

        mLeftAxis.setAxisMinimum(0f);
        //设置网格线
        mLeftAxis.setDrawGridLines(true);
        //设置网格线的颜色
        mLeftAxis.setGridColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_08_black));
        //设置坐标轴的线的颜色
        mLeftAxis.setAxisLineColor(mContext.getResources().getColor(R.color.transparent));

        mLeftAxis.setTextSize(10f);
        mLeftAxis.setTextColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_40_black));

        //*********设置右侧Y坐标轴为关闭状态*********//
        mRightAxis.setEnabled(false);

        // Integer tick labels are shortened: the value is truncated to int, then divided by 1000
        // for "k" or by 10000 for "w", with integer division. For example, 850 gives "850", 1500
        // gives "1k", 9999 gives "9k" and 25000 gives "2w".
        mLeftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int IValue = (int) value;
                if (IValue < 1000) {
                    return String.valueOf(IValue);
                } else if (IValue < 10000) {
                    return IValue / 1000 + "k";
                } else {
                    return IValue / 10000 + "w";
                }
            }
        });

        mBarChart.setNoDataText(mContext.getString(R.string.fp_fpbphone_no_data));
        mBarChart.invalidate();
    }

    /**
     * Gives the chart a separate grouped look: X labels at the top and a small horizontal legend
     * drawn outside, at the bottom right. None of the show methods here call it.
     */
    public void initMutiBarChart() {
        mBarChart.getDescription().setEnabled(false);
        // Bar values are drawn only while fewer than 40 entries are visible.
        mBarChart.setMaxVisibleValueCount(40);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(false);
        mBarChart.setHighlightFullBarEnabled(false);
        mBarChart.getAxisLeft().setAxisMinimum(0f);
        mBarChart.getAxisRight().setEnabled(false);
        XAxis xLabels = mBarChart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.TOP);

        Legend l = mBarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setFormToTextSpace(4f);
        l.setXEntrySpace(6f);
    }


    /**
     * @param xAxisValues x轴坐标值对应的data,list对应每一个下标
     * @param yAxisValues y轴坐标值
     * @param color 柱状图颜色
     * @param formatter 设置x坐标的对象类，解决例如传入的坐标值集合不是从 0开始，0 1 2，这样不会出现乱码，标签不能用String来显示。
     */
    public void showBarChart(Context context, List<Integer> xAxisValues, List<Integer> yAxisValues, int[] color,
                             ValueFormatter formatter) {
        // Delegates with an empty data set label.
        showBarChart(context, xAxisValues, yAxisValues, "", color, formatter);
    }

    /**
     * @param xAxisValues x轴坐标值对应的data,list对应每一个下标
     * @param yAxisValues y轴坐标值
     * @param label 柱状图底部标签
     * @param color 柱状图颜色
     * @param formatter 设置x坐标的对象类，解决例如传入的坐标值集合不是从 0开始，0 1 2，这样不会出现乱码，标签不能用String来显示。
     */
    public void showBarChart(Context context, List<Integer> xAxisValues, List<Integer> yAxisValues, String label,
                             int[] color, ValueFormatter formatter) {

        // Restyles the chart first, so any X formatter set by an earlier call is replaced only
        // when a new non-null formatter is given.
        initBarChart();
        if (formatter != null) {
            mXAxis.setValueFormatter(formatter);
        }
        //设置x轴一个界面最多显示8个标签
        mXAxis.setLabelCount(Math.min(xAxisValues.size(), 8), false);
        // The X minimum is left to the library, and the maximum is one past the number of points;
        // for example, 5 points give a maximum of 6.
        mXAxis.setAxisMaximum(xAxisValues.size() + 1);

        if (yAxisValues != null && yAxisValues.size() != 0) {
            // The Y range comes from the largest value. For example, {3, 7, 5} gives a maximum of
            // 7, so there are 6 labels and an axis top of 8. All zeros give 0 labels and a top of
            // 2.
            int maxBar = getMaxBar(yAxisValues);
            mLeftAxis.setLabelCount(Math.min(maxBar, 6), false);
            //最大值为0时上限设为2，否则设为最大值加1
            mLeftAxis.setAxisMaximum(maxBar == 0 ? maxBar + 2 : maxBar + 1);
        } else {
            // With no Y values, only the label count is set, and the Y maximum keeps whatever
            // value it had before.
            mLeftAxis.setLabelCount(1, false);
        }

        ArrayList<BarEntry> entries = new ArrayList<>();

        // Each x value is paired with the y value at the same index, so yAxisValues must hold at
        // least as many items as xAxisValues. Without y values no bars are made.
        for (int i = 0; yAxisValues != null && !yAxisValues.isEmpty() && i < xAxisValues.size(); i++) {
            BarEntry barEntry = new BarEntry(xAxisValues.get(i), yAxisValues.get(i));
            entries.add(barEntry);
        }

        //创建显示的柱形颜色，标签值
        BarDataSet barDataSet = new BarDataSet(entries, label);
        // This overload reads each int as a colour resource id and resolves it through the
        // context.
        barDataSet.setColors(color, context);
        barDataSet.setValueTextSize(10f);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(15.f);

        barDataSet.setDrawValues(true);
        // Values drawn on the bars are truncated to whole numbers.
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int IValue = (int) value;
                return String.valueOf(IValue);
            }
        });

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData data = new BarData(dataSets);

        // Each bar is 0.12 of one X unit wide.
        data.setBarWidth(0.12f); //柱体宽度

        mBarChart.setData(data);
        mBarChart.invalidate();
    }

    /**
     * 获取最大的值
     */
    private int getMaxBar(List<Integer> yAxisValues) {
        // Starting from 0 means an all-negative list also yields 0.
        int max = 0;
        if (yAxisValues == null && yAxisValues.size() == 0) {
            return max;
        }
        for (Integer yAxisValue : yAxisValues) {
            if (max < yAxisValue) {
                max = yAxisValue;
            }
        }
        return max;
    }

    /**
     * @param xAxisValues x轴坐标值对应的data,list对应每一个下标
     * @param yAxisValues y轴坐标值，用二维数组表示每一年组所对应的值
     * @param colours 柱状图颜色
     * @param xValueFormatter 设置x坐标的对象类，解决例如传入的坐标值集合不是从 0开始，0 1 2，这样不会出现乱码
     */
    public void showMultiBarChart(Context context, List<Integer> xAxisValues, List<List<Integer>> yAxisValues,
                                  int[] colours, ValueFormatter xValueFormatter) {

        initBarChart();

        BarData data = new BarData();

        //设置x轴一个界面最多显示7个标签
        mXAxis.setLabelCount(Math.min(xAxisValues.size(), 7), false);

        // The same Y-range rule as showBarChart, taken over every value in every group.
        // yAxisValues must still be non-empty, because the loop below reads its first group.
        int maxBar1 = getMaxBar1(yAxisValues);
        mLeftAxis.setLabelCount(Math.min(maxBar1, 6), false);
        mLeftAxis.setAxisMaximum(maxBar1 == 0 ? maxBar1 + 2 : maxBar1 + 1);

        // yAxisValues.get(0).size() 是取第一组的数值，表示有多少条数据
        for (int i = 0; i < yAxisValues.get(0).size(); i++) {
            ArrayList<BarEntry> entries = new ArrayList<>();

            for (int j = 0; j < xAxisValues.size(); j++) {
                // yAxisValues is indexed first by X position and then by series. It therefore
                // needs at least as many groups as there are X values, and each group needs at
                // least as many values as the first.
                BarEntry barEntry = new BarEntry(xAxisValues.get(j), yAxisValues.get(j).get(i));
                entries.add(barEntry);
            }

            BarDataSet barDataSet = new BarDataSet(entries, null);
            // colours holds colour resource ids, one for each series, so it needs at least as many
            // entries as the first group has values.
            barDataSet.setColor(mContext.getResources().getColor(colours[i]));
            barDataSet.setValueTextSize(10f);
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

            barDataSet.setDrawValues(true);//绘制每个柱形的标签
            barDataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int IValue = (int) value;
                    return String.valueOf(IValue);
                }
            });
            data.addDataSet(barDataSet);
        }

        // groupBars gives each group a width of series count × (barWidth + barSpace) + groupSpace.
        // With two series this is (0.12 + 0.18) × 2 + 0.4 = 1, so each group fills one X unit.
        // Other series counts make the groups wider or narrower than the 0..N axis set below.
        float groupSpace = 0.4f;
        float barSpace = 0.18f;
        float barWidth = 0.12f;

        mXAxis.setAxisMinimum(0);
        mXAxis.setAxisMaximum(xAxisValues.size());
        mXAxis.setCenterAxisLabels(true);
        if (xValueFormatter != null) {
            mXAxis.setValueFormatter(xValueFormatter);
        }

        // 设置柱子宽度，柱子之间的距离
        data.setBarWidth(barWidth);
        // 设置起始点和间距
        data.groupBars(0, groupSpace, barSpace);
        mBarChart.setData(data);
    }

    private int getMaxBar1(List<List<Integer>> yAxisValues) {
        int max = 0;
        if (yAxisValues == null || yAxisValues.size() == 0) {
            return max;
        }
        for (List<Integer> yAxisValue : yAxisValues) {
            for (int val : yAxisValue) {
                if (max < val) {
                    max = val;
                }
            }
        }
        return max;
    }

    /**
     * @param xAxisValues x轴坐标值对应的data,list对应每一个下标
     * @param yAxisValues y轴只有一个条目的可叠加的坐标值
     * @param colours 柱体的颜色
     * @param xValueFormatter 自定义X轴的坐标显示
     */
    public void showMultiOneBarChart(Context context, List<Integer> xAxisValues, List<float[]> yAxisValues,
                                     int[] colours,
                                     ValueFormatter xValueFormatter,
                                     List<String> labels) {

        // Unlike the other two show methods, this one does not call initBarChart, so styling left
        // on the chart by earlier calls stays in effect.
        mXAxis.setLabelCount(Math.min(xAxisValues.size(), 7), false);

        // The axis top comes from the tallest stack, rounded up. For example, a stack {1.5, 2.2}
        // sums to 3.7, giving a ceiling of 4, 4 labels and an axis top of 5.
        float temp = getMax(yAxisValues);
        int max = (int) Math.ceil(temp);
        mLeftAxis.setLabelCount(Math.min(max, 6), false);
        mLeftAxis.setAxisMaximum(max == 0 ? max + 2 : max + 1);
        mLeftAxis.setAxisMinimum(0f);
        ArrayList<BarEntry> entries = new ArrayList<>();

        float[][] vals = new float[yAxisValues.size()][4];

        for (int i = 0; i < yAxisValues.size(); i++) {
            // A float[] entry makes one stacked bar. Its segments are coloured in turn from
            // colours, and xAxisValues needs at least as many items as yAxisValues.
            BarEntry barEntry = new BarEntry(xAxisValues.get(i), yAxisValues.get(i));
            entries.add(barEntry);
        }

        // 有数据则更新，没数据则新建
        if (!(mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0)) {
            BarDataSet barDataSet = new BarDataSet(entries, "");
            // Unlike showBarChart, these colours are used as colour ints, not resource ids.
            barDataSet.setColors(colours);
            barDataSet.setValueTextSize(10f);
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSet.setDrawValues(false);
            barDataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int IValue = (int) value;
                    return String.valueOf(IValue);
                }
            });
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);
            BarData bardata = new BarData(dataSets);


            // The marker shown on touch gets the labels list. An empty X list clears any earlier
            // marker.
            if (xAxisValues != null && xAxisValues.size() > 0) {
                DeviceTypeMarkView customMarkerView = new DeviceTypeMarkView(mContext, labels);
                customMarkerView.setChartView(mBarChart);
                mBarChart.setMarker(customMarkerView);
            } else {
                mBarChart.setMarker(null);
            }

            // Starting at -0.5 leaves half a unit before the first bar, which is 0.4 wide.
            mXAxis.setAxisMinimum(-0.5f);
            mXAxis.setAxisMaximum(xAxisValues.size() + 1);
            mXAxis.setCenterAxisLabels(true);
            if (xValueFormatter != null) {
                mXAxis.setValueFormatter(xValueFormatter);
            }

            float barWidth = 0.4f;
            bardata.setBarWidth(barWidth);

            mBarChart.setData(bardata);
        } else {
            // The cast requires the existing first data set to be a BarDataSet, and the axis
            // minimum and bar width from the first build are kept.
            BarDataSet barDataSet = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            barDataSet.setValues(entries);
            DeviceTypeMarkView customMarkerView = new DeviceTypeMarkView(mContext, labels);
            customMarkerView.setChartView(mBarChart);
            mBarChart.setMarker(customMarkerView);
            mXAxis.setAxisMaximum(xAxisValues.size() + 1);
            if (xValueFormatter != null) {
                mXAxis.setValueFormatter(xValueFormatter);
            }
            // Both notifications are needed so the data and the chart recompute their ranges after
            // setValues.
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        }
        mBarChart.invalidate();
    }

    /**
     * 只有一条线来比较的情况下
     */
    private float getMax(List<float[]> yAxisValues) {
        // Largest sum of one array's elements. It is 0 for null or empty input and never below
        // 0.
        float max = 0;
        if (yAxisValues == null || yAxisValues.size() == 0) {
            return max;
        }
        for (float[] yAxisValue : yAxisValues) {
            // Adds up one stacked bar's segments, so a stack's height and not its biggest piece
            // sets the range.
            float sum = 0;
            for (float val : yAxisValue) {
                sum += val;
            }
            if (max < sum) {
                max = sum;
            }
        }
        return max;
    }

    /**
     * 设置y轴的值
     */
    public void setYAxis(float max, float min, int labelCount) {
        // An inverted range is ignored and nothing changes.
        if (max < min) {
            return;
        }
        mLeftAxis.setAxisMaximum(max);
        mLeftAxis.setAxisMinimum(min);
        mLeftAxis.setLabelCount(labelCount, false);

        // The right axis gets the same range, so it matches the left axis whenever it is enabled.
        mRightAxis.setAxisMaximum(max);
        mRightAxis.setAxisMinimum(min);
        mRightAxis.setLabelCount(labelCount, false);

        mBarChart.invalidate();
    }

    /**
     * 设置X轴的值
     */
    public void setXAxis(float max, float min, int labelCount) {
        // Unlike setYAxis, the range is not checked, so max and min are set in whatever order they
        // are given.
        mXAxis.setAxisMaximum(max);
        mXAxis.setAxisMinimum(min);
        mXAxis.setLabelCount(labelCount, false);

        mBarChart.invalidate();
    }

    /**
     * 设置高限制线
     */
    public void setHightLimitLine(float high, String name, int color) {
        // A null name falls back to a default label.
        if (name == null) {
            name = "高限制线";
        }
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);

        // Each call adds one more line to the left axis, and none are removed.
        mLeftAxis.addLimitLine(hightLimit);
        mBarChart.invalidate();
    }

    /**
     * 设置低限制线
     */
    public void setLowLimitLine(int low, String name) {
        if (name == null) {
            name = "低限制线";
        }
        // No colour is set here, so the line and its text use the library's default colours.
        LimitLine hightLimit = new LimitLine(low, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);

        mLeftAxis.addLimitLine(hightLimit);
        mBarChart.invalidate();
    }

    /**
     * 设置描述信息
     */
    public void setDescription(String str) {
        // A new Description object replaces the one whose display initBarChart turned off.
        Description description = new Description();
        description.setText(str);
        mBarChart.setDescription(description);
        mBarChart.invalidate();
    }

}
