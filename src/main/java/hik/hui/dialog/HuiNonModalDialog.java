/*
 * A fixed-height banner that shows a tip text and a button text with an optional leading icon,
 * styled from XML attributes or from setters. The constructor reads the attributes, inflates the
 * child layout, then copies the stored values into the two TextViews. When the view becomes
 * visible, either through the overridden setVisibility or when onDraw first sees a change to
 * VISIBLE, a Handler is armed to hide it after mAutoDismissTime seconds. Every setVisibility call
 * cancels any pending hide first. Touches on the banner itself are consumed, and click listeners
 * are attached only to the button text.
 */
package hik.hui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

/**
 * 非模态对话框
 *
 */

public class HuiNonModalDialog extends RelativeLayout {


    // 提醒信息
    private String mTipTextStr;
    // 提醒信息颜色
    private int mTipTextColor;
    // 跳转文字
    private String mButtonTextStr;
    // 跳转文字颜色
    private int mButtonTextColor;
    // 跳转图标
    private Drawable mButtonDrawable;
    // 自动消失时间
    private int mAutoDismissTime;

    private TextView mTipTextView;
    private TextView mButtonView;
    /**
     * Last visibility seen by onDraw, used to detect a change to VISIBLE; starting at GONE means
     * the first draw while visible starts the timer.
     */
    private int mOldViewStatus = View.GONE;
    /**
     * Created lazily by setAutoDismiss the first time a hide must be scheduled, so every other use
     * checks it for null.
     */
    private Handler mHandler;

    public HuiNonModalDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public HuiNonModalDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Passing null attrs makes loadAttribute fall back to its defaults: resource colors, no texts,
     * no icon and an auto-dismiss time of 0.
     */
    public HuiNonModalDialog(Context context) {
        this(context, null);
    }

    /**
     * The order is required, because setViewStyle reads the fields loaded by loadAttribute and the
     * TextViews found by initDialogView.
     */
    private void init(AttributeSet attrs) {
        loadAttribute(attrs);
        initDialogView();
        setViewStyle();
    }

    private void loadAttribute(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HuiNonModalDialog);
        mTipTextStr = typedArray.getString(R.styleable.HuiNonModalDialog_hui_dialog_tip_text);
        mTipTextColor = typedArray.getColor(R.styleable.HuiNonModalDialog_hui_dialog_tip_text_color, ContextCompat.getColor(getContext(), R.color.hui_dialog_90_f));
        mButtonTextStr = typedArray.getString(R.styleable.HuiNonModalDialog_hui_dialog_button_text);
        mButtonTextColor = typedArray.getColor(R.styleable.HuiNonModalDialog_hui_dialog_button_text_color, ContextCompat.getColor(getContext(), R.color.hui_dialog_90_f));
        mButtonDrawable = typedArray.getDrawable(R.styleable.HuiNonModalDialog_hui_dialog_button_ic);
        // 0 means no auto-dismiss, since setAutoDismiss only schedules a hide for values above 0.
        mAutoDismissTime = typedArray.getInt(R.styleable.HuiNonModalDialog_hui_dialog_auto_dismiss_time, 0);
        typedArray.recycle();

