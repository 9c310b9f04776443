/*
 * Static dp-to-px helper; adding 0.5 before the cast rounds, so 3 dp at density 1.5 is 4.5, giving
 * 5 px.
 */
package com.dalsabex.hui.actionsheetview.utils;

import android.content.Context;

public class Utils {

    private Utils() {
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
