/*
 * A centered text view with a 12sp size, sized from dimension resources, that shows one weekday
 * label. While the formatter is WeekDayFormatter.DEFAULT, the label comes from a string resource
 * picked by getLabel; any other formatter produces the text itself. setWeekDayFormatter and
 * setDayOfWeek both reset the text.
 */
package hik.hui.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import hik.hui.calendar.format.WeekDayFormatter;
import hik.hui.calendar.utils.CalendarUtils;
import hik.hui.calendar.utils.ColorUtils;

import java.util.Calendar;

/**
 * 每周首行的周几文本控件
 */
@SuppressLint("ViewConstructor")
class HuiWeekDayView extends AppCompatTextView {

    private int dayOfWeek;
    /**
     * Compared by identity in setDayOfWeek to choose between resource labels and the formatter.
     */
    private WeekDayFormatter formatter = WeekDayFormatter.DEFAULT;

    public HuiWeekDayView(Context context, int dayOfWeek) {
        super(context);

        setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        setTextSize(12);

        setTextColor(ColorUtils.getNeutral3(context));

        setDayOfWeek(dayOfWeek);
    }

    public void setWeekDayFormatter(WeekDayFormatter formatter) {
        // Null falls back to DEFAULT, which keeps the resource labels, and the label is set again.
        this.formatter = formatter == null ? WeekDayFormatter.DEFAULT : formatter;
        setDayOfWeek(dayOfWeek);
    }

    /**
     * @param dayOfWeek the week calendar day to display
     */
    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
        // Identity check: only the DEFAULT instance selects the localized resource string.
        if (formatter == WeekDayFormatter.DEFAULT) {
            setText(getLabel());
        } else {
            setText(formatter.format(dayOfWeek));
        }
    }

    /**
     * @param calendar the calendar to base the {@linkplain #dayOfWeek day} on
     */
    public void setDayOfWeek(Calendar calendar) {
        // CalendarUtils.getDayOfWeek extracts the day, and the int overload then sets the label.
        setDayOfWeek(CalendarUtils.getDayOfWeek(calendar));
    }

    @StringRes
    private int getLabel() {
        // Expects the Calendar weekday constants 1 to 7; any other value falls back to the Sunday
        // label.
        if (dayOfWeek == Calendar.SUNDAY) {
            return R.string.hui_calendar_sun;
        } else if (dayOfWeek == Calendar.MONDAY) {
            return R.string.hui_calendar_mon;
        } else if (dayOfWeek == Calendar.TUESDAY) {
            return R.string.hui_calendar_tue;
        } else if (dayOfWeek == Calendar.WEDNESDAY) {
            return R.string.hui_calendar_wen;
        } else if (dayOfWeek == Calendar.THURSDAY) {
            return R.string.hui_calendar_thur;
        } else if (dayOfWeek == Calendar.FRIDAY) {
            return R.string.hui_calendar_fri;
        } else if (dayOfWeek == Calendar.SATURDAY) {
            return R.string.hui_calendar_sat;
        }
        return R.string.hui_calendar_sun;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //We want a precise size
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact width from the parent, the view asks for the hui_calendar_32dp size.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = getResources().getDimensionPixelSize(R.dimen.hui_calendar_32dp);
        }

        int minWidth = getResources().getDimensionPixelSize(R.dimen.hui_calendar_32dp);
        // Both specs become EXACTLY. The width is never below hui_calendar_32dp, and the height is
        // always hui_calendar_40dp.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(Math.max(width, minWidth), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.hui_calendar_40dp), MeasureSpec.EXACTLY)
        );
    }

}
