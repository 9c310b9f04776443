/*
 * Formats each day through its midnight Date, using one SimpleDateFormat built once from the given
 * pattern.
 */
package hik.hui.calendar.format;

import androidx.annotation.NonNull;

import hik.hui.calendar.data.CalendarDay;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 按 SimpleDateFormat 模式（来自字符串资源）格式化日期
 */
public class HuiDefaultDateFormatYMDFormatter implements DateFormatYMFormatter {
    private final SimpleDateFormat mDateFormat;

    public HuiDefaultDateFormatYMDFormatter(String pattern) {
        // The locale is fixed here, so a later change of the default locale doesn't affect this
        // formatter.
        mDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
    }

    @NonNull
    @Override
    public CharSequence format(@NonNull CalendarDay day) {
        return mDateFormat.format(day.getDate());
    }
}
