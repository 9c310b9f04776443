/*
 * Text view whose background is a GradientDrawable built in the constructor from XML attributes: a
 * fill colour, an optional stroke, and either one radius for all corners or separate per-corner
 * radii. Both setters later change that same drawable in place, so they depend on the background
 * not having been replaced with another drawable type.
 */
package hik.common.isms.basic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import hik.common.isms.basic.R;

public class ISMSRoundTextView extends AppCompatTextView {

    public ISMSRoundTextView(Context context) {
        this(context, null);
    }

    public ISMSRoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ISMSRoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ISMSRoundTextView);
        int borderWidth = typedArray.getDimensionPixelSize(R.styleable.ISMSRoundTextView_isms_border_width, 0);
        int borderColor = typedArray.getColor(R.styleable.ISMSRoundTextView_isms_border_color, 0x00000000);
        float radius = typedArray.getDimension(R.styleable.ISMSRoundTextView_isms_radius, 0f);
        int bgColor = typedArray.getColor(R.styleable.ISMSRoundTextView_isms_bg_color, 0x00000000);
        int mRadiusTopLeft = typedArray.getDimensionPixelSize(R.styleable.ISMSRoundTextView_isms_radiusTopLeft, 0);
        int mRadiusTopRight = typedArray.getDimensionPixelSize(R.styleable.ISMSRoundTextView_isms_radiusTopRight, 0);
        int mRadiusBottomLeft = typedArray.getDimensionPixelSize(R.styleable.ISMSRoundTextView_isms_radiusBottomLeft, 0);
        int mRadiusBottomRight = typedArray.getDimensionPixelSize(R.styleable.ISMSRoundTextView_isms_radiusBottomRight, 0);
        typedArray.recycle();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(bgColor);
        // A width of zero, which is the default, leaves the drawable without a stroke, and
        // borderColor then goes unused.
        if (borderWidth > 0) {
            gradientDrawable.setStroke(borderWidth, borderColor);
        }
        // Any per-corner value above zero takes precedence and isms_radius is ignored.
        // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so topLeft 8 with the rest 0 gives {8,8,0,0,0,0,0,0}.
        if (mRadiusTopLeft > 0 || mRadiusTopRight > 0 || mRadiusBottomLeft > 0 || mRadiusBottomRight > 0) {
            float[] radii = new float[]{mRadiusTopLeft, mRadiusTopLeft, mRadiusTopRight, mRadiusTopRight,
                    mRadiusBottomRight, mRadiusBottomRight, mRadiusBottomLeft, mRadiusBottomLeft};
            gradientDrawable.setCornerRadii(radii);
        } else {
            gradientDrawable.setCornerRadius(radius);
        }
        setBackground(gradientDrawable);
    }

    public void setRoundBackgroundColor(@ColorInt int color){
        GradientDrawable background = (GradientDrawable) getBackground();
        background.setColor(color);
    }

    /**
     * Sets the stroke width and colour together, with the width in pixels, and adds a stroke even
     * when the constructor drew none.
     */
    public void setBorderColor(int width,@ColorInt int color){
        GradientDrawable background = (GradientDrawable) getBackground();
        background.setStroke(width, color);
    }
}
