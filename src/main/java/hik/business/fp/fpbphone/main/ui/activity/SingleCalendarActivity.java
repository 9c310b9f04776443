/*
 * Shows a single-date picker and hands the chosen date back through the default EventBus instead
 * of an activity result. initParms reads the optional preset date from the launching bundle before
 * init builds the calendar. The date is shown as preselected only if it parses with the
 * "yyyy/MM/dd" pattern. On confirm, the start day is formatted with the same pattern and posted as
 * a DataEvent tagged with CODE, and then the activity finishes.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.eventbus.DataEvent;
import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.hui.calendar.HuiVerticalCalendarView;
import hik.hui.calendar.data.CalendarDay;

import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SingleCalendarActivity extends BaseActivity {
    private HuiVerticalCalendarView mCalendarView;
    public static final String INTENT_TIME = "intent_time";
    private String mTime;
    public static final int RELUST_OK = 11;
    public static final int CODE = 104;
    /**
     * Formats the confirmed day for the posted event; it uses the same pattern that init uses to
     * parse the incoming preset, so a value sent out can be passed back in.
     */
    Format simpleFormatter = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_calendar;
    }

    @Override
    public void initParms(Bundle bundle) {
        super.initParms(bundle);
        // The bundle may be null, and mTime stays null then, which later skips preselection.
        if (bundle != null) {
            mTime = bundle.getString(INTENT_TIME);
        }
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(getString(R.string.fp_fpbphone_select_task_time)));
        mCalendarView = findViewById(R.id.fp_fpbphone_alendarView);
        mCalendarView.setSelectionMode(1);
        mCalendarView.setOnDateSelectedConfirmListener(new HuiVerticalCalendarView.OnDateSelectedConfirmListener() {
            @Override
            public void onDateSelectedConfirm(CalendarDay start, CalendarDay end) {
                // Only the start day is sent; end is ignored. Receivers tell this event apart by
                // CODE (104).
                EventBus.getDefault().post(new DataEvent(simpleFormatter.format(start.getDate()),CODE));
                finish();
            }

        });
        // This parser takes no explicit locale, unlike simpleFormatter, so it uses the default
        // formatting locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        ParsePosition pos = new ParsePosition(0);
        // parse with a ParsePosition returns null rather than throwing when the text does not
        // match, so bad input just skips preselection. The first ParsePosition has already been
        // advanced, so the second parse needs a fresh one starting at 0.
        if (mTime != null && CalendarDay.from(sdf.parse(mTime, pos)) != null) {
            mCalendarView.setDateSelected(CalendarDay.from(sdf.parse(mTime, new ParsePosition(0))), true);
        }
    }
}
