/*
 * The adapter hands one instance of this to every page it creates or holds.
 */
package hik.hui.calendar;

import android.view.View;

/**
 * 日期格子（HuiMonthDayView、HuiYearMonthView）被点击
 */
interface OnDateClickListener {
    void onDateClickListener(View huiDayView);
}
