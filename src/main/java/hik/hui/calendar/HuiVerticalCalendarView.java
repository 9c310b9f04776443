/*
 * A RelativeLayout that inflates a vertical RecyclerView of month grids or of months in a year,
 * along with a week title row, a selected-date text and two confirm buttons. The mode attribute,
 * read at construction, picks the adapter. Mode 0 uses HuiMonthRecyclerViewAdapter with range
 * selection. Any other value uses HuiYearRecyclerViewAdapter with single selection. Cell clicks
 * come back through onDateClickListener into onDateClicked, which changes the adapter's selection
 * according to mSelectionMode, refreshes the date text and notifies OnDateSelectedListener.
 * Selection state lives in the adapter and is read back through getSelectedDates. The confirm
 * buttons pass the selected dates to OnDateSelectedConfirmListener, earliest first.
 */
package hik.hui.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.hui.calendar.data.CalendarDay;
import hik.hui.calendar.data.CalendarMode;
import hik.hui.calendar.data.SelectionMode;
import hik.hui.calendar.format.HuiDefaultDateFormatYMDFormatter;
import hik.hui.calendar.utils.ColorUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 纵向滚动的日历
 */
public class HuiVerticalCalendarView extends RelativeLayout implements OnDateClickListener {

    private TextView mSelectRangeDateTextView;
    private TextView mConfirmBtnTextView;
    private TextView mConfirmBtnTextView2;
    private RecyclerView mRecyclerView;
    private HuiCalendarRecyclerViewAdapter mRecyclerViewAdapter;
    private OnDateSelectedListener mDateSelectedListener;
    private OnDateSelectedConfirmListener mConfirmListener;

    /**
     * Value 0 shows the month-day adapter with its week title and range text; any other value
     * shows the year adapter with the second confirm button.
     */
    @CalendarMode
    private int mCalendarMode;
    @SelectionMode
    private int mSelectionMode = 2;

    /**
     * Handed to HuiMonthRecyclerViewAdapter; the attribute default 1 equals Calendar.SUNDAY.
     */
    private int mFirstDayOfWeek;

    /**
     * Kept here for the getters and for saved state; the adapter receives the same bounds in
     * setCalendarRangeDates.
     */
    private CalendarDay mMinDate;
    private CalendarDay mMaxDate;

    /**
     * Built from the hui_calendar_ymd string resource and used by setSelectedRangeDateText.
     */
    private HuiDefaultDateFormatYMDFormatter formatter;


    public HuiVerticalCalendarView(@NonNull Context context) {
        this(context, null);
    }

