/*
 * Base PagerAdapter for the paged calendar. Subclasses supply the page view, a way to find a
 * page's position, and a DateRangeIndex built from the bounds that can be shown. Every setting is
 * stored in one HuiCalendarState and is also pushed to each page in mCurrentViews. instantiateItem
 * applies the full state to each new page, so a setting made while no pages exist still reaches
 * later pages. setRangeDates rebuilds the index and calls notifyDataSetChanged, which makes
 * ViewPager ask getItemPosition about each live page.
 */
package hik.hui.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import hik.hui.calendar.data.CalendarDay;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向翻页日历的适配器：每页一个 V，页与日期的对应由 DateRangeIndex 给出。
 */
abstract class HuiCalendarViewPagerAdapter<V extends HuiCalendarPagerView> extends PagerAdapter {

    private final Context mContext;
    private final int mFirstDayOfWeek;
    /**
     * Pages are added in instantiateItem and removed in destroyItem. Every setter walks this list,
     * so pages already on screen update without being rebuilt.
     */
    private final List<V> mCurrentViews = new ArrayList<>();
    private final HuiCalendarState mState = new HuiCalendarState();
    private DateRangeIndex mRangeIndex;
    private OnDateClickListener mDateClickListener;

    HuiCalendarViewPagerAdapter(Context context, int firstDayOfWeek) {
        mContext = context;
        mFirstDayOfWeek = firstDayOfWeek;
        // The index starts from the default bounds because the state has no bounds yet.
        // createRangeIndex is abstract and is called from this constructor, so it runs before any
        // subclass field initializers.
        mRangeIndex = createRangeIndex(mState.firstShown(), mState.lastShown());
    }

    protected abstract boolean isInstanceOfView(Object object);

    protected abstract int indexOf(V view);

    @NonNull
    protected abstract V createView(int position);

    protected abstract DateRangeIndex createRangeIndex(CalendarDay min, CalendarDay max);

    protected Context getContext() {
        return mContext;
    }

    protected int getFirstDayOfWeek() {
        return mFirstDayOfWeek;
    }

    protected DateRangeIndex getRangeIndex() {
        return mRangeIndex;
    }

    public CalendarDay getItem(int position) {
        return mRangeIndex.getItem(position);
    }

    public int getIndexForDay(CalendarDay day) {
        return mState.indexForDay(mRangeIndex, day);
    }

    @Override
    public int getCount() {
        return mRangeIndex.getCount();
    }

    public void setRangeDates(CalendarDay min, CalendarDay max) {
        mState.minDate = min;
        mState.maxDate = max;
        // The index must be rebuilt before notifyDataSetChanged, because ViewPager then calls
        // getCount and getItemPosition, which read it.
        mRangeIndex = createRangeIndex(mState.firstShown(), mState.lastShown());
        notifyDataSetChanged();
        // Pages get the raw min and max, with null for an open end, not the default bounds that
        // firstShown and lastShown substitute.
        for (V view : mCurrentViews) {
            view.setRangeDate(min, max);
        }
    }

    public void setDatesEnabled(List<CalendarDay> days) {
        mState.disabledDates = days;
        for (V view : mCurrentViews) {
            view.setDatesEnabled(days);
        }
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        mState.selectionEnabled = selectionEnabled;
        for (V view : mCurrentViews) {
            view.setSelectionEnabled(selectionEnabled);
        }
    }

    /**
     * 按选中的先后排列
     */
    @NonNull
    public List<CalendarDay> getSelectedDates() {
        // Returns a copy, so changes the caller makes don't reach the shared state.
        return new ArrayList<>(mState.selectedDates);
    }

    public void clearSelections() {
        mState.clearSelections();
        mState.applySelection(mCurrentViews);
    }

    public void setDateSelected(CalendarDay day, boolean selected) {
        mState.setDateSelected(day, selected);
        mState.applySelection(mCurrentViews);
    }

    public void setSelectedRangeDate(CalendarDay fromDate, CalendarDay toDate) {
        mState.rangeFrom = fromDate;
        mState.rangeTo = toDate;
        mState.applySelection(mCurrentViews);
    }

    public void clearSelectRangeDate() {
        mState.rangeFrom = null;
        mState.rangeTo = null;
        mState.applySelection(mCurrentViews);
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        mDateClickListener = listener;
        for (V view : mCurrentViews) {
            view.setOnDateClickListener(listener);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        V view = createView(position);
        // The state is applied before the listener is set and before the page is attached, so the
        // page first appears with the current range, disabled dates and selection.
        mState.apply(view);
        view.setOnDateClickListener(mDateClickListener);
        container.addView(view);
        mCurrentViews.add(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Without this removal, later setters would keep updating pages that are no longer
        // attached.
        mCurrentViews.remove(object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getItemPosition(@NonNull Object object) {
        if (!isInstanceOfView(object)) {
            return POSITION_NONE;
        }
        V view = (V) object;
        // A page with no first day can't be placed, so ViewPager is told to discard it and create
        // a new one.
        if (view.getFirstViewDay() == null) {
            return POSITION_NONE;
        }
        int index = indexOf(view);
        // If the range shrinks to 12 pages, a page whose indexOf is 15 gets POSITION_NONE and is
        // rebuilt, while a page at 3 keeps its slot.
        return index < 0 || index >= getCount() ? POSITION_NONE : index;
    }
}
