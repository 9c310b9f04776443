package hik.common.isms.player.utils;

import java.util.Locale;

/**
 * Formats the stream traffic shown under a video window.
 */
public final class ISMSTrafficUtils {

    private static final float KB = 1024f;
    private static final float MB = 1024f * 1024f;
    private static final float GB = 1024f * 1024f * 1024f;

    private ISMSTrafficUtils() {
    }

    /**
     * The bytes received in the last second, as a rate.
     */
    public static String getCurrentTraffic(long bytes) {
        return format(bytes) + "/s";
    }

    /**
     * The bytes received since the window started playing.
     */
    public static String getTotalTraffic(long bytes) {
        return format(bytes);
    }

    private static String format(long bytes) {
        long value = Math.max(0, bytes);
        if (value < KB) {
            return value + "B";
        } else if (value < MB) {
            return String.format(Locale.US, "%.1fKB", value / KB);
        } else if (value < GB) {
            return String.format(Locale.US, "%.1fMB", value / MB);
        }
        return String.format(Locale.US, "%.2fGB", value / GB);
    }
}
