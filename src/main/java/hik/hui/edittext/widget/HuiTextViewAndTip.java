/*
 * Paints a required-field asterisk next to the text of an AppCompat text view after the normal
 * text has been drawn. onDraw measures the text and the mark at the view's text size.
 * drawTextWithTip then picks a placement for short text or for text that fills the width, and
 * drawTip paints the mark in a color resource just above the baseline. The mark appears only when
 * the require flag, from XML or setInputRequire, is on and the text is non-empty.
 */
package hik.hui.edittext.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import hik.hui.edittext.R;

/**
 * 支持必填提示功能的TextView
 */
public class HuiTextViewAndTip extends AppCompatTextView {
    private static final String TIP_TEXT = "*";
    private Paint mPaint;
    private boolean mIsInputRequireTip;
    /**
     * A value of 1 places the mark right of the text; every other value, including the XML default
     * 0, places it left.
     */
    private int mInputRequireTipDrawableGravity;
    private Rect mTextBound;
    private Rect mTipTextBound;

    public HuiTextViewAndTip(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HuiTextViewAndTip(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray huiViewAndTopTypeArray = context.obtainStyledAttributes(attrs, R.styleable.HuiTextViewAndTip);
        mIsInputRequireTip  = huiViewAndTopTypeArray.getBoolean(R.styleable.HuiTextViewAndTip_hui_edittext_input_require, false);
        mInputRequireTipDrawableGravity  = huiViewAndTopTypeArray.getInt(R.styleable.HuiTextViewAndTip_hui_edittext_input_require_gravity, 0);
        huiViewAndTopTypeArray.recycle();

        mPaint = new Paint();
        mTextBound = new Rect();
        mTipTextBound = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String mContentText = getText().toString();
        if(TextUtils.isEmpty(mContentText)) {
            return;
        }
        // Bounds and size are set on each draw because drawTip resets the paint afterwards,
        // clearing the text size.
        mPaint.setTextSize(getTextSize());
        mPaint.getTextBounds(getText().toString(), 0, getText().length(), mTextBound);
        mPaint.getTextBounds(TIP_TEXT, 0, TIP_TEXT.length(), mTipTextBound);
        mPaint.setColor(getTextColors().getDefaultColor());
        mPaint.setStyle(Paint.Style.FILL);


        drawTextWithTip(canvas);
    }

    private void drawTextWithTip(Canvas canvas) {
        int textWidth = mTextBound.width() + getPaddingLeft() + getPaddingRight();
        // Example: text 200 px wide with 16 px padding on each side needs 232 px, so a 240 px view
        // uses the normal placement and a 220 px view uses the long-text one.
        if(textWidth >= getMeasuredWidth()) {
            longTextDisplayWithTip(canvas);
        } else {
            normalTextDisplayWithTip(canvas);
        }
    }

    private void normalTextDisplayWithTip(Canvas canvas) {
        if(!mIsInputRequireTip) return;

        float tipDrawDx;
        if(mInputRequireTipDrawableGravity == 1) {
            // Right of the text with a 2 dp gap. The left case ends 2 dp before the left padding
            // edge, so the mark sits inside the left padding.
            tipDrawDx = getPaddingLeft() + mTextBound.width() +
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics());
        } else {
            tipDrawDx = getPaddingLeft() - mTipTextBound.width() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics());
        }
        drawTip(canvas, tipDrawDx);
    }

    private void longTextDisplayWithTip(Canvas canvas) {
        if(!mIsInputRequireTip) return;

        float tipDrawDx;
        if(mInputRequireTipDrawableGravity == 1) {
            // Long text reaches the right edge, so the mark is pinned inside the right padding
            // instead of following the text; the left case drops the 2 dp gap.
            int paddingRight = getPaddingRight() + mTipTextBound.width();
            tipDrawDx = getWidth() - paddingRight;
        } else {
            tipDrawDx = getPaddingLeft() - mTipTextBound.width();
        }
        drawTip(canvas, tipDrawDx);
    }

    private void drawTip(Canvas canvas, float ropeStartDx) {
        mPaint.setTextSize(getTextSize());
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.hui_edittext_require_tip_text_color));
        // Raised 2 dp above the text baseline. The paint is reset afterwards, so every setting
        // must be applied again before the next draw.
        canvas.drawText(TIP_TEXT, ropeStartDx, getBaseline() -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics()), mPaint);
        mPaint.reset();
    }

    /**
     * 设置是否显示必填标记
     * @param inputRequire true 显示 ，false 隐藏
     */
    public void setInputRequire(boolean inputRequire) {
        this.mIsInputRequireTip = inputRequire;
        invalidate();
    }

    /**
     * 设置必填标记的所在位置
     * @param inputRequireGravity -1 文字左边， 1 文字右边
     */
    public void setInputRequireGravity(int inputRequireGravity) {
        this.mInputRequireTipDrawableGravity = inputRequireGravity;
        invalidate();
    }
}
