/*
 * Builds the default button style on top of the primary button, adding a border, and derives the
 * background, text and stroke colors for each state from one color per role. setup reads each
 * value from XML attributes and falls back to theme colors from the shared color object, then
 * passes them through the same setters callers use. Each setter compares its input with one theme
 * color and, on a match, uses a theme shade for the disabled state; otherwise it computes that
 * state from the input's RGB.
 */
package hik.hui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.dalsabex.huicommon.HuiCommonSDK;

public class HUIDefaultButton extends HUIPrimaryButton {
    /*线宽*/
    private int borderWidth = 1;
    /*线颜色*/
    private int borderColor = Color.BLACK;

    public HUIDefaultButton(Context context) {
        super(context);
    }

    public HUIDefaultButton(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    public HUIDefaultButton(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
    }

    @Override
    protected void setup(AttributeSet attrSet) {
        // colorObject has to be loaded first, since every fallback below and every comparison in
        // the setters reads from it.
        colorObject = HuiCommonSDK.getInstance().getColorObject(getContext());

        TypedArray ta = getContext().obtainStyledAttributes(attrSet, R.styleable.huidefaultbutton);

        // The fallback is the theme's neutral background, which sends setPrimaryColor into its
        // first branch.
        primaryColor = ta.getColor(R.styleable.huidefaultbutton_btn_primaryColor, getColorValue(colorObject.getNeutralf()));
        setPrimaryColor(primaryColor);

        primaryTextColor = ta.getColor(R.styleable.huidefaultbutton_btn_primaryTextColor, getColorValue(colorObject.getNeutral2()));
        setPrimaryTextColor(primaryTextColor);

        mRadius = ta.getDimensionPixelSize(R.styleable.huidefaultbutton_btn_radius, getContext().getResources().getDimensionPixelSize(R.dimen.radius));
        setRadius((int) mRadius);

        int borderWidth = ta.getDimensionPixelSize(R.styleable.huidefaultbutton_btn_borderWidth, getContext()
                .getResources().getDimensionPixelSize(R.dimen.border));
        setBorderWidth(borderWidth);

        int borderColor = ta.getColor(R.styleable.huidefaultbutton_btn_borderColor, getColorValue(colorObject.getNeutral5()));
        setBorderColor(borderColor);
        // Recycled only after the last attribute read, since a TypedArray must not be read once it
        // has been recycled.
        ta.recycle();
    }

    /**
     * 设置主颜色
     *
     * @param primaryColor
     */
    @Override
    public void setPrimaryColor(@ColorInt int primaryColor) {
        // The first check wins: the theme neutral background takes theme shades for pressed and
        // disabled; any color whose RGB channels are all 0xFF, whatever its alpha, keeps its
        // normal color and gets fixed translucent overlays; every other color goes to the primary
        // button's rules.
        if (primaryColor == getColorValue(colorObject.getNeutralf())) {
            mNormalBackgroundColor = primaryColor;
            mPressedBackgroundColor = getColorValue(colorObject.getNeutral6());
            mUnableBackgroundColor = getColorValue(colorObject.getNeutral9());
            setStateBackgroundColor(mNormalBackgroundColor, mPressedBackgroundColor, mUnableBackgroundColor);
        } else if ((primaryColor & 0x00FFFFFF) == 0x00FFFFFF) {
            mNormalBackgroundColor = primaryColor;
            mPressedBackgroundColor = 0x1F000000;
            mUnableBackgroundColor = 0x0A000000;
            setStateBackgroundColor(mNormalBackgroundColor, mPressedBackgroundColor, mUnableBackgroundColor);
        } else {
            super.setPrimaryColor(primaryColor);
        }
    }

    /**
     * 文字主颜色
     *
     * @param primaryTextColor
     */
    public void setPrimaryTextColor(@ColorInt int primaryTextColor) {
        // Normal and pressed text share the same color; only the disabled state differs.
        mNormalTextColor = primaryTextColor;
        mPressedTextColor = primaryTextColor;
        // For example 0xFF336699 does not match the theme text color, so disabled becomes
        // Color.argb(0x33, 0x33, 0x66, 0x99), the same RGB with alpha lowered to 0x33.
        if (primaryTextColor == getColorValue(colorObject.getNeutral2())) {
            mUnableTextColor = getColorValue(colorObject.getNeutral5());
        } else {
            int r = (primaryTextColor >> 16) & 0xFF;
            int g = (primaryTextColor >> 8) & 0xFF;
            int b = primaryTextColor & 0xFF;
            mUnableTextColor = Color.argb(0x33, r, g, b);
        }
        setStateTextColor(mNormalTextColor, mPressedTextColor, mUnableTextColor);
    }

    /**
     * 设置线宽
     *
     * @param borderWidth
     */
    public void setBorderWidth(int borderWidth) {
        // The stroke width is the same in all three states.
        setStateStrokeWidth(borderWidth, borderWidth, borderWidth);
    }


    /**
     * 设置线颜色
     *
     * @param borderColor
     */
    public void setBorderColor(@ColorInt int borderColor) {
        mNormalStrokeColor = borderColor;
        mPressedStrokeColor = borderColor;
        // A match with the theme border color takes a theme shade for disabled. Otherwise the
        // disabled stroke keeps the RGB at alpha 0x14 and drops the input alpha, so 0x80FF0000
        // becomes 0x14FF0000.
        if (borderColor == getColorValue(colorObject.getNeutral5())) {
            mUnableStrokeColor = getColorValue(colorObject.getNeutral7());
        } else {
            int a = (borderColor >> 24) & 0xFF;
            int r = (borderColor >> 16) & 0xFF;
            int g = (borderColor >> 8) & 0xFF;
            int b = borderColor & 0xFF;
            mUnableStrokeColor = Color.argb(0x14, r, g, b);
        }
        setStateStrokeColor(mNormalStrokeColor, mPressedStrokeColor, mUnableStrokeColor);
    }
}
