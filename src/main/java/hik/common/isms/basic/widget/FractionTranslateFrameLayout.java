package hik.common.isms.basic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that object animators can move by fractions of its own size ("xFraction" and
 * "yFraction"), so a slide in or out needs no pixel values.
 */
public class FractionTranslateFrameLayout extends FrameLayout {

    public FractionTranslateFrameLayout(Context context) {
        super(context);
    }

    public FractionTranslateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FractionTranslateFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getXFraction() {
        int width = getWidth();
        return width == 0 ? 0 : getTranslationX() / width;
    }

    public void setXFraction(float fraction) {
        setTranslationX(getWidth() * fraction);
    }

    public float getYFraction() {
        int height = getHeight();
        return height == 0 ? 0 : getTranslationY() / height;
    }

    public void setYFraction(float fraction) {
        setTranslationY(getHeight() * fraction);
    }
}
