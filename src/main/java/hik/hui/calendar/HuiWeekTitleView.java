/*
 * A single-row HuiCalendarPagerView that holds seven HuiWeekDayView labels in week order, starting
 * from a configurable first day. Sunday is the default, and every day counts as enabled.
 */
package hik.hui.calendar;

import android.content.Context;
import android.util.AttributeSet;

import hik.hui.calendar.data.CalendarDay;
import hik.hui.calendar.utils.ColorUtils;

/**
 * 日历顶部的周几标题栏
 */
class HuiWeekTitleView extends HuiCalendarPagerView{

    /**
     * Equals Calendar.SUNDAY.
     */
    private static final int DEFAULT_SUNDAY = 1;
    private int mFirstDayOfWeek;

    public HuiWeekTitleView(Context context) {
        this(context, null);
    }

    public HuiWeekTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ColorUtils.getNeutralf(getContext()));
        setFirstDayOfWeek(DEFAULT_SUNDAY);
    }

    @Override
    protected boolean isDayEnabled(CalendarDay day) {
        return true;
    }

    @Override
    protected int getRows() {
        return 1;
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        // mFirstDayOfWeek starts at 0, so the constructor's call always builds. Repeating the same
        // value skips a rebuild.
        if(mFirstDayOfWeek == firstDayOfWeek) return;
        mFirstDayOfWeek = firstDayOfWeek;
        buildWeekDays(mFirstDayOfWeek);
    }

    /**
     * 从每周第一天开始，依次创建7个 {@link HuiWeekDayView}，超过周六后回到周日
     *
     * @param sunDay 每周第一天
     */
    private void buildWeekDays(int sunDay) {
        // Weekdays wrap past 7: starting at 3 gives 3, 4, 5, 6, 7, 1, 2, since 8 % 7 is 1.
        // removeAllViews makes a rebuild replace the old labels.
        int tempDayOfWeek = sunDay;
        removeAllViews();
        for (int i = 0; i < 7; i++) {
            HuiWeekDayView weekDayView = new HuiWeekDayView(getContext(), tempDayOfWeek);
            addView(weekDayView);
            tempDayOfWeek++;
            if (tempDayOfWeek > 7) {
                tempDayOfWeek %= 7;
            }
        }
    }
}
