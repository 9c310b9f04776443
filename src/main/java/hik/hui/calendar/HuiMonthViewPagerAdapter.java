/*
 * Creates one month page per pager position, each a fixed six-row grid, and maps a page back to
 * its position through the monthly range index. The page's month is set when it is created and is
 * read back when the pager asks for its index.
 */
package hik.hui.calendar;

import android.content.Context;

import androidx.annotation.NonNull;

import hik.hui.calendar.data.CalendarDay;

/**
 * 月份选择的适配器
 */

class HuiMonthViewPagerAdapter extends HuiCalendarViewPagerAdapter<HuiMonthPagerView> {
    /**
     * Passed to every page this adapter creates.
     */
    private boolean mAfterTodayEnable;

    HuiMonthViewPagerAdapter(Context context, int firstDayOfWeek, boolean afterTodayEnable) {
        super(context, firstDayOfWeek);
        mAfterTodayEnable = afterTodayEnable;
    }

    @Override
    protected boolean isInstanceOfView(Object object) {
        return object instanceof HuiMonthPagerView;
    }

    @Override
    protected int indexOf(HuiMonthPagerView view) {
        final CalendarDay firstDay = view.getMonth();
        // The position comes from the month the page shows, not from where the pager last placed
        // it.
        return getRangeIndex().indexOf(firstDay);
    }

    @NonNull
    @Override
    protected HuiMonthPagerView createView(int position) {
        // false selects the fixed six-row grid, so all pages have the same height.
        HuiMonthPagerView view = new HuiMonthPagerView(getContext(), getFirstDayOfWeek(), false,
                mAfterTodayEnable);
        // Fills the page with the month for this position right after creation.
        view.resetFirstViewDay(getItem(position));

        return view;
    }

    @Override
    protected DateRangeIndex createRangeIndex(CalendarDay min, CalendarDay max) {
        return new DateRangeMonthly(min, max);
    }
}
