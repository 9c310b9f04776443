/*
 * Base button that builds its own background and text colors from per-state fields. Every setter
 * stores its values and rebuilds a StateListDrawable or ColorStateList, with entries for disabled,
 * pressed and default, plus an optional enabled-and-activated entry. Corners use a fixed pixel
 * radius, or half the shorter side in round mode. A round button rebuilds its background whenever
 * its size changes.
 */
package hik.hui.button.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import androidx.annotation.ColorInt;

/**
 * HUI 按钮的基类：背景（填充色、描边、圆角）与文字颜色各分正常、按下、不可用三种状态，
 * 另可设置激活（activated）状态的背景与文字颜色。子类先写 m*Color 字段，再调用对应的 setState* 生效。
 */
@SuppressLint("AppCompatCustomView")
public class HUIButton extends Button {

    protected int mNormalBackgroundColor;
    protected int mPressedBackgroundColor;
    protected int mUnableBackgroundColor;

    protected int mNormalTextColor;
    protected int mPressedTextColor;
    protected int mUnableTextColor;

    protected int mNormalStrokeColor;
    protected int mPressedStrokeColor;
    protected int mUnableStrokeColor;

    protected int mNormalStrokeWidth;
    protected int mPressedStrokeWidth;
    protected int mUnableStrokeWidth;

    /**
     * 圆角半径，单位 px
     */
    protected float mRadius;

    /**
     * 为 true 时圆角取高度的一半
     */
    private boolean mRound;

    /**
     * Without these flags no activated entry is added, so an activated button just shows its other
     * states.
     */
    private boolean mHasActivatedBackground;
    private int mActivatedBackgroundColor;
    private boolean mHasActivatedTextColor;
    private int mActivatedTextColor;

    public HUIButton(Context context) {
        super(context);
        init();
    }

    public HUIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HUIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor. It seeds all three text colors from the color the style
     * applied, so a subclass that only sets backgrounds keeps its themed text. The background
     * fields are still 0 here, so the first background is transparent until colors are set.
     */
    private void init() {
        setGravity(Gravity.CENTER);
        setAllCaps(false);
        // Removing the state list animator drops the platform's elevation change on press.
        setStateListAnimator(null);
        mNormalTextColor = getCurrentTextColor();
        mPressedTextColor = mNormalTextColor;
        mUnableTextColor = mNormalTextColor;
        updateBackground();
    }

    /**
     * 颜色字符串转为颜色值，如 "#E62428" 或 "#66E62428"
     */
    @ColorInt
    public int getColorValue(String color) {
        // Throws IllegalArgumentException for any string Color.parseColor cannot read.
        return Color.parseColor(color);
    }

    public void setStateBackgroundColor(@ColorInt int normal, @ColorInt int pressed, @ColorInt int unable) {
        mNormalBackgroundColor = normal;
        mPressedBackgroundColor = pressed;
        mUnableBackgroundColor = unable;
        updateBackground();
    }

    public void setStateTextColor(@ColorInt int normal, @ColorInt int pressed, @ColorInt int unable) {
        mNormalTextColor = normal;
        mPressedTextColor = pressed;
        mUnableTextColor = unable;
        updateTextColor();
    }

    public void setStateStrokeWidth(int normal, int pressed, int unable) {
        mNormalStrokeWidth = normal;
        mPressedStrokeWidth = pressed;
        mUnableStrokeWidth = unable;
        updateBackground();
    }

    public void setStateStrokeColor(@ColorInt int normal, @ColorInt int pressed, @ColorInt int unable) {
        mNormalStrokeColor = normal;
        mPressedStrokeColor = pressed;
        mUnableStrokeColor = unable;
        updateBackground();
    }

    /**
     * @param radius 圆角半径，px
     */
    public void setRadius(int radius) {
        mRadius = radius;
        // Setting a radius turns round mode off, so whichever of setRadius and setRound(true) is
        // called last wins.
        mRound = false;
        updateBackground();
    }

    /**
     * @param round true 时两端为半圆
     */
    public void setRound(boolean round) {
        mRound = round;
        updateBackground();
    }

    /**
     * 激活状态（setActivated(true)）下的背景色
     */
    public void setActiviedBackground(@ColorInt int color) {
        mHasActivatedBackground = true;
        mActivatedBackgroundColor = color;
        updateBackground();
    }

    /**
     * 激活状态（setActivated(true)）下的文字颜色
     */
    public void setActiviedTextColor(@ColorInt int color) {
        mHasActivatedTextColor = true;
        mActivatedTextColor = color;
        updateTextColor();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only round mode depends on size; before the first layout, width and height are 0, so an
        // early round background has radius 0 until this runs.
        if (mRound) {
            updateBackground();
        }
    }

    private float cornerRadius() {
        // For example, a 200 by 48 px button in round mode gets radius 24, which makes both ends
        // semicircles.
        return mRound ? Math.min(getWidth(), getHeight()) / 2f : mRadius;
    }

    private GradientDrawable shape(int fill, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fill);
        drawable.setCornerRadius(cornerRadius());
        // A width of 0 or less draws no stroke, so the default zero fields give a borderless
        // shape.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable picks the first entry whose states all match, so the order is the
        // priority: activated (only while enabled), then disabled, then pressed, then the empty
        // set as a fallback. For example, a disabled button that is also activated skips the first
        // entry and shows the disabled shape.
        if (mHasActivatedBackground) {
            // The activated shape reuses the normal stroke width and color.
            background.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_activated},
                    shape(mActivatedBackgroundColor, mNormalStrokeWidth, mNormalStrokeColor));
        }
        background.addState(new int[]{-android.R.attr.state_enabled},
                shape(mUnableBackgroundColor, mUnableStrokeWidth, mUnableStrokeColor));
        background.addState(new int[]{android.R.attr.state_pressed},
                shape(mPressedBackgroundColor, mPressedStrokeWidth, mPressedStrokeColor));
        background.addState(new int[]{},
                shape(mNormalBackgroundColor, mNormalStrokeWidth, mNormalStrokeColor));
        setBackground(background);
    }

    private void updateTextColor() {
        if (mHasActivatedTextColor) {
            // Uses the same first-match order as the background, so a button that is both pressed
            // and activated keeps the activated text color.
            setTextColor(new ColorStateList(
                    new int[][]{
                            {android.R.attr.state_enabled, android.R.attr.state_activated},
                            {-android.R.attr.state_enabled},
                            {android.R.attr.state_pressed},
                            {}},
                    new int[]{mActivatedTextColor, mUnableTextColor, mPressedTextColor, mNormalTextColor}));
        } else {
            setTextColor(new ColorStateList(
                    new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}},
                    new int[]{mUnableTextColor, mPressedTextColor, mNormalTextColor}));
        }
    }
}
