// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): the data sets a chart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Minimum and maximum are computed from the entries whenever they are asked for. */
public abstract class ChartData<S extends IDataSet<? extends Entry>> {
    private final List<S> mDataSets;

    protected ChartData(List<S> dataSets) {
        mDataSets = dataSets != null ? dataSets : new ArrayList<S>();
    }

    @SafeVarargs
    protected ChartData(S... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public List<S> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public S getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public void addDataSet(S dataSet) {
        mDataSets.add(dataSet);
    }

    /** Nothing is cached, so there is nothing to recompute. */
    public void notifyDataChanged() {
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (S set : mDataSets) {
            set.setValueFormatter(formatter);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (S set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void setValueTextColor(int color) {
        for (S set : mDataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setValueTextSize(float size) {
        for (S set : mDataSets) {
            set.setValueTextSize(size);
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (S set : mDataSets) {
            count += set == null ? 0 : set.getEntryCount();
        }
        return count;
    }

    /** {min x, max x, min y, max y} over the sets on the given axis (all sets if null). */
    public float[] getRange(YAxis.AxisDependency axis) {
        float[] range = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (S set : mDataSets) {
            if (set == null || (axis != null && set.getAxisDependency() != axis)) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                range[0] = Math.min(range[0], e.getX());
                range[1] = Math.max(range[1], e.getX());
                range[2] = Math.min(range[2], e.getY());
                range[3] = Math.max(range[3], e.getY());
            }
        }
        return range;
    }

    /** The entry of the highlighted set whose x is the highlight's x. */
    public Entry getEntryForHighlight(Highlight highlight) {
        S set = mDataSets.get(highlight.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == highlight.getX()) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }
}
