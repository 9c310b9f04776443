// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): the slices of a pie chart.
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet mDataSet;

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    /** A pie has one data set, at index 0. */
    public PieDataSet getDataSetByIndex(int index) {
        return mDataSet;
    }

    public void setDrawValues(boolean enabled) {
        mDataSet.setDrawValues(enabled);
    }

    public void setValueTextColor(int color) {
        mDataSet.setValueTextColor(color);
    }

    public void setValueTextSize(float size) {
        mDataSet.setValueTextSize(size);
    }
}
