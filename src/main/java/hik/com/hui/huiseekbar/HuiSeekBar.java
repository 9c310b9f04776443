/*
 * Draws a single-thumb slider whose track is red up to the thumb and grey after it. An integer
 * progress in minValue..maxValue maps linearly to the thumb centre mTouchX in pixels. calcProcess
 * does that mapping and runs from both setProcess and onMeasure, because the pixel range is known
 * only after measuring. Touch input moves mTouchX directly and reports the pixel offset and the
 * mapped value through ProcessCallBack, while mProgress changes only in setProcess. The empty
 * onDrawLineBefore and onDrawPointBefore hooks run before the track and before the thumb in both
 * enabled states, so a subclass can draw beneath them.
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

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public class HuiSeekBar extends View {
    protected Context context;
    protected Drawable mProgressDrawable;
    private Paint linePaintDefault;
    private Paint linePaintOverlay;
    /**
     * Progress value, expected within minValue..maxValue; it is not clamped here.
     */
    protected int mProgress = 0;
    protected int measuredWidth;
    protected int measuredHeight;
    protected int lineEdges = 30;
    protected int lineHeight = 6;
    /**
     * The range endpoints must differ, because calcProcess divides by their difference.
     */
    protected int minValue = 0;
    protected int maxValue = 100;

    protected int mMinWidth = 24;
    protected int mMaxWidth = 208;
    protected int mMinHeight = 24;
    protected int mMaxHeight = 208;

    /**
     * Enabled thumb bitmap. It is null when no progressDrawable attribute is set, and then no
     * enabled thumb is drawn.
     */
    protected Bitmap mCurrentBitmap;
    protected int paddingHeight = 10;

    /**
     * Track length in pixels between the two insets, set by calcProcess.
     */
    int barWidth = 0;
    protected int mTouchX = lineEdges;

    protected Drawable mDrawableDisable;
    protected Bitmap mDisableBitmap;

    public HuiSeekBar(Context context) {
        this(context, null);
    }

    public HuiSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuiSeekBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs);
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HuiSeekBar, defStyle, 0);

        mProgressDrawable = array.getDrawable(R.styleable.HuiSeekBar_progressDrawable);
        mCurrentBitmap = mProgressDrawable == null ? null : drawableToBitmap(mProgressDrawable);

        mDrawableDisable = context.getResources().getDrawable(R.mipmap.hui_seek_point_disable);
        mDisableBitmap = drawableToBitmap(mDrawableDisable);

        array.recycle();

        linePaintOverlay = new Paint();
        linePaintOverlay.setColor(Color.parseColor("#ff0000"));
        linePaintOverlay.setStyle(Paint.Style.FILL);

        linePaintDefault = new Paint();
        linePaintDefault.setColor(Color.parseColor("#CCCCCC"));
        linePaintDefault.setStyle(Paint.Style.FILL);

        lineHeight = (int) context.getResources().getDimension(R.dimen.hui_seek_bar_line_height);

    }

    public int getLineEdges() {
        return lineEdges;
    }

    public void setDefaultColor(@ColorInt int color) {
        linePaintDefault.setColor(color);
    }

    public void setOverlayColor(@ColorInt int color) {
        linePaintOverlay.setColor(color);
    }

    /**
     * Neither range setter recomputes the thumb; a new range applies at the next setProcess or
     * onMeasure.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Moves the thumb to a pixel x, clamped to the track. It neither informs the listener nor
     * changes mProgress, so a later onMeasure puts the thumb back at mProgress.
     */
    public void scrollTo(int x) {
        mTouchX = x;
        if (mTouchX < lineEdges) {
            mTouchX = lineEdges;
        }
        if (mTouchX > measuredWidth - lineEdges) {
            mTouchX = measuredWidth - lineEdges;
        }
        invalidate();
    }

    /**
     * Stores the value and maps it to pixels. Before layout, the mapping starts from width 0, and
     * the calcProcess call in onMeasure then replaces that position.
     */
    public void setProcess(int process) {
        mProgress = process;
        calcProcess();
        invalidate();
    }

    protected Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Swaps both thumb images without invalidating; they appear at the next draw, and the desired
     * size follows the new drawable only at the next measure.
     */
    public void setDrawableRes(int processId, int disableId) {
        mProgressDrawable = context.getResources().getDrawable(processId);
        mCurrentBitmap = drawableToBitmap(mProgressDrawable);
        mDrawableDisable = context.getResources().getDrawable(disableId);
        mDisableBitmap = drawableToBitmap(mDrawableDisable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired size is the progress drawable's intrinsic size clamped to 24..208, or 0 when
        // there is no drawable; paddingHeight is then added to the resolved height.
        int dw = 0;
        int dh = 0;
        final Drawable d = mProgressDrawable;
        if (d != null) {
            dw = Math.max(mMinWidth, Math.min(mMaxWidth, d.getIntrinsicWidth()));
            dh = Math.max(mMinHeight, Math.min(mMaxHeight, d.getIntrinsicHeight()));
        }

        measuredWidth = View.resolveSizeAndState(dw, widthMeasureSpec, 0);
        measuredHeight = View.resolveSizeAndState(dh, heightMeasureSpec, 0);

        measuredHeight += paddingHeight;
        setMeasuredDimension(measuredWidth, measuredHeight);
        // The thumb is recomputed here because barWidth and mTouchX depend on the width just
        // measured. With width 300, barWidth is 240, and progress 50 in 0..100 gives mTouchX
        // 240*50/100+30 = 150.
        calcProcess();

    }

    private void calcProcess() {
        barWidth = measuredWidth - lineEdges * 2;
        mTouchX = barWidth * (mProgress - minValue) / (maxValue - minValue) + lineEdges;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both branches call the hooks in the same order. When disabled, the track is all grey and
        // the disabled image marks mTouchX.
        if (!isEnabled()) {
            onDrawLineBefore(canvas);
            RectF f = new RectF(lineEdges, getLineTop(), measuredWidth - lineEdges, getLineBottom());
            canvas.drawRoundRect(f, lineHeight / 2.0F, lineHeight / 2.0F, linePaintDefault);
            onDrawPointBefore(canvas);
            onDrawDisablePoint(canvas);
        } else {
            onDrawLineBefore(canvas);
            onDrawLine(canvas);
            onDrawPointBefore(canvas);
            onDrawPoint(canvas);
        }
    }

    protected void onDrawLineBefore(Canvas canvas) {

    }

    protected void onDrawPointBefore(Canvas canvas) {

    }

    protected int getLineTop() {
        return (measuredHeight - lineHeight) / 2;
    }

    protected int getLineBottom() {
        return (measuredHeight + lineHeight) / 2;
    }

    /**
     * Both the normal and the disabled thumb are centred using the progress drawable's height, or
     * the disabled drawable's height when there is no progress drawable.
     */
    protected int getPointTop() {
        Drawable d = mProgressDrawable != null ? mProgressDrawable : mDrawableDisable;
        return (measuredHeight - d.getIntrinsicHeight()) / 2;
    }

    /**
     * Red runs from the left inset to the thumb centre, and grey from there to the right inset.
     */
    private void onDrawLine(Canvas canvas) {
        RectF f = new RectF(lineEdges, getLineTop(), mTouchX, getLineBottom());
        canvas.drawRoundRect(f, lineHeight / 2.0F, lineHeight / 2.0F, linePaintOverlay);
        RectF f1 = new RectF(mTouchX, getLineTop(), measuredWidth - lineEdges, getLineBottom());
        canvas.drawRoundRect(f1, lineHeight / 2.0F, lineHeight / 2.0F, linePaintDefault);
    }

    /**
     * The bitmap is centred horizontally on mTouchX using the drawable's intrinsic width.
     */
    private void onDrawPoint(Canvas canvas) {
        Drawable d = mProgressDrawable;
        if (d != null) {
            int startLeft = mTouchX - d.getIntrinsicWidth() / 2;
            canvas.save();
            canvas.drawBitmap(mCurrentBitmap, startLeft, getPointTop(), new Paint());
            canvas.restore();
        }
    }

    private void onDrawDisablePoint(Canvas canvas) {
        if (mDrawableDisable != null) {
            int startLeft = mTouchX - mDrawableDisable.getIntrinsicWidth() / 2;
            canvas.save();
            canvas.drawBitmap(mDisableBitmap, startLeft, getPointTop(), new Paint());
            canvas.restore();
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        return super.onCreateDrawableState(extraSpace);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed while disabled, so the thumb does not move.
        if (!isEnabled()) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        // DOWN and MOVE both jump the thumb to the finger. ACTION_UP and ACTION_CANCEL trigger
        // release, and other actions are ignored.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                onTouchEventDeal(x);
                break;

            case MotionEvent.ACTION_MOVE:
                onTouchEventDeal(x);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                onTouchActionUp();
                break;
        }
        return true;
    }

    /**
     * Protected so a subclass can act at the end of a gesture; here it only forwards release.
     */
    protected void onTouchActionUp() {
        if (callBack != null) {
            callBack.release();
        }
    }

    protected ProcessCallBack callBack = null;

    public void setProcessCallBack(ProcessCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * scrollTo receives the thumb's offset from the track start and the track length. process
     * receives that offset mapped back into minValue..maxValue. release marks the end of a
     * gesture.
     */
    public interface ProcessCallBack {
        void scrollTo(int curX, int maxX);

        void process(int process);

        void release();
    }

    /**
     * Clamps the finger x into the track and reports it. With width 300 and range 0..100, a touch
     * at 150 gives scrollTo(120, 240) and process(50); a touch at 10 is clamped to 30, giving
     * scrollTo(0, 240) and process(0). barWidth comes from the last calcProcess and must be
     * nonzero, so the measured width must not equal twice lineEdges.
     */
    protected void onTouchEventDeal(int x) {
        mTouchX = x;
        if (mTouchX < lineEdges) {
            mTouchX = lineEdges;
        }
        if (mTouchX > measuredWidth - lineEdges) {
            mTouchX = measuredWidth - lineEdges;
        }
        if (callBack != null) {
            callBack.scrollTo(mTouchX - lineEdges, barWidth);
            callBack.process(calcMoveProcess());
        }
        invalidate();
    }

    // inverse of calcProcess: maps the touch position back into [minValue, maxValue]
    private int calcMoveProcess() {
        int mTouchX2 = mTouchX - lineEdges;
        // Integer division truncates in both directions. With barWidth 240 and range 0..100,
        // progress 33 maps to mTouchX 109, and 109 maps back to 32.
        return (mTouchX2 * (maxValue - minValue) / barWidth) + minValue;
    }

}
