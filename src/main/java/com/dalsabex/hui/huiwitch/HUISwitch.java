/*
 * Draws a rounded track with a circular thumb and flips its state on click. A tap runs
 * performClick, which calls toggle and then setChecked, which stores the state, redraws and
 * notifies the listener. onDraw fetches colour strings from HuiCommonSDK on every draw and parses
 * them, picking the track colour and thumb side from mChecked. setPaintColor lowers the alpha when
 * disabled, and setEnabled redraws so the change shows.
 */
package com.dalsabex.hui.huiwitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dalsabex.huicommon.HuiCommonSDK;
import com.dalsabex.huicommon.color.ColorObject;

/**
 * 开关：点击切换。打开时轨道为品牌色、圆钮在右，关闭时轨道为中性色、圆钮在左；不可用时半透明。
 * 选中状态改变（点击或 setChecked）时回调 OnCheckedChangeListener。
 */
public class HUISwitch extends View {

    private static final int WIDTH_DP = 44;
    private static final int HEIGHT_DP = 24;
    private static final int THUMB_INSET_DP = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public HUISwitch(Context context) {
        this(context, null);
    }

    public HUISwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HUISwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable makes View's own touch handling call performClick on a tap.
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so a click listener already sees the new
        // value.
        toggle();
        return super.performClick();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        // Setting the current value does nothing: no redraw and no callback.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            // Fires for programmatic changes as well as clicks.
            mListener.onCheckedChanged(this, mChecked);
        }
    }

    public void toggle() {
        setChecked(!mChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    private int dp(float value) {
        // The cast truncates: 44 dp at density 2.625 is 115.5 and becomes 115 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 44 by 24 dp plus padding; resolveSize lets an exact or smaller parent spec win.
        setMeasuredDimension(
                resolveSize(dp(WIDTH_DP) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(dp(HEIGHT_DP) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ColorObject colors = HuiCommonSDK.getInstance().getColorObject(getContext());
        // The track is at most 44 by 24 dp, shrinks to the content area when that is smaller, and
        // is centred in it.
        float width = Math.min(dp(WIDTH_DP), getWidth() - getPaddingLeft() - getPaddingRight());
        float height = Math.min(dp(HEIGHT_DP), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
        mTrack.set(left, top, left + width, top + height);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        setPaintColor(Color.parseColor(mChecked ? colors.getBrand() : colors.getNeutral5()));
        canvas.drawRoundRect(mTrack, height / 2, height / 2, mPaint);

        // A 24 dp track at density 2 is 48 px tall, so the thumb radius is 24 - 4 = 20 px.
        float radius = height / 2 - dp(THUMB_INSET_DP);
        // The thumb center sits half the height in from the chosen end, so it is concentric with
        // that rounded end.
        float cx = mChecked ? mTrack.right - height / 2 : mTrack.left + height / 2;
        setPaintColor(Color.parseColor(colors.getNeutralf()));
        canvas.drawCircle(cx, mTrack.centerY(), radius, mPaint);
    }

    /**
     * Disabled draws at 40% of the colour's own alpha.
     */
    private void setPaintColor(int color) {
        mPaint.setColor(color);
        if (!isEnabled()) {
            // Opaque 255 becomes 102 and 128 becomes 51; when enabled, setColor alone restores the
            // colour's own alpha.
            mPaint.setAlpha(Color.alpha(color) * 102 / 255);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(HUISwitch huiSwitch, boolean isChecked);
    }
}
