/*
 * Public callback that receives the day identifying the month now shown.
 */
package hik.hui.calendar;

import hik.hui.calendar.data.CalendarDay;

/**
 * 翻页到另一个月份
 */
public interface OnMonthChangedListener {
    void onMonthChanged(CalendarDay date);
}
