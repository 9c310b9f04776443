/*
 * Gathers app and device facts into a string map of upload fields. collectInfo2Server is the entry
 * point: it reads package info, build data and the active network type itself, then calls getUUID,
 * getIP and isRoot for the device id, IP and root flag. getUUID locks on the UploadServer class,
 * so it shares that lock with any other code that synchronizes on it. No method keeps state
 * between calls.
 */
package com.altelor.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.altelor.send.UploadServer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DeviceUtils {
    private static String PREFERENCES_FILE_FULL_PATH = "/system/bin/su";
    private static String PREFERENCES_FILE_FULL_PATH2 = "/system/xbin/su";

    /**
     * Returns true when a file exists at either fixed su path; any exception from the checks is
     * printed and the method falls through to false.
     */
    public static boolean isRoot() {
        try {
            if (new File(PREFERENCES_FILE_FULL_PATH).exists()
                    || new File(PREFERENCES_FILE_FULL_PATH2).exists())
                return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    public static String getIP(Context mContext) {

        if(mContext == null) {
            return "192.168.1.1";
        }

        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if(!wifiManager.isWifiEnabled()) {
            return "192.168.1.2";
        }

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if(wifiInfo != null) {
            int ipAddress = wifiInfo.getIpAddress();
            return  intToIp(ipAddress);
        } else {
            return "192.168.1.3";
        }
    }

    /**
     * WifiInfo packs the first octet in the lowest byte, so bytes are read from low to high;
     * 0x0A01A8C0 gives 192.168.1.10. Masking with 0xFF also drops the sign bits that the
     * arithmetic shift brings into the top byte.
     */
    private static String intToIp(int ip) {
        return  (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +  (ip >> 24 & 0xFF);
    }

    /**
     * Builds the device id as a name-based UUID from ANDROID_ID, falling back to the telephony
     * device id and then to a random UUID. The name-based forms return the same string on every
     * call for the same input; the random fallback changes on each call.
     */
    public static String getUUID(Context context) {

        synchronized (UploadServer.class) {
            String androidID = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            try {
                String uuid;
                // A null ANDROID_ID and this one fixed value are both treated as unusable and send
                // the method to the telephony fallback.
                if (androidID == null || "9774d56d682e549c".equals(androidID)) {
                    final String deviceID = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                            .getDeviceId();
                    if (deviceID != null) {
                        uuid = UUID.nameUUIDFromBytes(deviceID.getBytes("utf8")).toString();
                    } else {
                        uuid = UUID.randomUUID().toString();
                    }
                } else {
                    uuid = UUID.nameUUIDFromBytes(androidID.getBytes("utf8")).toString();
                }

                return uuid;
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Returns null for a null context, and an empty map when the package manager or package info
     * is unavailable or the package name is not found; otherwise every key below is filled.
     * upLoadKey goes out unchanged as "secretkey".
     */
    public static Map<String, String> collectInfo2Server(Context mContext, String upLoadKey, boolean isEncrypt) {
        Map<String, String> map = new HashMap<>();

        if(mContext == null) {
            return null;
        }

        try {
            PackageManager pm = mContext.getPackageManager();
            if (pm != null) {
                PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (pi != null) {
                    String appName = pi.applicationInfo.loadLabel(pm).toString();
                    String appID  = pi.packageName;
                    String versionName = pi.versionName == null ? "null" : pi.versionName;
                    String versionCode = String.valueOf(pi.versionCode);
                    String manufacturer = Build.MANUFACTURER;
                    String model = Build.MODEL;
                    String systemVersion = Build.VERSION.RELEASE;
                    String networkType = "0";

                    ConnectivityManager mConnectivity = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                    TelephonyManager mTelephony = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
                    NetworkInfo info = mConnectivity.getActiveNetworkInfo();
                    if (info != null) {
                        int netType = info.getType();
                        int netSubtype = info.getSubtype();
                        // network_type is "1" for Wi-Fi, "2" only for mobile data on UMTS while
                        // not roaming, and "0" otherwise, including when there is no active
                        // network.
                        if (netType == ConnectivityManager.TYPE_WIFI) {
                            networkType = "1";
                        } else if (netType == ConnectivityManager.TYPE_MOBILE && netSubtype == TelephonyManager.NETWORK_TYPE_UMTS && !mTelephony.isNetworkRoaming()) {
                            networkType = "2";
                        } else {
                            networkType = "0";
                        }
                    } else {
                        networkType = "0";
                    }

                    map.put("appID", appID);

                    // Encrypted uploads are marked type "2" with encrypt "default"; plain ones
                    // type "1" with an empty encrypt value.
                    if (isEncrypt) {
                        map.put("type", "2");
                        map.put("encrypt", "default");
                    } else {
                        map.put("type", "1");
                        map.put("encrypt", "");
                    }

                    map.put("client_type", "1");
                    map.put("device_id", getUUID(mContext));
                    map.put("device_type", manufacturer + " " + model);
                    map.put("system_version", systemVersion);
                    map.put("name", appName);
                    map.put("version_name", versionName);
                    map.put("version_code", versionCode);
                    map.put("secretkey", upLoadKey);
                    map.put("ip", getIP(mContext));
                    map.put("network_type", networkType);

                    if (isRoot()) {
                        map.put("root", "1");
                    } else {
                        map.put("root", "0");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException  e) {
            e.printStackTrace();
        }

        return map;
    }
}
