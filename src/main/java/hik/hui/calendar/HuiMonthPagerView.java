/*
 * One page of the month grid. It keeps 42 day cells, six rows of seven, created on the first reset
 * and refilled whenever resetFirstViewDay gets a month. Before each fill the working calendar is
 * moved back to the grid's first column, then advanced one day per cell, so each cell gets its
 * date, band shape, label and colour in the same order. Selection, range, enabled and clickable
 * state are pushed to the cells by the overridden setters, and an in-range cell's band shape comes
 * from its column and its place in the month.
 */
package hik.hui.calendar;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import hik.hui.calendar.data.CalendarDay;
import hik.hui.calendar.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * 具体显示一个月份日期的日历视图
 */
@SuppressLint("ViewConstructor")
class HuiMonthPagerView extends HuiCalendarPagerView {
    /**
     * 要显示的日期
     */
    private Collection<HuiMonthDayView> mDayViews;
    /**
     * Shared and changed by resetFirstViewDay, its helper and addDayView, so the order of those
     * calls decides which dates cells receive.
     */
    private final Calendar tempWorkingCalendar = CalendarUtils.getInstance();
    /**
     * 是否获取该月中的实际的周数
     */
    private boolean mGetActualWeeksOfMonth;

    /**
     * Week day shown in the first column, compared with CalendarUtils.getDayOfWeek results.
     */
    private int mFirstDayOfWeek;
    /**
     * Bounds for isInRange that decide each cell's visibility; null until setRangeDate runs.
     */
    private CalendarDay minDate;
    private CalendarDay maxDate;

    /**
     * 构造函数
     *
     * @param context             内容上下文
     * @param firstDayOfWeek      一周的第一天
     * @param getActualWeeksOfMonth 是否获取该月中的实际的周数
     */
    public HuiMonthPagerView(Context context, int firstDayOfWeek,
                             boolean getActualWeeksOfMonth, boolean afterTodayEnable) {
        super(context);
        mDayViews = new ArrayList<>();
        mGetActualWeeksOfMonth = getActualWeeksOfMonth;
        mFirstDayOfWeek = firstDayOfWeek;
        // Stored before the first reset so the cells built there receive it.
        mAfterTodayEnable = afterTodayEnable;
        resetFirstViewDay(CalendarDay.today());
    }

    /**
     * 重置 Month date enabled state for display.
     *
     * @param calendarMonthDay CalendarDay表示月份的时间
     */
    @Override
    public void resetFirstViewDay(CalendarDay calendarMonthDay) {
        super.resetFirstViewDay(calendarMonthDay);

        final Calendar calendar = resetAndGetWorkingCalendar();

        // Cells are built only on the first reset. Building advances the calendar 42 days, so it
        // is moved back before the fill loop.
        if (mDayViews.size() == 0) {
            buildDayViews(mDayViews, calendar);
            resetAndGetWorkingCalendar();
        }

        // The date is set before the shape, label and colour are derived from it, and
        // setupSelection runs last because its colour rules read the new date.
        for (HuiMonthDayView dayView : mDayViews) {
            CalendarDay calendarDay = CalendarDay.from(calendar);
            dayView.setDate(calendarDay);
            dayView.setAfterTodayEnable(mAfterTodayEnable);
            dayView.setCurrentTimeType(getCurrentTimeType(calendarDay));
            dayView.setText(dayView.getLabel(calendarDay));
            dayView.setTextColor(dayView.getTextColor());
            // The first flag is range membership; the second is whether the day belongs to this
            // page's month.
            dayView.setupSelection(
                    calendarDay.isInRange(minDate, maxDate),
                    isDayEnabled(calendarDay));
            calendar.add(Calendar.DATE, 1);
        }
    }

    private Calendar resetAndGetWorkingCalendar() {
        CalendarDay firstDay =
                getFirstViewDay() == null ? CalendarDay.today() : getFirstViewDay();
        firstDay.copyToMonthOnly(tempWorkingCalendar);
        tempWorkingCalendar.setFirstDayOfWeek(mFirstDayOfWeek);
        // Example with first day 2 and the month start on week day 5: 2 − 5 = −3, so the grid
        // starts three days earlier. With the month start on day 1, the difference 1 is positive
        // and becomes −6. A difference of 0 leaves the month start in column one.
        int currentWeekStart = CalendarUtils.getDayOfWeek(tempWorkingCalendar);
        int daysToSubtract = mFirstDayOfWeek - currentWeekStart;
        if (daysToSubtract > 0) {
            daysToSubtract -= 7;
        }
        tempWorkingCalendar.add(Calendar.DATE, daysToSubtract);

        return tempWorkingCalendar;
    }

    /**
     * The first column gets 1 and the last column 2; either becomes 4 when the day is also the
     * month's last or first day. Other first and last days of the month get 1 and 2, and all
     * remaining days get 3.
     */
    private int getCurrentTimeType(@NonNull CalendarDay calendarDay) {
        int weekDay = CalendarUtils.getDayOfWeek(calendarDay.getCalendar());
        Calendar calendar = calendarDay.getCalendar();
        boolean isFirst = calendarDay.getDay() == calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        boolean isLast = calendarDay.getDay() == calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        if (weekDay == mFirstDayOfWeek) {
            return isLast ? 4 : 1;
        } else if (weekDay % 7 == (mFirstDayOfWeek + 6) % 7) {
            return isFirst ? 4 : 2;
        } else if (isFirst) {
            return 1;
        } else if (isLast) {
            return 2;
        }
        return 3;
    }

