/*
 * An EditText that draws a live "length/maximum" counter in its lower-right corner and, while
 * focused, cuts text longer than the maximum back to that length. init reads the counter colour
 * and the maximum (default 100) from XML, applies fixed style defaults and registers the view as
 * its own TextWatcher and focus listener. onFocusChange records focus in mHasFocus, which
 * onTextChanged checks before truncating, and each callback then forwards to the one
 * caller-supplied listener of its kind. onDraw rebuilds the counter from the current text on every
 * pass, and the setters call invalidate so changes appear.
 */
package hik.hui.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.text.MessageFormat;

/**
 * Because the view listens to itself, callers must use setOnCustomerFocusChangeListener and
 * addCustomerTextChangedListener. Replacing the focus listener through setOnFocusChangeListener
 * would leave mHasFocus stale and stop truncation. Each custom setter holds a single listener, so
 * a later call replaces the earlier one.
 */
public class HuiLongEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * 角标文字颜色
     */
    @ColorInt
    private int mSuperscriptTextColor;

    /**
     * 输入框中输入字符的最大数量
     */
    private int mInputMaxNum;

    /**
     * 角标字号
     */
    private int mSuperscriptTextSize;

    /**
     * 绘制的画笔
     */
    private Paint mPaint;

    /**
     * 矩形框，用于测量绘制文字的大小
     */
    private Rect mTextBound;

    /**
     * 输入框本身的焦点监听器
     */
    private OnFocusChangeListener mOnFocusChangeListener;

    /**
     * 文字输入框是否拥有焦点，拥有焦点时才截断超过最大输入数量的文字
     */
    private boolean mHasFocus;

    private TextWatcher mCustomerTextWatcher;

    public HuiLongEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HuiLongEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HuiLongEditText);
        mSuperscriptTextColor = typedArray.getColor(R.styleable.HuiLongEditText_hui_edittext_superscript_text_color, ContextCompat.getColor(getContext(), R.color.hui_neutral_40));
        mInputMaxNum = typedArray.getInt(R.styleable.HuiLongEditText_hui_edittext_input_max_num, 100);
        typedArray.recycle();

        mSuperscriptTextSize = getResources().getDimensionPixelOffset(R.dimen.hui_exittext_text_14sp);

        // These defaults run after the superclass has read the XML, so they override any text
        // size, text or hint colour, background, gravity or padding given there.
        setDefaultStyle();
        mPaint = new Paint();
        mTextBound = new Rect();
        setTextCursor(R.drawable.hui_edittext_cursor_shape);

        addTextChangedListener(this);
        setOnFocusChangeListener(this);
    }

    private void setDefaultStyle() {
        setTextSize(16);
        setTextColor(ContextCompat.getColor(getContext(), R.color.hui_neutral_70));
        setHintTextColor(ContextCompat.getColor(getContext(), R.color.hui_neutral_20));
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.hui_neutral_f));
        setGravity(Gravity.TOP | Gravity.START);
        // The 36dp bottom padding keeps typed text out of the band where onDraw places the
        // counter, 8dp above the bottom edge.
        setPadding(getDefaultPaddingLeftRight(), getResources().getDimensionPixelOffset(R.dimen.hui_exittext_12dp),
                getDefaultPaddingLeftRight(), getResources().getDimensionPixelOffset(R.dimen.hui_exittext_36dp));
    }

    private int getDefaultPaddingLeftRight() {
        return getResources().getDimensionPixelSize(R.dimen.hui_exittext_16dp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The numbers are passed as strings so MessageFormat applies no locale digit grouping. For
        // example, 1000 prints as "1000" rather than "1,000".
        String currentSuperscriptTextStr = MessageFormat.format("{0}/{1}", String.valueOf(getText().length()), String.valueOf(mInputMaxNum));
        mPaint.setColor(mSuperscriptTextColor);
        mPaint.setTextSize(mSuperscriptTextSize);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.getTextBounds(currentSuperscriptTextStr, 0, currentSuperscriptTextStr.length(), mTextBound);
        // The canvas is already translated by the scroll offset, so adding getScrollX and
        // getScrollY pins the counter to the visible corner while the text scrolls. The y value is
        // the text baseline. For example, a width of 1080px, a text width of 60px and 16dp = 48px
        // give x = 1080 - 60 - 48 = 972 with no scroll.
        canvas.drawText(currentSuperscriptTextStr, getMeasuredWidth() + getScrollX() - mTextBound.width() - getResources().getDimensionPixelOffset(R.dimen.hui_exittext_16dp),
                getHeight() + getScrollY() - getResources().getDimensionPixelOffset(R.dimen.hui_exittext_8dp), mPaint);
    }

    /**
     * 设置文字输入框的光标形状
     *
     * @param textCursorDrawableRes 新光标样式
     */
    private void setTextCursor(@DrawableRes int textCursorDrawableRes) {
        // Writes TextView's private mCursorDrawableRes and the Editor's mCursorDrawable through
        // reflection, so it depends on those field names in the running platform. Any exception is
        // printed and ignored, and construction continues.
        try {
            Drawable textCursorDrawable = ContextCompat.getDrawable(getContext(), textCursorDrawableRes);
            Field cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            if (cursorDrawableRes == null) {
                return;
            }
            cursorDrawableRes.setAccessible(true);
            cursorDrawableRes.set(this, textCursorDrawableRes);

            Field editor = TextView.class.getDeclaredField("mEditor");
            editor.setAccessible(true);
            Object editorObj = editor.get(this);
            if (editorObj == null) {
                return;
            }
            Field fCursorDrawable = editorObj.getClass().getDeclaredField("mCursorDrawable");
            if (fCursorDrawable == null) {
                return;
            }
            fCursorDrawable.setAccessible(true);
            Drawable[] drawables = {textCursorDrawable, textCursorDrawable};
            fCursorDrawable.set(editorObj, drawables);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * 设置角标文字颜色
     *
     * @param textColor 字号颜色
     */
    public void setSuperscriptTextColor(@ColorInt int textColor) {
        this.mSuperscriptTextColor = textColor;
        invalidate();
    }

    /**
     * 设置可输入最大字符数
     *
     * @param inputMaxNum 最大字符数
     */
    public void setInputMaxNum(int inputMaxNum) {
        this.mInputMaxNum = inputMaxNum;
        invalidate();
    }

    /**
     * 设置是否允许剪切复制粘贴
     *
     * @param forbidCopyAndPaste true：不可复制粘贴剪切；false：可复制粘贴剪切，默认
     */
    public void setForbidCopyAndPaste(boolean forbidCopyAndPaste) {
        // With true, long-click and text selection are turned off and a new
        // ActionModeCallbackInterceptor becomes the selection callback; on API 23 and later it
        // also becomes the insertion callback. With false, both are turned back on and the
        // callbacks are cleared with null.
        setLongClickable(!forbidCopyAndPaste);
        setTextIsSelectable(!forbidCopyAndPaste);
        setCustomSelectionActionModeCallback(forbidCopyAndPaste ? new ActionModeCallbackInterceptor() : null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setCustomInsertionActionModeCallback(forbidCopyAndPaste ? new ActionModeCallbackInterceptor() : null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (mCustomerTextWatcher != null) {
            mCustomerTextWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Truncation runs only while focused, so text set on an unfocused view can exceed
        // mInputMaxNum, and the counter then shows values such as "120/100". With focus, a paste
        // that brings the text to 105 characters against a maximum of 100 keeps the first 100 and
        // moves the cursor to the end.
        if (mHasFocus && !TextUtils.isEmpty(s) && s.length() > mInputMaxNum) {
            s = s.subSequence(0, mInputMaxNum);
            // setText re-enters this watcher with the shortened text. Its length no longer exceeds
            // the maximum, so the nested call does not cut again, but the external watcher also
            // receives those nested callbacks.
            setText(s);
            setSelection(s.length());
        }
        // The external watcher gets the shortened sequence together with the original start,
        // before and count values.
        if (mCustomerTextWatcher != null) {
            mCustomerTextWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mCustomerTextWatcher != null) {
            mCustomerTextWatcher.afterTextChanged(s);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mHasFocus = hasFocus;
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    public void setOnCustomerFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.mOnFocusChangeListener = onFocusChangeListener;
    }

    /**
     * 添加输入框文字变化回调
     *
     * @param textWatcher TextWatcher 监听对象（由于此监听器需要在内部实现超过最大输入长度的功能，因此仅对外暴露接口，不与原生保持一致）
     */
    public void addCustomerTextChangedListener(TextWatcher textWatcher) {
        this.mCustomerTextWatcher = textWatcher;
    }
}
