/*
 * Draws a round floating action button with a fixed side length and an optional bitmap icon,
 * scaled to a set size and centered over the background. setup reads the icon, the icon size and
 * the side length from attributes, supplies a default background when none is set, then derives
 * the state colors and applies the size. onDraw paints the icon at a lower alpha only while
 * pressed, and only when the background's RGB channels are all 0xFF. The icon is rescaled from the
 * stored bitmap on every draw.
 */
package hik.hui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import hik.hui.button.base.HUIButton;

public class HUIFABButton extends HUIButton {
    /*icon样式值*/
    private Bitmap icon;
    /*icon高度*/
    private int iconHeight;
    /*icon宽度*/
    private int iconWidth;
    /*悬浮按钮边长值*/
    private int sideLength;
    //paint绘制图标
    private Paint vPaint = new Paint();
    /**
     * Alpha for the icon while pressed; setPrimaryColor sets it to 0x66 for an all-0xFF RGB
     * background and to 255 for any other.
     */
    private int imgAlpha = 255;
    /**
     * Like the other constructors, this one runs setup, so the default size and color are applied.
     */
    public HUIFABButton(Context context) {
        super(context);
        // Field initializers of this class, vPaint among them, run only after super returns, so
        // setup has to be called here.
        setup(null);
    }

    public HUIFABButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(attrs);
    }

    public HUIFABButton(Context context, AttributeSet attrs) {
        // Passes a default style attribute, so setup runs exactly once, through the three-argument
        // constructor.
        this(context, attrs, R.attr.imageButtonStyle);
    }

    protected void setup(AttributeSet attrSet) {
        TypedArray ta = getContext().obtainStyledAttributes(attrSet, R.styleable.huifabbutton);
        int iconId = ta.getResourceId(R.styleable.huifabbutton_btn_icon, 0);
        // Resource id 0 means the icon attribute is absent; icon then stays null and onDraw skips
        // it.
        if (iconId != 0) {
            icon = BitmapFactory.decodeResource(getResources(), iconId);
            vPaint.setStyle(Paint.Style.STROKE);
        }
        iconWidth = ta.getDimensionPixelSize(R.styleable.huifabbutton_btn_iconWidth, getContext().getResources()
                .getDimensionPixelSize(R.dimen.img_width));
        iconHeight = ta.getDimensionPixelSize(R.styleable.huifabbutton_btn_iconHeight, getContext().getResources()
                .getDimensionPixelSize(R.dimen.img_height));
        sideLength = ta.getDimensionPixelSize(R.styleable.huifabbutton_btn_sideLength, getContext().getResources()
                .getDimensionPixelSize(R.dimen.side_length));

        // A value of 0 is replaced with a fixed default, and that includes a deliberately fully
        // transparent black.
        if (mNormalBackgroundColor == 0) {
            mNormalBackgroundColor = 0xFFE72528;
        }
        ta.recycle();
        setPrimaryColor(mNormalBackgroundColor);
        setSideLength(sideLength);
    }

    /**
     * 设置悬浮按钮写的颜色值
     *
     * @param color
     */
    public void setPrimaryColor(@ColorInt int color) {
        // Only the RGB of color drives the derived shades. The normal background takes color.
        mNormalBackgroundColor = color;
        // Only the RGB is read; the alpha of color does not affect the derived shades.
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        // With all-0xFF RGB, pressed and disabled keep the normal color and the pressed icon is
        // dimmed instead. Otherwise each channel is scaled by 0.9 and truncated, so 100, 150, 200
        // becomes 90, 135, 180 at full alpha, used for both pressed and disabled.
        if ((color & 0x00FFFFFF) == 0x00FFFFFF) {
            mPressedBackgroundColor = mNormalBackgroundColor;
            mUnableBackgroundColor = mPressedBackgroundColor;
            imgAlpha = 0x66;
        } else {
            imgAlpha = 255;
            mPressedBackgroundColor = Color.rgb(
                    (int) (r * 0.9),
                    (int) (g * 0.9),
                    (int) (b * 0.9));
            mUnableBackgroundColor = mPressedBackgroundColor;
        }
        setStateBackgroundColor(mNormalBackgroundColor, mPressedBackgroundColor, mUnableBackgroundColor);
    }

    /**
     * 设置圆形按钮边长值
     *
     * @param sideLength
     */
    public void setSideLength(int sideLength) {
        // Width and height both take the side length, and setRound gives the circular shape;
        // elevation 10 is set only on API 21 and later, where View.setElevation exists.
        this.sideLength = sideLength;
        setWidth(this.sideLength);
        setHeight(this.sideLength);
        setRound(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(10);
        }
    }

    /**
     * 设置悬浮按钮图标
     *
     * @param icon
     */
    public void setIcon(Bitmap icon) {
        // postInvalidate schedules a redraw and may be called from a thread other than the UI
        // thread.
        this.icon = icon;
        postInvalidate();
    }

    public void setIcon(int iconId) {
        // Decodes the resource at once on the calling thread; the icon size set earlier still
        // applies.
        this.icon = BitmapFactory.decodeResource(getResources(), iconId);
        postInvalidate();
    }

    /**
     * 设置图标大小
     *
     * @param width
     * @param height
     */
    private void setIconSize(int width, int height) {
        // Takes effect on the next draw, since getIcon reads these fields every time.
        this.iconWidth = width;
        this.iconHeight = height;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring around the icon leaves the canvas state unchanged for the base
        // class drawing that follows.
        int saveCount = canvas.getSaveCount();
        canvas.save();

        Bitmap b = getIcon();
        if (b != null) {
            // Centers the scaled bitmap; a measured height of 56 with a 24-pixel bitmap gives an
            // offset of 16.
            int x = (getMeasuredHeight() - b.getWidth()) / 2;
            int y = (getMeasuredHeight() - b.getHeight()) / 2;
            if (isPressed()) {
                vPaint.setAlpha(imgAlpha);
            } else {
                vPaint.setAlpha(255);
            }
            canvas.drawBitmap(b, x, y, vPaint);
        }
        canvas.restoreToCount(saveCount);

        // The base onDraw runs after the icon, so anything it paints lands over the icon.
        super.onDraw(canvas);
    }

    private Bitmap getIcon() {
        //若无icon.直接返回null
        if (icon == null) {
            return null;
        }
        //否则根据icon大小以及设置的宽高调整icon大小
        float width = icon.getWidth();
        float height = icon.getHeight();
        Matrix matrix = new Matrix();
        // Scaling applies only when both sizes are nonzero; a 48x48 icon with size 24x24 scales by
        // 0.5 each way, and createBitmap returns a new 24x24 filtered bitmap.
        if (iconHeight != 0 && iconWidth != 0) {
            float scaleWidth = iconWidth / width;
            float scaleHeight = iconHeight / height;
            matrix.postScale(scaleWidth, scaleHeight);
        }

        return Bitmap.createBitmap(icon, 0, 0, (int) width, (int) height, matrix, true);
    }
}
