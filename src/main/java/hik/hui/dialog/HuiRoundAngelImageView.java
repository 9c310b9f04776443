/*
 * An ImageView that clips its content to a rectangle whose four corners can each have a different
 * size, read from XML as pixel offsets. loadAttribute resolves each corner, using the shared
 * radius for any corner left at 0. onLayout caches the view size, and onDraw builds a path from
 * those sizes and clips the canvas before the image is drawn. If the corners do not fit inside the
 * cached size, the image is drawn without clipping.
 */
package hik.hui.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 支持设置四个角大小的圆角图片
 *
 */

public class HuiRoundAngelImageView extends AppCompatImageView {

    /**
     * 左上角圆角大小
     */
    private int mLeftTopRadius;
    /**
     * 右上角圆角大小
     */
    private int mRightTopRadius;
    /**
     * 左下角圆角大小
     */
    private int mLeftBottomRadius;
    /**
     * 右下角圆角大小
     */
    private int mRightBottomRadius;
    /**
     * Reset and rebuilt on every draw instead of allocating a new path each time.
     */
    private Path mClipPath;
    /**
     * Cached in onLayout and 0 before the first layout, which makes the size check in onDraw fail,
     * so nothing is clipped until then.
     */
    private int width;
    private int height;

    public HuiRoundAngelImageView(Context context) {
        this(context, null);
    }

    public HuiRoundAngelImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mClipPath = new Path();
        // API 18 以下使用软件绘制
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Canvas.clipPath is not supported on hardware-accelerated canvases before API 18, so
            // those versions use a software layer instead.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        loadAttribute(context, attrs);
    }

    private void loadAttribute(Context context, AttributeSet attrs) {
        int radius;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HuiRoundAngelImageView);
        // getDimensionPixelOffset truncates to whole pixels and gives 0 when the attribute is
        // unset.
        radius = ta.getDimensionPixelOffset(R.styleable.HuiRoundAngelImageView_hui_image_radius, 0);
        mLeftTopRadius = ta.getDimensionPixelOffset(R.styleable.HuiRoundAngelImageView_hui_image_left_top_radius, 0);
        mRightTopRadius = ta.getDimensionPixelOffset(R.styleable.HuiRoundAngelImageView_hui_image_right_top_radius, 0);
        mLeftBottomRadius = ta.getDimensionPixelOffset(R.styleable.HuiRoundAngelImageView_hui_image_left_bottom_radius, 0);
        mRightBottomRadius = ta.getDimensionPixelOffset(R.styleable.HuiRoundAngelImageView_hui_image_right_bottom_radius, 0);
        ta.recycle();
        // 如果没有设置某个角的弧度，则默认使用设置全部角弧度的值，如果都没有设置，则使用默认值
        if (mLeftTopRadius == 0) {
            // Example: a radius of 8 and a left-top of 12, with no other corners set, gives 12, 8,
            // 8, 8. An explicit 0 for a corner cannot override a nonzero radius.
            mLeftTopRadius = radius;
        }
        if (mRightTopRadius == 0) {
            mRightTopRadius = radius;
        }
        if (mLeftBottomRadius == 0) {
            mLeftBottomRadius = radius;
        }
        if (mRightBottomRadius == 0) {
            mRightBottomRadius = radius;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //校验四个角大小与View大小
        int startX = Math.max(mLeftTopRadius, mLeftBottomRadius) + Math.max(mRightBottomRadius, mRightTopRadius);
        int startY = Math.max(mLeftTopRadius, mRightTopRadius) + Math.max(mLeftBottomRadius, mRightBottomRadius);
        if (width > startX && height > startY) {

            mClipPath.reset();
            // The path runs clockwise from the end of the top-left corner. Each corner is a
            // quadratic curve with its control point at the rectangle's corner, which gives a
            // rounded edge that is not an exact circular arc.
            mClipPath.moveTo(mLeftTopRadius, 0);
            mClipPath.lineTo(width - mRightTopRadius, 0);
            mClipPath.quadTo(width, 0, width, mRightTopRadius);
            mClipPath.lineTo(width, height - mRightBottomRadius);
            mClipPath.quadTo(width, height, width - mRightBottomRadius, height);
            mClipPath.lineTo(mLeftBottomRadius, height);
            mClipPath.quadTo(0, height, 0, height - mLeftBottomRadius);
            mClipPath.lineTo(0, mLeftTopRadius);
            mClipPath.quadTo(0, 0, mLeftTopRadius, 0);

            // Only what super.onDraw paints next is clipped; View draws the background before
            // onDraw, so the background keeps square corners.
            canvas.clipPath(mClipPath);
        }
        super.onDraw(canvas);
    }
}
