/*
 * String helpers: joins a list into bracketed, comma-separated text and checks for null or empty
 * strings.
 */
package hik.common.gx.analytics.util;

import java.util.List;

public class StringUtils2 {
    public static <T> String join(List<T> list) {
        if(list == null || list.size() == 0) {
            return "[]";
        }

        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for(T entry : list) {
            sb.append(entry.toString());
            sb.append(",");
        }
        // Drops the trailing comma; for example, a list of a and b gives "[a,b]".
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        return sb.toString();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
