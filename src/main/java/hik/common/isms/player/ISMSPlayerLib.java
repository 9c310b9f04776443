/*
 * Sets up the player libraries through static methods. init starts the HPS client and HCNetSDK,
 * passing log level 2 to HCNetSDK when isDebug is true and 0 otherwise. initEZ starts EZOpenSDK
 * with an application and app key, and setPrintEZ switches EZOpenSDK's log output on or off.
 */
package hik.common.isms.player;

import android.app.Application;

import androidx.annotation.Keep;

import com.hikvision.netsdk.HCNetSDK;
import com.videogo.openapi.EZOpenSDK;

import hik.common.isms.hpsclient.HPSClient;

@Keep
public class ISMSPlayerLib {
    /**
     * 初始化播放器相关库
     *
     * @param isDebug 是否打开debug日志
     */
    public static void init(boolean isDebug) {
        HPSClient.getIns().initLib(isDebug);
        HCNetSDK.getInstance().NET_DVR_Init();
        HCNetSDK.getInstance().NET_DVR_SetLogToFile(isDebug ? 2 : 0, null, true);
    }

    /**
     * 初始化萤石SDK
     */
    public static void initEZ(Application application, String appKey) {
        EZOpenSDK.initLib(application, appKey);
    }

    /**
     * 设置萤石SDK日志是否打印
     */
    public static void setPrintEZ(boolean isPrint) {
        EZOpenSDK.showSDKLog(isPrint);
    }
}
