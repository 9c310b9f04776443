/*
 * Formats and parses dates with PATTERN, and gives the first and last millisecond of the current
 * day as a Calendar or a string.
 */
package hik.common.fp.basekit.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the fp platform writes them: "yyyy-MM-dd HH:mm:ss" in the device's time zone.
 */
public class DateUtil {
    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * A new formatter is made per call, because SimpleDateFormat keeps parse state and must not be
     * shared across threads without locking.
     */
    private static SimpleDateFormat format() {
        return new SimpleDateFormat(PATTERN, Locale.getDefault());
    }

    public static String dateToStr(Date date) {
        if (date == null) {
            // A null date gives an empty string rather than throwing.
            return "";
        }
        return format().format(date);
    }

    /**
     * Returns null for an empty or unparsable string.
     */
    public static Date strToDate(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        try {
            return format().parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getNowTime() {
        return dateToStr(new Date());
    }

    public static Calendar getTodayStartCalendar() {
        // Calendar.getInstance holds the current moment, and clearing the time fields moves it to
        // 00:00:00.000 today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static Calendar getTodayEndCalendar() {
        Calendar calendar = Calendar.getInstance();
        // Set to 23:59:59.999, so a range from getTodayStartCalendar to this one covers the whole
        // day inclusively.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar;
    }

    public static String getTodayStartStr() {
        return dateToStr(getTodayStartCalendar().getTime());
    }

    public static String getTodayEndStr() {
        return dateToStr(getTodayEndCalendar().getTime());
    }

    /**
     * Milliseconds of a time written in the given pattern, read in the device's time zone.
     */
    public static long stringToLong(String time, String pattern) throws ParseException {
        // Unlike format(), this uses the given pattern with the default locale. For example,
        // "00:00" with "HH:mm" yields midnight of the epoch day in local time, which is -28800000
        // in a zone eight hours ahead of UTC.
        return new SimpleDateFormat(pattern).parse(time).getTime();
    }
}
