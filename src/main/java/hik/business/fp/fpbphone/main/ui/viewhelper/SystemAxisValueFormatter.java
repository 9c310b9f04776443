/*
 * Turns an axis value into a label from a list. It returns an empty string outside the list's
 * range and shortens labels longer than six characters to their first six plus an ellipsis.
 */
package hik.business.fp.fpbphone.main.ui.viewhelper;

import android.content.Context;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * ClassName : SystemAxisValueFormatter
 * Description : 在设备管理状态统计处显示X轴的名字
 */
public class SystemAxisValueFormatter extends ValueFormatter {
    private Context mContext;
    private List<String> mValues;

    public SystemAxisValueFormatter(Context context, List<String> values) {
        this.mContext = context;
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value) {
        if (!(value >= 0 && value < mValues.size()) || mValues.size() == 0) {
            return "";
        }
        // The cast truncates, so 1.9 reads index 1.
        String oldValue = mValues.get((int) value);
        String newValue;
        // A 9-character name becomes its first 6 characters followed by "...", 9 characters in
        // all; names of 6 or fewer characters stay whole.
        if (oldValue.length() > 6) {
            newValue = oldValue.substring(0, 6).concat("...");
        } else {
            newValue = oldValue;
        }
        return newValue;
    }
}
