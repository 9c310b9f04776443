/*
 * Supplies the month-based parts for the list-style calendar: a monthly range index, one month
 * page per item and an item title format taken from a string resource.
 */
package hik.hui.calendar;

import android.content.Context;

import hik.hui.calendar.data.CalendarDay;
import hik.hui.calendar.format.DateFormatYMFormatter;
import hik.hui.calendar.format.HuiDefaultDateFormatYMDFormatter;

/**
 * 日期选择控件月份视图的适配器，用来解决不同月份视图对应的RecyclerView的绘制。
 */
class HuiMonthRecyclerViewAdapter extends HuiCalendarRecyclerViewAdapter {

    HuiMonthRecyclerViewAdapter(Context context, int firstDayOfWeek) {
        super(context, firstDayOfWeek);
    }

    @Override
    protected DateRangeIndex createRangeIndex(CalendarDay min, CalendarDay max) {
        return new DateRangeMonthly(min, max);
    }

    @Override
    protected HuiMonthPagerView createCalendarPagerView() {
        // The first true sizes each page's rows to the month's real week count; the second keeps
        // days after today at normal colour.
        return new HuiMonthPagerView(getContext(), getFirstDayOfWeek(), true, true);
    }

    @Override
    protected DateFormatYMFormatter getItemTitleFormat() {
        // The title pattern comes from resources, so it follows the app's locale.
        return new HuiDefaultDateFormatYMDFormatter(getContext().getResources()
                .getString(R.string.hui_calendar_month_title));
    }
}
