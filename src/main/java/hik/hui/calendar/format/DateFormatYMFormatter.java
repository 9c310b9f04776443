/*
 * Implementations must return non-null text for any non-null day.
 */
package hik.hui.calendar.format;

import androidx.annotation.NonNull;

import hik.hui.calendar.data.CalendarDay;

/**
 * 日历标题、选中日期文本的格式化
 */
public interface DateFormatYMFormatter {
    @NonNull
    CharSequence format(@NonNull CalendarDay day);
}
