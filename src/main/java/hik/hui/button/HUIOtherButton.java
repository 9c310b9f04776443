/*
 * Bordered button whose setup reads background, text, radius and border settings from the
 * huidefaultbutton styleable, with a white background and brand-coloured text and border as
 * defaults. Each colour setter turns one colour into normal, pressed and disabled values and
 * passes the three to the matching setState* method. A colour exactly equal to the brand colour
 * takes the theme's brand, brand-pressed and disable colours instead of derived ones. setup loads
 * colorObject first because every setter reads it.
 */
package hik.hui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.dalsabex.huicommon.HuiCommonSDK;

/**
 * 辅助按钮。
 * <p>
 * 定义：带圆角的边框按钮。
 * 使用注意事点：
 * 1)默认圆角:dimen/radius。
 * 2)默认背景色白色。
 * 3)默认按钮文本颜色品牌色。
 * 4)默认边框色品牌色。
 * 5)默认边框宽度为dimen/border。
 */

public class HUIOtherButton extends HUIDefaultButton {

    public HUIOtherButton(Context context) {
        super(context);
    }

    public HUIOtherButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HUIOtherButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setup(AttributeSet attrs) {
        // Must be set before the setters below, which compare against colorObject.getBrand().
        this.colorObject = HuiCommonSDK.getInstance().getColorObject(getContext());
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.huidefaultbutton);

        this.primaryColor = ta.getColor(R.styleable.huidefaultbutton_btn_primaryColor, getColorValue("#FFFFFF"));
        setPrimaryColor(primaryColor);

        this.primaryTextColor = ta.getColor(R.styleable.huidefaultbutton_btn_primaryTextColor, getColorValue(colorObject.getBrand()));
        setPrimaryTextColor(primaryTextColor);

        this.mRadius = ta.getDimensionPixelSize(R.styleable.huidefaultbutton_btn_radius,
                getContext().getResources().getDimensionPixelSize(R.dimen.radius));
        // The radius is passed on as a whole number of pixels.
        setRadius((int) mRadius);
        int primaryBorderWidth = ta.getDimensionPixelSize(R.styleable.huidefaultbutton_btn_borderWidth,
                getContext().getResources().getDimensionPixelSize(R.dimen.border));
        setBorderWidth(primaryBorderWidth);
        int primaryBorderColor = ta.getColor(R.styleable.huidefaultbutton_btn_borderColor, getColorValue(colorObject.getBrand()));
        setBorderColor(primaryBorderColor);
        ta.recycle();
    }
    @Override
    public void setPrimaryColor(@ColorInt int primaryColor) {
        // Brand matching uses exact int equality, so the same RGB with a different alpha takes the
        // derived branch.
        if(primaryColor==getColorValue(colorObject.getBrand())){
            this.mNormalBackgroundColor = getColorValue(colorObject.getBrand());
            this.mPressedBackgroundColor = getColorValue(colorObject.getBrandPre());
            this.mUnableBackgroundColor = getColorValue(colorObject.getDisable());
        }else{
            this.primaryColor = primaryColor;
            int red = (primaryColor >> 16) & 0xFF;
            int green = (primaryColor >> 8) & 0xFF;
            int blue = primaryColor & 0xFF;
            this.mNormalBackgroundColor = primaryColor;
            // Pressed background equals normal; disabled is the same RGB at alpha 102 (40%).
            this.mPressedBackgroundColor = primaryColor;
            this.mUnableBackgroundColor = Color.argb(102, red, green, blue);
        }
        setStateBackgroundColor(mNormalBackgroundColor, mPressedBackgroundColor, mUnableBackgroundColor);
    }

    @Override
    public void setPrimaryTextColor(@ColorInt int primaryTextColor) {
        if(primaryTextColor==getColorValue(colorObject.getBrand())){
            mNormalTextColor = getColorValue(colorObject.getBrand());
            mPressedTextColor = getColorValue(colorObject.getBrandPre());
            mUnableTextColor = getColorValue(colorObject.getDisable());
        }else{
            int red = (primaryTextColor >> 16) & 0xFF;
            int green = (primaryTextColor >> 8) & 0xFF;
            int blue = primaryTextColor & 0xFF;
            // Normal is made opaque. Example: 0x80FF0000 gives normal 0xFFFF0000, pressed
            // rgb(229,0,0) and disabled argb(102,255,0,0).
            this.mNormalTextColor = Color.rgb(red, green, blue);
            this.mPressedTextColor = Color.rgb((int) (red * 0.9), (int) (green * 0.9), (int) (blue * 0.9));
            this.mUnableTextColor = Color.argb(102, red, green, blue);
        }
        setStateTextColor(mNormalTextColor, mPressedTextColor, mUnableTextColor);
    }

    @Override
    public void setBorderWidth(int borderWidth) {
        // All three states get the same stroke width.
        setStateStrokeWidth(borderWidth,borderWidth,borderWidth);
    }

    @Override
    public void setBorderColor(@ColorInt int borderColor) {
        if(borderColor==getColorValue(colorObject.getBrand())){
            this.mNormalStrokeColor =  getColorValue(colorObject.getBrand());
            this.mPressedStrokeColor = getColorValue(colorObject.getBrandPre());
            this.mUnableStrokeColor = getColorValue(colorObject.getDisable());
        }else{
            int alpha = borderColor >> 24;
            int red = (borderColor >> 16) & 0xFF;
            int green = (borderColor >> 8) & 0xFF;
            int blue = borderColor & 0xFF;
            // Normal stroke keeps the given alpha, pressed ends up as each channel times 0.9 and
            // opaque, and disabled is 40% alpha.
            this.mNormalStrokeColor = borderColor;
            this.mPressedStrokeColor = borderColor;
            this.mPressedStrokeColor = Color.rgb((int) (red * 0.9), (int) (green * 0.9), (int) (blue * 0.9));
            this.mUnableStrokeColor = Color.argb(102, red, green, blue);
        }
        setStateStrokeColor(mNormalStrokeColor, mPressedStrokeColor, mUnableStrokeColor);
    }
}
