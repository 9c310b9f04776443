/*
 * Reads the app's package name, label and version facts from its Context and PackageManager. The
 * two version getters share one lookup of the app's own PackageInfo, and that lookup turns a
 * missing package into null.
 */
package hik.common.gx.analytics.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the host application. Each getter gives "" for a null context or a missing package.
 */
public class AppInfo {

    /**
     * The package name.
     */
    public static String getAppId(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        // The label comes from the manifest through the package manager; a null ApplicationInfo or
        // label ends as "" rather than an exception.
        CharSequence label = info == null ? null : info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static String getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // versionCode is an int, so a code of 42 comes back as "42".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // A package may declare no version name, so a null name also gives "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
