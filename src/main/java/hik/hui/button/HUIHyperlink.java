/*
 * Renders a text-only, link-styled button with a transparent background in every state and text
 * colors derived from one primary text color, taken from an attribute or else from the theme brand
 * color. setup reads the color, sets the text states, then clears the background.
 */
package hik.hui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.dalsabex.huicommon.HuiCommonSDK;

import hik.hui.button.base.HUIButton;

public class HUIHyperlink extends HUIButton {
    /**
     * Holds the color read in setup; setPrimaryTextColor does not update it.
     */
    private int primaryTextColor = 0;

    /**
     * This constructor applies the default text and background colors.
     */
    public HUIHyperlink(Context context) {
        super(context);
        setup(null);
    }

    public HUIHyperlink(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        setup(attrSet);
    }

    public HUIHyperlink(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
        setup(attrSet);
    }

    protected void setup(AttributeSet attrSet) {
        TypedArray ta = getContext().obtainStyledAttributes(attrSet, R.styleable.huihyperlink);
        // With a null attribute set, as the one-argument constructor passes, the brand color
        // fallback is used.
        primaryTextColor = ta.getColor(R.styleable.huihyperlink_btn_primaryTextColor, getColorValue(
                HuiCommonSDK.getInstance().getColorObject(getContext()).getBrand()));
        setPrimaryTextColor(primaryTextColor);
        ta.recycle();
        /*设置默认颜色*/
        initDefault();
    }

    /**
     * 初始化默认值
     */
    private void initDefault() {
        // All three states get a transparent background, so only the text shows.
        setStateBackgroundColor(Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT);
    }

    /**
     * 设置主文字颜色
     *
     * @param primaryTextColor
     */
    public void setPrimaryTextColor(@ColorInt int primaryTextColor) {
        int r = (primaryTextColor >> 16) & 0xFF;
        int g = (primaryTextColor >> 8) & 0xFF;
        int b = primaryTextColor & 0xFF;
        mNormalTextColor = primaryTextColor;
        // Pressed keeps the RGB at alpha 0x66, so 0xFF1E88E5 becomes 0x661E88E5, while disabled is
        // a fixed color whatever the input.
        mPressedTextColor = Color.argb(0x66, r, g, b);
        mUnableTextColor = 0xFF224669;
        setStateTextColor(mNormalTextColor, mPressedTextColor, mUnableTextColor);
    }

    /**
     * 恢复被激活的颜色（调用此接口设置值后可被覆盖）
     */
    public void revertActiviedColor() {
        // Sets the activated background and text to the stored pressed values; a later call to the
        // activated setters replaces them again.
        setActiviedBackground(mPressedBackgroundColor);
        setActiviedTextColor(mPressedTextColor);
    }
}
