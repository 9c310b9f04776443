/*
 * A labelled input with an optional caption above a single edit text whose background, left
 * padding and height come from XML attributes or setters. loadAttributeSet reads the caption text
 * and colour, the input background and the height type, and pads the whole view 12dp at the sides
 * and 6dp at top and bottom. initView shows the caption only when it has text, and
 * setEditTextStyle applies the background to the edit text. initLayout then turns the height type
 * into a fixed height for the edit text. Each setter stores the new value and also applies it to
 * the view at once.
 */
package hik.hui.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import hik.hui.edittext.widget.HuiEditText;
import hik.hui.edittext.widget.HuiTextViewAndTip;

public class HuiCornerEditText extends HuiCommonEditTextStyle {

    private HuiTextViewAndTip mTopTextView;
    private String mTopTextString;
    @ColorInt
    private int mTopTextColor;
    /**
     * Height choice read by initLayout: 0 (the attribute default) means 32dp, 1 means 28dp, and
     * any other value leaves the layout height as it is.
     */
    private int mInputHeightType;
    /**
     * input edit text background drawable
     */
    private Drawable mBackgroundDrawable;

    /**
     * input edit text background color
     */
    @ColorInt
    private int mBackgroundColor;

    public HuiCornerEditText(Context context) {
        this(context, null);
    }

    public HuiCornerEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.HuiCornerEditTextStyle);
    }

    public HuiCornerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * initLayout reads mInputHeightType and mEditText, so it runs after super.init rather than
     * before it.
     */
    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        initLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hui_corner_edittext_layout;
    }

    /**
     * Looks the view up lazily and caches it in the shared mEditText field, so later calls return
     * the same instance.
     */
    @NonNull
    @Override
    public HuiEditText getEditText() {
        if (mEditText == null) {
            mEditText = findViewById(R.id.hui_corner_edittext);
        }
        return mEditText;
    }

    @Override
    protected void loadAttributeSet(Context context, AttributeSet attrs) {
        super.loadAttributeSet(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HuiCornerEditText);
        mTopTextString = typedArray.getString(R.styleable.HuiCornerEditText_hui_edittext_top_text);
        // Falls back to the library's neutral text colour when the attribute is absent; the input
        // background falls back to the neutral fill colour the same way.
        mTopTextColor = typedArray.getColor(R.styleable.HuiCornerEditText_hui_edittext_top_text_color,
                ContextCompat.getColor(getContext(), R.color.hui_neutral_70));
        mBackgroundDrawable = typedArray.getDrawable(R.styleable.HuiCornerEditText_hui_edittext_input_bg);
        mBackgroundColor = typedArray.getColor(R.styleable.HuiCornerEditText_hui_edittext_input_bg_color,
                ContextCompat.getColor(getContext(), R.color.hui_neutral_f));
        mInputHeightType = typedArray.getInt(R.styleable.HuiCornerEditText_hui_edittext_input_height_type, 0);
        typedArray.recycle();
        setPadding(getResources().getDimensionPixelSize(R.dimen.hui_exittext_12dp),
                getResources().getDimensionPixelSize(R.dimen.hui_exittext_6dp),
                getResources().getDimensionPixelSize(R.dimen.hui_exittext_12dp),
                getResources().getDimensionPixelSize(R.dimen.hui_exittext_6dp));
    }

    @Override
    protected void initView() {
        mTopTextView = findViewById(R.id.hui_corner_edittext_top_text);
        // A null or empty label hides the view. setTopTextString updates the visibility the
        // same way.
        mTopTextView.setVisibility(TextUtils.isEmpty(mTopTextString) ? GONE : VISIBLE);
        mTopTextView.setText(mTopTextString);
        mTopTextView.setTextColor(mTopTextColor);
    }

    /**
     * A drawable always wins over the colour; the colour is used only when no input background
     * drawable was given. With a left state drawable present, the left inner padding shrinks to
     * 4dp; otherwise the edit text keeps its current left padding.
     */
    @Override
    protected void setEditTextStyle() {
        if (mBackgroundDrawable == null) {
            mEditText.setBackgroundColor(mBackgroundColor);
        } else {
            mEditText.setBackground(mBackgroundDrawable);
        }
        int paddingLeft = mEditText.getPaddingLeft();
        if (mLeftStateDrawable != null) {
            paddingLeft = getResources().getDimensionPixelSize(R.dimen.hui_exittext_4dp);
        }
        mEditText.setPadding(paddingLeft, mEditText.getPaddingTop(),
                mEditText.getPaddingRight(), mEditText.getPaddingBottom());
    }

    /**
     * Changes only the height of the existing layout params and sets them back so the new height
     * is laid out.
     */
    private void initLayout() {
        ViewGroup.LayoutParams editTextLayoutParams = mEditText.getLayoutParams();
        if (mInputHeightType == 0) {
            editTextLayoutParams.height = getResources().getDimensionPixelOffset(R.dimen.hui_exittext_32dp);
        } else if (mInputHeightType == 1) {
            editTextLayoutParams.height = getResources().getDimensionPixelOffset(R.dimen.hui_exittext_28dp);
        }
        mEditText.setLayoutParams(editTextLayoutParams);
    }

    /**
     * Stores the type and re-applies the height at once, using the same 0 and 1 mapping as the
     * attribute.
     */
    public void setInputHeightType(int inputHeightType) {
        mInputHeightType = inputHeightType;
        initLayout();
    }

    public void setTopTextString(String topTextString) {
        mTopTextString = topTextString;
        mTopTextView.setVisibility(TextUtils.isEmpty(topTextString) ? GONE : VISIBLE);
        mTopTextView.setText(topTextString);
    }

    public void setTopTextColor(@ColorInt int topTextColor) {
        mTopTextColor = topTextColor;
        mTopTextView.setTextColor(topTextColor);
    }

    /**
     * mBackgroundDrawable keeps its value, so a later setEditTextStyle run would apply the
     * drawable over this colour.
     */
    public void setInputBackgroundColor(@ColorInt int backgroundColor) {
        mBackgroundColor = backgroundColor;
        mEditText.setBackgroundColor(backgroundColor);
    }

    public void setInputBackground(Drawable drawable) {
        mBackgroundDrawable = drawable;
        mEditText.setBackground(drawable);
    }

}
