package hik.common.gx.analytics.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The device id and the device facts that go with the records and the upload. Getters that need a
 * context give "" for a null one.
 */
public class DeviceIdGenerator {

    /**
     * A new random id of 32 hex digits. FileHelper.readDeviceId keeps the first one on disk.
     */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * "WIFI", "MOBILE", "NONE", or the type name of another network.
     */
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "MOBILE";
        }
        return info.getTypeName();
    }

    /**
     * The network type, followed by the operator name on a mobile network ("MOBILE/name").
     */
    public static String getNetworkInfo(Context context) {
        String type = getNetworkType(context);
        String isp = getIspName(context);
        if ("MOBILE".equals(type) && !StringUtils2.isEmpty(isp)) {
            return type + "/" + isp;
        }
        return type;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Total memory in bytes.
     */
    public static String getMemSize(Context context) {
        if (context == null) {
            return "";
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "";
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return String.valueOf(info.totalMem);
    }

    /**
     * Total bytes of the data partition.
     */
    public static String getStorageSize(Context context) {
        if (context == null) {
            return "";
        }
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            return String.valueOf(statFs.getTotalBytes());
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * Width x height in pixels, e.g. "1080x1920".
     */
    public static String getScreen(Context context) {
        if (context == null) {
            return "";
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String getFactory() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getIspCode(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null || tm.getSimOperator() == null ? "" : tm.getSimOperator();
    }

    public static String getIspName(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null || tm.getSimOperatorName() == null ? "" : tm.getSimOperatorName();
    }

    public static String getCpu() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : Build.HARDWARE;
    }

    /**
     * The highest frequency of the first core in kHz, "" where the system does not tell it.
     */
    public static String getCpuFreq() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return "";
        } finally {
            FileUtil2.closeQuietly(reader);
        }
    }

    public static String getLanguage() {
        return Locale.getDefault().toString();
    }

    public static String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    private static TelephonyManager telephony(Context context) {
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
