/*
 * Holds Ezviz credentials in two static mutable strings that the whole process shares.
 */
package hik.common.isms.vmslogic.data.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class EzvizConfigConstant {
    public static String EZVIZ_APP_KEY = "";
    public static String EZVIZ_ACESS_TOKEN = "";

    public static Boolean haveEzvizConfig(){
        // This is true only when both are set, and TextUtils.isEmpty treats null the same as an
        // empty string.
        return !TextUtils.isEmpty(EZVIZ_APP_KEY) && !TextUtils.isEmpty(EZVIZ_ACESS_TOKEN);
    }

    public static void clearEzvizConfig(){
        EZVIZ_APP_KEY = "";
        EZVIZ_ACESS_TOKEN = "";
    }
}
