// Stand-in for the log library's helpers.
package com.altelor.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ToolUtils {
    private static final Pattern CODE = Pattern.compile("<code>\\s*([^<]*?)\\s*</code>");

    private ToolUtils() {
    }

    public static boolean isEmptyCharSequence(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The result code of the log server's XML reply (its &lt;code&gt; element), or "". */
    public static String parseXml(String xml) {
        Matcher matcher = CODE.matcher(xml == null ? "" : xml);
        return matcher.find() ? matcher.group(1) : "";
    }
}
