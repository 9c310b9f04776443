// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): pie labels, with " %" when the pie shows percentages.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");
    private final PieChart mChart;

    public PercentFormatter(PieChart chart) {
        mChart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + (mChart != null && mChart.isUsePercentValuesEnabled() ? " %" : "");
    }
}
