/*
 * Bottom sheet dialog for picking a playback date, hour and minute. It is seeded from the query
 * condition's current calendar, or a default start calendar when that is null. The calendar view
 * and two wheels each write their part into one copied Calendar. Done hides the sheet and hands
 * that Calendar, with seconds and milliseconds zeroed, to the listener, while Cancel only hides
 * it. show makes the dialog non-cancelable until a title button turns cancelable back on, and
 * updateSelectedCalendar reseeds the views from a new time.
 */
package hik.bussiness.isms.vmsphone.playback;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.cf.androidpickerlibrary.wheelview.OnItemSelectedListener;
import com.cf.androidpickerlibrary.wheelview.WheelView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.altelor.GLog;

import hik.bussiness.isms.vmsphone.R;
import hik.common.isms.basic.widget.IsmsCommonTitleBar;
import hik.common.isms.corewrapper.utils.HikTimeUtils;
import hik.common.isms.vmslogic.data.bean.RecordQueryCondition;
import hik.hui.calendar.HuiHorizontalCalendarView;
import hik.hui.calendar.OnDateSelectedListener;
import hik.hui.calendar.data.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickBottomDialog extends BottomSheetDialog {

    private HuiHorizontalCalendarView calendarView;
    private WheelView hourWheelView;
    private WheelView minuteWheelView;

    private OnButtonClickListener mListener;
    private BottomSheetBehavior mBehavior;

    /**
     * A separate instance made by copyCalendar, so picker edits never change the caller's
     * Calendar.
     */
    private Calendar mSelectedCalender;

    public TimePickBottomDialog(@NonNull Context context, RecordQueryCondition queryCondition) {
        super(context);
        initView(queryCondition);
    }

    public TimePickBottomDialog(@NonNull Context context, @StyleRes int theme, RecordQueryCondition queryCondition) {
        super(context, theme);
        initView(queryCondition);
    }

    private void initView(@NonNull RecordQueryCondition queryCondition) {
        View view = getLayoutInflater().inflate(R.layout.vmsphone_dialog_playback_time_pick, null);
        setContentView(view);

        Calendar currCalendar = queryCondition.getCurrCalendar();
        // 保证当前时间不为空
        if (currCalendar == null) {
            currCalendar = HikTimeUtils.getDefaultStartCalendar();
        }
        mSelectedCalender = copyCalendar(currCalendar);

        IsmsCommonTitleBar timePickerTitle = view.findViewById(R.id.time_picker_titler);
        timePickerTitle.setLeftTextStr(getContext().getString(R.string.vmsphone_cancel));
        timePickerTitle.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes the setCancelable(false) from show before hiding the sheet.
                setCancelable(true);
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
        timePickerTitle.setRightViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCancelable(true);
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                if (mListener != null) {
                    // Zeroes the sub-minute fields, e.g. 10:25:37.412 becomes 10:25:00.000. The
                    // listener receives the dialog's own instance, not a copy.
                    mSelectedCalender.set(Calendar.SECOND, 0);
                    mSelectedCalender.set(Calendar.MILLISECOND, 0);
                    mListener.onDoneClick(mSelectedCalender);
                }

            }
        });

        calendarView = view.findViewById(R.id.calendarView);
        // No lower bound (null), and the upper bound is the last day of the current month.
        calendarView.setCalendarRangeDates(null, CalendarDay.from(getCurrentMonthEndDay()));
        calendarView.clearSelection();
        calendarView.setSelectedDate(currCalendar);
        calendarView.setCurrentDate(currCalendar);
        calendarView.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull CalendarDay date, boolean selected) {
                GLog.i("timePick", "year is: " + date.getYear() + " ,month is :" + date.getMonth() + " ,day is :" + date.getDay());
                // Sets only year, month and day, keeping the hour and minute already chosen.
                mSelectedCalender.set(date.getYear(), date.getMonth(), date.getDay());
            }
        });

        hourWheelView = view.findViewById(R.id.hour_select_wv);
        // Item index equals the hour value, so setCurrentItem(hour) and onItemSelected(index) map
        // directly.
        hourWheelView.setItems(getItemString(24));
        hourWheelView.setLoop(true);
        hourWheelView.setDividerType(WheelView.DividerType.FILL);
        hourWheelView.setCurrentItem(currCalendar.get(Calendar.HOUR_OF_DAY));
        hourWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mSelectedCalender.set(Calendar.HOUR_OF_DAY, index);
            }
        });

        minuteWheelView = view.findViewById(R.id.minute_select_wv);
        minuteWheelView.setItems(getItemString(60));
        minuteWheelView.setLoop(true);
        minuteWheelView.setDividerType(WheelView.DividerType.FILL);
        minuteWheelView.setCurrentItem(currCalendar.get(Calendar.MINUTE));
        minuteWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mSelectedCalender.set(Calendar.MINUTE, index);
            }
        });

        initHeight(view);
    }

    private List<String> getItemString(int count) {
        // Zero-pads single digits, e.g. count 24 gives "00" through "23", so each index matches
        // its number.
        List<String> hourLists = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            if (i < 10) {
                hourLists.add("0" + i);
            } else {
                hourLists.add(String.valueOf(i));
            }
        }

        return hourLists;
    }

    private Calendar getCurrentMonthEndDay() {
        Calendar calendarDay = Calendar.getInstance();
        // getActualMaximum follows the month's length, e.g. 28 for February in a non-leap year;
        // the time of day stays current.
        calendarDay.set(Calendar.DAY_OF_MONTH, calendarDay.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendarDay;
    }

    private Calendar copyCalendar(Calendar currCalendar) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currCalendar.getTimeInMillis());
        return calendar;
    }

    private void initHeight(View view) {
        // 高度取屏幕高度
        View parent = (View) view.getParent();
        mBehavior = BottomSheetBehavior.from(parent);
        view.measure(0, 0);
        // Peek height of the full screen height, with MATCH_PARENT height and top gravity, opens
        // the sheet at full height.
        mBehavior.setPeekHeight(ScreenUtils.getScreenHeight());
        mBehavior.setSkipCollapsed(false);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        layoutParams.height = CoordinatorLayout.LayoutParams.MATCH_PARENT;
        //顶部居中
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.setLayoutParams(layoutParams);
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show so a back press or outside touch cannot dismiss it; only the title
        // buttons re-enable cancel.
        setCancelable(false);
    }

    public void updateSelectedCalendar(Calendar timeCalendar) {
        // A null time falls back to the default start calendar, as in initView.
        if (timeCalendar == null) {
            timeCalendar = HikTimeUtils.getDefaultStartCalendar();
        }
        mSelectedCalender = copyCalendar(timeCalendar);
        calendarView.clearSelection();
        calendarView.setSelectedDate(mSelectedCalender);
        calendarView.setCurrentDate(mSelectedCalender);
        hourWheelView.setCurrentItem(mSelectedCalender.get(Calendar.HOUR_OF_DAY));
        minuteWheelView.setCurrentItem(mSelectedCalender.get(Calendar.MINUTE));
    }

    public void setOnButtonClickListener(OnButtonClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnButtonClickListener {
        void onDoneClick(Calendar calendar);
    }

}
