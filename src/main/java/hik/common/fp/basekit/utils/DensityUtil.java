package hik.common.fp.basekit.utils;

import android.content.Context;

/**
 * dp/sp/px conversions with the display metrics of the given context.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
