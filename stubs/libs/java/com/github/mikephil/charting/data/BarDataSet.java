// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): the bars of one series.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends IBarDataSet {
    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    /** The legend's form size and line width: the plain legend draws every form the same. */
    public void setFormSize(float size) {
    }

    public void setFormLineWidth(float width) {
    }
}
