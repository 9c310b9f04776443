/*
 * Public callback that receives a non-null date and whether that date is now selected.
 */
package hik.hui.calendar;

import androidx.annotation.NonNull;

import hik.hui.calendar.data.CalendarDay;

/**
 * 日期被选中或取消选中
 */
public interface OnDateSelectedListener {
    void onDateSelected(@NonNull CalendarDay date, boolean selected);
}
