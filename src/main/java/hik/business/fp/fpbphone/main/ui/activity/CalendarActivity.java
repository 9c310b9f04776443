/*
 * Lets the user pick a date range on a vertical calendar and returns it to the caller. Incoming
 * start and end strings in yyyy/MM/dd preselect the range. Confirming formats both ends with that
 * same pattern, sets result code RELUST_OK (10) with the same extra keys, and finishes the
 * activity.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.hui.calendar.HuiVerticalCalendarView;
import hik.hui.calendar.data.CalendarDay;

import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日历时间选择
 */
public class CalendarActivity extends BaseActivity {

    /**
     * The same keys serve for input and result, so a caller can pass a returned range back in next
     * time.
     */
    public static final String INTENT_START = "start_time";
    public static final String INTENT_END = "end_time";
    // 选择结果返回
    public static final int RELUST_OK = 10;
    private HuiVerticalCalendarView mCalendarView;
    private String startTime;
    private String endTime;
    /**
     * Formats the returned dates in the default locale.
     */
    Format simpleFormatter = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_calendar;
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null){
            startTime = parms.getString(INTENT_START);
            endTime = parms.getString(INTENT_END);
        }
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(getString(R.string.fp_fpbphone_select_task_time)));
        mCalendarView = findViewById(R.id.fp_fpbphone_alendarView);
        mCalendarView.setSelectionMode(2);
        //返回选择日期
        mCalendarView.setOnDateSelectedConfirmListener(new HuiVerticalCalendarView.OnDateSelectedConfirmListener() {
            @Override
            public void onDateSelectedConfirm(CalendarDay startCalendarDay, CalendarDay endCalendarDay) {
                Intent intent = new Intent();
                // Both ends are formatted with the yyyy/MM/dd pattern that init parses, so the
                // round trip stays consistent.
                intent.putExtra(INTENT_START, simpleFormatter.format(startCalendarDay.getDate()));
                intent.putExtra(INTENT_END, simpleFormatter.format(endCalendarDay.getDate()));
                setResult(RELUST_OK,intent);
                finish();
            }
        });
        //解析传入的初始时间
        SimpleDateFormat formatter  = new SimpleDateFormat ("yyyy/MM/dd");
        // parse with a ParsePosition moves its index past the parsed text, so the end date is
        // parsed with a fresh ParsePosition starting at 0.
        ParsePosition  position  = new ParsePosition(0);
        // The range is preselected only when both strings were supplied.
        if (startTime != null && endTime != null){
            // This parse returns null instead of throwing when the text does not match, and the
            // range is marked only when the start yields a day.
            CalendarDay defaultStart = CalendarDay.from(formatter.parse(startTime, position));
            if (defaultStart != null) {
                mCalendarView.setDateSelected(defaultStart, true);
                mCalendarView.setDateSelected(CalendarDay.from(formatter.parse(endTime, new ParsePosition(0))), true);
            }
        }
    }
}
