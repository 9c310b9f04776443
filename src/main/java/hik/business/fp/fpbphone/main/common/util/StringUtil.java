package hik.business.fp.fpbphone.main.common.util;

import android.text.TextUtils;

import hik.business.fp.fpbphone.main.common.Cons;

/**
 * String helpers for display values and the server address.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * Shows "--" for an empty value, "null" included.
     */
    public static String correctValue(String value) {
        if (!isValidValue(value)) {
            return "--";
        }
        return value;
    }

    /**
     * Keeps the first length characters and marks the cut with "...". For example 8 and
     * "abcdefghij" give "abcdefgh...".
     */
    public static String omitByLenght(int length, String value) {
        if (value == null || value.length() <= length) {
            return value;
        }
        return value.substring(0, length) + "...";
    }

    public static boolean isValidValue(String value) {
        return !TextUtils.isEmpty(value) && !"null".equals(value);
    }

    /**
     * Builds the base URL from the host and port the user logged in with.
     */
    public static String getUrl(String url, String port) {
        String host = url.trim();
        if (!host.startsWith("http://") && !host.startsWith("https://")) {
            host = Cons.URL_HEADER + host;
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + ":" + port.trim() + "/";
    }
}
