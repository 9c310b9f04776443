/*
 * Maps a day-of-week number to its short localized name by setting that day on one stored Calendar
 * and reading back the display name.
 */
package hik.hui.calendar.format;

import hik.hui.calendar.utils.CalendarUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 默认实现的星期格式化输出
 */
public class HuiDefaultWeekDayFormatter implements WeekDayFormatter {
    private final Calendar calendar;

    public HuiDefaultWeekDayFormatter(Calendar calendar) {
        // Reading a field makes the Calendar compute its fields once, so the later set of
        // DAY_OF_WEEK adjusts an already resolved date.
        calendar.get(Calendar.DAY_OF_WEEK);
        this.calendar = calendar;
    }

    public HuiDefaultWeekDayFormatter() {
        this(CalendarUtils.getInstance());
    }

    @Override
    public CharSequence format(int day) {

        // The shared Calendar is changed on each call, so calls on one instance must not run at
        // the same time.
        calendar.set(Calendar.DAY_OF_WEEK, day);
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }
}
