/*
 * Maps between page positions and the dates that start each page in a browsable range.
 */
package hik.hui.calendar;

import hik.hui.calendar.data.CalendarDay;

/**
 * 可阅览范围内各页（月或年）与位置的对应
 */
interface DateRangeIndex {
    int getCount();

    int indexOf(CalendarDay day);

    CalendarDay getItem(int position);
}
