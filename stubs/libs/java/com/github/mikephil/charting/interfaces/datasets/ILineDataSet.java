// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): the type the app lists a line chart's data sets as.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class ILineDataSet extends DataSet<Entry> {
    protected ILineDataSet(List<Entry> values, String label) {
        super(values, label);
    }
}
