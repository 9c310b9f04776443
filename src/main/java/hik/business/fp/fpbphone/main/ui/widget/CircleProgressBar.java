/*
 * Draws a ring in the divider colour, an arc over it in the progress colour, and the rounded
 * percentage as centred text. setPecent stores the clamped share and invalidates, and onDraw
 * recomputes the geometry from the current size each time. The progress colour comes from the
 * progressColor attribute, falling back to the main colour.
 */
package hik.business.fp.fpbphone.main.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import hik.business.fp.fpbphone.R;

/**
 * A ring that fills clockwise from the top by a share from 0 to 1 (setPecent), with the share
 * written in its centre as a percentage.
 */
public class CircleProgressBar extends View {
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mPercent;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        int progressColor = a.getColor(R.styleable.CircleProgressBar_progressColor,
                ContextCompat.getColor(context, R.color.fp_fpbphone_color_main));
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(4 * density);
        mBgPaint.setColor(ContextCompat.getColor(context, R.color.fp_fpbphone_color_divider));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(4 * density);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(progressColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * density);
        mTextPaint.setColor(progressColor);
    }

    public void setPecent(float percent) {
        // Clamping keeps the sweep within 0 to 360 degrees: 1.4 is drawn as a full ring and -0.2
        // as none.
        mPercent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mBgPaint.getStrokeWidth();
        // Subtracting one stroke width keeps the half-stroke on each side inside the view: a
        // 100x80 view with a 12 px stroke gets a 68 px square at left 16, top 6.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        mOval.set(left, top, left + size, top + size);
        canvas.drawArc(mOval, 0, 360, false, mBgPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise.
        canvas.drawArc(mOval, -90, 360 * mPercent, false, mProgressPaint);
        float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        // Rounds to a whole percent, so 0.456 shows "46%".
        canvas.drawText(Math.round(mPercent * 100) + "%", getWidth() / 2f, y, mTextPaint);
    }
}
