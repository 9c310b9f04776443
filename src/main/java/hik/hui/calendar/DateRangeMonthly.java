/*
 * Pages a date range by month. Positions count months from the month of min. indexOf computes a
 * position directly, and getItem rebuilds the first day of a page's month and caches it per
 * position.
 */
package hik.hui.calendar;

import androidx.collection.SparseArrayCompat;

import hik.hui.calendar.data.CalendarDay;

/**
 * 按月分页：位置 0 为 min 所在月，每页对应该月 1 日。
 */
class DateRangeMonthly implements DateRangeIndex {

    private final SparseArrayCompat<CalendarDay> dayCache = new SparseArrayCompat<>();
    private final CalendarDay min;
    private final int count;

    DateRangeMonthly(CalendarDay min, CalendarDay max) {
        this.min = CalendarDay.from(min.getYear(), min.getMonth(), 1);
        // For example, min in month 3 of year Y and max in month 5 of Y+1 give indexOf(max) = 12 +
        // 5 - 3 = 14, so there are 15 pages.
        count = indexOf(max) + 1;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int indexOf(CalendarDay day) {
        return (day.getYear() - min.getYear()) * 12 + day.getMonth() - min.getMonth();
    }

    @Override
    public CalendarDay getItem(int position) {
        CalendarDay re = dayCache.get(position);
        if (re != null) {
            return re;
        }
        // Adds position months to min's absolute month count, then splits the total back into year
        // and month; floorDiv and floorMod keep that split correct even for negative totals.
        int months = min.getYear() * 12 + min.getMonth() + position;
        re = CalendarDay.from(Math.floorDiv(months, 12), Math.floorMod(months, 12), 1);
        dayCache.put(position, re);
        return re;
    }
}
