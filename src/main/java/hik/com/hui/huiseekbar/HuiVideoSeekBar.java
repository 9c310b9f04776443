/*
 * Draws a horizontal progress track with a thumb bitmap and a text label at each end, and turns
 * drags into progress values for a listener. Measuring sets measuredWidth and measuredHeight, then
 * calcProcess maps mProgress to the pixel position mTouchX. onDraw splits the track at mTouchX,
 * centres the thumb on it and draws the labels. Touches move mTouchX directly, clamp it between
 * lineEdges and measuredWidth - lineEdges, and convert it back to a value for ProcessCallBack.
 * isEnabled() chooses between the normal paints and thumb and the disabled ones.
 */
package hik.com.hui.huiseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import hik.com.hui.huiseekbar.utils.LogUtil;

public class HuiVideoSeekBar extends View {
    private int mProgress = 0;
    /**
     * Both ends of the track are inset by this amount, so barWidth subtracts it twice and every
     * clamp of mTouchX uses it.
     */
    private int lineEdges = 150;//线的起始和结束点到边界的距离
    protected int lineHeight = 6;
    protected int minValue = 0;
    protected int maxValue = 100;
    int mMinWidth = 24;
    int mMaxWidth = 208;
    int mMinHeight = 24;
    int mMaxHeight = 208;
    int paddingHeight = 30;
    int barWidth = 0;
    private String leftText = "21:00";
    private String rightText = "1:00:00";
    private int textColorNormal = Color.parseColor("#FFFFFF");
    private int textColorDisable = Color.parseColor("#99FFFFFF");
    /**
     * right text width and height
     */
    private int rightTextWidth = lineEdges / 2, textHeight = 10;
    private Paint linePaintOverlay;//进度左侧的线
    private Paint linePaintDefault;//进度右侧的线，禁用时为整条线
    private Paint textPaint;
    private Paint textDisablePaint;
    private Drawable mCurrentDrawable;
    private Bitmap mCurrentBitmap;
    private Drawable mProgressDrawable;
    private Drawable mDrawableDisable;
    private Bitmap mDisableBitmap;
    int measuredHeight, measuredWidth;
    int drawPointY = -1;
    /**
     * The thumb's centre x in view pixels, shared by drawing, touch handling and calcMoveProcess.
     */
    int mTouchX = lineEdges;
    private ProcessCallBack callBack = null;
    private Context context;

    public HuiVideoSeekBar(Context context) {
        this(context, null);
    }

