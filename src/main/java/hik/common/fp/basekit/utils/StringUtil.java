package hik.common.fp.basekit.utils;

/**
 * Null-safe string checks.
 */
public class StringUtil {

    /**
     * True for null, "" and strings of only whitespace.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.toString().equals(b.toString());
    }
}
