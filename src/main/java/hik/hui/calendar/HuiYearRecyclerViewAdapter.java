/*
 * Adapter that supplies one HuiYearPagerView page per year between the range bounds. Each page is
 * titled with a string-resource format, and the nested index class maps each position to a year.
 */
package hik.hui.calendar;

import android.content.Context;

import androidx.collection.SparseArrayCompat;

import hik.hui.calendar.data.CalendarDay;
import hik.hui.calendar.format.DateFormatYMFormatter;
import hik.hui.calendar.format.HuiDefaultDateFormatYMDFormatter;

class HuiYearRecyclerViewAdapter extends HuiCalendarRecyclerViewAdapter {


    HuiYearRecyclerViewAdapter(Context context) {
        super(context, 0);
    }


    @Override
    protected DateRangeIndex createRangeIndex(CalendarDay min, CalendarDay max) {
        return new DateRangeYearly(min, max);
    }

    @Override
    protected HuiYearPagerView createCalendarPagerView() {
        return new HuiYearPagerView(getContext());
    }

    @Override
    protected DateFormatYMFormatter getItemTitleFormat() {
        return new HuiDefaultDateFormatYMDFormatter(
                getContext().getResources().getString(R.string.hui_calendar_yyyy_title));
    }

    private class DateRangeYearly implements DateRangeIndex {

        private SparseArrayCompat<CalendarDay> dayCache = new SparseArrayCompat<>();
        private final int count;
        private final CalendarDay min;

        DateRangeYearly(CalendarDay min, CalendarDay max) {
            // Both bounds are normalized to day 1 of their month; only the year is used for
            // indexing.
            this.min = CalendarDay.from(min.getYear(), min.getMonth(), 1);
            CalendarDay max1 = CalendarDay.from(max.getYear(), max.getMonth(), 1);
            // For a min in year Y and a max in year Y+2, indexOf gives 2, so there are 3 pages.
            count = indexOf(max1) + 1;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public int indexOf(CalendarDay day) {
            return day.getYear() - min.getYear();
        }

        @Override
        public CalendarDay getItem(int position) {
            // Each page's CalendarDay is created once, from year min + position with month 1 and
            // day 1, and is then served from the cache.
            CalendarDay re = dayCache.get(position);
            if (re != null) {
                return re;
            }
            re = CalendarDay.from(min.getYear() + position, 1, 1);
            dayCache.put(position, re);
            return re;
        }
    }

}
