/*
 * Maps a chart axis value to a label from a fixed list by truncating it to an int index and
 * wrapping that index by the list size.
 */
package hik.business.fp.fpbphone.main.ui.viewhelper;

import android.content.Context;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * ClassName : StatusAxisValueFormatter
 * Description : 状态统计x轴的显示值
 */
public class StatusAxisValueFormatter extends ValueFormatter {
    private List<String> mValues;
    private Context mContext;

    public StatusAxisValueFormatter(Context context, List<String> values) {
        this.mContext = context;
        this.mValues = values;
    }


    @Override
    public String getFormattedValue(float value) {
        int index = (int) value;
        // For example, with 3 labels, 4.7 becomes index 4 and 4 % 3 = 1, so it returns the second
        // label. A negative value gives a negative index and throws, and an empty list throws on
        // the division.
        return mValues.get(index % mValues.size());
    }
}
