/*
 * Lays out the twelve months of one year as HuiYearMonthView cells in 2 rows of 6. The first
 * resetFirstViewDay builds the cells; each later call walks a shared working calendar month by
 * month to assign each cell its date, label, color and in-range state. setRangeDate,
 * setSelectedDates, setSelectionEnabled and setDatesEnabled then update those same cells in place.
 */
package hik.hui.calendar;

import android.content.Context;

import hik.hui.calendar.data.CalendarDay;
import hik.hui.calendar.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

class HuiYearPagerView extends HuiCalendarPagerView {

    /**
     * Empty until the first resetFirstViewDay, which fills it; later calls reuse these same views.
     */
    private Collection<HuiYearMonthView> mDayViews = new ArrayList<>();
    private CalendarDay maxDate;
    private CalendarDay minDate;
    /**
     * A single mutable calendar that is reset, advanced and returned by the helpers below, so each
     * caller receives the same instance.
     */
    private final Calendar tempWorkingCalendar;

    public HuiYearPagerView(Context context) {
        super(context);
        tempWorkingCalendar = CalendarUtils.getInstance();
        resetFirstViewDay(CalendarDay.today());
    }

    @Override
    protected boolean isDayEnabled(CalendarDay day) {
        // True only for days in the year of the first view day, and false while none has been set.
        return getFirstViewDay() != null
                && day.getYear() == getFirstViewDay().getYear();
    }

    @Override
    public void setRangeDate(CalendarDay min, CalendarDay max) {
        minDate = min;
        maxDate = max;
        updateUi();
    }

    private void updateUi() {
        for (HuiYearMonthView view : mDayViews) {
            CalendarDay day = view.getDate();
            view.setupSelection(day.isInRange(minDate, maxDate));
        }
    }

    @Override
    protected int getRows() {
        return 2;
    }

    @Override
    protected int getColumn() {
        return 6;
    }

    @Override
    public void setSelectedDates(Collection<CalendarDay> dates) {
        for (HuiYearMonthView view : mDayViews) {
            CalendarDay day = view.getDate();
            // A null collection clears every selection; membership is tested with contains on
            // CalendarDay.
            view.setSelected(dates != null && dates.contains(day));
        }
    }

    @Override
    public void setSelectionEnabled(boolean selectionEnabled) {
        for (HuiYearMonthView view : mDayViews) {
            view.setOnClickListener(selectionEnabled ? this : null);
            view.setClickable(selectionEnabled);
        }
    }

    @Override
    public void setDatesEnabled(List<CalendarDay> enabledList) {
        // A null or empty list returns at once and leaves every view's enabled state unchanged.
        if (enabledList == null || enabledList.isEmpty()) {
            return;
        }
        for (HuiYearMonthView view : mDayViews) {
            final CalendarDay day = view.getDate();
            if (enabledList.contains(day)) {
                view.setEnabled(false);
            } else {
                view.setEnabled(true);
            }
        }
    }

    @Override
    public void resetFirstViewDay(CalendarDay firstViewDay) {
        super.resetFirstViewDay(firstViewDay);
        Calendar calendar = resetAndGetWorkingCalendar();
        if (mDayViews.size() == 0) {
            buildDayViews(mDayViews, calendar);
            // Building the views advanced the calendar by twelve months, so it has to be reset
            // before dates are assigned.
            calendar = resetAndGetWorkingCalendar();
        }
        for (HuiYearMonthView monthView : mDayViews) {
            CalendarDay day = CalendarDay.from(calendar);
            monthView.setDate(day);
            monthView.setText(monthView.getLabel(day));
            monthView.setTextColor(monthView.getTextColor());
            // Until setRangeDate has run, minDate and maxDate are still null when they are passed
            // here.
            monthView.setupSelection(day.isInRange(minDate, maxDate));
            calendar.add(Calendar.MONTH, 1);
        }
    }

    private Calendar resetAndGetWorkingCalendar() {
        CalendarDay currentCalendarDay = getFirstViewDay() == null ?
                CalendarDay.today() : getFirstViewDay();
        // 拷贝数据到Calendar
        currentCalendarDay.copyToYearOnly(tempWorkingCalendar);
        int currentMonth = currentCalendarDay.getMonth();
        // The calendar is shifted back by month − 1; a first view day in month 5 moves it by −4
        // months.
        int detalMonth = -currentMonth + 1;
        tempWorkingCalendar.add(Calendar.MONTH, detalMonth);
        return tempWorkingCalendar;
    }

    private void buildDayViews(Collection<HuiYearMonthView> viewMonthViews, Calendar calendar) {
        for (int i = 0; i < getRows(); i++) {
            // The inner bound is a literal 6, matching getColumn, which gives 2 × 6 = 12 views.
            for (int j = 0; j < 6; j++) {
                addMonthView(viewMonthViews, calendar);
            }
        }
    }

    private void addMonthView(Collection<HuiYearMonthView> viewMonthViews, Calendar calendar) {
        CalendarDay day = CalendarDay.from(calendar);
        HuiYearMonthView dayView = new HuiYearMonthView(getContext());
        dayView.setDate(day);
        dayView.setTextColor(dayView.getTextColor());
        dayView.setText(dayView.getLabel(day));
        // This pager is the click listener for each cell; setSelectionEnabled can detach it later.
        dayView.setOnClickListener(this);
        viewMonthViews.add(dayView);
        addView(dayView, new HuiCalendarPagerView.LayoutParams());
        calendar.add(Calendar.MONTH, 1);
    }
}