        setDrawableBounds(mButtonDrawable);
    }

    @SuppressLint("WrongConstant")
    private void initDialogView() {
        // attachToRoot true puts the inflated children directly under this layout, so the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.hui_dialog_nonmodal_layout, this, true);
        mTipTextView = (TextView) findViewById(R.id.hui_dialog_nonmodal_tip_view);
        mButtonView = (TextView) findViewById(R.id.hui_dialog_nonmodal_button_view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed through unchanged, but the height is always forced to exactly
        // the hui_dialog_44dp size, whatever the content or parent asks for.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.hui_dialog_44dp), MeasureSpec.EXACTLY));
    }

    private void setViewStyle() {
        mTipTextView.setTextColor(mTipTextColor);
        mTipTextView.setText(mTipTextStr);
        mButtonView.setTextColor(mButtonTextColor);
        mButtonView.setText(mButtonTextStr);
        mButtonView.setCompoundDrawablesWithIntrinsicBounds(mButtonDrawable, null, null, null);

        setButtonViewStyle();
    }

    /**
     * With empty button text the gap is 0, so a lone icon is not pushed off by padding; otherwise
     * hui_dialog_4dp pixels separate the icon from the text.
     */
    private void setButtonViewStyle() {
        if (TextUtils.isEmpty(mButtonTextStr)) {
            mButtonView.setCompoundDrawablePadding(0);
        } else {
            mButtonView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.hui_dialog_4dp));
        }
    }

    private void setDrawableBounds(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Any pending hide is removed whatever the new visibility; a change to VISIBLE then
        // restarts the countdown from the full stored time.
        super.setVisibility(visibility);
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (visibility == View.VISIBLE) {
            setAutoDismiss(mAutoDismissTime);
        }
    }

    /**
     * Time is in seconds: for example, 3 posts a hide 3000 ms later. A hide is scheduled only if
     * time is above 0 and the view is VISIBLE right now. Otherwise clearAutoDismiss resets the
     * stored time to 0, so a time set while the view is hidden is not kept for a later show.
     */
    public void setAutoDismiss(int time) {
        mAutoDismissTime = time;
        if (mAutoDismissTime > 0 && getVisibility() == VISIBLE) {
            if (null == mHandler) {
                mHandler = new Handler();
            }
            // Dropping the earlier callback keeps a single countdown alive.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs through the overridden setVisibility, which clears the handler and,
                    // because the value is GONE, does not schedule another hide.
                    setVisibility(View.GONE);
                }
            }, time * 1000);
        } else {
            clearAutoDismiss();
        }
    }

    /**
     * Zeroing the stored time stops later setVisibility(VISIBLE) calls from scheduling hides; the
     * pending hide, if any, is removed too.
     */
    public void clearAutoDismiss() {
        mAutoDismissTime = 0;
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 设置提示文本内容
     *
     * @param tipTextStr 提示文本
     */
    public void setTipTextStr(String tipTextStr) {
        this.mTipTextStr = tipTextStr;
        mTipTextView.setText(tipTextStr);
    }

    /**
     * 设置提示文本颜色
     *
     * @param tipTextColor 提示文本颜色
     */
    public void setTipTextColor(@ColorInt int tipTextColor) {
        this.mTipTextColor = tipTextColor;
        mTipTextView.setTextColor(tipTextColor);
    }

    /**
     * 设置跳转按钮文本内容
     *
     * @param buttonTextStr 跳转按钮文本内容
     */
    public void setButtonTextStr(String buttonTextStr) {
        this.mButtonTextStr = buttonTextStr;
        mButtonView.setText(buttonTextStr);
        // Padding depends on whether the text is empty, so it is recomputed after every text
        // change.
        setButtonViewStyle();
    }

    /**
     * 设置跳转按钮文本颜色
     *
     * @param buttonTextColor 跳转按钮文本颜色
     */
    public void setButtonTextColor(@ColorInt int buttonTextColor) {
        this.mButtonTextColor = buttonTextColor;
        mButtonView.setTextColor(this.mButtonTextColor);
    }

    /**
     * 设置跳转图标
     *
     * @param buttonDrawable 跳转图标
     */
    public void setButtonDrawable(Drawable buttonDrawable) {
        this.mButtonDrawable = buttonDrawable;
        setButtonViewStyle();
        // Bounds are set before the icon is handed to the button, and the padding follows the
        // current button text.
        setDrawableBounds(mButtonDrawable);
        mButtonView.setCompoundDrawablesWithIntrinsicBounds(mButtonDrawable, null, null, null);
    }

    /**
     * Returning true stops touches on the banner from reaching views behind it; the button child
     * still receives its own touches through normal dispatch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 消费所有触摸事件
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 视图由不可见变为可见时开始自动消失计时
        int currentViewStatus = getVisibility();
        // Catches a switch to VISIBLE that did not pass through the overridden setVisibility, such
        // as the first draw after inflation.
        if (mOldViewStatus != currentViewStatus && currentViewStatus == View.VISIBLE) {
            setAutoDismiss(mAutoDismissTime);
        }
        // Recorded on every draw, so the timer restarts only on a change to VISIBLE and not on
        // each redraw.
        mOldViewStatus = currentViewStatus;
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Clicks go only to the button view; taps elsewhere on the banner are swallowed by
        // onTouchEvent.
        mButtonView.setOnClickListener(onClickListener);
    }

}
