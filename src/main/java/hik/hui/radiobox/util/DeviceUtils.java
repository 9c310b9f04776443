/*
 * Pixel helpers that read the display metrics of the context passed in.
 */
package hik.hui.radiobox.util;

import android.content.Context;

public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values: 1.5dp at density 3 is 4.5, which
        // becomes 5px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度，px
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
