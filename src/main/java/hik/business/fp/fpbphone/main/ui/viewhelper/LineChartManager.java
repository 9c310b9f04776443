/*
 * Sets up an MPAndroidChart LineChart and fills it with line series, each with a matching tap
 * marker view. Every show method first calls initLineChart to clear and restyle the chart. Next it
 * puts the caller's x formatter on the x axis and builds the marker from that formatter. It then
 * sizes the y axis from the data and sets new LineData. The shared fields mMaxY and mMinY are
 * overwritten by getSrcMinMaxValue and must be read straight after that call, before any later
 * call replaces them. Limit lines and the fill drawable are applied separately, on top of whatever
 * data is currently shown.
 */
package hik.business.fp.fpbphone.main.ui.viewhelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.data.bean.MultiMarkViewBean;
import hik.business.fp.fpbphone.main.ui.view.CustomMarkerView;
import hik.business.fp.fpbphone.main.ui.view.MonitorMarkerView;
import hik.business.fp.fpbphone.main.ui.view.MultiLineMarkerView;
import hik.business.fp.fpbphone.main.ui.view.SignalLineMarkerView;
import hik.business.fp.fpbphone.main.ui.view.ThreeLineMarkerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Wraps one chart instance; the caller keeps the view and this object only changes its settings
 * and data.
 */
public class LineChartManager {
    private Context mContext;
    private LineChart mLineChart;

    private float mRatio = 1f;
    /**
     * 当前y轴显示的数据是否是整数
     */
    private boolean bIsYInteger = true;

    /**
     * Data range from the latest getSrcMinMaxValue call. Both bounds start at 0, so the range
     * always contains 0.
     */
    float mMaxY = 0f;
    float mMinY = 0f;

    /**
     * Only stores the context and chart; nothing is styled until initLineChart runs, which each
     * show method does for itself.
     */
    public LineChartManager(Context context, LineChart lineChart) {
        this.mContext = context;
        this.mLineChart = lineChart;
    }

    /**
     * Resets the chart to the shared base style and removes its current data. It is called at the
     * start of every show method, so settings from the previous show call are replaced.
     */
    public void initLineChart() {
        mLineChart.setDrawBorders(false);  //是否在折线图上添加边框
        mLineChart.getDescription().setEnabled(false);

        mLineChart.setNoDataText(mContext.getString(R.string.fp_fpbphone_no_data));
        mLineChart.setDragEnabled(true);
        // Dragging stays on but pinch and double-tap zoom are off, so a long series can be panned
        // without being rescaled.
        mLineChart.setScaleEnabled(false);// 如果禁用,X轴和Y轴都不能放大缩小，默认为true
        mLineChart.setExtraOffsets(20, 0, 10, 10); //设置y轴顶部要比x轴出来一段，否则看不到y轴值
        // 图标从上到下动画时间为1秒
        mLineChart.animateXY(1000, 1000,
                Easing.EaseInSine, Easing.EaseInSine);
        // Removes any previous data so the chart is empty until the calling show method sets new
        // LineData.
        mLineChart.clear();
        //设置X轴
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// X轴设置显示位置在底部
        // A granularity of 1 keeps x labels on whole steps, so a formatter that maps x positions
        // to labels is only asked for integer positions.
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0);
        xAxis.setDrawGridLines(false);// 不绘制网格线
        xAxis.setLabelRotationAngle(30);
        xAxis.setLabelCount(12);

