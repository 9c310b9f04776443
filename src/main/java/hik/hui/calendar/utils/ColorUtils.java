/*
 * Turns string entries from the shared color configuration into ARGB ints. Each getter fetches the
 * configuration from HuiCommonSDK again and parses one entry, and nothing is cached.
 */
package hik.hui.calendar.utils;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.dalsabex.huicommon.HuiCommonSDK;
import com.dalsabex.huicommon.color.ColorObject;

/**
 * 日历使用的主题色，取自 HuiCommonSDK 的颜色配置
 */
public class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Looked up on every call, so a change to the configuration shows on the next call.
     */
    private static ColorObject colors(Context context) {
        return HuiCommonSDK.getInstance().getColorObject(context);
    }

    @ColorInt
    public static int getBrand(Context context) {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB and some color names, and throws
        // IllegalArgumentException for any other string.
        return Color.parseColor(colors(context).getBrand());
    }

    @ColorInt
    public static int getNeutralf(Context context) {
        return Color.parseColor(colors(context).getNeutralf());
    }

    @ColorInt
    public static int getNeutral2(Context context) {
        return Color.parseColor(colors(context).getNeutral2());
    }

    @ColorInt
    public static int getNeutral3(Context context) {
        return Color.parseColor(colors(context).getNeutral3());
    }

    @ColorInt
    public static int getNeutral5(Context context) {
        return Color.parseColor(colors(context).getNeutral5());
    }

    @ColorInt
    public static int getNeutral6(Context context) {
        return Color.parseColor(colors(context).getNeutral6());
    }

    @ColorInt
    public static int getNeutral7(Context context) {
        return Color.parseColor(colors(context).getNeutral7());
    }
}
