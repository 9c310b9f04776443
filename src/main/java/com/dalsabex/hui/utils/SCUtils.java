package com.dalsabex.hui.utils;

import android.content.Context;

/**
 * SegmentController 用的换算
 */
public class SCUtils {

    private SCUtils() {
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 给 #RRGGBB 颜色加上百分比透明度，得到 #AARRGGBB。如 40 与 "#E62428" 得到 "#66E62428"。
     *
     * @param percent 透明度百分比，0 到 100
     * @param color   #RRGGBB 形式的基础色
     * @param stored  调用方原有的值，不参与计算
     */
    public static String percentToARGB(int percent, String color, String stored) {
        int alpha = (int) (percent * 0.01 * 255);
        String hex = Integer.toHexString(alpha);
        return (hex.length() == 2 ? "#" + hex : "#0" + hex) + color.substring(color.indexOf('#') + 1);
    }
}