        Legend legend = mLineChart.getLegend();
        legend.setEnabled(false);
        YAxis yAxis = mLineChart.getAxisLeft();
        // Base minimum of 0; the show methods that compute a data range replace it.
        yAxis.setAxisMinimum(0f);
        YAxis yRightAxis = mLineChart.getAxisRight();
        yAxis.setGridColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_08_black));
        yAxis.setAxisLineColor(mContext.getResources().getColor(R.color.transparent));
        yAxis.setDrawGridLines(true);
        // The right axis stays off by default; only the signal chart turns it back on for its
        // second series.
        yRightAxis.setEnabled(false); //设置不显示右侧边框

        mLineChart.invalidate();
    }

    /**
     * 展示单条折线图
     *
     * @param ySrcData  y轴原始数据
     * @param yValue    y轴显示数据
     * @param xFormat   x轴数据格式化
     * @param des
     * @param yMin      y轴最小值
     * @param yMax      y轴最大值
     * @param yCompUnit y轴单位  PCT,KW
     */
    public void showLineChart(ArrayList<String> ySrcData, List<Entry> yValue, ValueFormatter xFormat, String des,
                              String yMin, String yMax, String yCompUnit) {
        // The reset runs first, so the axis changes below are not lost to the defaults.
        initLineChart();

        //设置x轴
        XAxis xAxis = mLineChart.getXAxis();
        //设置y轴
        YAxis yAxis = mLineChart.getAxisLeft();

        if (xFormat != null) {
            xAxis.setValueFormatter(xFormat);
        }

        // The marker is built after the x formatter is set, so its time label uses the caller's
        // formatter. The raw strings in ySrcData and the unit are passed to the marker for display
        // on tap.
        MonitorMarkerView mv = new MonitorMarkerView(mContext, ySrcData, R.layout.fp_fpbphone_monitor_custom_marker,
                xAxis.getValueFormatter(), des, yCompUnit);
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);

        // 每一个LineDataSet代表一条线
        LineDataSet lineDataSet = new LineDataSet(yValue, des);
        lineDataSet.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_main));
        lineDataSet.setCircleColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_main));
        lineDataSet.setDrawCircles(false);// 是否绘制坐标点
        lineDataSet.setLineWidth(2f); //获取或设置线条大小
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);// 设置曲线
        lineDataSet.setHighlightEnabled(true); //是否禁用点击高亮线
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighLightColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_40_black));
        lineDataSet.setDrawValues(false);
        // The field is read each time a value is formatted, so a later setbIsYInteger call changes
        // the output at the next draw. Integer mode truncates, e.g. 2.9 gives "2" and -2.9 gives
        // "-2". The other mode prints six decimals, e.g. 2.5 gives "2.500000". Values are not
        // drawn on this set, so this formatter only matters if value drawing is turned on.
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (bIsYInteger) {
                    int IValue = (int) value;
                    return String.valueOf(IValue);
                } else {
                    return String.format(Locale.CHINA, "%f", value);
                }
            }
        });

        // 添加数据集
        LineData data = new LineData(lineDataSet);

        xAxis.setAxisMinimum(0);
        // The x range runs from 0 to the entry count, e.g. 24 entries give 0..24.
        xAxis.setAxisMaximum(yValue.size());
        if (xFormat != null) {
            xAxis.setValueFormatter(xFormat);
        }
        // Asks for about 6 labels without forcing exactly 6, so the library may pick rounder
        // steps.
        yAxis.setLabelCount(6, false);

        // 根据实际数据获取Y轴坐标
        getSrcMinMaxValue(yValue);
        // A caller minimum is used only when it lies below the data minimum. With data from -5 to
        // 40 and yMin "-10", the axis starts at -10. With yMin "0", it starts at -5. A non-numeric
        // string makes Float.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(yMin) && Float.valueOf(yMin) < mMinY) {
            yAxis.setAxisMinimum(Float.valueOf(yMin));
        } else {
            yAxis.setAxisMinimum(mMinY);
        }

        // The top gets one sixth of headroom, taken from the first case that applies. With data
        // max 50: yMax "60" gives 70. With no yMax but yMin "80", it gives about 93.3. With no
        // bounds, it gives 50*7/6 ≈ 58.3. When every value is 0 or less and no bound applies, the
        // top is 1.
        if (!TextUtils.isEmpty(yMax) && Float.valueOf(yMax) > mMaxY) {
            yAxis.setAxisMaximum(Float.valueOf(yMax) * 7f / 6f);
        } else if (!TextUtils.isEmpty(yMin) && Float.valueOf(yMin) > mMaxY) {
            yAxis.setAxisMaximum(Float.valueOf(yMin) * 7f / 6f);
        } else if (mMaxY > 0f) {
            yAxis.setAxisMaximum(mMaxY * 7f / 6f);
        } else {
            yAxis.setAxisMaximum(1f);
        }
        // Whole-number axis labels are chosen once, from the flag at call time. If the flag is
        // false, the axis keeps the library's default label formatter.
        if (bIsYInteger) {
            yAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int IValue = (int) value;
                    return String.valueOf(IValue);
                }
            });
        }

        mLineChart.setData(data);
        mLineChart.invalidate();
    }

    /**
     * Works only on data already set by a show method. With no data or no sets it does nothing.
     * Every set is cast to LineDataSet and filled with the same drawable.
     */
    public void setChartFillDrawable(Drawable drawable) {
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            for (ILineDataSet temp : mLineChart.getData().getDataSets()) {
                ((LineDataSet) temp).setDrawFilled(true);
                ((LineDataSet) temp).setFillDrawable(drawable);
            }
            mLineChart.invalidate();
        }
    }

    /**
     * 根据信号质量、信号强度展示双色折线图
     *
     * @param y1Src     信号质量 y轴原始数据
     * @param y2Src     信号强度 y轴原始数据
     * @param y1Value   信号质量 y轴数据
     * @param y2Value   信号强度 y轴数据
     * @param xFormat   x轴数据格式化
     * @param des
     * @param yMin      y轴最小值
     * @param yMax      y轴最大值
     * @param yCompUnit y轴单位  PCT,KW
     */
    public void showLineChartBySignal(List<String> y1Src, List<Integer> y2Src, List<Entry> y1Value, List<Entry> y2Value,
                                      ValueFormatter xFormat, String des,
                                      String yMin, String yMax, String yCompUnit) {
        // Draws two series on separate y axes: y1 on the left, y2 on the right. Each axis is
        // scaled to its own series' range.
        initLineChart();


        //设置x轴
        XAxis xAxis = mLineChart.getXAxis();

        if (xFormat != null) {
            xAxis.setValueFormatter(xFormat);
        }

        // The marker gets both raw lists, so one tap can show quality and strength for the same x
        // position.
        SignalLineMarkerView mv = new SignalLineMarkerView(mContext, y1Src, y2Src,
                R.layout.fp_fpbphone_monitor_signal_line_marker,
                xAxis.getValueFormatter(), yCompUnit);
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);

        //设置y轴
        YAxis yLeftAxis = mLineChart.getAxisLeft();
        xAxis.setAxisMaximum(y1Value.size());

        // The left axis must be scaled here, before the y2 range is computed at the next range
        // call, because that call overwrites mMaxY and mMinY. Headroom is a flat +2, e.g. max 31
        // gives a top of 33.
        getSrcMinMaxValue(y1Value);
        yLeftAxis.setLabelCount(6, false);
        yLeftAxis.setAxisMaximum(mMaxY + 2f);
        yLeftAxis.setAxisMinimum(mMinY);
        yLeftAxis.setDrawLabels(true);

        YAxis yRightAxis = mLineChart.getAxisRight();
        yRightAxis.setEnabled(true);
        yRightAxis.setGridColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_08_black));
        yRightAxis.setAxisLineColor(mContext.getResources().getColor(R.color.transparent));
        yRightAxis.setDrawGridLines(true);
        // Now holds the y2 range; the right axis is scaled from it in the same way as the left.
        getSrcMinMaxValue(y2Value);
        yRightAxis.setLabelCount(6, false);
        yRightAxis.setAxisMaximum(mMaxY + 2f);
        yRightAxis.setAxisMinimum(mMinY);
        yRightAxis.setDrawLabels(true);

        LineDataSet set1, set2;

        set1 = new LineDataSet(y1Value, "");
        set1.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_linechart_1));
        // Ties this series to the left axis, which was scaled from y1Value above; set2 is tied to
        // the right axis in the same way.
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDrawCircles(false);// 是否绘制坐标点
        set1.setLineWidth(2f); //获取或设置线条大小
        set1.setHighlightEnabled(true); //是否禁用点击高亮线
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_40_black));
        set1.setDrawValues(false);
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (bIsYInteger) {
                    int IValue = (int) value;
                    return String.valueOf(IValue);
                } else {
                    return String.format(Locale.CHINA, "%f", value);
                }
            }
        });

        set2 = new LineDataSet(y2Value, "");
        set2.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_linechart_2));
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setDrawCircles(false);// 是否绘制坐标点
        set2.setLineWidth(2f); //获取或设置线条大小
        set2.setHighlightEnabled(true); //是否禁用点击高亮线
        set2.setDrawHorizontalHighlightIndicator(false);
        set2.setHighLightColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_40_black));
        set2.setDrawValues(false);
        set2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (bIsYInteger) {
                    int IValue = (int) value;
                    return String.valueOf(IValue);
                } else {
                    return String.format(Locale.CHINA, "%f", value);
                }
            }
        });

        // The legend is off, so the empty labels on both sets never show.
        LineData data = new LineData(set1, set2);
        mLineChart.setData(data);
        mLineChart.invalidate();
    }

    /**
     * 多条曲线的折线图
     *
     * @param values1 曲线一需要显示的数据
     * @param values2 曲线二需要显示的数据
     * @param xFormat x轴
     */
    public void showMultiLineChart(final List<Entry> values1, final List<Entry> values2,
                                   ValueFormatter xFormat) {
        // Draws two series on one left axis with the generic marker. The y minimum stays at the 0
        // set by initLineChart.
        initLineChart();
        //设置x轴
        XAxis xAxis = mLineChart.getXAxis();

        if (xFormat != null) {
            xAxis.setValueFormatter(xFormat);
        }

        CustomMarkerView mv = new CustomMarkerView(mContext, R.layout.fp_fpbphone_custom_marker_view,
                xAxis.getValueFormatter());
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);

        YAxis yAxis = mLineChart.getAxisLeft();

        // Axis labels always truncate to whole numbers here, whatever bIsYInteger says.
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        xAxis.setAxisMaximum(values1.size());

        // The range covers both series together.
        getSrcMinMaxValue(values1, values2);
        // Label count is the smaller of 6 and the truncated maximum. For example, max 40 gives 6
        // labels and max 3.7 gives 3. Headroom on the top is +2.
        yAxis.setLabelCount(6 < (int) mMaxY ? 6 : (int) mMaxY, false);
        yAxis.setAxisMaximum(mMaxY + 2f);
        yAxis.setDrawLabels(true);


        LineDataSet set1, set2;

        set1 = new LineDataSet(values1, "");
        set1.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_bar_1));
        set1.setDrawCircles(false);// 是否绘制坐标点
        set1.setLineWidth(2f); //获取或设置线条大小
        set1.setHighlightEnabled(true); //是否禁用点击高亮线
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_40_black));
        set1.setDrawValues(false);
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (bIsYInteger) {
                    int IValue = (int) value;
                    return String.valueOf(IValue);
                } else {
                    return String.format(Locale.CHINA, "%f", value);
                }
            }
        });

        set2 = new LineDataSet(values2, "");
        set2.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_bar_2));
        set2.setDrawCircles(false);// 是否绘制坐标点
        set2.setLineWidth(2f); //获取或设置线条大小
        set2.setHighlightEnabled(true); //是否禁用点击高亮线
        set2.setDrawHorizontalHighlightIndicator(false);
        set2.setHighLightColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_40_black));
        set2.setDrawValues(false);
        set2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (bIsYInteger) {
                    int IValue = (int) value;
                    return String.valueOf(IValue);
                } else {
                    return String.format(Locale.CHINA, "%f", value);
                }
            }
        });

        LineData data = new LineData(set1, set2);
        // Runs after both per-set formatters are set; the library applies this data-wide formatter
        // to every set in the data.
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        mLineChart.setData(data);

        mLineChart.invalidate();
    }

    /**
     * 展示3根折线
     * @param y1SrcData 第一根曲线的y轴原始数据
     * @param y2SrcData 第二根曲线的y轴原始数据
     * @param y3SrcData 第三根曲线的y轴原始数据
     * @param values1 第一根曲线需要显示的数据
     * @param values2 第二根曲线需要显示的数据
     * @param values3 第三根曲线需要显示的数据
     * @param xFormat x轴格式化
     * @param yMin  y轴最小值
     * @param yMax  y轴最大值
     * @param unit  单位
     */
    public void showThreeLineChart(final ArrayList<String> y1SrcData,
                                   final ArrayList<String> y2SrcData,
                                   final ArrayList<String> y3SrcData,
                                   final List<Entry> values1,
                                   final List<Entry> values2, final List<Entry> values3,
                                   ValueFormatter xFormat, String yMin, String yMax, String unit) {
        // Draws up to three series on one left axis. The marker gets all three raw lists and the
        // unit.
        initLineChart();

        //设置x轴
        XAxis xAxis = mLineChart.getXAxis();
        if (xFormat != null) {
            xAxis.setValueFormatter(xFormat);
        }

        ThreeLineMarkerView mv = new ThreeLineMarkerView(mContext, y1SrcData, y2SrcData, y3SrcData,
                R.layout.fp_fpbphone_monitor_multi_line_marker,
                xAxis.getValueFormatter(), unit);
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);

        LineDataSet set1 = null;
        LineDataSet set2 = null;
        LineDataSet set3 = null;

        //设置y轴
        YAxis yAxis = mLineChart.getAxisLeft();
        // The x range follows the first series only; if values1 is empty the x maximum is 0 even
        // when the others have entries.
        xAxis.setAxisMaximum(values1.size());

        // The range spans all three series together. The min and max rules below match
        // showLineChart, e.g. data max 30 with no bounds gives a top of 35.
        getSrcMinMaxValue(values1, values2, values3);
        yAxis.setLabelCount(6, false);

        if (!TextUtils.isEmpty(yMin) && Float.valueOf(yMin) < mMinY) {
            yAxis.setAxisMinimum(Float.valueOf(yMin));
        } else {
            yAxis.setAxisMinimum(mMinY);
        }

        if (!TextUtils.isEmpty(yMax) && Float.valueOf(yMax) > mMaxY) {
            yAxis.setAxisMaximum(Float.valueOf(yMax) * 7f / 6f);
        } else if (!TextUtils.isEmpty(yMin) && Float.valueOf(yMin) > mMaxY) {
            yAxis.setAxisMaximum(Float.valueOf(yMin) * 7f / 6f);
        } else if (mMaxY > 0f) {
            yAxis.setAxisMaximum(mMaxY * 7f / 6f);
        } else {
            yAxis.setAxisMaximum(1f);
        }

        yAxis.setDrawLabels(true);

        // An empty series leaves its set null, so it is left out of the chart. The remaining sets
        // keep their fixed colours, e.g. with values1 empty, series 2 still uses the second chart
        // colour.
        if (values1.size() > 0) {
            set1 = new LineDataSet(values1, "");
            set1.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_linechart_1));
            set1.setDrawCircles(false);// 是否绘制坐标点
            set1.setLineWidth(2f); //获取或设置线条大小
            set1.setHighlightEnabled(true); //是否禁用点击高亮线
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setHighLightColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_40_black));
            set1.setDrawValues(false);
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (bIsYInteger) {
                        int IValue = (int) value;
                        return String.valueOf(IValue);
                    } else {
                        return String.format(Locale.CHINA, "%f", value);
                    }
                }
            });
        }

        if (values2.size() > 0) {
            set2 = new LineDataSet(values2, "");
            set2.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_linechart_2));
            set2.setDrawCircles(false);// 是否绘制坐标点
            set2.setLineWidth(2f); //获取或设置线条大小
            set2.setHighlightEnabled(true); //是否禁用点击高亮线
            set2.setDrawHorizontalHighlightIndicator(false);
            set2.setHighLightColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_40_black));
            set2.setDrawValues(false);
            set2.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (bIsYInteger) {
                        int IValue = (int) value;
                        return String.valueOf(IValue);
                    } else {
                        return String.format(Locale.CHINA, "%f", value);
                    }
                }
            });
        }

        if (values3.size() > 0) {
            set3 = new LineDataSet(values3, "");
            set3.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_linechart_3));
            set3.setDrawCircles(false);// 是否绘制点位
            set3.setLineWidth(2f); //获取或设置线条大小
            set3.setHighlightEnabled(true); //是否禁用点击高亮线
            set3.setDrawHorizontalHighlightIndicator(false);
            set3.setHighLightColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_40_black));
            set3.setDrawValues(false);
            set3.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (bIsYInteger) {
                        int IValue = (int) value;
                        return String.valueOf(IValue);
                    } else {
                        return String.format(Locale.CHINA, "%f", value);
                    }
                }
            });
        }

        LineData data = null;
        // Empty series are left as null above, and only the sets that exist are combined.
        List<ILineDataSet> sets = new ArrayList<>();
        if (set1 != null) {
            sets.add(set1);
        }
        if (set2 != null) {
            sets.add(set2);
        }
        if (set3 != null) {
            sets.add(set3);
        }
        // If all three series are empty, the chart gets LineData with no sets.
        data = new LineData(sets);
        mLineChart.setData(data);
        mLineChart.invalidate();
    }

    /**
     * 多条曲线的折线图
     * @param srcDatas 所有数据集的原始数据
     * @param values 数据集
     * @param xFormat x轴值格式化
     * @param yMin Y轴最小值
     * @param yMax Y轴最大值
     */
    public void showMultiLineChart(final ArrayList<ArrayList<MultiMarkViewBean>> srcDatas,
                                   final ArrayList<ArrayList<Entry>> values,
                                   ValueFormatter xFormat, String yMin, String yMax) {
        // Draws any number of series, with colours cycled from Cons.SENSORCOLORS. The marker gets
        // the nested raw beans, indexed per series.
        initLineChart();

        //设置x轴
        XAxis xAxis = mLineChart.getXAxis();
        if (xFormat != null) {
            xAxis.setValueFormatter(xFormat);
        }

        MultiLineMarkerView mv = new MultiLineMarkerView(mContext, srcDatas,
                R.layout.fp_fpbphone_monitor_eletricity_multi_line_marker, xAxis.getValueFormatter());
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);

        //设置y轴
        YAxis yAxis = mLineChart.getAxisLeft();

        // The x range comes from the first inner list alone. The other series are expected to have
        // the same length.
        if (values != null && values.size() > 0) {
            xAxis.setAxisMaximum(values.get(0).size());
        }

        // The range spans every entry of every series. The yMin and yMax handling below follows
        // the same rules as showLineChart.
        getSrcMinMaxValue(values);
        yAxis.setLabelCount(6, false);

        if (!TextUtils.isEmpty(yMin) && Float.valueOf(yMin) < mMinY) {
            yAxis.setAxisMinimum(Float.valueOf(yMin));
        } else {
            yAxis.setAxisMinimum(mMinY);
        }

        if (!TextUtils.isEmpty(yMax) && Float.valueOf(yMax) > mMaxY) {
            yAxis.setAxisMaximum(Float.valueOf(yMax) * 7f / 6f);
        } else if (!TextUtils.isEmpty(yMin) && Float.valueOf(yMin) > mMaxY) {
            yAxis.setAxisMaximum(Float.valueOf(yMin) * 7f / 6f);
        } else if (mMaxY > 0f) {
            yAxis.setAxisMaximum(mMaxY * 7f / 6f);
        } else {
            yAxis.setAxisMaximum(1f);
        }
        yAxis.setDrawLabels(true);
        // Index into the colour table. It only advances for series that get drawn, so skipped
        // empty series do not use up a colour.
        int colors = 0;
        List<ILineDataSet> setList = new ArrayList<>();
        for (ArrayList<Entry> valuesTemp : values) {
            if (valuesTemp == null || valuesTemp.size() <= 0) {
                continue;
            }
            LineDataSet lineDataTemp;
            lineDataTemp = new LineDataSet(valuesTemp, "");
            // Wraps to the first colour when the table runs out. With 3 colours, five drawn series
            // get colours 0, 1, 2, 0, 1.
            if (colors >= Cons.SENSORCOLORS.length) {
                colors = 0;
            }
            lineDataTemp.setColor(mContext.getResources().getColor(Cons.SENSORCOLORS[colors++]));
            lineDataTemp.setDrawCircles(false);// 是否绘制坐标点
            lineDataTemp.setLineWidth(2f); //获取或设置线条大小
            lineDataTemp.setHighlightEnabled(true); //是否禁用点击高亮线
            lineDataTemp.setDrawHorizontalHighlightIndicator(false);
            lineDataTemp.setHighLightColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_alpha_40_black));
            lineDataTemp.setDrawValues(false);
            lineDataTemp.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (bIsYInteger) {
                        int IValue = (int) value;
                        return String.valueOf(IValue);
                    } else {
                        return String.format(Locale.CHINA, "%f", value);
                    }
                }
            });
            setList.add(lineDataTemp);
        }
        // Empty or null series were skipped, so setList can be shorter than values or even empty.
        LineData data = new LineData(setList);
        mLineChart.setData(data);
        mLineChart.invalidate();
    }

    /**
     * 若果LimitLine的位置高于图表的限制范围，则他可能不会被绘制在屏幕上
     *
     * 在折线图上自定义特殊位置的LimitLine(即预警线)
     *
     * @param limit    数值位置
     * @param des      描述
     * @param isTop    预警线显示位置，上方，下方，
     */
    public void addLimitLine(float limit, String des, boolean isTop) {
        // The line is added to the left axis at y = limit and stays there until
        // removeAllLimitLine. A limit outside the axis range set by the show methods falls outside
        // the plot.
        LimitLine ll = new LimitLine(limit, des);
        //设置虚线样式，注意可能出现的不兼容问题！
        ll.enableDashedLine(10, 10, 0);
        ll.setLineColor(mContext.getResources().getColor(
                R.color.fp_fpbphone_color_warning));
        ll.setLineWidth(0.5f);
        ll.setTextColor(mContext.getResources().getColor(
                R.color.fp_fpbphone_color_warning));
        ll.setTextSize(10f);
        // isTop puts the label above the line at its right end; otherwise the label goes below it.
        if (isTop) {
            ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        } else {
            ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        }
        // Nothing is invalidated here, so the line appears at the next redraw, e.g. the one done
        // by a show method.
        mLineChart.getAxisLeft().addLimitLine(ll);

    }

    /**
     * Removes every limit line on the left axis, including the ones added by addLimitLine. Like
     * addLimitLine, it does not redraw the chart.
     */
    public void removeAllLimitLine() {
        mLineChart.getAxisLeft().removeAllLimitLines();
    }

    /**
     * 计算当前数据中最大值与最小值
     * @param value
     */
    private void getSrcMinMaxValue(List<Entry>... value) {
        // Both bounds reset to 0 rather than to the first entry, so the result always includes 0.
        // Entries of 5..10 give min 0 and max 10. Entries of -3..-1 give min -3 and max 0. Empty
        // lists leave both bounds at 0.
        mMaxY = 0;
        mMinY = 0;
        for (List<Entry> data : value) {
            for (Entry entry : data){
                float temp = entry.getY();
                if (temp > mMaxY) {
                    mMaxY = temp;
                }
                if (temp < mMinY) {
                    mMinY = temp;
                }
            }
        }
    }

    /**
     * 计算当前数据中最大值与最小值
     * @param values 所有集合数据
     */
    private void getSrcMinMaxValue(ArrayList<ArrayList<Entry>> values) {
        // Same rule as the varargs version, applied to a nested list of series. Every inner list
        // must be non-null, because the loop reads each one.
        mMaxY = 0;
        mMinY = 0;
        for (ArrayList<Entry> data : values) {
            for (Entry entry : data){
                float temp = entry.getY();
                if (temp > mMaxY) {
                    mMaxY = temp;
                }
                if (temp < mMinY) {
                    mMinY = temp;
                }
            }
        }
    }

    /*-----------------------------Getter&&Setter-----------------------------*/
    public void setbIsYInteger(boolean bIsYInteger) {
        this.bIsYInteger = bIsYInteger;
    }
}
