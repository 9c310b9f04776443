/*
 * Reads this app's label and package from the Context that is passed in.
 */
package hik.common.hi.core.function.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The installed app's name and package.
 */
public class AppUtils {

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        // An app with no label gives an empty string instead of null.
        return label == null ? "" : label.toString();
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }
}
