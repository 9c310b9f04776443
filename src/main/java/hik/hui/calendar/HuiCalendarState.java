/*
 * Holds the settings an adapter shares with all of its pages and writes them onto those pages. The
 * adapter sets the fields directly and uses firstShown and lastShown to size its DateRangeIndex.
 * It calls apply on each new page, and applySelection on the live pages after any change to the
 * selection. When minDate or maxDate is null, the range that can be shown reaches DEFAULT_YEARS
 * before or after the first day of the current month.
 */
package hik.hui.calendar;

import hik.hui.calendar.data.CalendarDay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 日历适配器共用的状态：可阅览范围、选中的日期（按选中先后）、选中的区间、不可用的日期、是否可选，
 * 以及把这些状态写到一页视图上。
 */
class HuiCalendarState {
    /**
     * 未给出范围时，向前、向后各可阅览的年数
     */
    private static final int DEFAULT_YEARS = 200;

    /**
     * Null means no lower bound. Pages receive the null as it is; only firstShown replaces it with
     * a default.
     */
    CalendarDay minDate;
    CalendarDay maxDate;
    /**
     * Kept in insertion order with no duplicates, which setDateSelected enforces, so the adapter
     * can report dates in the order they were picked.
     */
    final List<CalendarDay> selectedDates = new ArrayList<>();
    CalendarDay rangeFrom;
    CalendarDay rangeTo;
    /**
     * Null until the adapter's setDatesEnabled stores a list; the list is handed to pages as
     * given.
     */
    List<CalendarDay> disabledDates;
    boolean selectionEnabled = true;

    CalendarDay firstShown() {
        if (minDate != null) {
            return minDate;
        }
        CalendarDay today = CalendarDay.today();
        // A today in year Y, month M gives year Y - 200, month M, day 1; lastShown mirrors this
        // with Y + 200.
        return CalendarDay.from(today.getYear() - DEFAULT_YEARS, today.getMonth(), 1);
    }

    CalendarDay lastShown() {
        if (maxDate != null) {
            return maxDate;
        }
        CalendarDay today = CalendarDay.today();
        return CalendarDay.from(today.getYear() + DEFAULT_YEARS, today.getMonth(), 1);
    }

    /**
     * 范围外的日期落在第一页或最后一页
     */
    int indexForDay(DateRangeIndex rangeIndex, CalendarDay day) {
        if (day == null) {
            // A null day maps to the middle page, so with a 4801-page index the pager opens at
            // index 2400.
            return rangeIndex.getCount() / 2;
        }
        if (minDate != null && day.isBefore(minDate)) {
            return 0;
        }
        if (maxDate != null && day.isAfter(maxDate)) {
            return rangeIndex.getCount() - 1;
        }
        // Only in-range days reach the index; days outside a set bound were clamped to the first
        // or last page above.
        return rangeIndex.indexOf(day);
    }

    void setDateSelected(CalendarDay day, boolean selected) {
        if (selected) {
            if (!selectedDates.contains(day)) {
                selectedDates.add(day);
            }
        } else {
            selectedDates.remove(day);
        }
    }

    void clearSelections() {
        selectedDates.clear();
        rangeFrom = null;
        rangeTo = null;
    }

    void apply(HuiCalendarPagerView view) {
        view.setSelectionEnabled(selectionEnabled);
        view.setRangeDate(minDate, maxDate);
        view.setDatesEnabled(disabledDates);
        applySelection(view);
    }

    void applySelection(HuiCalendarPagerView view) {
        view.setSelectedDates(selectedDates);
        // A range with only one end set counts as none, so pages clear their range instead of
        // showing half of it.
        if (rangeFrom != null && rangeTo != null) {
            view.setSelectedRangeDate(rangeFrom, rangeTo);
        } else {
            view.setSelectedRangeDate(null, null);
        }
    }

    void applySelection(Collection<? extends HuiCalendarPagerView> views) {
        for (HuiCalendarPagerView view : views) {
            applySelection(view);
        }
    }
}
