/*
 * Feeds a vertical calendar list in which each item is a title above one page view, with positions
 * mapped to dates by a range index that subclasses create. Selection, range, enablement and
 * listener settings are held in one HuiCalendarState and in fields. They are pushed at once to
 * every page view created so far and applied again on bind, so recycled pages show them too.
 * Changing the min and max dates rebuilds the range index and redraws every item.
 */
package hik.hui.calendar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hik.hui.calendar.data.CalendarDay;
import hik.hui.calendar.format.DateFormatYMFormatter;
import hik.hui.calendar.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 纵向日历的适配器：每项是一个标题加一页日历（月或年），项与日期的对应由 DateRangeIndex 给出。
 */
abstract class HuiCalendarRecyclerViewAdapter
        extends RecyclerView.Adapter<HuiCalendarRecyclerViewAdapter.PageHolder> {

    private final Context mContext;
    private final int mFirstDayOfWeek;
    /**
     * Holds every page view onCreateViewHolder has made, whether attached or recycled; the setters
     * loop over it so pages already on screen update without a rebind.
     */
    private final List<HuiCalendarPagerView> mCurrentViews = new ArrayList<>();
    private final HuiCalendarState mState = new HuiCalendarState();
    private DateRangeIndex mRangeIndex;
    private OnDateClickListener mDateClickListener;

    HuiCalendarRecyclerViewAdapter(Context context, int firstDayOfWeek) {
        mContext = context;
        mFirstDayOfWeek = firstDayOfWeek;
        // Calls an abstract method from the constructor, so the subclass implementation runs
        // before the subclass's own fields are initialized and must not rely on them.
        mRangeIndex = createRangeIndex(mState.firstShown(), mState.lastShown());
    }

    protected abstract DateRangeIndex createRangeIndex(CalendarDay min, CalendarDay max);

    protected abstract HuiCalendarPagerView createCalendarPagerView();

    protected abstract DateFormatYMFormatter getItemTitleFormat();

    protected Context getContext() {
        return mContext;
    }

    protected int getFirstDayOfWeek() {
        return mFirstDayOfWeek;
    }

    public CalendarDay getItem(int position) {
        return mRangeIndex.getItem(position);
    }

    public int getIndexForDay(CalendarDay day) {
        return mState.indexForDay(mRangeIndex, day);
    }

    @Override
    public int getItemCount() {
        return mRangeIndex.getCount();
    }

    public void setRangeDates(CalendarDay min, CalendarDay max) {
        mState.minDate = min;
        mState.maxDate = max;
        // The index is rebuilt from the state's first and last shown dates rather than from min
        // and max directly, so the page count follows those.
        mRangeIndex = createRangeIndex(mState.firstShown(), mState.lastShown());
        notifyDataSetChanged();
    }

    public void setDatesEnabled(List<CalendarDay> days) {
        // Kept in the state so pages bound later receive the same list.
        mState.disabledDates = days;
        for (HuiCalendarPagerView view : mCurrentViews) {
            view.setDatesEnabled(days);
        }
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        mState.selectionEnabled = selectionEnabled;
        for (HuiCalendarPagerView view : mCurrentViews) {
            view.setSelectionEnabled(selectionEnabled);
        }
    }

    /**
     * 按选中的先后排列
     */
    @NonNull
    public List<CalendarDay> getSelectedDates() {
        // Returns a copy, so callers can change it without touching the selection.
        return new ArrayList<>(mState.selectedDates);
    }

    public void clearSelections() {
        mState.clearSelections();
        // Pushed to all created pages immediately, since pages that are already bound are not
        // rebound.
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
        for (HuiCalendarPagerView view : mCurrentViews) {
            view.setOnDateClickListener(listener);
        }
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout itemView = new LinearLayout(mContext);
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(mContext);
        // The title gets half the margin above and below: a 32 px margin gives 16 px of vertical
        // padding.
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.hui_margin);
        title.setPadding(margin, margin / 2, margin, margin / 2);
        title.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(ColorUtils.getNeutral2(mContext));
        itemView.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        HuiCalendarPagerView pagerView = createCalendarPagerView();
        itemView.addView(pagerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added once per created holder; RecyclerView reuses holders, so the list grows only with
        // the number of holders made.
        mCurrentViews.add(pagerView);
        return new PageHolder(itemView, title, pagerView);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        CalendarDay item = getItem(position);
        holder.title.setText(getItemTitleFormat().format(item));
        // The page gets its date first, then the shared state, then the click listener, so a
        // recycled page is fully reset for this position.
        holder.pagerView.resetFirstViewDay(item);
        mState.apply(holder.pagerView);
        holder.pagerView.setOnDateClickListener(mDateClickListener);
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final HuiCalendarPagerView pagerView;

        PageHolder(LinearLayout itemView, TextView title, HuiCalendarPagerView pagerView) {
            super(itemView);
            this.title = title;
            this.pagerView = pagerView;
        }
    }
}