    public HuiVerticalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setBackgroundColor(ColorUtils.getNeutralf(context));
        // Attributes must be read before initView, which branches on mCalendarMode and passes
        // mFirstDayOfWeek to the adapter.
        loadAttributeSet(attrs);
        initView(context);
    }

    private void loadAttributeSet(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HuiVerticalCalendarView);
        mFirstDayOfWeek = typedArray.getInt(R.styleable.HuiVerticalCalendarView_hui_calendar_firstweekday, 1);
        mCalendarMode = typedArray.getInt(R.styleable.HuiVerticalCalendarView_hui_calendar_mode, 1);
        mSelectionMode = typedArray.getInt(R.styleable.HuiVerticalCalendarView_hui_calendar_selection_mode, 2);
        typedArray.recycle();
    }

    private void initView(Context context){
        formatter = new HuiDefaultDateFormatYMDFormatter(getResources().getString(R.string.hui_calendar_ymd));
        // Attached to this view, so the findViewById calls below find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.hui_calendar_recyclerview_layout, this, true);

        HuiWeekTitleView huiWeekTitleView = findViewById(R.id.hui_calendar_week_title);
        huiWeekTitleView.setBackgroundColor(ColorUtils.getNeutralf(context));
        View huiDivideLineView = findViewById(R.id.hui_calendar_recyclerview_divide_line);
        huiDivideLineView.setBackgroundColor(ColorUtils.getNeutral6(context));

        mSelectRangeDateTextView = findViewById(R.id.hui_calendar_select_date_show_view);
        mSelectRangeDateTextView.setBackgroundColor(ColorUtils.getNeutralf(context));
        mSelectRangeDateTextView.setTextColor(ColorUtils.getNeutral2(context));
        // Only the left padding is replaced; the other three sides keep their inflated values.
        mSelectRangeDateTextView.setPadding(
                getCommonPadding(),
                mSelectRangeDateTextView.getPaddingTop(),
                mSelectRangeDateTextView.getPaddingRight(),
                mSelectRangeDateTextView.getPaddingBottom()
        );

        mConfirmBtnTextView = findViewById(R.id.hui_calendar_confirm_btn);
        mConfirmBtnTextView.setBackgroundColor(ColorUtils.getBrand(context));
        mConfirmBtnTextView.setTextColor(ColorUtils.getNeutralf(context));

        mConfirmBtnTextView2 = findViewById(R.id.hui_calendar_confirm_btn2);
        mConfirmBtnTextView2.setBackgroundColor(ColorUtils.getNeutralf(context));
        mConfirmBtnTextView2.setTextColor(ColorUtils.getBrand(context));

        mRecyclerView = findViewById(R.id.hui_calendar_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Today is used to scroll to and preselect the current period.
        CalendarDay currentDate = CalendarDay.today();

        if(mCalendarMode == 0){
            mRecyclerViewAdapter = new HuiMonthRecyclerViewAdapter(getContext(), mFirstDayOfWeek);
            mConfirmBtnTextView2.setVisibility(View.GONE);
            mSelectRangeDateTextView.setVisibility(VISIBLE);
            mConfirmBtnTextView.setVisibility(VISIBLE);
            huiWeekTitleView.setVisibility(View.VISIBLE);
            huiDivideLineView.setVisibility(View.VISIBLE);
            // Range selection is forced for the month grid, overriding the selection mode
            // attribute.
            mSelectionMode = 2;
        }else {
            mRecyclerViewAdapter = new HuiYearRecyclerViewAdapter(getContext());
            mConfirmBtnTextView2.setVisibility(View.VISIBLE);
            mSelectRangeDateTextView.setVisibility(View.GONE);
            mConfirmBtnTextView.setVisibility(View.GONE);
            huiWeekTitleView.setVisibility(View.GONE);
            huiDivideLineView.setVisibility(View.GONE);
            mSelectionMode = 1;
            // The year list selects whole months, so today is reduced to the first day of its
            // month.
            currentDate = CalendarDay.from(currentDate.getYear(), currentDate.getMonth(), 1);
        }

        // Starts with no bounds; setCalendarRangeDates can set them later.
        mRecyclerViewAdapter.setRangeDates(null, null);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // Scrolls first, then selects; setDateSelected also fills the date text. No listener is
        // registered yet, so nothing is dispatched.
        setCurrentDate(currentDate);
        setDateSelected(currentDate, true);

        setListener();
    }

    /**
     * 获取选中日期文本的通用左边距
     * */
    private int getCommonPadding(){
        return getResources().getDimensionPixelSize(R.dimen.hui_margin);
    }

    private void setListener(){
        mRecyclerViewAdapter.setOnDateClickListener(this);
        mConfirmBtnTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchOnSelectedConfirm();
            }
        });

        mConfirmBtnTextView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchOnSelectedConfirm();
            }
        });
    }

    /**
     * Empty selection does nothing. One date is sent as both start and end. With two dates, the
     * earlier goes first: for example, a selection of [10th, 3rd] is sent as (3rd, 10th). Equal
     * dates take the else branch, which gives the same pair.
     */
    private void dispatchOnSelectedConfirm() {
        List<CalendarDay> selectedDates = getSelectedDates();
        if(selectedDates.size() == 0) return;
        if(selectedDates.size() == 1){
            if(mConfirmListener != null){
                mConfirmListener.onDateSelectedConfirm(selectedDates.get(0), selectedDates.get(0));
            }
            return;
        }
        if(selectedDates.get(0).isBefore(selectedDates.get(1))){
            if(mConfirmListener != null){
                mConfirmListener.onDateSelectedConfirm(selectedDates.get(0), selectedDates.get(1));
            }
        }else {
            if(mConfirmListener != null){
                mConfirmListener.onDateSelectedConfirm(selectedDates.get(1), selectedDates.get(0));
            }
        }
    }


    /*------------------------------------------设置一些属性方法---------------------------------------------*/

    public void setDatesEnabled(@NonNull List<CalendarDay> calendarDayList){
        mRecyclerViewAdapter.setDatesEnabled(calendarDayList);
    }

    /**
     * Stores the bounds for getMinimumDate, getMaximumDate and saved state, then forwards them to
     * the adapter.
     */
    public void setCalendarRangeDates(CalendarDay min, CalendarDay max){
        mMinDate = min;
        mMaxDate = max;
        mRecyclerViewAdapter.setRangeDates(min, max);
    }

    public void setSelectionMode(@SelectionMode int selectionMode){
        final int oldMode = mSelectionMode;
        mSelectionMode = selectionMode;
        // Case 2 clears every selection and reports each one as deselected. Case 1 trims a range
        // down to one date.
        switch (selectionMode){
            case 2:
                clearSelection();
                break;
            case 1:
                // Only when leaving range mode with something selected; only the last date in the
                // adapter list stays selected, and the others are reported as deselected.
                if(oldMode == 2){
                    List<CalendarDay> dates = getSelectedDates();
                    if(!dates.isEmpty()){
                        CalendarDay last = getSelectedDate();
                        mRecyclerViewAdapter.clearSelections();
                        setSelectedDate(last);
                        for (CalendarDay day : dates) {
                            if (!day.equals(last)) dispatchOnDateSelected(day, false);
                        }
                    }
                }
                break;
            // Mode 0 is not a case of its own, so it also lands here. Selections are cleared only
            // when the mode was not already 0.
            default:
                // 未知模式按不可选处理
                mSelectionMode = 0;
                if(oldMode != 0) clearSelection();
                break;
        }
        // Adapter cells accept selection in modes 1 and 2.
        mRecyclerViewAdapter.setSelectionEnabled(mSelectionMode != 0);
    }

    public void clearSelection(){
        // The dates are read before the adapter is cleared so they can be reported as deselected
        // afterwards.
        List<CalendarDay> dates = getSelectedDates();
        mRecyclerViewAdapter.clearSelections();
        setSelectedRangeDateText(null);
        for (CalendarDay day : dates) {
            dispatchOnDateSelected(day, false);
        }
    }

    /**
     * A non-null date is added to the current selection without clearing the others and without a
     * listener call. Null clears every selection.
     */
    public void setSelectedDate(@Nullable CalendarDay date){
        if(date != null){
            setDateSelected(date, true);
        }else {
            clearSelection();
        }
    }

    /**
     * Returns the last date in the adapter's selected list, or null when nothing is selected.
     */
    public CalendarDay getSelectedDate() {
        List<CalendarDay> dates = mRecyclerViewAdapter.getSelectedDates();
        if( dates.isEmpty() ) return null;
        return dates.get(dates.size() - 1);
    }

    @NonNull
    public List<CalendarDay> getSelectedDates(){
        return mRecyclerViewAdapter.getSelectedDates();
    }

    /**
     * Converts the Calendar via CalendarDay.from, then scrolls like the CalendarDay overload.
     */
    public void setCurrentDate(@Nullable Calendar calendar) {
        setCurrentDate(CalendarDay.from(calendar));
    }

    /**
     * Null is ignored. Otherwise the adapter maps the day to an item index and the list scrolls
     * there.
     */
    public void setCurrentDate(@Nullable CalendarDay day){
        if(day == null) return;
        int index = mRecyclerViewAdapter.getIndexForDay(day);
        mRecyclerView.scrollToPosition(index);
    }

    /**
     * The cast holds because initView installs a LinearLayoutManager. The result is the adapter
     * item at the first fully visible position.
     */
    public CalendarDay getCurrentDate(){
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
        return mRecyclerViewAdapter.getItem(linearManager.findFirstCompletelyVisibleItemPosition());
    }

    public CalendarDay getMinimumDate() {
        return mMinDate;
    }

    public CalendarDay getMaximumDate() {
        return mMaxDate;
    }

    /**
     * Null is ignored. The selection text is refreshed from the adapter, but no
     * OnDateSelectedListener call is made.
     */
    public void setDateSelected(@Nullable CalendarDay day, boolean selected){
        if(day == null) return;
        mRecyclerViewAdapter.setDateSelected(day, selected);
        setSelectedRangeDateText(mRecyclerViewAdapter.getSelectedDates());
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener){
        mDateSelectedListener = listener;
    }

    public void setOnDateSelectedConfirmListener(OnDateSelectedConfirmListener confirmListener){
        mConfirmListener = confirmListener;
    }

    /*------------------------------------------各种事件处理---------------------------------------------*/

    @Override
    public void onDateClickListener(View huiDayView ) {
        // Both month-day cells and year-month cells carry a date. The requested state is the
        // opposite of the cell's current selection, and other views are ignored.
        if(huiDayView instanceof HuiMonthDayView){
            CalendarDay selectedDate = ((HuiMonthDayView) huiDayView).getDate();
            onDateClicked(selectedDate, !huiDayView.isSelected());
        }else if(huiDayView instanceof HuiYearMonthView){
            CalendarDay selectedDate = ((HuiYearMonthView) huiDayView).getDate();
            onDateClicked(selectedDate, !huiDayView.isSelected());
        }
    }

    /*------------------------------------------保存当前控件状态---------------------------------------------*/

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        // Saves the bounds, the visible date, the selected dates and the selection mode;
        // onRestoreInstanceState applies them in that order.
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.currentDate = getCurrentDate();
        ss.maxDate = getMaximumDate();
        ss.minDate = getMinimumDate();
        ss.selectedDates = getSelectedDates();
        ss.selectionMode = mSelectionMode;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast relies on the state having come from onSaveInstanceState.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Bounds are restored before scrolling and selecting so the adapter sees them first.
        setCalendarRangeDates(ss.minDate, ss.maxDate);
        setCurrentDate(ss.currentDate);
        mSelectionMode = ss.selectionMode;
        mRecyclerViewAdapter.setSelectionEnabled(mSelectionMode != 0);
        // Removes the selection that initView made for today (or any other) and reports it as
        // deselected before the saved dates are applied.
        clearSelection();
        for (CalendarDay calendarDay : ss.selectedDates) {
            setDateSelected(calendarDay, true);
        }
        // Two restored dates mark a range again, passed earliest first, matching onDateClicked.
        if(ss.selectedDates.size() == 2){
            if(ss.selectedDates.get(0).isAfter(ss.selectedDates.get(1))){
                mRecyclerViewAdapter.setSelectedRangeDate(ss.selectedDates.get(1), ss.selectedDates.get(0));
            }else {
                mRecyclerViewAdapter.setSelectedRangeDate(ss.selectedDates.get(0), ss.selectedDates.get(1));
            }
        }
    }

    /**
     * The Parcel layout is min, max, selected list, mode, current; the constructor must read the
     * fields in the same order writeToParcel writes them.
     */
    private static class SavedState extends BaseSavedState {
        CalendarDay minDate = null;
        CalendarDay maxDate = null;
        List<CalendarDay> selectedDates = new ArrayList<>();
        int selectionMode = 2;
        CalendarDay currentDate = null;

        private SavedState(Parcel in) {
            super(in);
            minDate = in.readParcelable(CalendarDay.class.getClassLoader());
            maxDate = in.readParcelable(CalendarDay.class.getClassLoader());
            // Fills the list that the field initializer already created.
            in.readTypedList(selectedDates, CalendarDay.CREATOR);
            selectionMode = in.readInt();
            currentDate = in.readParcelable(CalendarDay.class.getClassLoader());
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeParcelable(minDate, 0);
            out.writeParcelable(maxDate, 0);
            out.writeTypedList(selectedDates);
            out.writeInt(selectionMode);
            out.writeParcelable(currentDate, 0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }


    /**
     * Mode 1 clears the adapter and selects only the clicked date. Mode 2 keeps up to two dates.
     * Mode 0 drops every selection.
     */
    private void onDateClicked(CalendarDay date, boolean nowSelected) {
        switch (mSelectionMode) {
            case 1:
                mRecyclerViewAdapter.clearSelections();
                mRecyclerViewAdapter.setDateSelected(date,true);
                setSelectedRangeDateText(mRecyclerViewAdapter.getSelectedDates());
                dispatchOnDateSelected(date, nowSelected);
                break;
            case 2:
                mRecyclerViewAdapter.setDateSelected(date, nowSelected);
                // Example: A and B form a range, and a click on C gives three dates. The selection
                // restarts with C alone, so the listener hears only about C.
                if(mRecyclerViewAdapter.getSelectedDates().size() > 2){
                    mRecyclerViewAdapter.clearSelections();
                    mRecyclerViewAdapter.setDateSelected(date, nowSelected);
                    dispatchOnDateSelected(date, nowSelected);
                }else if(mRecyclerViewAdapter.getSelectedDates().size() == 2){
                    List<CalendarDay> dates = mRecyclerViewAdapter.getSelectedDates();
                    if(dates.get(0).isAfter(dates.get(1))){
                        mRecyclerViewAdapter.setSelectedRangeDate(dates.get(1), dates.get(0));
                    }else {
                        mRecyclerViewAdapter.setSelectedRangeDate(dates.get(0), dates.get(1));
                    }
                }else {
                    // Zero or one date left means no range to draw.
                    mRecyclerViewAdapter.clearSelectRangeDate();
                    dispatchOnDateSelected(date, nowSelected);
                }
                List<CalendarDay> dates = mRecyclerViewAdapter.getSelectedDates();
                setSelectedRangeDateText(dates);
                break;
            case 0:
                mRecyclerViewAdapter.clearSelections();
                setSelectedRangeDateText(null);
                break;
        }
    }

    private void setSelectedRangeDateText(List<CalendarDay> dates){
        // Null or empty clears the text. One date shows that date formatted. Two dates show
        // "earlier - later".
        if(dates == null || dates.size() == 0){
            mSelectRangeDateTextView.setText("");
            return;
        }
        if(dates.size() == 1){
            mSelectRangeDateTextView.setText(formatter.format(dates.get(0)));
            return;
        }
        if(dates.get(0).isAfter(dates.get(1))){
            // The placeholders are swapped so the earlier date prints first. For example, a list
            // of [10th, 3rd] prints "3rd - 10th".
            mSelectRangeDateTextView.setText(MessageFormat.format("{1} - {0}", formatter.format(dates.get(0)), formatter.format(dates.get(1))));
        }else {
            mSelectRangeDateTextView.setText(MessageFormat.format("{0} - {1}", formatter.format(dates.get(0)), formatter.format(dates.get(1))));
        }
    }

    private void dispatchOnDateSelected(CalendarDay date, boolean nowSelected) {
        // The listener is read once into a local, and a null listener means no callback.
        OnDateSelectedListener l = mDateSelectedListener;
        if (l != null) {
            l.onDateSelected(date, nowSelected);
        }
    }

    /*------------------------------------------一些接口---------------------------------------------*/

    public interface OnDateSelectedConfirmListener{
        /**
         * startDate is never after endDate; a single selected date is passed as both.
         */
        void onDateSelectedConfirm(CalendarDay startDate, CalendarDay endDate);
    }
}
