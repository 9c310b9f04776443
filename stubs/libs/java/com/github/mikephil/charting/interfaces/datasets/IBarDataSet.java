// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): the type the app lists a bar chart's data sets as.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;

import java.util.List;

public abstract class IBarDataSet extends DataSet<BarEntry> {
    protected IBarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
