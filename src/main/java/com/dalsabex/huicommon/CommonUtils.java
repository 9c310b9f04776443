package com.dalsabex.huicommon;

import android.content.Context;
import android.content.SharedPreferences;

public class CommonUtils {

    /**
     * Determine whether the string is empty
     *
     * @param string
     * @return true  yes it is null
     */
    public static boolean isEmpty(String string) {

        // Whitespace-only strings count as empty, so "  " falls back to defaults just like null
        // does.
        return (string == null || string.trim().length() == 0);
    }


    /**
     * save the value of sp
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putSharedPreferenceValue(Context context, String key, String value) {
        // The read and write helpers must use the same file name, or saved values are not found.
        SharedPreferences sp = context.getSharedPreferences("huiCommonSDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // apply() writes to disk asynchronously, but later reads in the same process already see
        // the new value.
        editor.apply();
    }

    /**
     * read the value of sp
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static String getSharedPreferenceValue(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences("huiCommonSDK", Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }


}