    /**
     * defStyleAttr reaches only obtainStyledAttributes. If the progressDrawable attribute is
     * absent, the enabled thumb stays null, so no thumb is drawn and onMeasure asks for zero size.
     * The disabled thumb always comes from a fixed resource.
     */
    public HuiVideoSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HuiSeekBar, defStyleAttr, 0);
        mCurrentDrawable = array.getDrawable(R.styleable.HuiSeekBar_progressDrawable);
        mCurrentBitmap = mCurrentDrawable == null ? null : drawableToBitmap(mCurrentDrawable);
        mDrawableDisable = context.getResources().getDrawable(R.mipmap.hui_seek_point_disable);
        mDisableBitmap = drawableToBitmap(mDrawableDisable);
        array.recycle();
        linePaintOverlay = new Paint();
        linePaintOverlay.setColor(Color.parseColor("#ff0000"));
        linePaintOverlay.setStyle(Paint.Style.FILL);
        linePaintDefault = new Paint();
        linePaintDefault.setColor(Color.parseColor("#555555"));
        linePaintDefault.setStyle(Paint.Style.FILL);
        initTextPaint();
        lineHeight = (int) context.getResources().getDimension(R.dimen.hui_seek_bar_line_height);
    }

    public HuiVideoSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getLineEdges() {
        return lineEdges;
    }

    public void setLineEdges(int lineEdges) {
        this.lineEdges = lineEdges;
    }

    /**
     * Only the inset changes here; barWidth and mTouchX keep their old values until the next
     * measure or setProcess.
     */
    public void setTextWidthSpace(int end) {
        setLineEdges(end);
        invalidate();
    }

    public void setDefaultColor(@ColorInt int defaultColor) {
        linePaintDefault.setColor(defaultColor);
    }

    public void setOverlayColor(@ColorInt int selectColor) {
        linePaintOverlay.setColor(selectColor);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Moves the thumb by pixel position, clamped like a touch. It neither updates mProgress nor
     * notifies the callback, so the next calcProcess, for example after a remeasure, replaces this
     * position.
     */
    public void scrollTo(int value) {
        mTouchX = value;
        if (mTouchX < lineEdges) {//防止出现图片在边界外边
            mTouchX = lineEdges;
        }
        if (mTouchX > measuredWidth - lineEdges) {
            mTouchX = measuredWidth - lineEdges;
        }
        invalidate();
    }

    /**
     * The value is not clamped to minValue..maxValue, so an out-of-range value places the thumb
     * past the track ends.
     */
    public void setProcess(int process) {
        mProgress = process;
        calcProcess();
        invalidate();
    }


    /**
     * Renders the drawable at its intrinsic size. Non-opaque drawables get ARGB_8888 so their
     * alpha is kept; opaque ones use the smaller RGB_565. Bitmap.createBitmap throws if either
     * intrinsic dimension is zero or negative.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();


        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        //注意，下面三行代码要用到，否在在View或者surfaceview里的canvas.drawBitmap会看不到图
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Clearing drawPointY makes the thumb's y be recomputed from the new drawable. requestLayout
     * is needed because the desired size depends on the thumb's intrinsic size.
     */
    public void setDrawableRes(int progressId, int disableId) {
        mCurrentDrawable = context.getResources().getDrawable(progressId);
        mCurrentBitmap = drawableToBitmap(mCurrentDrawable);
        mDrawableDisable = context.getResources().getDrawable(disableId);
        mDisableBitmap = drawableToBitmap(mDrawableDisable);
        drawPointY = -1;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired size is the thumb's intrinsic size clamped to 24..208 on each axis. A 40x60
        // thumb asks for 40 by 60, and a 300x10 thumb asks for 208 by 24.
        int dw = 0;
        int dh = 0;
        Drawable d = mCurrentDrawable;
        if (d != null) {
            dw = Math.max(mMinWidth, Math.min(mMaxWidth, d.getIntrinsicWidth()));
            dh = Math.max(mMinHeight, Math.min(mMaxHeight, d.getIntrinsicHeight()));
        }
        measuredWidth = resolveSizeAndState(dw, widthMeasureSpec, 0);
        measuredHeight = resolveSizeAndState(dh, heightMeasureSpec, 0);
        LogUtil.d("measuredWidth " + measuredWidth + " , widthMeasureSpec" + widthMeasureSpec);
        // The 30-pixel padding is added after resolving against the spec, so the final height
        // exceeds even an exact height spec by 30.
        measuredHeight += paddingHeight;
        setMeasuredDimension(measuredWidth, measuredHeight);
        // Recomputed after every measure so the thumb keeps its progress value when the width
        // changes.
        calcProcess();
    }

    /**
     * minValue and maxValue must differ, or the integer division throws. With a width of 1000 and
     * lineEdges of 150, barWidth is 700 and progress 25 of 0..100 gives 150 + 700 * 25 / 100 =
     * 325. Multiplying before dividing truncates only once.
     */
    private void calcProcess() {
        barWidth = measuredWidth - lineEdges * 2;
        mTouchX = lineEdges + barWidth * (mProgress - minValue) / (maxValue - minValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When disabled, the whole track uses the default paint whatever the progress is, but the
        // disabled thumb still sits at mTouchX.
        if (!isEnabled()) {
            RectF rect = new RectF(lineEdges, getLineTop(), measuredWidth - lineEdges, getLineBottom());
            canvas.drawRoundRect(rect, lineHeight / 2.0F, lineHeight / 2.0F, linePaintDefault);
            onDrawDisablePoint(canvas);
            onDrawDisableText(canvas);
        } else {
            onDrawText(canvas);
            onDrawLine(canvas);
            onDrawPoint(canvas);
        }
    }

    public void setTextColorNormal(int textColorNormal) {
        this.textColorNormal = textColorNormal;
        textPaint.setColor(textColorNormal);
    }

    public void setTextColorDisable(int textColorDisable) {
        this.textColorDisable = textColorDisable;
        textDisablePaint.setColor(textColorDisable);
    }

    /**
     * Only the right label is measured because it is right-aligned 10 pixels from the view's right
     * edge, while the left label starts at x = 10. Its height also centres both labels. No redraw
     * is requested.
     */
    public void setText(String leftDuration, String rangeDuration) {
        this.leftText = leftDuration;
        this.rightText = rangeDuration;
        Rect boundRect = new Rect();
        textPaint.getTextBounds(rangeDuration, 0, rangeDuration.length(), boundRect);
        rightTextWidth = boundRect.right - boundRect.left;
        textHeight = boundRect.height();
    }

    private void initTextPaint() {
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.hui_seek_bar_text_size);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColorNormal);
        textDisablePaint = new Paint();
        textDisablePaint.setAntiAlias(true);
        textDisablePaint.setTextSize(textSize);
        textDisablePaint.setColor(textColorDisable);
    }

    private void onDrawText(Canvas canvas) {
        int edge = 10;
        // The baseline is at half the view height plus half the text height, which roughly centres
        // the glyph bounds. With a height of 90 and textHeight of 20, the baseline is at 55.
        canvas.drawText(leftText, edge, measuredHeight / 2 + textHeight / 2, textPaint);
        canvas.drawText(rightText, measuredWidth - rightTextWidth - edge, measuredHeight / 2 + textHeight / 2, textPaint);
    }

    private void onDrawDisableText(Canvas canvas) {
        int edge = 10;
        canvas.drawText(leftText, edge, measuredHeight / 2 + textHeight / 2, textDisablePaint);
        canvas.drawText(rightText, measuredWidth - rightTextWidth - edge, measuredHeight / 2 + textHeight / 2, textDisablePaint);
    }

    /**
     * Both rounded bars meet at mTouchX; when the thumb is at lineEdges, the left bar has zero
     * width.
     */
    private void onDrawLine(Canvas canvas) {
        RectF rect = new RectF(lineEdges, getLineTop(), mTouchX, getLineBottom());
        canvas.drawRoundRect(rect, lineHeight / 2.0F, lineHeight / 2.0F, linePaintOverlay);
        rect = new RectF(mTouchX, getLineTop(), measuredWidth - lineEdges, getLineBottom());
        canvas.drawRoundRect(rect, lineHeight / 2.0F, lineHeight / 2.0F, linePaintDefault);
    }

    private void onDrawPoint(Canvas canvas) {
        Drawable d = mCurrentDrawable;
        // The -1 marker means the thumb's y is computed once, from whichever thumb drawable is
        // drawn first and the height at that time; setDrawableRes clears it, later size or
        // enabled changes keep it.
        if (d != null) {
            if (drawPointY == -1) {
                drawPointY = measuredHeight / 2 - d.getIntrinsicHeight() / 2;
            }
            int left;
            left = mTouchX - d.getIntrinsicWidth() / 2;//point所在的坐标，居中于点击处
            canvas.save();
            Bitmap b = mCurrentBitmap;
            canvas.drawBitmap(b, left, drawPointY, new Paint());
            canvas.restore();
        }
    }

    private void onDrawDisablePoint(Canvas canvas) {
        // The formula matches the enabled path but uses the disabled drawable's height; the shared
        // marker keeps whichever value was stored first.
        if (drawPointY == -1) {
            drawPointY = (measuredHeight - mDrawableDisable.getIntrinsicHeight()) / 2;
        }
        if (mDrawableDisable != null) {
            int left;
            left = mTouchX - mDrawableDisable.getIntrinsicWidth() / 2;//point所在的坐标，居中于点击处
            canvas.save();
            Bitmap b = mDisableBitmap;
            canvas.drawBitmap(b, left, drawPointY, new Paint());
            canvas.restore();
        }
    }

    /**
     * The track is a strip lineHeight tall centred vertically: a height of 90 and lineHeight of 6
     * give 42 to 48.
     */
    protected int getLineTop() {
        return (measuredHeight - lineHeight) / 2;
    }

    protected int getLineBottom() {
        return (measuredHeight + lineHeight) / 2;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when disabled, so the gesture still goes no further than this
        // view while nothing moves.
        if (!isEnabled()) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        LogUtil.d(String.format("(x, y) = (%d, %d)", x, y));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchEventDeal(x);
                break;
            // ACTION_UP and a cancelled gesture call release.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (callBack != null) {
                    callBack.release();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchEventDeal(x);
                break;
            default:
                break;
        }
        // Returning true for every action, including DOWN, is what keeps the following MOVE and UP
        // events coming to this view.
        return true;
    }

    public void setProcessCallBack(ProcessCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The clamp runs before the callbacks, so listeners only ever see positions on the track.
     * scrollTo receives the offset from the track start and barWidth, and is called before
     * process.
     */
    private void onTouchEventDeal(int value) {
        mTouchX = value;
        if (mTouchX < lineEdges) {//防止出现图片在边界外边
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

    /**
     * This reverses calcProcess: x = 325 with barWidth 700 on 0..100 gives 175 * 100 / 700 + 0 =
     * 25. Truncation can lose up to one unit on a round trip, and a zero barWidth, when the width
     * equals twice lineEdges, makes the division throw.
     */
    private int calcMoveProcess() {
        return (mTouchX - lineEdges) * (maxValue - minValue) / barWidth + minValue;
    }

    /**
     * Only touch handling calls these methods; setProcess and the public scrollTo never notify the
     * listener.
     */
    public interface ProcessCallBack {
        void process(int process);

        void scrollTo(int cur, int total);

        void release();
    }


}
