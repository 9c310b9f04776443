/*
 * Every Calendar that CalendarDay creates comes through getInstance here, using the default time
 * zone and locale.
 */
package hik.hui.calendar.utils;

import java.util.Calendar;

public class CalendarUtils {

    private CalendarUtils() {
    }

    /**
     * 当前时刻的新 Calendar
     */
    public static Calendar getInstance() {
        return Calendar.getInstance();
    }

    /**
     * @return Calendar.SUNDAY(1) 到 Calendar.SATURDAY(7)
     */
    public static int getDayOfWeek(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
