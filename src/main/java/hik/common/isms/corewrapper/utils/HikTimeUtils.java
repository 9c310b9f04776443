package hik.common.isms.corewrapper.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import hik.common.isms.corewrapper.R;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formats of the video and event screens. The platform exchanges times as
 * "yyyy-MM-dd'T'HH:mm:ss.SSSXXX" (ISO 8601 with milliseconds and offset); screens show
 * "yyyy-MM-dd HH:mm:ss" and its parts in the device's time zone. Parsers return null (or -1)
 * for text they cannot read.
 */
public final class HikTimeUtils {

    private static final String ISO = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";
    private static final String ISO_NO_MILLIS = "yyyy-MM-dd'T'HH:mm:ssXXX";
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_MINUTE = "yyyy-MM-dd HH:mm";
    private static final String DATE_SECOND = "yyyy-MM-dd HH:mm:ss";
    private static final String TIME = "HH:mm:ss";
    private static final String CLOCK = "HH:mm";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private HikTimeUtils() {
    }

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    private static Date parse(String pattern, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            SimpleDateFormat format = format(pattern);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The calendar's moment in the platform's ISO form, with the calendar's offset. */
    public static String calendar2yyyy_MM_dd_T_HHmmssSSSZ(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        SimpleDateFormat format = format(ISO);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /** An ISO time (milliseconds optional) as a calendar in the device's zone; null if unreadable. */
    public static Calendar yyyy_MM_dd_T_HHmmssSSSZ2Calendar(String time) {
        long millis = yyyy_MM_dd_T_HHmmssSSSZ2Long(time);
        if (millis < 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /** An ISO time (milliseconds optional) in epoch milliseconds; -1 if unreadable. */
    public static long yyyy_MM_dd_T_HHmmssSSSZ2Long(String time) {
        Date date = parse(ISO, time);
        if (date == null) {
            date = parse(ISO_NO_MILLIS, time);
        }
        return date == null ? -1 : date.getTime();
    }

    public static String date2yyyyMMdd(Date date) {
        return date == null ? "" : format(DATE).format(date);
    }

    public static String date2yyyyMMddHHmm(Date date) {
        return date == null ? "" : format(DATE_MINUTE).format(date);
    }

    public static String date2yyyyMMddHHmmss(Date date) {
        return date == null ? "" : format(DATE_SECOND).format(date);
    }

    public static Date yyyy_MM_dd2Date(String date) {
        return parse(DATE, date);
    }

    public static Date yyyy_MM_dd_HHmmss2Date(String time) {
        return parse(DATE_SECOND, time);
    }

    public static String longTime2yyyyMMdd_HHmmss(long time) {
        return format(DATE_SECOND).format(new Date(time));
    }

    public static String longTime2HHmmss(long time) {
        return format(TIME).format(new Date(time));
    }

    public static String time2HHmmss(Time time) {
        return time == null ? "" : format(TIME).format(time);
    }

    public static String getNowTime2yyyy_MM_dd_HHmmss() {
        return format(DATE_SECOND).format(new Date());
    }

    /** Today at 00:00:00.000. */
    public static Calendar getDefaultStartCalendar() {
        Calendar calendar = Calendar.getInstance();
        startOfDay(calendar);
        return calendar;
    }

    /** The last millisecond (23:59:59.999) of the day the time falls on. */
    public static long getDayEndTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        startOfDay(calendar);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    public static boolean isToday(long time) {
        Calendar today = getDefaultStartCalendar();
        return time >= today.getTimeInMillis() && time < today.getTimeInMillis() + DAY;
    }

    /**
     * When an event happened, as the event list shows it: "just now" under a minute, minutes and
     * then hours ago today, "yesterday" or the weekday with the clock time within the week, days
     * ago within a month, else the date and time. A non-empty time zone is appended.
     */
    public static String eventOccurStringTime(long time, String timeZone) {
        Resources res = Utils.getApp().getResources();
        long now = System.currentTimeMillis();
        long diff = now - time;
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(time);
        long todayStart = getDefaultStartCalendar().getTimeInMillis();
        String text;
        if (diff >= 0 && diff < MINUTE) {
            text = res.getString(R.string.isms_date_just_now);
        } else if (diff >= 0 && diff < HOUR) {
            text = res.getString(R.string.isms_date_minutes_ago, (int) (diff / MINUTE));
        } else if (time >= todayStart && diff >= 0) {
            text = res.getString(R.string.isms_date_hours_ago, (int) (diff / HOUR));
        } else if (time >= todayStart - DAY && time < todayStart) {
            text = res.getString(R.string.isms_date_yesterday) + " " + format(CLOCK).format(when.getTime());
        } else if (time >= todayStart - 6 * DAY && time < todayStart) {
            text = res.getString(weekday(when.get(Calendar.DAY_OF_WEEK))) + " "
                    + format(CLOCK).format(when.getTime());
        } else if (time >= todayStart - 30 * DAY && time < todayStart) {
            text = res.getString(R.string.isms_date_days_ago, (int) ((todayStart - time) / DAY) + 1);
        } else {
            text = format(DATE_MINUTE).format(when.getTime());
        }
        return TextUtils.isEmpty(timeZone) ? text : text + " " + timeZone;
    }

    private static int weekday(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                return R.string.isms_date_monday;
            case Calendar.TUESDAY:
                return R.string.isms_date_tuesday;
            case Calendar.WEDNESDAY:
                return R.string.isms_date_wednesday;
            case Calendar.THURSDAY:
                return R.string.isms_date_thursday;
            case Calendar.FRIDAY:
                return R.string.isms_date_friday;
            case Calendar.SATURDAY:
                return R.string.isms_date_saturday;
            default:
                return R.string.isms_date_sunday;
        }
    }

    private static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