    /**
     * 主动将表示日期的子View改为选中的位置
     *
     * @param dates 选中日期的列表
     */
    @Override
    public void setSelectedDates(Collection<CalendarDay> dates) {
        for (HuiMonthDayView dayView : mDayViews) {
            CalendarDay day = dayView.getDate();
            // A null collection deselects every cell.
            boolean isSelected = dates != null && dates.contains(day);
            dayView.setSelected(isSelected);
            // Fewer than two dates form no range, so any band left from earlier is cleared.
            if (dates == null || dates.size() < 2) {
                dayView.setSelectInRange(false, 0);
            }
        }
    }

    @Override
    public void setSelectedRangeDate(CalendarDay fromDate, CalendarDay toDate) {
        for (HuiMonthDayView dayView : mDayViews) {
            CalendarDay day = dayView.getDate();
            boolean selectInRange = day.isInRange(fromDate, toDate);
            int currentTimeType = getCurrentTimeType(day);
            // Cells outside the range keep their column shape with the band turned off.
            if (!selectInRange) {
                dayView.setSelectInRange(false, currentTimeType);
                continue;
            }

            // The range start rounds its left end: a mid-week start (3) becomes 1, and a start in
            // the last column (2) becomes 4.
            if (day.equals(fromDate)) {
                if (currentTimeType == 2) {
                    currentTimeType = 4;
                } else if (currentTimeType == 3) {
                    currentTimeType = 1;
                }
            }

            // The range end rounds its right end the same way; a one-day range passes both checks,
            // e.g. 3 becomes 1 and then 4.
            if (day.equals(toDate)) {
                if (currentTimeType == 1) {
                    currentTimeType = 4;
                } else if (currentTimeType == 3) {
                    currentTimeType = 2;
                }
            }

            dayView.setSelectInRange(true, currentTimeType);
        }
    }

    @Override
    public void setDatesEnabled(List<CalendarDay> emptyDays) {
        // A null or empty list leaves every cell's enabled state as it was.
        if (emptyDays == null || emptyDays.isEmpty()) {
            return;
        }

        for (HuiMonthDayView dayView : mDayViews) {
            CalendarDay day = dayView.getDate();
            if (emptyDays.contains(day)) {
                // Listed days are disabled and every other cell is enabled, including cells
                // outside the month or range, whose own colour rules still apply.
                dayView.setEnabled(false);
            } else {
                dayView.setEnabled(true);
            }
        }
    }

    /**
     * 设置可选择时的监听方法
     *
     * @param selectionEnabled 设置是否可选择
     */
    @Override
    public void setSelectionEnabled(boolean selectionEnabled) {
        for (HuiMonthDayView dayView : mDayViews) {
            // The page handles each cell's clicks; clearing the listener and clickability turns
            // selection off.
            dayView.setOnClickListener(selectionEnabled ? this : null);
            dayView.setClickable(selectionEnabled);
        }
    }

    @Override
    public void setRangeDate(CalendarDay min, CalendarDay max) {
        this.minDate = min;
        this.maxDate = max;
        // Refreshes visibility and enabled state on all cells without changing their dates.
        updateUi();
    }

    private void updateUi() {
        for (HuiMonthDayView dayView : mDayViews) {
            CalendarDay day = dayView.getDate();
            dayView.setupSelection(day.isInRange(minDate, maxDate), isDayEnabled(day));
        }
    }

    @Override
    protected boolean isDayEnabled(CalendarDay day) {
        // Compares only the month field with the page's month.
        return getFirstViewDay() != null && day.getMonth() == getFirstViewDay().getMonth();
    }

    @Override
    protected int getRows() {
        // Six fixed rows unless real week counts were requested; then the count follows the month,
        // from 4 to 6.
        return mGetActualWeeksOfMonth
                ? getActualWeeksOfMonth(getFirstViewDay())
                : 6;
    }

    /**
     * 获取该月的实际周数
     *
     * @param calendarMonth 日期
     * @return 该月的实际周数
     */
    private int getActualWeeksOfMonth(CalendarDay calendarMonth) {
        return calendarMonth.getCalendar().getActualMaximum(Calendar.WEEK_OF_MONTH);
    }

    public CalendarDay getMonth() {
        // The first view day identifies the page's month; the view-pager adapter uses it to find
        // the page's position.
        return getFirstViewDay();
    }

    /**
     * 构建要显示的所有日期的集合
     *
     * @param views    日期集合
     * @param workCalendar 工作日历
     */
    private void buildDayViews(Collection<HuiMonthDayView> views, Calendar workCalendar) {
        // 6 rows of 7 days
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                // 42 calls, each creating a cell and moving the shared calendar forward one day.
                addDayView(views, workCalendar);
            }
        }
    }

    /**
     * 遍历所有要显示的单天日期
     *
     * @param views          日期集合
     * @param workCalendar 工作时间
     */
    private void addDayView(Collection<HuiMonthDayView> views, Calendar workCalendar) {
        CalendarDay day = CalendarDay.from(workCalendar);
        HuiMonthDayView dayView = new HuiMonthDayView(getContext());
        dayView.setDate(day);
        dayView.setAfterTodayEnable(mAfterTodayEnable);
        dayView.setCurrentTimeType(getCurrentTimeType(day));
        dayView.setTextColor(dayView.getTextColor());
        dayView.setText(dayView.getLabel(day));
        // Clicks go to the page from the start; setSelectionEnabled can remove the listener later.
        dayView.setOnClickListener(this);
        views.add(dayView);
        addView(dayView, new HuiCalendarPagerView.LayoutParams());
        // This advance is why resetFirstViewDay moves the calendar back after building.
        workCalendar.add(Calendar.DATE, 1);
    }
}
