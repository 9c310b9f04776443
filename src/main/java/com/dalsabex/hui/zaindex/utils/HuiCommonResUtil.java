/*
 * Static helpers that build tinted icons, colour state lists, shaped backgrounds and state-list
 * drawables. The state sets are shared by the colour and drawable builders, so both resolve states
 * in the same order: disabled, pressed, focused, then any other.
 */
package com.dalsabex.hui.zaindex.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 索引视图的着色图标、颜色与背景选择器
 */
public class HuiCommonResUtil {

    /**
     * The minus sign means the state must be absent, that is, the view is disabled.
     */
    private static final int[] STATE_UNABLE = {-android.R.attr.state_enabled};
    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    private static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
    /**
     * An empty set matches every state, so it must come last or it would hide the others.
     */
    private static final int[] STATE_NORMAL = {};

    private HuiCommonResUtil() {
    }

    /**
     * 取出图标并着色；返回新的可变副本，不影响其他使用同一资源的地方
     */
    public static Drawable changeDrawableColor(Context context, @DrawableRes int resId, @ColorInt int color) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            // A missing drawable yields null rather than a tinted result.
            return null;
        }
        // wrap lets DrawableCompat apply the tint on older platforms too.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    /**
     * 不可用优先，其次按下、获得焦点，否则为正常色
     */
    public static ColorStateList createColorStateList(@ColorInt int normal, @ColorInt int pressed,
                                                      @ColorInt int focused, @ColorInt int unable) {
        // States and colours pair by index and the first matching set wins, so a view that is both
        // disabled and pressed gets unable.
        return new ColorStateList(
                new int[][]{STATE_UNABLE, STATE_PRESSED, STATE_FOCUSED, STATE_NORMAL},
                new int[]{unable, pressed, focused, normal});
    }

    /**
     * @param shape GradientDrawable.RECTANGLE(0) 或 GradientDrawable.OVAL(1) 等
     */
    public static GradientDrawable createGradientDrawable(@ColorInt int solidColor, @ColorInt int strokeColor,
                                                          int strokeWidth, float radius, int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(solidColor);
        drawable.setStroke(strokeWidth, strokeColor);
        // The corner radius affects only RECTANGLE; an OVAL ignores it.
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * 状态顺序与 createColorStateList 相同
     */
    public static StateListDrawable createStateListDrawable(Drawable normal, Drawable pressed,
                                                            Drawable focused, Drawable unable) {
        StateListDrawable drawable = new StateListDrawable();
        // Added in the same order as the colour list, since a StateListDrawable also picks the
        // first matching entry.
        drawable.addState(STATE_UNABLE, unable);
        drawable.addState(STATE_PRESSED, pressed);
        drawable.addState(STATE_FOCUSED, focused);
        drawable.addState(STATE_NORMAL, normal);
        return drawable;
    }
}
