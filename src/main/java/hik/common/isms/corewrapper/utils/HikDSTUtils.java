/*
 * Static helpers that answer daylight-saving questions for a time zone at an epoch-millisecond
 * instant, logging the zone ID as they go.
 */
package hik.common.isms.corewrapper.utils;

import android.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class HikDSTUtils {
    private static final String TAG = "DSTUtils";

    public static boolean isDaylightSavingTime(TimeZone tz, long currentTime) {
        Log.d(TAG, "TimeZone  id is " + tz.getID());
        return tz.useDaylightTime() && tz.inDaylightTime(new Date(currentTime));
    }

    /**
     * True only inside the last DST-savings-long window before DST ends. For example, with 3600000
     * ms savings, an instant 30 minutes before the switch is in DST but instant plus one hour is
     * not.
     */
    public static boolean isInDSTOverlapTime(TimeZone tz, long currentTime) {
        if (!tz.useDaylightTime()) {
            return false;
        }
        Calendar dstOnCa = Calendar.getInstance(tz);
        dstOnCa.setTimeInMillis(currentTime);
        Calendar dstOffCa = Calendar.getInstance(tz);
        dstOffCa.setTimeInMillis(currentTime + tz.getDSTSavings());
        return tz.inDaylightTime(dstOnCa.getTime()) && (!tz.inDaylightTime(dstOffCa.getTime()));
    }
    public static int getDSTOffset(TimeZone tz, long currentTime) {
        Log.d(TAG, "TimeZone  id is " + tz.getID());
        // The offset is raw plus DST in ms; for example, a UTC+1 zone during summer time returns
        // 7200000.
        int offset = tz.getOffset(currentTime);
        Log.d(TAG, "DST offset  is " + offset);
        return offset;
    }

    public static int getDSTSavings(TimeZone tz) {
        Log.d(TAG, "TimeZone  id is " + tz.getID());
        int saving = tz.getDSTSavings();
        Log.d(TAG, "DSTSavings  is " + saving);
        return saving;
    }
}
