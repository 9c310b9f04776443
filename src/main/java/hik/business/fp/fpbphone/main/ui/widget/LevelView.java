/*
 * Draws a vertical level gauge: a grid of five horizontal lines that splits the drawable height
 * into four equal bands, a left axis, a right border, a threshold line at mMaxSafeValue and a
 * filled block for mCurrentValue, both scaled against mMaxValue. onMeasure derives the band height
 * mSpace from the measured height, and every draw helper positions its shapes from mSpace and the
 * padding fields. setData stores the two values and invalidates, so the next onDraw repaints with
 * them.
 */
package hik.business.fp.fpbphone.main.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import hik.business.fp.fpbphone.R;

public class LevelView extends View {

    private Context mContext;
    private float mCurrentValue;
    /**
     * mPadding is the top, bottom and right margin; mPaddingLeft is wider because the scale labels
     * are centred at half of it.
     */
    private int mPadding = 20;
    private int mPaddingLeft = 30;
    private int mHeight;
    private int mWidth;
    private int mLinePadding = 10;

    /**
     * 当前水位是针对的最大值
     */
    private float mMaxValue = 6.0f;
    /**
     * 达到这个水位就是用药不安全
     */
    private float mMaxSafeValue = 1.6f;
    /**
     * Never assigned before initPaint runs, so both line paints get stroke width 0, which Android
     * draws as a one-pixel hairline.
     */
    private int mLineWidth;
    private Paint mLinePaint;
    private Paint mScalePaint;
    private Paint mSafeLinePaint;
    private Paint mSafeTxtPaint;
    /**
     * Height of one of the four bands between grid lines, in pixels.
     */
    private float mSpace;
    private Paint mWaterPaint;

    public LevelView(Context context) {
        super(context);
        mContext = context;
        initPaint();
    }

    public LevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);

        // 计算刻度间的间距
        mSpace = (mHeight - mPadding * 2) / 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The fill is painted first so the grid and threshold lines are drawn over it rather than
        // hidden by it.
        drawWater(canvas);
        drawLine(canvas);
        drawScale(canvas);
    }

    public void setData(float maxSafeValue, float currentValue) {
        mMaxSafeValue = maxSafeValue;
        mCurrentValue = currentValue;
        invalidate();
    }

    /**
     * Called from both constructors after mContext is set, because every colour is read from its
     * resources.
     */
    private void initPaint() {
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(mLineWidth);
        mLinePaint.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_black));

        mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScalePaint.setStyle(Paint.Style.FILL);
        mScalePaint.setStrokeWidth(2);
        mScalePaint.setTextSize(20);
        mScalePaint.setTextAlign(Paint.Align.CENTER);
        mScalePaint.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_darkgrey));

        mSafeLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSafeLinePaint.setStyle(Paint.Style.STROKE);
        mSafeLinePaint.setStrokeWidth(mLineWidth);
        mSafeLinePaint.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_red));

        mSafeTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSafeTxtPaint.setStyle(Paint.Style.FILL);
        mSafeTxtPaint.setStrokeWidth(2);
        mSafeTxtPaint.setTextSize(20);
        mSafeTxtPaint.setTextAlign(Paint.Align.CENTER);
        mSafeTxtPaint.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_yellow));

        mWaterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWaterPaint.setStyle(Paint.Style.FILL);
        mWaterPaint.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_main));
    }

    private void drawLine(Canvas canvas) {
        // Grid lines sit at mPadding + k * mSpace for k = 0..3, with the last at mHeight -
        // mPadding; because mSpace is truncated, that last gap can be slightly larger than the
        // others.
        canvas.drawLine(mPaddingLeft, mPadding, mWidth - mPadding, mPadding, mLinePaint);
        canvas.drawLine(mPaddingLeft, (mPadding + mSpace), mWidth - mPadding,
                (mPadding + mSpace), mLinePaint);
        canvas.drawLine(mPaddingLeft, (mPadding + mSpace * 2), mWidth - mPadding,
                (mPadding + mSpace * 2), mLinePaint);
        canvas.drawLine(mPaddingLeft, (mPadding + mSpace * 3), mWidth - mPadding,
                (mPadding + mSpace * 3), mLinePaint);
        canvas.drawLine(mPaddingLeft, mHeight - mPadding, mWidth - mPadding, mHeight - mPadding,
                mLinePaint);

        // The left axis is inset by mLinePadding from the label margin, and the fill and threshold
        // line start at the same x so they meet it.
        canvas.drawLine(mPaddingLeft + mLinePadding, mPadding, mPaddingLeft + mLinePadding,
                mHeight - mPadding, mLinePaint);
        canvas
                .drawLine(mWidth - mPadding, mPadding, mWidth - mPadding, mHeight - mPadding,
                        mLinePaint);

        // The threshold y maps mMaxSafeValue onto the four-band height: with height 200, mSpace
        // 40, 1.6 and max 6.0 it is 180 - 1.6 * 160 / 6 ≈ 137.3.
        canvas.drawLine(mPaddingLeft + mLinePadding,
                (mHeight - mPadding - mMaxSafeValue * 4 * mSpace / mMaxValue),
                mWidth - mPadding,
                (mHeight - mPadding - mMaxSafeValue * 4 * mSpace / mMaxValue), mSafeLinePaint);
    }

    private void drawScale(Canvas canvas) {
        // Labels are centred at x = mPaddingLeft / 2 = 15 with their baselines on the grid lines;
        // with mMaxValue 6.0 they read 0.0, 1.5, 3.0, 4.5 and 6.0 from the bottom up.
        canvas.drawText("0.0", mPaddingLeft / 2, mHeight - mPadding, mScalePaint);
        canvas
                .drawText(String.valueOf((mMaxValue / 4)), mPaddingLeft / 2, mPadding + mSpace * 3,
                        mScalePaint);
        canvas.drawText(String.valueOf((mMaxValue * 2) / 4), mPaddingLeft / 2,
                mPadding + mSpace * 2, mScalePaint);
        canvas.drawText(String.valueOf((mMaxValue * 3) / 4), mPaddingLeft / 2, mPadding + mSpace,
                mScalePaint);
        canvas.drawText(String.valueOf(mMaxValue), mPaddingLeft / 2, mPadding, mScalePaint);
    }

    private void drawWater(Canvas canvas) {
        Path path = new Path();
        // Closed rectangle from the baseline up to the current value: with height 200 and value
        // 3.0 the top edge is 180 - 3 * 160 / 6 = 100, halfway up the grid.
        path.moveTo(mPaddingLeft + mLinePadding, mHeight - mPadding);
        path.lineTo(mWidth - mPadding, mHeight - mPadding);
        path.lineTo(mWidth - mPadding, mHeight - mPadding - mCurrentValue * 4 * mSpace / mMaxValue);
        path.lineTo(mPaddingLeft + mLinePadding,
                mHeight - mPadding - mCurrentValue * 4 * mSpace / mMaxValue);
        path.close();

        canvas.drawPath(path, mWaterPaint);
    }
}
