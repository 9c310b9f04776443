/*
 * Extends the AppCompat edit text with a left icon that changes with press and focus, a clear icon
 * on the right, a rounded or custom background, and an optional line along the bottom edge.
 * Construction reads the XML attributes, builds the left state list, applies the background and a
 * custom cursor, then registers the view as its own focus listener and text watcher. Focus and
 * text changes decide whether the clear icon shows and which line color onDraw uses. Those
 * callbacks are then passed on to one caller-supplied focus listener and one caller-supplied text
 * watcher. Taps on the icons are recognised by comparing the finger-down and finger-up points.
 */
package hik.hui.edittext.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import hik.hui.edittext.R;

import java.lang.reflect.Field;

public class HuiEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * Largest move in pixels, along either axis, between finger down and finger up that still
     * counts as a tap on an icon.
     */
    private static final int MAX_DIS_FOR_CLICK = 50;
    /**
     * 左边按钮的图片
     */
    protected Drawable mLeftNorDrawable;
    private Drawable mLeftPressDrawable, mLeftFocusDrawable;
    private Drawable mClearDrawable;
    private Drawable mBackgroundDrawable;
    /**
     * Fill color for the default rounded background; it is used only when no background drawable
     * attribute is given.
     */
    private int mBackgroundColor;
    /**
     * mLineColor is the color onDraw paints the bottom line with, holding either the normal or the
     * focus color depending on the current focus.
     */
    private int mBottomLineColor, mBottomLineFocusColor, mLineColor;
    /**
     * Combines the three left images by view state; it is null when there is no normal left image,
     * and then no left icon is shown.
     */
    private StateListDrawable mLeftStateDrawable;
    /**
     * Last focus state seen by onFocusChange; onTextChanged uses it so typing shows the clear icon
     * only while the field is focused.
     */
    private boolean mHasFocus;
    /**
     * 当前是否显示底部横线
     */
    private boolean mBottomLineVisible;
    /**
     * 当前是否显示清除图标(外部调用时生效)
     */
    private boolean mClearDrawableVisible;
    /**
     * 输入框的角度
     */
    private int mCornerRadius;
    private Paint mPaint;

    /**
     * State sets for the left icon: pressed, focused and disabled, added to the state list in that
     * order.
     */
    private int[][] states;

    /**
     * Single caller-supplied watcher; each TextWatcher callback is passed on to it after the
     * view's own handling.
     */
    private TextWatcher mCustomerTextWatcher;

    private OnClickListener mOnClickListener;

    private OnFocusChangeListener mOnFocusChangeListener;

    /**
     * Position of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private float downX = 0;
    private float downY = 0;

    public HuiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HuiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Order matters: attributes must be loaded before the left state list is built from them, and
     * that list must exist before initView places it as the left compound drawable.
     */
    private void init(Context context, AttributeSet attrs) {

        mPaint = new Paint();
        mPaint.setStrokeWidth(3);
        mPaint.setAntiAlias(true);

        states = new int[3][];
        states[0] = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{-android.R.attr.state_enabled};

        loadAttributeSet(context, attrs);

        initLeftDrawable();

        initView();

        // This takes the view's single focus-listener slot, so callers must use
        // setOnCustomerFocusChangeListener; calling setOnFocusChangeListener would replace it and
        // stop the clear-icon and line-color updates.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setTextCursor(R.drawable.hui_edittext_cursor_shape);
    }

    /**
     * 设置光标颜色
     * @param textCursorDrawableRes 光标图片资源
     */
    public void setTextCursor(@DrawableRes int textCursorDrawableRes){
        // Reads and writes private TextView and Editor fields by reflection, setting both the
        // resource id and the two-element cursor drawable array to the same image. Any exception
        // is caught and printed, so a failure here does not stop construction.
        try {
            Drawable textCursorDrawable = ContextCompat.getDrawable(getContext(), textCursorDrawableRes);
            Class<TextView> textViewClass = TextView.class;
            Field cursorDrawableResField = textViewClass.getDeclaredField("mCursorDrawableRes");
            if (cursorDrawableResField == null) {
                return;
            }
            cursorDrawableResField.setAccessible(true);
            cursorDrawableResField.set(this, textCursorDrawableRes);

            Field editor = textViewClass.getDeclaredField("mEditor");
            editor.setAccessible(true);
            Object editorObj = editor.get(this);
            if (editorObj == null) {
                return;
            }
            Field cursorDrawableField = editorObj.getClass().getDeclaredField("mCursorDrawable");
            if (cursorDrawableField == null) {
                return;
            }
            cursorDrawableField.setAccessible(true);
            Drawable[] drawables = new Drawable[2];
            drawables[0] = textCursorDrawable;
            drawables[1] = textCursorDrawable;
            cursorDrawableField.set(editorObj, drawables);

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private void loadAttributeSet(Context context, AttributeSet attributeSet) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.HuiEditText);
        mLeftNorDrawable = array.getDrawable(R.styleable.HuiEditText_hui_edittext_left_nor_ic);
        mLeftPressDrawable = array.getDrawable(R.styleable.HuiEditText_hui_edittext_left_press_ic);
        mLeftFocusDrawable = array.getDrawable(R.styleable.HuiEditText_hui_edittext_left_focus_ic);
        mClearDrawable = array.getDrawable(R.styleable.HuiEditText_hui_edittext_clear_ic);
        mClearDrawableVisible = array.getBoolean(R.styleable.HuiEditText_hui_edittext_clear_ic_visible, true);
        mBackgroundDrawable = array.getDrawable(R.styleable.HuiEditText_hui_edittext_input_bg);
        mBackgroundColor = array.getColor(R.styleable.HuiEditText_hui_edittext_input_bg_color, ContextCompat.getColor(context, R.color.hui_neutral_f));
        mBottomLineColor = array.getColor(R.styleable.HuiEditText_hui_edittext_bottom_line_color, ContextCompat.getColor(context, R.color.hui_neutral_f));
        mBottomLineFocusColor = array.getColor(R.styleable.HuiEditText_hui_edittext_bottom_line_focus_color, ContextCompat.getColor(context, R.color.hui_neutral_f));
        mBottomLineVisible = array.getBoolean(R.styleable.HuiEditText_hui_edittext_bottom_line_visible, false);
        mCornerRadius = array.getDimensionPixelOffset(R.styleable.HuiEditText_hui_edittext_input_corner_radius, 0);
        array.recycle();

        // Missing press or focus images fall back to the normal image, so when a normal image
        // exists every state in the list has an image.
        if (mLeftFocusDrawable == null) {
            mLeftFocusDrawable = mLeftNorDrawable;
        }
        if (mLeftPressDrawable == null) {
            mLeftPressDrawable = mLeftNorDrawable;
        }
        setDrawableBounds(mLeftNorDrawable);
        setDrawableBounds(mLeftFocusDrawable);
        setDrawableBounds(mLeftPressDrawable);
        setDrawableBounds(mClearDrawable);

        // Starts with the unfocused color; onFocusChange switches it.
        mLineColor = mBottomLineColor;

        if (mLeftNorDrawable != null) {
            mLeftStateDrawable = new StateListDrawable();
        }

    }

    private void initLeftDrawable() {
        // Rebuilt from scratch on every call, so a setter that replaces one image gets a fresh
        // state list. Pressed is added before focused, so when both states hold, the pressed image
        // wins.
        mLeftStateDrawable = mLeftNorDrawable != null ? new StateListDrawable() : null;
        if (mLeftStateDrawable != null) {
            mLeftStateDrawable.addState(states[0], mLeftPressDrawable);
            mLeftStateDrawable.addState(states[1], mLeftFocusDrawable);
            mLeftStateDrawable.addState(states[2], mLeftNorDrawable);
        }
    }

    private void initView() {
        setCustomerBackground();
        // Starts without the clear icon because the field has no focus yet.
        setCompoundDrawables(false);
    }

    protected void setDrawableBounds(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX, eventY;
        // Only the touch points are recorded here; the event always goes on to the superclass, so
        // cursor placement and focus still work.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                eventX = event.getX();
                eventY = event.getY();
                handleClickEvent(downX, downY, eventX, eventY);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBottomLineVisible) {
            mPaint.setColor(mLineColor);
            int x = getScrollX();
            int w = getMeasuredWidth();
            // The line is drawn at the bottom edge, y = measured height. Both ends add
            // scrollX so it follows horizontal text scrolling.
            canvas.drawLine(x + getPaddingLeft(), getMeasuredHeight(), x + w - getPaddingRight(), getMeasuredHeight(), mPaint);
        }
    }

    private void handleClickEvent(float touchX1, float touchY1, float touchX2, float touchY2) {
        // Example: down at (10, 10) and up at (70, 15) is a horizontal move of 60, above 50, so
        // nothing happens; up at (40, 30) counts as a tap.
        if (Math.abs(touchX1 - touchX2) > MAX_DIS_FOR_CLICK || Math.abs(touchY1 - touchY2) > MAX_DIS_FOR_CLICK) {
            return;
        }
        boolean clearBoolean = true;
        // Index 2 is the right drawable, present only while the clear icon shows. A tap inside the
        // right total padding, which holds that icon, empties the text; the left icon is checked
        // only when no clear icon is present.
        if (getCompoundDrawables()[2] != null) {
            clearBoolean = touchX2 > getWidth() - getTotalPaddingRight() && touchX2 < getWidth();
            if (clearBoolean) {
                setText("");
            }
        } else {
            boolean leftBoolean = true;
            if (getCompoundDrawables()[0] != null) {
                // The left total padding covers the left icon, so a tap from 0 up to that width
                // counts as a click on the left button.
                leftBoolean = touchX2 > 0 && touchX2 < getTotalPaddingLeft();
                if (leftBoolean) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(HuiEditText.this);
                    }
                }
            }
        }
    }


    /**
     * The clear icon appears only when full is true and setClearDrawableVisible has not hidden it.
     * Top and bottom compound drawables are read back and kept, and the left slot always gets the
     * current state list, which may be null.
     */
    private void setCompoundDrawables(boolean full) {
        Drawable clearDrawable = full ? mClearDrawable : null;
        clearDrawable = mClearDrawableVisible ? clearDrawable : null;

        setCompoundDrawablesWithIntrinsicBounds(mLeftStateDrawable, getCompoundDrawables()[1], clearDrawable, getCompoundDrawables()[3]);
    }

    private void setCustomerBackground() {
        // An explicit background drawable wins; otherwise a GradientDrawable in the background
        // color with the configured corner radius is used.
        if (mBackgroundDrawable == null) {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(mBackgroundColor);
            gd.setCornerRadius(mCornerRadius);
            setBackground(gd);
        } else {
            setBackground(mBackgroundDrawable);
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
        // Example: while focused the user types one character, so the length is 1 and the clear
        // icon appears; deleting back to empty hides it.
        setCompoundDrawables(mHasFocus && s.length() > 0);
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
        // On gaining focus the clear icon shows only if there is text; on losing focus it is
        // always hidden. The custom listener is called after this internal update.
        if (hasFocus) {
            mLineColor = mBottomLineFocusColor;
            setCompoundDrawables(getText().length() > 0);
        } else {
            mLineColor = mBottomLineColor;
            setCompoundDrawables(false);
        }
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * 设置左边按钮的图片
     *
     * @param leftNormal 正常图片
     * @param leftPress  按下状态的时候显示的图片
     * @param leftFocus  获得焦点状态的时候显示的图片
     */
    public void setLeftDrawable(Drawable leftNormal, Drawable leftPress, Drawable leftFocus) {
        this.mLeftNorDrawable = leftNormal;
        this.mLeftPressDrawable = leftPress;
        mLeftFocusDrawable = leftFocus;
        // Unlike attribute loading, a null press or focus image is not replaced by the normal
        // image here. The clear icon is then shown whenever the text is non-empty, without
        // checking focus.
        initLeftDrawable();
        setCompoundDrawables(getText().length() > 0);
    }

    public void setLeftNorDrawable(Drawable leftNorDrawable) {
        this.mLeftNorDrawable = leftNorDrawable;
        initLeftDrawable();
        setCompoundDrawables(getText().length() > 0);
    }

    public void setLeftPressDrawable(Drawable leftPressDrawable) {
        this.mLeftPressDrawable = leftPressDrawable;
        initLeftDrawable();
        setCompoundDrawables(getText().length() > 0);
    }

    public void setLeftFocusDrawable(Drawable leftFocusDrawable) {
        this.mLeftFocusDrawable = leftFocusDrawable;
        initLeftDrawable();
        setCompoundDrawables(getText().length() > 0);
    }

    /**
     * 设置清除按钮的图片
     */
    public void setClearDrawable(Drawable mClearDrawable) {
        this.mClearDrawable = mClearDrawable;
        // Takes effect at once, with non-empty text alone deciding whether the icon shows.
        setCompoundDrawables(getText().length() > 0);
    }

    /**
     * 设置清除按钮图片的显示状态
     */
    public void setClearDrawableVisible(boolean clearDrawableVisible) {
        this.mClearDrawableVisible = clearDrawableVisible;
        setCompoundDrawables(getText().length() > 0);
    }

    /**
     * 设置输入框背景颜色
     *
     * @param bgColor ARGB
     */
    @Override
    public void setBackgroundColor(@ColorInt int bgColor) {
        // Builds a new rounded GradientDrawable instead of tinting the current background, so the
        // configured corner radius is kept and any background drawable set from XML is replaced.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(bgColor);
        gd.setCornerRadius(mCornerRadius);
        setBackground(gd);
    }

    /**
     * 设置底部划线颜色
     *
     * @param bottomLineNorColor   ARGB, 未获得焦点的时候划线的颜色
     * @param bottomLineFocusColor ARGB, 获得焦点的时候划线的颜色（如果这个参数为0，则表示该状态下的颜色和未获得焦点状态下的一致）
     */
    public void setBottomLineColor(@ColorInt int bottomLineNorColor, @ColorInt int bottomLineFocusColor) {
        mBottomLineColor = bottomLineNorColor;
        // 0 means "same as normal"; opaque colors, negative as ints, are kept. mLineColor is
        // updated at once for the current focus state.
        mBottomLineFocusColor = bottomLineFocusColor == 0 ? bottomLineNorColor : bottomLineFocusColor;
        mLineColor = mHasFocus ? mBottomLineFocusColor : mBottomLineColor;
        invalidate();
    }

    /**
     * 设置底部横线是否显示
     */
    public void setBottomLineVisible(boolean bottomLineVisible) {
        this.mBottomLineVisible = bottomLineVisible;
        // invalidate is needed because the line is painted in onDraw, not held as a drawable.
        invalidate();
    }

    /**
     * 为HuiEditText增加FocusChange监听，内部已经处理
     */
    public void setOnCustomerFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.mOnFocusChangeListener = onFocusChangeListener;
    }

    /**
     * OnLeftBtnViewClickListener 回调用于监听左边按钮的点击事件
     */
    public void setOnLeftBtnViewClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * 增加文本改变监听
     */
    public void addCustomerTextChangedListener(TextWatcher textWatcher) {
        // Despite the add name, only one watcher is kept; a later call replaces the earlier one,
        // and null removes it.
        this.mCustomerTextWatcher = textWatcher;
    }
}
