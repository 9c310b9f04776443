package hik.common.fp.basekit.utils;

import android.util.Log;

/**
 * Logcat with a default tag; the one-argument forms log under "fp_basekit".
 */
public class LogUtil {
    private static final String TAG = "fp_basekit";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
