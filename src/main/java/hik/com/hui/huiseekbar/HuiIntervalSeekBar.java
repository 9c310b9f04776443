/*
 * Draws a horizontal track with two thumbs that mark an interval and lets a finger drag whichever
 * thumb is nearer. The track is red between the thumbs and grey outside them. mTouchX holds the
 * centre of the active thumb, mLeftX and mRightX hold the left edges of the two thumb bitmaps, and
 * curPoint says which edge mTouchX drives. A touch-down picks the thumb and a move bounds it by
 * the other one, and both then invalidate. onDrawPoint writes mTouchX back into the active thumb's
 * edge field, so a drag is only committed to mLeftX or mRightX once a draw has run.
 */
package hik.com.hui.huiseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import hik.com.hui.huiseekbar.utils.LogUtil;

public class HuiIntervalSeekBar extends View {

    private Context context;
    private Drawable mPointDrawable;
    private Paint linePaintDefault;
    private Paint linePaintOverlay;
    int measuredWidth;
    int measuredHeight;
    /**
     * Inset in pixels at both ends of the track; touch handling keeps thumb centres within
     * lineEdges and measuredWidth - lineEdges.
     */
    private int lineEdges = 30;
    protected int lineHeight = 6;

    /**
     * Bounds applied to the thumb drawable's intrinsic size when onMeasure computes the desired
     * size.
     */
    int mMinWidth = 24;
    int mMaxWidth = 208;
    int mMinHeight = 24;
    int mMaxHeight = 208;
    /**
     * Extra pixels added to the measured height; disabled thumbs are drawn with their top at half
     * of this value.
     */
    int paddingHeight = 10;
    /**
     * Top of the enabled thumbs. It is computed on the first enabled draw and then kept; -1 means
     * it has not been computed yet.
     */
    int drawPointY = -1;
    private Bitmap mPointLeftBitmap;
    private Bitmap mPointRightBitmap;

    /**
     * Centre x of the active thumb, starting at the track's left end.
     */
    int mTouchX = lineEdges;
    int mLeftX;
    int mRightX;
    /**
     * Values for curPoint. The right thumb is active until the first touch-down picks one.
     */
    int LEFT = 0;
    int RIGHT = 1;
    int curPoint = RIGHT;

    private Drawable mDrawableDisable;
    private Bitmap mDisableBitmap;

    public HuiIntervalSeekBar(Context context) {
        this(context, null);
    }

