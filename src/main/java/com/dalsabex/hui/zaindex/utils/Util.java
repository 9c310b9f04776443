/*
 * Static size conversions plus theme and display height lookups; dp2px returns an unrounded float,
 * unlike the int helpers elsewhere.
 */
package com.dalsabex.hui.zaindex.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 索引视图的尺寸换算与屏幕、标题栏高度
 */
public class Util {

    private Util() {
    }

    public static float dp2px(Context context, float dp) {
        // For example 10 dp at density 2.75 returns 27.5.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * 主题中 actionBarSize 的高度（px），主题未定义时为 0
     */
    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        // With resolveRefs true a referenced dimension is followed, and the packed value is then
        // converted to whole pixels.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data,
                    context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * 屏幕高度减去状态栏高度（px）
     */
    public static int getScreenHeightNoStatusBar(Context context) {
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Looks up the platform's status bar dimension by name; an id of 0 means it was not found
        // and the height counts as 0.
        int statusBarId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = statusBarId > 0 ? context.getResources().getDimensionPixelSize(statusBarId) : 0;
        return screenHeight - statusBarHeight;
    }
}
