/*
 * A composite input row around one edit text with an optional top label, left label or left icon,
 * a clear button, right-side buttons and an optional bottom line. loadAttributeSet fills the
 * fields from XML, and initView binds the child views and applies the line, the labels and any
 * right icon. setEditTextStyle sets the line mode, the height and the padding, and it registers a
 * focus listener and this object as the text watcher. Both feed setClearImageView, which shows the
 * clear icon only while the field has focus and holds text. The layout places the edit text to the
 * left of either the clear icon or the right button area, and the right padding depends on which
 * one is used.
 */
package hik.hui.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import hik.hui.edittext.widget.HuiEditText;
import hik.hui.edittext.widget.HuiTextViewAndTip;

/**
 * widget HuiEditText with base utils.
 */
public class HuiExtendEditText extends HuiCommonEditTextStyle implements TextWatcher {
    private View mBottomLineView;
    @ColorInt
    private int mBottomLineColor;
    /**
     * Attribute default is false, so the line is hidden unless it is asked for.
     */
    private boolean mBottomLineVisible;
    /**
     * Whether multi line input is supported
     */
    private boolean mInputTextMultiLine;
    /**
     * left textview at edittext view
     */
    private HuiTextViewAndTip mLeftTextView;
    private ImageView mLeftImageView;
    /**
     * left label text.
     */
    private String mLeftTextString;
    /**
     * left label text color.
     */
    @ColorInt
    private int mLeftTextColor;
    /**
     * edittext top title info
     */
    private HuiTextViewAndTip mTopTextView;
    private String mTopTextString;
    @ColorInt
    private int mTopTextColor;
    /**
     * top title、left title input require
     */
    private boolean mIsInputRequire;
    /**
     * Passed through unchanged to both labels, which decide how to use it.
     */
    private int mInputRequireGravity;
    /**
     * clear key view
     */
    private ImageView mClearImageView;

    /**
     * Used only in multi-line mode; it is a pixel offset from the attribute, 0 when absent.
     */
    private int mEditTextHeight;
    /**
     * Container that holds any added right buttons; its click listener is set by
     * setOnRightBtnViewClickListener.
     */
    private RelativeLayout mRightBtnLayout;
    /**
     * input is has focus
     */
    private boolean mHasFocus;
    /**
     * Optional icon from XML; when it is set, initView wraps it in an ImageView inside the right
     * button container.
     */
    private Drawable mRightDrawable;

    public HuiExtendEditText(Context context) {
        this(context, null);
    }