    public HuiIntervalSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Renders the drawable into a new bitmap of its intrinsic size. ARGB_8888 is used unless the
     * drawable reports itself opaque, in which case RGB_565 is enough.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public HuiIntervalSeekBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs);
        this.context = context;
        // defStyle is passed as the default style attribute. The TypedArray is recycled only after
        // the thumb setup below has read it.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HuiSeekBar, defStyle, 0);

        mPointDrawable = array.getDrawable(R.styleable.HuiSeekBar_progressDrawable);
        // The red point image is always the right thumb, and it is also the left thumb when no
        // progressDrawable attribute is given.
        Drawable rd = context.getResources().getDrawable(R.mipmap.hui_seek_point_red);
        if (mPointDrawable == null) {
            mPointDrawable = rd;
        }
        mPointLeftBitmap = drawableToBitmap(mPointDrawable);
        mPointRightBitmap = drawableToBitmap(rd);

        mDrawableDisable = context.getResources().getDrawable(R.mipmap.hui_seek_point_disable);
        mDisableBitmap = drawableToBitmap(mDrawableDisable);

        // Both thumbs start with their centres at mTouchX, the track's left end; with a
        // 40-pixel-wide thumb, both left edges are 10. mPointDrawable's width is used for both
        // thumbs here and everywhere below.
        mLeftX = mTouchX - mPointDrawable.getIntrinsicWidth() / 2;
        mRightX = mTouchX - mPointDrawable.getIntrinsicWidth() / 2;
        array.recycle();

        linePaintOverlay = new Paint();
        linePaintOverlay.setColor(Color.parseColor("#ff0000"));
        linePaintOverlay.setStyle(Paint.Style.FILL);

        linePaintDefault = new Paint();
        linePaintDefault.setColor(Color.parseColor("#CCCCCC"));
        linePaintDefault.setStyle(Paint.Style.FILL);
        // Track thickness comes from the dimension resource and replaces the field's default of 6.
        lineHeight = (int) context.getResources().getDimension(R.dimen.hui_seek_bar_line_height);
    }

    /**
     * Replaces only the image used for both thumbs while the view is disabled; it appears at the
     * next draw.
     */
    public void setDrawableRes(int disableId) {
        mDrawableDisable = context.getResources().getDrawable(disableId);
        mDisableBitmap = drawableToBitmap(mDrawableDisable);
        LogUtil.d(" " + mDrawableDisable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired size is the thumb drawable's intrinsic size clamped to 24..208, so a 40 by
        // 40 thumb asks for 40 by 40; the parent's spec may still override it.
        int dw = 0;
        int dh = 0;
        final Drawable d = mPointDrawable;
        if (d != null) {
            dw = Math.max(mMinWidth, Math.min(mMaxWidth, d.getIntrinsicWidth()));
            dh = Math.max(mMinHeight, Math.min(mMaxHeight, d.getIntrinsicHeight()));
        }

        measuredWidth = View.resolveSizeAndState(dw, widthMeasureSpec, 0);
        measuredHeight = View.resolveSizeAndState(dh, heightMeasureSpec, 0);
        LogUtil.d("measuredWidth " + measuredWidth + " , widthMeasureSpec" + widthMeasureSpec);

        // paddingHeight is added after resolving, so a resolved height of 40 makes the view 50
        // tall.
        measuredHeight += paddingHeight;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * With a height of 50 and a lineHeight of 6, the track spans y 22 to 28 and is centred
     * vertically.
     */
    protected int getLineTop() {
        return (measuredHeight - lineHeight) / 2;
    }

    protected int getLineBottom() {
        return (measuredHeight + lineHeight) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When disabled, the whole track is grey and both thumbs use the disabled image at their
        // last stored edges. Touches are ignored, so those edges stay fixed.
        if (!isEnabled()) {
            RectF f = new RectF(lineEdges, getLineTop(), measuredWidth - lineEdges, getLineBottom());
            canvas.drawRoundRect(f, lineHeight / 2.0F, lineHeight / 2.0F, linePaintDefault);
            onDrawDisablePoint(canvas);
        } else {
            onDrawLine(canvas);
            onDrawPoint(canvas);
        }

    }

    /**
     * Before drawing, the active thumb's centre is replaced by mTouchX so the line moves with the
     * finger. The active thumb is chosen on ACTION_DOWN.
     */
    private void onDrawLine(Canvas canvas) {
        int leftCenterX = mLeftX + mPointDrawable.getIntrinsicWidth() / 2;
        int rightCenterX = mRightX + mPointDrawable.getIntrinsicWidth() / 2;

        if (curPoint == LEFT) {
            leftCenterX = mTouchX;
        } else {
            rightCenterX = mTouchX;
        }

        RectF f = new RectF(lineEdges, getLineTop(), leftCenterX, getLineBottom());
        canvas.drawRoundRect(f, lineHeight / 2.0F, lineHeight / 2.0F, linePaintDefault);

        RectF f1 = new RectF(leftCenterX, getLineTop(), rightCenterX, getLineBottom());
        canvas.drawRoundRect(f1, lineHeight / 2.0F, lineHeight / 2.0F, linePaintOverlay);

        RectF f2 = new RectF(rightCenterX, getLineTop(), measuredWidth - lineEdges, getLineBottom());
        canvas.drawRoundRect(f2, lineHeight / 2.0F, lineHeight / 2.0F, linePaintDefault);
    }

    /**
     * Draws the active thumb centred on mTouchX and stores its left edge in mLeftX or mRightX. The
     * other thumb is drawn at its stored edge. Both bitmaps share drawPointY, which is derived
     * from mPointDrawable's height.
     */
    private void onDrawPoint(Canvas canvas) {
        if (drawPointY == -1) {
            drawPointY = (measuredHeight - mPointDrawable.getIntrinsicHeight()) / 2;
        }

        Drawable d = mPointDrawable;
        if (d != null) {
            int startLeft = mTouchX - d.getIntrinsicWidth() / 2;

            canvas.save();

            if (curPoint == LEFT) {
                mLeftX = startLeft;
                canvas.drawBitmap(mPointLeftBitmap, mLeftX, drawPointY, new Paint());
                canvas.drawBitmap(mPointRightBitmap, mRightX, drawPointY, new Paint());

            } else {
                mRightX = startLeft;
                canvas.drawBitmap(mPointLeftBitmap, mLeftX, drawPointY, new Paint());
                canvas.drawBitmap(mPointRightBitmap, mRightX, drawPointY, new Paint());
            }
            canvas.restore();
        }
    }

    /**
     * Disabled thumbs are drawn at the stored left edges, with their top at paddingHeight / 2
     * instead of drawPointY.
     */
    private void onDrawDisablePoint(Canvas canvas) {
        if (mDrawableDisable != null) {
            canvas.save();
            canvas.drawBitmap(mDisableBitmap, mLeftX, paddingHeight / 2, new Paint());
            canvas.drawBitmap(mDisableBitmap, mRightX, paddingHeight / 2, new Paint());
            canvas.restore();
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        return super.onCreateDrawableState(extraSpace);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true even when disabled keeps the gesture with this view without moving any
        // thumb.
        if (!isEnabled()) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        LogUtil.d(String.format("(x, y) = (%d, %d)", x, y));
        // DOWN selects a thumb and jumps it to the finger, MOVE drags it within its bounds, and UP
        // or CANCEL only notify release.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                onTouchEventDeal(x);
                break;

            case MotionEvent.ACTION_MOVE:
                onTouchEventDealMove(x);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (callBack != null) {
                    callBack.release();
                }
                break;
        }
        return true;
    }

    /**
     * Optional listener; every call site checks it for null first.
     */
    private ProcessCallBack callBack = null;

    public void setProcessCallBack(ProcessCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ProcessCallBack {
        void scrollTo(int curX);

        void release();
    }

    /**
     * Clamps the touch into the track: x 10 becomes 30, and with width 300, x 290 becomes 270. The
     * thumb whose centre is nearer the clamped x becomes active, and RIGHT wins a tie. From the
     * initial state, where both centres are at 30, the first touch therefore drives the right
     * thumb. The listener receives the absolute x, not an offset from the track start.
     */
    protected void onTouchEventDeal(int x) {
        mTouchX = x;
        if (mTouchX < lineEdges) {
            mTouchX = lineEdges;
        }
        if (mTouchX > measuredWidth - lineEdges) {
            mTouchX = measuredWidth - lineEdges;
        }

        int leftCenterX = mLeftX + mPointDrawable.getIntrinsicWidth() / 2;
        int rightCenterX = mRightX + mPointDrawable.getIntrinsicWidth() / 2;

        int marginLeft = Math.abs(mTouchX - leftCenterX);
        int marginRight = Math.abs(mTouchX - rightCenterX);

        if (marginLeft < marginRight) {
            curPoint = LEFT;
        } else {
            curPoint = RIGHT;
        }
        if (callBack != null) {
            callBack.scrollTo(mTouchX);
        }
        invalidate();
    }

    /**
     * While moving, the active thumb is bounded by the other thumb's left edge. A touch past that
     * bound snaps to the bound plus half the width, plus or minus 1, and a touch past a track end
     * snaps to the end. With width 40 and mLeftX 100,
     * dragging the right thumb below 100 gives mTouchX 121.
     */
    private void onTouchEventDealMove(int x) {
        LogUtil.d("curPoint=" + curPoint + ", mLeftX=" + mLeftX + ", mRightX=" + mRightX);
        mTouchX = x;
        int mix = lineEdges;
        int max = measuredWidth - lineEdges;

        if (curPoint == LEFT) {
            max = mRightX;
        }

        if (curPoint == RIGHT) {
            mix = mLeftX;
        }

        if (mTouchX < mix) {
            mTouchX = curPoint == RIGHT ? mix + mPointDrawable.getIntrinsicWidth() / 2 + 1 : mix;
        }

        if (mTouchX > max) {
            mTouchX = curPoint == LEFT ? max + mPointDrawable.getIntrinsicWidth() / 2 - 1 : max;
        }

        // As in onTouchEventDeal, the absolute x is reported here, before the draw that stores it
        // in mLeftX or mRightX.
        if (callBack != null) {
            callBack.scrollTo(mTouchX);
        }
        invalidate();
    }
}
