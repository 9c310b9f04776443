// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): turns values into label text.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {
    /** Without an override: up to two decimals, e.g. 3, 2.5 or 69.66. */
    public String getFormattedValue(float value) {
        return new DecimalFormat("0.##").format(value);
    }
}
