package com.dalsabex.hui.view.huitagview.utils;

import android.content.Context;

/**
 * HuiTagView 用的颜色与尺寸换算
 */
public class HuiTagViewUtils {

    private HuiTagViewUtils() {
    }

    /**
     * 给 #RRGGBB 颜色加上百分比透明度，得到 #AARRGGBB。如 8 与 "#E62428" 得到 "#14E62428"。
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

    /**
     * px 转 sp，四舍五入
     */
    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
