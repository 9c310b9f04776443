package hik.common.gx.analytics.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps of the records.
 */
public class TimeUtil2 {

    /**
     * The current local time down to the millisecond, e.g. "2020-05-06 14:03:12.345". It holds no
     * comma, so it fits a record column.
     */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
    }
}
