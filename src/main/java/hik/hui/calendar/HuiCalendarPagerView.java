/*
 * Abstract grid page for the calendar. Subclasses supply the row count, the day-enabled rule and
 * the cell children. resetFirstViewDay stores the page's date and requests a new layout. The
 * selection, range and enablement setters are empty here, so a subclass that does not override
 * them ignores those calls. onClick forwards the clicked cell view, not a date.
 */
package hik.hui.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import hik.hui.calendar.data.CalendarDay;

import java.util.Collection;
import java.util.List;

/**
 * 日历一页：子视图按 getRows() 行 getColumn() 列的网格排列，列宽平分，行高取该行子视图的测量高度。
 * 子视图多于格子数时，多出的不显示。格子被点击时转给 OnDateClickListener。
 */
abstract class HuiCalendarPagerView extends ViewGroup implements View.OnClickListener {

    /**
     * 今天以后的日期是否可选，子类在重置日期前设置
     */
    protected boolean mAfterTodayEnable = true;

    private CalendarDay mFirstViewDay;
    private OnDateClickListener mDateClickListener;

    public HuiCalendarPagerView(Context context) {
        super(context);
    }

    public HuiCalendarPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract boolean isDayEnabled(CalendarDay day);

    protected abstract int getRows();

    protected int getColumn() {
        return 7;
    }

    /**
     * 设置本页显示的月（或年），子类据此重排格子
     */
    public void resetFirstViewDay(CalendarDay firstViewDay) {
        mFirstViewDay = firstViewDay;
        requestLayout();
    }

    public CalendarDay getFirstViewDay() {
        return mFirstViewDay;
    }

    public void setRangeDate(CalendarDay min, CalendarDay max) {
    }

    public void setSelectedDates(Collection<CalendarDay> dates) {
    }

    public void setSelectedRangeDate(CalendarDay fromDate, CalendarDay toDate) {
    }

    public void setDatesEnabled(List<CalendarDay> days) {
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        mDateClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mDateClickListener != null) {
            mDateClickListener.onDateClickListener(v);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int columns = getColumn();
        // Cells beyond rows times columns are still measured but add no height; 6 rows of 7 with
        // 45 children count only the first 42.
        int cells = Math.min(getChildCount(), getRows() * columns);
        // Integer division drops the remainder: a 1000 px width gives 142 px cells and leaves 6 px
        // unused.
        int cellWidth = width / columns;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        // An UNSPECIFIED height lets each cell report its natural height, and the tallest cell in
        // a row sets that row's height.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            if (i >= cells) {
                continue;
            }
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row closes at its last column or at the last counted cell, so a partly filled
            // final row still adds its height; 31 cells in 7 columns make 5 rows.
            if (i % columns == columns - 1 || i == cells - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize uses the summed height when unconstrained, caps it under AT_MOST, and takes
        // the given size under EXACTLY.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = getColumn();
        int cells = Math.min(getChildCount(), getRows() * columns);
        int cellWidth = (r - l) / columns;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i >= cells) {
                // Cells beyond the grid get a zero-size frame, so they take no space and cannot be
                // tapped.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = (i % columns) * cellWidth;
            // Each cell keeps its own measured height, so cells shorter than their row stay
            // top-aligned.
            child.layout(left, top, left + cellWidth, top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // Only a full row advances top; nothing is laid out after a partial final row, so it
            // needs no advance.
            if (i % columns == columns - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams();
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams();
    }

    /**
     * 格子的尺寸由网格决定，参数只作占位
     */
    static class LayoutParams extends MarginLayoutParams {
        LayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
        }
    }
}