    public HuiExtendEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuiExtendEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hui_extend_edittext_layout;
    }

    @NonNull
    @Override
    public HuiEditText getEditText() {
        if (mEditText == null) {
            mEditText = findViewById(R.id.hui_extend_edittext);
        }
        return mEditText;
    }

    @Override
    protected void loadAttributeSet(Context context, AttributeSet attrs) {
        super.loadAttributeSet(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HuiExtendEditText);
        mBottomLineColor = typedArray.getColor(R.styleable.HuiExtendEditText_hui_edittext_bottom_line_color,
                ContextCompat.getColor(getContext(), R.color.hui_neutral_12));
        mBottomLineVisible = typedArray.getBoolean(R.styleable.HuiExtendEditText_hui_edittext_bottom_line_visible, false);
        mInputTextMultiLine = typedArray.getBoolean(R.styleable.HuiExtendEditText_hui_edittext_multi_line, false);
        mLeftTextString = typedArray.getString(R.styleable.HuiExtendEditText_hui_edittext_left_text);
        mLeftTextColor = typedArray.getColor(R.styleable.HuiExtendEditText_hui_edittext_left_text_color,
                ContextCompat.getColor(getContext(), R.color.hui_neutral_70));
        mTopTextString = typedArray.getString(R.styleable.HuiExtendEditText_hui_edittext_top_text);
        mTopTextColor = typedArray.getColor(R.styleable.HuiExtendEditText_hui_edittext_top_text_color,
                ContextCompat.getColor(getContext(), R.color.hui_neutral_70));
        mEditTextHeight = typedArray.getDimensionPixelOffset(R.styleable.HuiExtendEditText_hui_edittext_input_height, 0);
        mIsInputRequire = typedArray.getBoolean(R.styleable.HuiExtendEditText_hui_edittext_input_require, false);
        mInputRequireGravity = typedArray.getInt(R.styleable.HuiExtendEditText_hui_edittext_input_require_gravity, 0);
        mRightDrawable = typedArray.getDrawable(R.styleable.HuiExtendEditText_hui_edittext_right_ic);
        typedArray.recycle();
    }

    /**
     * Binds every child before any styling, because the later steps use these references. The
     * right icon is added last, so the edit text's right padding ends at 0 whenever an icon is
     * present.
     */
    @Override
    protected void initView() {
        mEditText = findViewById(R.id.hui_extend_edittext);
        mBottomLineView = findViewById(R.id.hui_extend_edittext_bottom_line);
        mLeftTextView = findViewById(R.id.hui_extend_edittext_left_text);
        mLeftImageView = findViewById(R.id.hui_extend_edittext_left_ic);
        mClearImageView = findViewById(R.id.hui_extend_edittext_clear_ic);
        mTopTextView = findViewById(R.id.hui_extend_edittext_top_text);
        mRightBtnLayout = findViewById(R.id.hui_extend_edittext_right_button_layout);
        setDrawableBounds(mRightDrawable);
        mBottomLineView.setVisibility(mBottomLineVisible ? VISIBLE : GONE);
        mBottomLineView.setBackgroundColor(mBottomLineColor);
        setInputLabelStyle();
        setRightBtnDrawable(mRightDrawable);
    }

    /**
     * A label is configured only when its text is non-empty; the required marker, gravity, text
     * and colour are skipped for a hidden label.
     */
    private void setInputLabelStyle() {
        mLeftTextView.setVisibility(TextUtils.isEmpty(mLeftTextString) ? GONE : VISIBLE);
        if (mLeftTextView.getVisibility() == VISIBLE) {
            mLeftTextView.setInputRequire(mIsInputRequire);
            mLeftTextView.setInputRequireGravity(mInputRequireGravity);
            mLeftTextView.setText(mLeftTextString);
            mLeftTextView.setTextColor(mLeftTextColor);
        }
        mTopTextView.setVisibility(TextUtils.isEmpty(mTopTextString) ? GONE : VISIBLE);
        if (mTopTextView.getVisibility() == VISIBLE) {
            mTopTextView.setInputRequire(mIsInputRequire);
            mTopTextView.setInputRequireGravity(mInputRequireGravity);
            mTopTextView.setText(mTopTextString);
            mTopTextView.setTextColor(mTopTextColor);
        }
    }

    /**
     * An icon takes the left slot over the text label: when the icon is shown, the left label is
     * hidden even if it has text. Without an icon, its padding is reset to zero so it takes up no
     * space.
     */
    @Override
    protected void setLeftDrawable() {
        mLeftImageView.setVisibility(mLeftStateDrawable == null ? GONE : VISIBLE);
        mLeftImageView.setImageDrawable(mLeftStateDrawable);
        if (mLeftImageView.getVisibility() == VISIBLE) {
            mLeftTextView.setVisibility(GONE);
            mLeftImageView.setPadding(
                    getDefaultPaddingLeftRight(),
                    getResources().getDimensionPixelSize(R.dimen.hui_exittext_12dp),
                    getResources().getDimensionPixelSize(R.dimen.hui_exittext_12dp),
                    getResources().getDimensionPixelSize(R.dimen.hui_exittext_12dp));
        } else {
            mLeftImageView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Starts with the clear icon hidden, since nothing can have focus yet.
     */
    @Override
    protected void setClearDrawable() {
        setClearImageView(false);
    }

    @Override
    protected void setEditTextStyle() {
        setInputTextMultiLine(mInputTextMultiLine);
        RelativeLayout.LayoutParams editTextLayoutParams =
                (RelativeLayout.LayoutParams) mEditText.getLayoutParams();
        // Multi-line heights under 48dp become WRAP_CONTENT, otherwise the given height is used.
        // For example, the default 0 gives WRAP_CONTENT and 60dp stays 60dp. Single-line input is
        // always 48dp tall.
        if (mInputTextMultiLine) {
            editTextLayoutParams.height = mEditTextHeight < getResources().getDimensionPixelOffset(R.dimen.hui_exittext_48dp)
                    ? RelativeLayout.LayoutParams.WRAP_CONTENT : mEditTextHeight;
        } else {
            editTextLayoutParams.height = getResources().getDimensionPixelOffset(R.dimen.hui_exittext_48dp);
        }
        // When a left label or icon is visible it already supplies the left inset, so the edit
        // text's own left padding drops to 0.
        int paddingLeft = getDefaultPaddingLeftRight();
        if (mLeftTextView.getVisibility() == VISIBLE
                || mLeftImageView.getVisibility() == VISIBLE) {
            paddingLeft = 0;
        }
        mEditText.setPadding(paddingLeft, mEditText.getPaddingTop(),
                getDefaultPaddingLeftRight(), mEditText.getPaddingBottom());
        mEditText.setLayoutParams(editTextLayoutParams);
        // Records focus so that onTextChanged can tell whether to show the clear icon; losing
        // focus hides the icon even when text remains.
        mEditText.setOnCustomerFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mHasFocus = hasFocus;
                setClearImageView(mHasFocus && mEditText.getText().length() > 0);
            }
        });
        mEditText.addTextChangedListener(this);
    }

    /**
     * Shows the icon only when it is enabled, has a drawable and the caller asks for it. A visible
     * icon gives its own spacing, so the right padding becomes 0. addRule on LEFT_OF replaces the
     * earlier anchor, so the edit text always sits beside whichever view is active.
     */
    private void setClearImageView(boolean isShowClear) {
        if (mClearDrawableVisible && mClearDrawable != null && isShowClear) {
            mClearImageView.setVisibility(VISIBLE);
        } else {
            mClearImageView.setVisibility(GONE);
        }
        RelativeLayout.LayoutParams editTextLayoutParams =
                (RelativeLayout.LayoutParams) mEditText.getLayoutParams();
        int paddingRight = getDefaultPaddingLeftRight();
        if (mClearImageView.getVisibility() == VISIBLE) {
            mClearImageView.setImageDrawable(mClearDrawable);
            paddingRight = 0;
            editTextLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.hui_extend_edittext_clear_ic);
        } else {
            editTextLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.hui_extend_edittext_right_button_layout);
        }
        mEditText.setPadding(mEditText.getPaddingLeft(), mEditText.getPaddingTop(),
                paddingRight, mEditText.getPaddingBottom());
        mEditText.setLayoutParams(editTextLayoutParams);
        // Tapping clear empties the text, and onTextChanged then hides the icon because the length
        // becomes 0.
        mClearImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
    }

    public void setBottomLineVisible(boolean isShow) {
        mBottomLineVisible = isShow;
        mBottomLineView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setBottomLineColor(@ColorInt int hintTextColor) {
        mBottomLineColor = hintTextColor;
        mBottomLineView.setBackgroundColor(hintTextColor);
    }

    /**
     * Multi-line adds the multi-line flag to plain text input and turns off single-line mode; it
     * does not change the height, which setEditTextStyle sets.
     */
    public void setInputTextMultiLine(boolean isMultiLine) {
        mInputTextMultiLine = isMultiLine;
        mEditText.setInputType(isMultiLine ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE : InputType.TYPE_CLASS_TEXT);
        mEditText.setSingleLine(!isMultiLine);
    }

    @Override
    public void setClearDrawable(Drawable clearDrawable) {
        mClearDrawable = clearDrawable;
        mClearImageView.setImageDrawable(mClearDrawable);
    }

    /**
     * Re-evaluates visibility from the text length alone, without checking mHasFocus, so enabling
     * it on a filled field shows the icon even without focus.
     */
    @Override
    public void setClearDrawableVisible(boolean clearDrawableVisible) {
        mClearDrawableVisible = clearDrawableVisible;
        setClearImageView(mEditText.getText().length() > 0);
    }

    /**
     * Shows or hides the label by whether the text is empty and gives it the default left inset;
     * the required marker and colour are left as they were.
     */
    public void setLeftTextString(String text) {
        mLeftTextString = text;
        mLeftTextView.setText(text);
        mLeftTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        mLeftTextView.setPadding(getDefaultPaddingLeftRight(), mLeftTextView.getPaddingTop(),
                mLeftTextView.getPaddingRight(), mLeftTextView.getPaddingBottom());
    }

    public void setLeftTextColor(@ColorInt int textColor) {
        mLeftTextColor = textColor;
        mLeftTextView.setTextColor(textColor);
    }

    public void setTopTextString(String text) {
        mTopTextString = text;
        mTopTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        mTopTextView.setText(text);
        mTopTextView.setPadding(getDefaultPaddingLeftRight(), mTopTextView.getPaddingTop(),
                getDefaultPaddingLeftRight(), mTopTextView.getPaddingBottom());
    }

    public void setTopTextColor(@ColorInt int textColor) {
        mTopTextColor = textColor;
        mTopTextView.setTextColor(textColor);
    }

    /**
     * Updates both labels whether or not they are visible, so a label shown later already carries
     * the flag.
     */
    public void setIsInputRequire(boolean isInputRequire) {
        mIsInputRequire = isInputRequire;
        mLeftTextView.setInputRequire(isInputRequire);
        mTopTextView.setInputRequire(isInputRequire);
    }

    public void setInputRequireGravity(int inputRequireGravity) {
        mInputRequireGravity = inputRequireGravity;
        mLeftTextView.setInputRequireGravity(inputRequireGravity);
        mTopTextView.setInputRequireGravity(inputRequireGravity);
    }

    /**
     * Re-runs the full setEditTextStyle so the multi-line height rule is applied again to the new
     * value.
     */
    public void setHeight(int height) {
        mEditTextHeight = height;
        setEditTextStyle();
    }

    /**
     * A null drawable adds nothing; otherwise it is wrapped in a new ImageView and added like any
     * other right button.
     */
    public void setRightBtnDrawable(Drawable drawable) {
        if (drawable != null) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageDrawable(drawable);
            addRightBtnView(imageView);
        }
    }

    /**
     * Each call adds one more child to the container. The container takes a 12dp left gap and the
     * default right inset, and the edit text's right padding becomes 0 so the two do not double
     * up.
     */
    public void addRightBtnView(View view) {
        mRightBtnLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.hui_exittext_12dp),
                0, getDefaultPaddingLeftRight(), 0);
        mEditText.setPadding(mEditText.getPaddingLeft(), mEditText.getPaddingTop(),
                0, mEditText.getPaddingBottom());
        mRightBtnLayout.addView(view);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Runs on every edit, so the clear icon appears as soon as the first character is typed into a
     * focused field.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        setClearImageView(mHasFocus && charSequence.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * The listener is on the whole container, so a tap on any of the added right views reaches it.
     */
    public void setOnRightBtnViewClickListener(OnClickListener onClickListener) {
        mRightBtnLayout.setOnClickListener(onClickListener);
    }

    public void setOnLeftBtnViewClickListener(OnClickListener onClickListener) {
        mLeftImageView.setOnClickListener(onClickListener);
    }


}
