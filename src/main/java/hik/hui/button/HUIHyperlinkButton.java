/*
 * The same link-style button as HUIHyperlink, reading the same attributes, but with a string
 * overload for the text color and a disabled text color of fixed translucent black. The background
 * is transparent in all three states.
 */
package hik.hui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.dalsabex.huicommon.HuiCommonSDK;

import hik.hui.button.base.HUIButton;

public class HUIHyperlinkButton extends HUIButton {
    /**
     * Stores the color read in setup; neither setter changes it.
     */
    private int primaryTextColor = 0;

    public HUIHyperlinkButton(Context context) {
        super(context);
        setup(null);
    }

    public HUIHyperlinkButton(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        setup(attrSet);
    }

    public HUIHyperlinkButton(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
        setup(attrSet);
    }

    protected void setup(AttributeSet attrSet) {
        // Reuses the huihyperlink styleable, so both hyperlink classes accept the same XML
        // attribute.
        TypedArray ta = getContext().obtainStyledAttributes(attrSet, R.styleable.huihyperlink);
        primaryTextColor = ta.getColor(R.styleable.huihyperlink_btn_primaryTextColor, getColorValue(
                HuiCommonSDK.getInstance().getColorObject(getContext()).getBrand()));
        setPrimaryTextColor(primaryTextColor);
        ta.recycle();
        /*设置默认颜色*/
        initDefault();
    }

    /**
     * 设置主文字颜色
     *
     * @param color
     */
    public void setPrimaryTextColor(String color) {
        // The inherited getColorValue turns the string into an int color, which then goes through
        // the int overload.
        setPrimaryTextColor(getColorValue(color));
    }

    /**
     * 设置主文字颜色
     *
     * @param primaryTextColor
     */
    public void setPrimaryTextColor(int primaryTextColor) {
        int r = (primaryTextColor >> 16) & 0xFF;
        int g = (primaryTextColor >> 8) & 0xFF;
        int b = primaryTextColor & 0xFF;
        mNormalTextColor = primaryTextColor;
        // Pressed keeps the RGB at alpha 0x66 and disabled is black at alpha 0x33 for any input,
        // so 0xFF00AA00 gives pressed 0x6600AA00 and disabled 0x33000000.
        mPressedTextColor = Color.argb(0x66, r, g, b);
        mUnableTextColor = Color.argb(0x33, 0x00, 0x00, 0x00);
        setStateTextColor(mNormalTextColor, mPressedTextColor, mUnableTextColor);
    }

    /**
     * 初始化默认值
     */
    private void initDefault() {
        // Runs after the text colors are set and clears the background for normal, pressed and
        // disabled.
        setStateBackgroundColor(Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT);
    }
}
