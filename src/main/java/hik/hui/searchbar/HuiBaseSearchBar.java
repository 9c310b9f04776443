/*
 * A composite search bar built on RelativeLayout: it inflates a fixed layout, reads its styled
 * attributes into fields, then pushes those fields into the child views. Public setters later
 * update a field and re-run the matching style step. The search bar type switches between two
 * modes: type 0 shows the editable EditText with a left label, an optional divider and a right
 * icon, while any other type hides the EditText and shows a centered hint text. The view registers
 * itself as the EditText's text, focus and touch listener. It shows the clear icon only while the
 * field has focus and text, empties the field when that icon is tapped, and forwards events to one
 * outside text watcher and one outside focus listener. Several style steps read visibility that
 * earlier steps set, so their order matters.
 */
package hik.hui.searchbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.dalsabex.huicommon.HuiCommonSDK;

public class HuiBaseSearchBar extends RelativeLayout implements TextWatcher, View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * Largest movement in pixels, on either axis, between down and up for a touch to still count
     * as a tap on the clear icon; with down at x 100 and up at x 140 the gap of 40 passes, while
     * up at x 160 gives 60 and does not.
     */
    private static final int MAX_DIS_FOR_CLICK = 50;

    private RelativeLayout mInputLayout; // 输入框布局
    private TextView mLeftTextView; // 左边文字视图
    private View mDivideLineView; // 分割线
    private TextView mRightTextView; // 右边文字视图
    private ImageView mRightImageView;
    private TextView mCenterTextView; // 中间文字视图
    private EditText mEditText; // 输入框

    private Drawable mBackgroundDrawable; // 背景图片
    private int mBackgroundColor; // 背景色
    @ColorInt
    private int mInputBackgroundColor; // 输入框背景色

    private Drawable mLeftDrawable; // 左边图标
    private String mLeftTextString; // 左边文字内容
    @ColorInt
    private int mLeftTextColor; // 左边文字内容颜色

    @ColorInt
    private int mDivideColor; // 分割线颜色
    private boolean mDivideVisible; // 分割线是否显示

    private Drawable mRightDrawable; // 右边图标
    private String mRightTextString; // 右边文字内容
    @ColorInt
    private int mRightTextColor; // 右边文字内容颜色

    private String mInputTextString; // 输入框文字内容
    @ColorInt
    private int mInputTextColor; // 输入框文字内容颜色

    private String mHintTextString; // 提示文字内容
    @ColorInt
    private int mHintTextColor; // 提示文字内容颜色

    private Drawable mClearDrawable; // 清除按钮图标
    private boolean mClearDrawableVisible; // 清除按钮是否显示

    /**
     * 0 selects the editable mode and any other value selects the centered-hint mode, though only
     * 1 lets setOnCenterTextClickListener attach a listener.
     */
    private int mSearchBarType; // SearchBar类型
    /**
     * Negative, the default -1, means no length filter is installed.
     */
    private int mInputMaxLength; // 输入框的字符输入限制

    /**
     * 0 leaves the EditText's own IME options untouched.
     */
    private int mInputImeOptions; // 输入方案；输入框的 Enter 按钮类型

    /**
     * Last focus state from onFocusChange; onTextChanged needs it because it gets no focus
     * argument.
     */
    private boolean mHasFocus;

    /**
     * Only one outside watcher is held; a later addTextChangeListener call replaces it.
     */
    private TextWatcher mTextWatcher;
    private OnFocusChangeListener mOnFocusChangeListener;

    public HuiBaseSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HuiBaseSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Order is fixed: the layout must be inflated before initView looks up children, and
     * attributes must be loaded before setDefaultStyle and initView read the fields.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.hui_base_searchbar_layout, this, true);

        loadAttributeSet(context, attrs);
        setDefaultStyle();
        initView();
    }

    private void setDefaultStyle() {
        // 设置根布局宽度和高度
        ViewGroup.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        // set background color
        if (mBackgroundDrawable == null) {
            setBackgroundColor(mBackgroundColor);
        } else {
            setBackground(mBackgroundDrawable);
        }
    }

    private void loadAttributeSet(Context context, AttributeSet attrs) {
        // 解析attrs文件定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HuiBaseSearchBar);

        mBackgroundDrawable = typedArray.getDrawable(R.styleable.HuiBaseSearchBar_hui_searchbar_bg);
        mBackgroundColor = typedArray.getColor(R.styleable.HuiBaseSearchBar_hui_searchbar_bg_color, ContextCompat.getColor(getContext(), R.color.hui_neutral_100));

        mInputBackgroundColor = typedArray.getColor(R.styleable.HuiBaseSearchBar_hui_searchbar_input_bg_color, ContextCompat.getColor(getContext(), R.color.hui_neutral_f));

        mLeftDrawable = typedArray.getDrawable(R.styleable.HuiBaseSearchBar_hui_searchbar_left_ic);
        mLeftTextString = typedArray.getString(R.styleable.HuiBaseSearchBar_hui_searchbar_left_text);
        mLeftTextColor = typedArray.getColor(R.styleable.HuiBaseSearchBar_hui_searchbar_left_text_color, ContextCompat.getColor(getContext(), R.color.hui_neutral_70));

        mDivideColor = typedArray.getColor(R.styleable.HuiBaseSearchBar_hui_searchbar_divide_color, ContextCompat.getColor(getContext(), R.color.hui_neutral_12));
        mDivideVisible = typedArray.getBoolean(R.styleable.HuiBaseSearchBar_hui_searchbar_divide_visible, false);

        mRightDrawable = typedArray.getDrawable(R.styleable.HuiBaseSearchBar_hui_searchbar_right_ic);
        mRightTextString = typedArray.getString(R.styleable.HuiBaseSearchBar_hui_searchbar_right_text);
        mRightTextColor = typedArray.getColor(R.styleable.HuiBaseSearchBar_hui_searchbar_right_text_color, ContextCompat.getColor(getContext(), R.color.hui_neutral_f));

        mInputTextString = typedArray.getString(R.styleable.HuiBaseSearchBar_hui_searchbar_input_text);
        mInputTextColor = typedArray.getColor(R.styleable.HuiBaseSearchBar_hui_searchbar_input_text_color, ContextCompat.getColor(getContext(), R.color.hui_neutral_70));

        mHintTextString = typedArray.getString(R.styleable.HuiBaseSearchBar_hui_searchbar_hint_text);
        mHintTextColor = typedArray.getColor(R.styleable.HuiBaseSearchBar_hui_searchbar_hint_text_color, ContextCompat.getColor(getContext(), R.color.hui_neutral_20));

        mClearDrawable = typedArray.getDrawable(R.styleable.HuiBaseSearchBar_hui_searchbar_clear_ic);
        mClearDrawableVisible = typedArray.getBoolean(R.styleable.HuiBaseSearchBar_hui_searchbar_clear_visible, true);

        mSearchBarType = typedArray.getInt(R.styleable.HuiBaseSearchBar_hui_searchbar_type, 0);
        mInputMaxLength = typedArray.getInt(R.styleable.HuiBaseSearchBar_hui_searchbar_input_maxLength, -1);

        mInputImeOptions = typedArray.getInt(R.styleable.HuiBaseSearchBar_android_imeOptions, 0);

        // All reads come before this, since the array must not be used after recycling.
        typedArray.recycle();

        // Fallback icon so the clear button has a drawable even without the attribute;
        // mClearDrawableVisible still decides whether it shows.
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, R.drawable.hui_searchbar_ic_empty_grey_24);
        }
    }

    /**
     * Bounds are needed because setCompoundDrawables, used for the clear icon, draws with a
     * drawable's current bounds rather than its intrinsic size.
     */
    private void initView() {
        // 设置背景图 bounds
        setDrawableBounds(mBackgroundDrawable);
        // 设置左图标 bounds
        setDrawableBounds(mLeftDrawable);
        // 设置右图标 bounds
        setDrawableBounds(mRightDrawable);
        // 设置清除按钮图标 bounds
        setDrawableBounds(mClearDrawable);

        // Each lookup relies on the inflated layout holding these ids with these view types.
        mInputLayout = (RelativeLayout) findViewById(R.id.hui_searchbar_edittext_layout);

        mLeftTextView = (TextView) findViewById(R.id.hui_searchbar_left_label);
        mDivideLineView = findViewById(R.id.hui_searchbar_divide_line);
        mRightTextView = (TextView) findViewById(R.id.hui_searchbar_right_text);
        mCenterTextView = (TextView) findViewById(R.id.hui_searchbar_center_text);

        mEditText = (EditText) findViewById(R.id.hui_searchbar_edittext);
        mRightImageView = (ImageView) findViewById(R.id.hui_searchbar_right_ic);


        // 左标签内容和颜色
        mLeftTextView.setTextColor(mLeftTextColor);
        // setLeftText and setLeftDrawable each re-run setLeftTextViewStyle and setDivideVisible,
        // so the label's visibility is settled before the divider reads it.
        setLeftText(mLeftTextString);
        setLeftDrawable(mLeftDrawable);

        setLeftTextViewStyle();

        // 分割线是否显示和颜色
        setDivideVisible(mDivideVisible);
        // The divider visibility set just above must come before setInputEditTextStyle, which
        // anchors the EditText to the divider or to the label depending on it.
        mDivideLineView.setBackgroundColor(mDivideColor);

        // 右边文字内容和颜色，内边距
        setRightTextViewStyle();

        // 中间提示文本字段
        mCenterTextView.setVisibility(0 == mSearchBarType ? GONE : VISIBLE);
        // The right text style must be set before setInputLayoutStyle, which reads the right
        // text's visibility to pick the input box's right margin.
        mCenterTextView.setText(mHintTextString);
        mCenterTextView.setTextColor(mHintTextColor);
        // The left icon sits to the left of the centered hint, while in the left label it sits on
        // the right.
        mCenterTextView.setCompoundDrawablesWithIntrinsicBounds(mLeftDrawable, null, null, null);

        // 输入框文字和提示信息
        // 输入框文字和提示文字的颜色
        setInputEditTextStyle();

        setRightDrawable(mRightDrawable);

        // 设置输入背景色
        setInputLayoutStyle();
    }

    /**
     * The label shows only in type 0 and only with text or an icon. With text it takes a fixed
     * 80dp width and 8dp left padding; with only an icon it wraps its content with 4dp left
     * padding.
     */
    private void setLeftTextViewStyle() {
        if (0 == mSearchBarType && (!TextUtils.isEmpty(mLeftTextString) || mLeftDrawable != null)) {
            mLeftTextView.setVisibility(VISIBLE);
        } else {
            mLeftTextView.setVisibility(GONE);
        }

        ViewGroup.LayoutParams layoutParams = mLeftTextView.getLayoutParams();

        if (!TextUtils.isEmpty(mLeftTextString)) {
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.hui_searchbar_80dp);
            mLeftTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.hui_searchbar_8dp), mLeftTextView.getPaddingTop(), mLeftTextView.getPaddingRight(), mLeftTextView.getPaddingBottom());
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mLeftTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.hui_searchbar_4dp), mLeftTextView.getPaddingTop(), mLeftTextView.getPaddingRight(), mLeftTextView.getPaddingBottom());
        }

        mLeftTextView.setLayoutParams(layoutParams);
    }

    private void setRightTextViewStyle() {
        // Empty or null text hides the view, which in turn gives the input box a right margin in
        // setInputLayoutStyle.
        mRightTextView.setVisibility(TextUtils.isEmpty(mRightTextString) ? GONE : VISIBLE);
        mRightTextView.setText(mRightTextString);
        mRightTextView.setTextColor(mRightTextColor);

        // Right padding equals the side margin that the input box gets when this text is hidden,
        // so the gap at the right edge matches in both cases.
        mRightTextView.setPadding(mRightTextView.getPaddingLeft(), mRightTextView.getPaddingTop(),
                getDefaultPaddingLeftRight(), mRightTextView.getPaddingBottom());
    }

    private void setInputEditTextStyle() {
        mEditText.setVisibility(0 == mSearchBarType ? VISIBLE : GONE);
        // Text is set before this view registers as watcher below, so the initial text neither
        // reaches the outside watcher nor shows the clear icon.
        mEditText.setText(mInputTextString);
        mEditText.setHint(mHintTextString);
        mEditText.setTextColor(mInputTextColor);
        mEditText.setHintTextColor(mHintTextColor);

        setInputMaxLength(mInputMaxLength);

        // A nonzero value also forces single-line input through setImeOptions.
        if (0 != mInputImeOptions) {
            setImeOptions(mInputImeOptions);
        }

        // The clear icon starts hidden; onTextChanged and onFocusChange show it later.
        setCompoundDrawables(false);
        RelativeLayout.LayoutParams editTextLayoutParams = (RelativeLayout.LayoutParams) mEditText.getLayoutParams();

        // Anchors the EditText to the divider when it shows, else to the left label; this is
        // decided only here, from the visibility set earlier in initView.
        if (VISIBLE != mDivideLineView.getVisibility()) {
            editTextLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.hui_searchbar_left_label);
        } else {
            editTextLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.hui_searchbar_divide_line);
        }

        mEditText.setLayoutParams(editTextLayoutParams);

        // 设置 TextChanged 监听
        mEditText.addTextChangedListener(this);
        // 设置 FocusChange 监听
        mEditText.setOnFocusChangeListener(this);
        // 设置点击事件监听，用于清空文字
        mEditText.setOnTouchListener(this);
    }

    /**
     * A negative value leaves the filters unchanged; zero or more replaces all existing filters
     * with one length limit, so 0 blocks any typing.
     */
    public void setInputMaxLength(int inputMaxLength) {
        if (inputMaxLength >= 0) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputMaxLength)});
        }
    }

    private void setInputLayoutStyle() {
        /*
          EditText 外层嵌套了一层带背景的布局，这里设置该布局的左右外边距和背景色。
         */
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mInputLayout.getLayoutParams();
        // Left margin is always the shared side margin; the right margin drops to 0 when the right
        // text shows, since that text carries the same amount as its right padding.
        layoutParams.leftMargin = getDefaultMarginLeftRight();
        if (mRightTextView.getVisibility() == GONE) {
            layoutParams.rightMargin = getDefaultMarginLeftRight();
        } else {
            layoutParams.rightMargin = 0;
        }

        mInputLayout.setLayoutParams(layoutParams);

        setInputLayoutBackgroundColor(mInputBackgroundColor);
    }

    /**
     * Null is skipped; otherwise the bounds become the intrinsic size, so an icon with intrinsic
     * size 48 by 48 gets bounds 0, 0, 48, 48.
     */
    private void setDrawableBounds(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    private int getDefaultMarginLeftRight() {
        // Takes the margin value from HuiCommonSDK, scales it as dp to pixels through pxToDp and
        // truncates to int; 16 at density 2.0 gives 32.
        return (int) pxToDp(HuiCommonSDK.getInstance().getMarginObject(getContext()).getMargin());
    }

    private int getDefaultPaddingLeftRight() {
        // Same value as the margin, used as the right text's right padding.
        return (int) pxToDp(HuiCommonSDK.getInstance().getMarginObject(getContext()).getMargin());
    }

    /**
     * 设置清除按钮图标
     *
     * @param visible true：按钮
     *                false：无图标
     */
    private void setCompoundDrawables(boolean visible) {
        // The icon shows only when the caller asks and the visible flag allows it; the left, top
        // and bottom slots are kept as the EditText has them.
        Drawable rightDrawable = visible ? mClearDrawable : null;
        rightDrawable = mClearDrawableVisible ? rightDrawable : null;
        mEditText.setCompoundDrawables(mEditText.getCompoundDrawables()[0],
                mEditText.getCompoundDrawables()[1],
                rightDrawable,
                mEditText.getCompoundDrawables()[3]);
    }

    /**
     * Position of the last ACTION_DOWN, kept between touch events until the matching ACTION_UP.
     */
    private float downX = 0;
    private float downY = 0;

    /**
     * 处理点击事件
     *
     * @param downX
     * @param downY
     * @param upX
     * @param upY
     */
    private void handleClickEvent(float downX, float downY, float upX, float upY) {
        // 判断坐标
        if (Math.abs(downX - upX) > MAX_DIS_FOR_CLICK || Math.abs(downY - upY) > MAX_DIS_FOR_CLICK) {
            return;
        }

        // 如果编辑框没有图标，点击也不会有任何响应
        if (mEditText.getCompoundDrawables()[2] == null) {
            return;
        }

        // 点击触发侧在清除按钮图标
        boolean toRight = (upX > (mEditText.getWidth() - mEditText.getTotalPaddingRight())) && upX < getWidth();
        if (!toRight) {
            return;
        }

        // Clearing goes through the normal text change path, so onTextChanged hides the icon and
        // the outside watcher sees the empty text.
        mEditText.setText("");
    }

    public void setInputLayoutBackgroundColor(@ColorInt int color) {
        // Builds a new rounded rectangle on every call, replacing any background the input layout
        // had; the radius is 4 scaled as dp.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(pxToDp(4));
        mInputLayout.setBackground(gradientDrawable);
    }

    private float pxToDp(float px) {
        // Treats the argument as dp and returns pixels for the current display density; 4 at
        // density 3.0 gives 12.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, getResources().getDisplayMetrics());
    }

    /*
     类外可用方法
     */

    /**
     * 设置左边图标(可以是图片，也可以是颜色)
     *
     * @param leftDrawable
     */
    public void setLeftDrawable(Drawable leftDrawable) {
        mLeftDrawable = leftDrawable;
        // The icon goes in the label's right slot, after its text; the label's visibility and then
        // the divider's are recomputed because both depend on having text or an icon.
        mLeftTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, leftDrawable, null);
        setLeftTextViewStyle();
        setDivideVisible(mDivideVisible);
    }

    /**
     * 设置左边文字颜色
     *
     * @param color
     */
    public void setLeftTextColor(@ColorInt int color) {
        mLeftTextColor = color;
        mLeftTextView.setTextColor(color);
    }

    /**
     * 设置左边文字内容
     *
     * @param text
     */
    public void setLeftText(String text) {
        mLeftTextString = text;
        mLeftTextView.setText(text);
        // Empty or null text with no icon hides the label and, through setDivideVisible, the
        // divider too.
        setLeftTextViewStyle();
        setDivideVisible(mDivideVisible);
    }

    /**
     * 设置分割线颜色
     *
     * @param color
     */
    public void setDivideColor(@ColorInt int color) {
        mDivideColor = color;
        mDivideLineView.setBackgroundColor(color);
    }

    /**
     * 设置分割线是否显示
     *
     * @param visible
     */
    public void setDivideVisible(boolean visible) {
        // The requested flag is stored even when the divider cannot show, so later calls can show
        // it once type 0 and a visible label allow it.
        mDivideVisible = visible;
        if (visible && mSearchBarType == 0 && mLeftTextView.getVisibility() == VISIBLE) {
            mDivideLineView.setVisibility(VISIBLE);
        } else {
            mDivideLineView.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧图标
     *
     * @param rightDrawable
     */
    public void setRightDrawable(Drawable rightDrawable) {
        mRightDrawable = rightDrawable;
        // The image view shows in type 0 even with a null drawable; the padding is then zeroed so
        // an empty view adds no 8dp gaps.
        mRightImageView.setVisibility(0 == mSearchBarType ? VISIBLE : GONE);
        mRightImageView.setImageDrawable(rightDrawable);
        if (rightDrawable != null) {
            mRightImageView.setPadding(
                    getResources().getDimensionPixelSize(R.dimen.hui_searchbar_8dp),
                    0,
                    getResources().getDimensionPixelSize((R.dimen.hui_searchbar_8dp)),
                    0);
        } else {
            mRightImageView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 设置右边文字内容
     *
     * @param rightTextString
     */
    public void setRightTextString(String rightTextString) {
        mRightTextString = rightTextString;
        // Order matters: the input box's right margin depends on the visibility that the first
        // call sets.
        setRightTextViewStyle();
        setInputLayoutStyle();
    }

    /**
     * 设置右边文字颜色
     *
     * @param rightTextColor
     */
    public void setRightTextColor(int rightTextColor) {
        mRightTextColor = rightTextColor;
        mRightTextView.setTextColor(rightTextColor);
    }

    /**
     * 获取右边的TextView控件，便于设置右边的点击事件
     *
     * @return
     */
    public TextView getRightTextView() {
        return mRightTextView;
    }

    /**
     * 设置输入框文字内容
     *
     * @param inputTextString
     */
    public void setInputTextString(String inputTextString) {
        mInputTextString = inputTextString;
        // This goes through the text watcher path, so the clear icon and the outside watcher both
        // react.
        mEditText.setText(inputTextString);
    }

    /**
     * 设置输入框文字颜色
     *
     * @param inputTextColor
     */
    public void setInputTextColor(int inputTextColor) {
        mInputTextColor = inputTextColor;
        mEditText.setTextColor(inputTextColor);
    }

    /**
     * 获取输入框布局控件，便于设置点击事件
     *
     * @return
     */
    public RelativeLayout getInputLayout() {
        return mInputLayout;
    }

    /**
     * 设置提示文字内容
     *
     * @param hintTextString
     */
    public void setHintTextString(String hintTextString) {
        mHintTextString = hintTextString;
        // Only the EditText hint changes; the centered hint shown in other types keeps the text
        // set at construction.
        mEditText.setHint(hintTextString);
    }

    /**
     * 设置提示文字颜色
     *
     * @param hintTextColor
     */
    public void setHintTextColor(int hintTextColor) {
        mHintTextColor = hintTextColor;
        // Likewise only the EditText's hint color changes, not the centered hint's.
        mEditText.setHintTextColor(hintTextColor);
    }

    /**
     * 设置输入框的清除按钮
     *
     * @param clearDrawable
     */
    public void setClearDrawable(Drawable clearDrawable) {
        mClearDrawable = clearDrawable;
        // Bounds are set only when empty, so bounds the caller already set are kept; the icon then
        // shows if the field has text, without checking focus.
        if (clearDrawable != null && clearDrawable.getBounds().isEmpty()) {
            setDrawableBounds(clearDrawable);
        }
        setCompoundDrawables(mEditText.getText().length() > 0);
    }

    /**
     * 设置是否显示手动清除图标
     *
     * @param clearDrawableVisible
     */
    public void setClearDrawableVisible(boolean clearDrawableVisible) {
        mClearDrawableVisible = clearDrawableVisible;
        // The icon is re-evaluated from the text length alone, without checking focus.
        setCompoundDrawables(mEditText.getText().length() > 0);
    }

    /**
     * 设置搜索栏类型
     *
     * @param searchBarType
     */
    public void setSearchBarType(int searchBarType) {
        mSearchBarType = searchBarType;

        // This repeats the label rule of setLeftTextViewStyle without touching its width or
        // padding; the label must be settled before setDivideVisible reads it.
        if (0 == mSearchBarType && (!TextUtils.isEmpty(mLeftTextString) || mLeftDrawable != null)) {
            mLeftTextView.setVisibility(VISIBLE);
        } else {
            mLeftTextView.setVisibility(GONE);
        }
        mCenterTextView.setVisibility(0 == mSearchBarType ? GONE : VISIBLE);
        mEditText.setVisibility(0 == mSearchBarType ? VISIBLE : GONE);

        setDivideVisible(mDivideVisible);
        mRightImageView.setVisibility(0 == mSearchBarType ? VISIBLE : GONE);
    }

    /********************************** 接口监听与暴露***************************/

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * 禁用复制粘贴
     *
     * @param forbid true 为禁用，false 为允许
     */
    public void setForbidCopyAndPaste(boolean forbid) {
        // Blocks long press and selection, and the interceptor refuses to start action modes;
        // passing false restores the defaults by clearing the callbacks.
        getEditText().setLongClickable(!forbid);
        getEditText().setTextIsSelectable(!forbid);
        getEditText().setCustomSelectionActionModeCallback(forbid ? new ActionModeCallbackInterceptor() : null);
        // Insertion action modes can only be intercepted on API 23 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getEditText().setCustomInsertionActionModeCallback(forbid ? new ActionModeCallbackInterceptor() : null);
        }
    }

    public void setImeOptions(int imeOption) {
        getEditText().setImeOptions(imeOption);
        // Also forces single-line input.
        getEditText().setSingleLine();
    }

    /**
     * 禁用复制粘贴回调
     */
    private class ActionModeCallbackInterceptor implements ActionMode.Callback {

        /**
         * Returning false stops the action mode from being created, so no copy, cut or paste menu
         * appears.
         */
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (mTextWatcher != null) {
            mTextWatcher.beforeTextChanged(charSequence, i, i1, i2);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The clear icon shows only while focused and non-empty; this runs before the outside
        // watcher is called.
        setCompoundDrawables(mHasFocus && charSequence.length() > 0);
        if (mTextWatcher != null) {
            mTextWatcher.onTextChanged(charSequence, i, i1, i2);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (mTextWatcher != null) {
            mTextWatcher.afterTextChanged(editable);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        mHasFocus = hasFocus;
        setCompoundDrawables(hasFocus && mEditText.getText().length() > 0);
        if (mOnFocusChangeListener != null) {
            // The EditText's own focus listener is this view, so outside code gets focus changes
            // only through setOnCustomerFocusChangeListener.
            mOnFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = motionEvent.getX();
                float upY = motionEvent.getY();
                handleClickEvent(downX, downY, upX, upY);
                break;
            default:
                break;
        }//end switch

        // Returns false so the EditText still handles the touch for focus, cursor and keyboard.
        return false;
    }

    public void setOnCustomerFocusChangeListener(OnFocusChangeListener listener) {
        mOnFocusChangeListener = listener;
    }

    /**
     * 增加 TextChangedListener 监听
     *
     * @param textWatcher，在 afterTextChanged 回调中进行搜索
     */
    public void addTextChangeListener(TextWatcher textWatcher) {
        // Replaces rather than adds: only the last watcher is called, and null stops forwarding.
        mTextWatcher = textWatcher;
    }

    /**
     * 监听事件可直接设置在 getInputLayout 上
     *
     * @param onClickListener
     */
    public void setOnCenterTextClickListener(OnClickListener onClickListener) {
        // Attaches only when the type is 1 at call time; the listener goes on the whole input
        // layout.
        if (1 == mSearchBarType) {
            mInputLayout.setOnClickListener(onClickListener);
        }
    }

    public void setLeftBtnViewOnClickListener(OnClickListener onClickListener) {
        // Each of these attaches only if the view is visible at call time, so call them after
        // setting the text or icon; a call while the view is hidden changes nothing.
        if (VISIBLE == mLeftTextView.getVisibility()) {
            mLeftTextView.setOnClickListener(onClickListener);
        }
    }

    public void setRightBtnViewOnClickListener(OnClickListener onClickListener) {
        if (VISIBLE == mRightImageView.getVisibility()) {
            mRightImageView.setOnClickListener(onClickListener);
        }
    }

    public void setRightTextOnClickListener(OnClickListener onClickListener) {
        if (VISIBLE == mRightTextView.getVisibility()) {
            mRightTextView.setOnClickListener(onClickListener);
        }
    }

    public void setEditorActionListener(TextView.OnEditorActionListener listener) {
        getEditText().setOnEditorActionListener(listener);
    }
}
