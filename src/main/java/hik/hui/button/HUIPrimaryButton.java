/*
 * Filled button whose background defaults to the theme brand colour and whose text defaults to
 * white, with a corner radius from dimen/radius. Each constructor calls the base constructor and
 * then setup, which loads the colour and font objects and reads the huiprimarybutton attributes.
 * setPrimaryColor turns one colour into the normal, pressed and disabled backgrounds that it
 * passes to setStateBackgroundColor.
 */
package hik.hui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.dalsabex.huicommon.HuiCommonSDK;
import com.dalsabex.huicommon.color.ColorObject;
import com.dalsabex.huicommon.font.FontObject;

import hik.hui.button.base.HUIButton;

public class HUIPrimaryButton extends HUIButton {

    protected ColorObject colorObject;
    protected FontObject fontObject;
    protected int primaryColor = 0;
    protected int primaryTextColor = 0;

    public HUIPrimaryButton(Context context) {
        super(context);
        // With null attributes, setup falls back to the defaults for every value.
        setup(null);
    }

    public HUIPrimaryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public HUIPrimaryButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(attrs);
    }

    protected void setup(AttributeSet attrs) {
        // Must be loaded before setPrimaryColor, which compares against the brand colour.
        colorObject = HuiCommonSDK.getInstance().getColorObject(getContext());
        fontObject = HuiCommonSDK.getInstance().getFontObject(getContext());
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.huiprimarybutton);
        this.primaryColor = ta.getColor(R.styleable.huiprimarybutton_btn_primaryColor, getColorValue(colorObject.getBrand()));
        setPrimaryColor(primaryColor);
        this.primaryTextColor = ta.getColor(R.styleable.huiprimarybutton_btn_primaryTextColor, getColorValue("#FFFFFF"));
        // setTextColor sets one colour, so no separate pressed or disabled text colours are
        // derived here.
        setTextColor(primaryTextColor);
        this.mRadius = ta.getDimensionPixelSize(R.styleable.huiprimarybutton_btn_radius,
                getContext().getResources().getDimensionPixelSize(R.dimen.radius));
        setRadius((int) mRadius);

        ta.recycle();
    }

    public void setPrimaryColor(@ColorInt int primaryColor) {

        // Only an exact match with the brand colour uses the theme's pressed and disable colours.
        if (primaryColor == getColorValue(colorObject.getBrand())) {
            this.primaryColor = primaryColor;
            this.mNormalBackgroundColor = getColorValue(colorObject.getBrand());
            this.mPressedBackgroundColor = getColorValue(colorObject.getBrandPre());
            this.mUnableBackgroundColor = getColorValue(colorObject.getDisable());
        } else {
            this.primaryColor = primaryColor;
            int red = (primaryColor >> 16) & 0xFF;
            int green = (primaryColor >> 8) & 0xFF;
            int blue = primaryColor & 0xFF;
            // Example: 0xFF3366CC gives pressed rgb(45,91,183) and disabled argb(102,51,102,204);
            // normal is forced opaque.
            this.mNormalBackgroundColor = Color.rgb(red, green, blue);
            this.mPressedBackgroundColor = Color.rgb((int) (red * 0.9), (int) (green * 0.9), (int) (blue * 0.9));
            this.mUnableBackgroundColor = Color.argb(102, red, green, blue);
        }
        setStateBackgroundColor(mNormalBackgroundColor, mPressedBackgroundColor, mUnableBackgroundColor);
    }

}
