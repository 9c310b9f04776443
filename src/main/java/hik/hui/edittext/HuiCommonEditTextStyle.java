/*
 * An abstract base for input rows that wrap a HuiEditText inside an inflated layout and style it
 * from XML attributes. A subclass supplies the layout id, the edit text through getEditText, and
 * initView. init calls these in a fixed order: inflate, fetch the edit text, read the attributes,
 * initView, then apply the left icons, the clear icon and the text style, ending with the empty
 * setEditTextStyle hook. These calls run from the superclass constructor, before the subclass's
 * own field initializers, so subclass code can rely only on the inflated views. The public setters
 * store the value and push it to the edit text at once.
 */
package hik.hui.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import hik.hui.edittext.widget.HuiEditText;

public abstract class HuiCommonEditTextStyle extends RelativeLayout {
    // 清除按钮是否可见
    protected boolean mClearDrawableVisible;
    // 清除按钮图标
    protected Drawable mClearDrawable;
    // 输入框输入内容
    protected String mInputTextString;
    // 输入框输入内容颜色
    protected int mInputTextColor;
    // 输入提醒提示内容
    protected String mInputTextHintString;
    // 输入提醒提示颜色
    protected int mInputTextHintColor;
    // 输入内容位置
    protected int mInputTextGravity;
    // Drawable 正常状态下的图标
    private Drawable mLeftNorDrawable;
    // Drawable 按下状态下的图标
    private Drawable mLeftPressDrawable;
    // Drawable 获取焦点状态下的图标
    private Drawable mLeftFocusDrawable;
    // 左侧图标状态列表
    public StateListDrawable mLeftStateDrawable;
    // 输入框最多可输入字符数
    private int mInputMaxLength;

    /**
     * State specs for the left StateListDrawable: enabled and pressed, enabled and focused, then
     * disabled. The order matters because StateListDrawable uses the first spec that matches.
     */
    private int[][] states;
    protected HuiEditText mEditText;

    /**
     * 0 means the attribute was not set, and initEditTextStyle then leaves the IME action and
     * single-line mode unchanged.
     */
    private int mInputImeOptions;

    public HuiCommonEditTextStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HuiCommonEditTextStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @CallSuper
    protected void init(Context context, AttributeSet attrs) {
        // Sets match-parent width and wrap-content height on the view from construction onward.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflateLayoutView();

        // Built before initLeftDrawable runs, because that method indexes into these specs.
        states = new int[3][];
        states[0] = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{-android.R.attr.state_enabled};
        // Has to follow inflation so the subclass can find its edit text among the inflated
        // children; every later step writes to mEditText.
        mEditText = getEditText();

        // Attributes are loaded before initView, and all styling of the edit text comes after
        // initView.
        loadAttributeSet(context, attrs);
        initView();
        initLeftDrawable();
        setLeftDrawable();
        setClearDrawable();
        initEditTextStyle();
        setEditTextStyle();
    }

    /**
     * 初始化布局视图
     */
    private void inflateLayoutView() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
    }

    /**
     * Called during construction; the layout is inflated with this view as its attached root.
     */
    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Sizes a drawable to its intrinsic width and height, and ignores null.
     */
    protected void setDrawableBounds(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    /**
     * 设置输入框样式
     */
    private void initEditTextStyle() {
        mEditText.setTextColor(mInputTextColor);
        mEditText.setText(mInputTextString);
        mEditText.setHintTextColor(mInputTextHintColor);
        mEditText.setHint(mInputTextHintString);
        // The XML default of -1 leaves the edit text's filters as they are.
        setInputMaxLength(mInputMaxLength);
        if (mInputImeOptions != 0) {
            setImeOptions(mInputImeOptions);
        }
        setInputTextGravity(mInputTextGravity);
    }

    /**
     * An empty hook called last in init, after all base styling, so an override can adjust the
     * final appearance.
     */
    protected void setEditTextStyle() {

    }

    /**
     * 设置删除按钮
     */
    protected void setClearDrawable() {
        // Sends both the icon and its visibility on every call, so either setter re-applies the
        // pair.
        mEditText.setClearDrawable(mClearDrawable);
        mEditText.setClearDrawableVisible(mClearDrawableVisible);
    }


    /**
     * 从 xml 中加载属性样式
     *
     * @param context 作用环境
     * @param attrs   属性
     */
    @CallSuper
    protected void loadAttributeSet(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HuiCommonEditTextStyle);
        mInputTextString = typedArray.getString(R.styleable.HuiCommonEditTextStyle_hui_edittext_input_text);
        mInputTextColor = typedArray.getColor(R.styleable.HuiCommonEditTextStyle_hui_edittext_input_text_color, ContextCompat.getColor(getContext(), R.color.hui_neutral_70));
        mInputTextHintString = typedArray.getString(R.styleable.HuiCommonEditTextStyle_hui_edittext_input_text_hint);
        mInputTextHintColor = typedArray.getColor(R.styleable.HuiCommonEditTextStyle_hui_edittext_input_text_hint_color, ContextCompat.getColor(getContext(), R.color.hui_neutral_20));
        mInputTextGravity = typedArray.getInt(R.styleable.HuiCommonEditTextStyle_hui_edittext_input_gravity, 0);
        mClearDrawable = typedArray.getDrawable(R.styleable.HuiCommonEditTextStyle_hui_edittext_clear_ic);
        mClearDrawableVisible = typedArray.getBoolean(R.styleable.HuiCommonEditTextStyle_hui_edittext_clear_ic_visible, true);
        mLeftNorDrawable = typedArray.getDrawable(R.styleable.HuiCommonEditTextStyle_hui_edittext_left_nor_ic);
        mLeftPressDrawable = typedArray.getDrawable(R.styleable.HuiCommonEditTextStyle_hui_edittext_left_press_ic);
        mLeftFocusDrawable = typedArray.getDrawable(R.styleable.HuiCommonEditTextStyle_hui_edittext_left_focus_ic);
        // -1 marks no length limit; see setInputMaxLength.
        mInputMaxLength = typedArray.getInt(R.styleable.HuiCommonEditTextStyle_hui_edittext_input_maxLength, -1);
        // android:imeOptions is read as a raw int, and 0 means the option was not given.
        mInputImeOptions = typedArray.getInt(R.styleable.HuiCommonEditTextStyle_android_imeOptions, 0);
        typedArray.recycle();

        // A missing clear icon falls back to a bundled drawable, and missing press or focus icons
        // reuse the normal one, so giving only the normal icon shows it in all three states.
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, R.drawable.hui_edittext_ic_empty_grey_24);
        }
        if (mLeftFocusDrawable == null) {
            mLeftFocusDrawable = mLeftNorDrawable;
        }
        if (mLeftPressDrawable == null) {
            mLeftPressDrawable = mLeftNorDrawable;
        }
        // 设置图标边界
        setDrawableBounds(mClearDrawable);
        setDrawableBounds(mLeftNorDrawable);
        setDrawableBounds(mLeftFocusDrawable);
        setDrawableBounds(mLeftPressDrawable);

        // This list is empty, and initLeftDrawable replaces it later in init.
        if (mLeftNorDrawable != null) {
            mLeftStateDrawable = new StateListDrawable();
        }
    }

    private void initLeftDrawable() {
        // Rebuilt from scratch on each call so setters never add states to an old list; it is null
        // when there is no normal icon.
        mLeftStateDrawable = mLeftNorDrawable != null ? new StateListDrawable() : null;
        if (mLeftStateDrawable != null) {
            mLeftStateDrawable.addState(states[0], mLeftPressDrawable);
            mLeftStateDrawable.addState(states[1], mLeftFocusDrawable);
            mLeftStateDrawable.addState(states[2], mLeftNorDrawable);
        }
    }

    /**
     * 左侧添加图标，根据输入状态自行变化
     */
    protected void setLeftDrawable() {
        // Passes the three drawables themselves to the edit text. Unlike loadAttributeSet, the
        // setters below do not replace a null press or focus icon with the normal one.
        mEditText.setLeftDrawable(mLeftNorDrawable, mLeftPressDrawable, mLeftFocusDrawable);
    }

    @NonNull
    protected abstract HuiEditText getEditText();

    protected int getDefaultPaddingLeftRight() {
        // Returns the hui_margin dimension in pixels.
        return getResources().getDimensionPixelSize(R.dimen.hui_margin);
    }

    /**
     * 设置输入的文本内容
     *
     * @param inputTextString 输入框内容
     */
    public void setInputTextString(String inputTextString) {
        this.mInputTextString = inputTextString;
        mEditText.setText(inputTextString);
    }

    /**
     * 设置输入框可输入文本内容长度
     *
     * @param maxLength 最大内容长度
     */
    public void setInputMaxLength(int maxLength) {
        // A negative value, such as the -1 default, leaves the current filters unchanged. A value
        // of 0 or more replaces all filters with a single length filter, so 0 blocks any typing.
        if (maxLength >= 0) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

    }

    /**
     * 设置输入框输入文本内容颜色
     *
     * @param inputTextColor 文本内容颜色
     */
    public void setInputTextColor(@ColorInt int inputTextColor) {
        mInputTextColor = inputTextColor;
        mEditText.setTextColor(inputTextColor);
    }

    /**
     * 设置输入提醒提示内容
     *
     * @param inputTextHintString 输入提醒提示内容
     */
    public void setInputTextHintString(String inputTextHintString) {
        this.mInputTextHintString = inputTextHintString;
        mEditText.setHint(inputTextHintString);
    }

    public void setInputTextHintColor(@ColorInt int inputTextHintColor) {
        this.mInputTextHintColor = inputTextHintColor;
        mEditText.setHintTextColor(inputTextHintColor);
    }

    /**
     * 设置输入项的左部图标，根据输入状态自动切换图标
     *
     * @param leftNorDrawable   未选中，无焦点时的图标
     * @param leftPressDrawable 按下时图标
     * @param leftFocusDrawable 获取焦点时图标
     */
    public void setLeftDrawable(Drawable leftNorDrawable, Drawable leftPressDrawable, Drawable leftFocusDrawable) {
        mLeftNorDrawable = leftNorDrawable;
        mLeftPressDrawable = leftPressDrawable;
        mLeftFocusDrawable = leftFocusDrawable;
        // The state list is rebuilt and the edit text updated after the three fields change; the
        // single-icon setters below follow the same two steps.
        initLeftDrawable();
        setLeftDrawable();
    }

    /**
     * 设置输入项的左部图标，根据输入状态自动切换图标
     *
     * @param leftNorDrawable 未选中，无焦点时的图标
     */
    public void setLeftNorDrawable(Drawable leftNorDrawable) {
        mLeftNorDrawable = leftNorDrawable;
        initLeftDrawable();
        setLeftDrawable();
    }

    /**
     * 设置输入项的左部图标，根据输入状态自动切换图标
     *
     * @param leftPressDrawable 按下时图标
     */
    public void setLeftPressDrawable(Drawable leftPressDrawable) {
        mLeftPressDrawable = leftPressDrawable;
        initLeftDrawable();
        setLeftDrawable();
    }

    /**
     * 设置输入项的左部图标，根据输入状态自动切换图标
     *
     * @param leftFocusDrawable 获取焦点时图标
     */
    public void setLeftFocusDrawable(Drawable leftFocusDrawable) {
        mLeftFocusDrawable = leftFocusDrawable;
        initLeftDrawable();
        setLeftDrawable();
    }

    /**
     * 设置删除按钮图标
     *
     * @param clearDrawable 删除按钮图标
     */
    public void setClearDrawable(Drawable clearDrawable) {
        mClearDrawable = clearDrawable;
        // Delegates to the no-argument overload, which sends both the icon and the visibility flag
        // to the edit text.
        setClearDrawable();
    }

    /**
     * 设置删除按钮是否可见
     *
     * @param visible 删除按钮是否可见
     */
    public void setClearDrawableVisible(boolean visible) {
        mClearDrawableVisible = visible;
        setClearDrawable();
    }

    /**
     * 设置输入框，输入内容显示的位置，左、居中、右
     */
    public void setInputTextGravity(int inputTextGravity) {
        mInputTextGravity = inputTextGravity;
        // 0 is start, 1 is centered both ways and 2 is end. Any other value is stored but leaves
        // the old gravity in place.
        if (inputTextGravity == 0) {
            mEditText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else if (inputTextGravity == 1) {
            mEditText.setGravity(Gravity.CENTER);
        } else if (inputTextGravity == 2) {
            mEditText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * 设置是否禁止复制/粘贴
     */
    public void setForbidCopyAndPaste(boolean forbidCopyAndPaste) {
        // Turning off long click and text selection stops the selection menu from opening. The
        // interceptor callback is also set for the selection action mode, and from API 23, where
        // setCustomInsertionActionModeCallback exists, for the insertion mode too. Passing false
        // clears both callbacks to null.
        getEditText().setLongClickable(!forbidCopyAndPaste);
        getEditText().setTextIsSelectable(!forbidCopyAndPaste);
        getEditText().setCustomSelectionActionModeCallback(forbidCopyAndPaste ? new ActionModeCallbackInterceptor() : null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getEditText().setCustomInsertionActionModeCallback(forbidCopyAndPaste ? new ActionModeCallbackInterceptor() : null);
        }
    }

    /**
     * 设置键盘动作，并设为单行输入
     */
    public void setImeOptions(int actionId) {
        // Single-line mode is forced on every call and is not undone by later calls.
        getEditText().setImeOptions(actionId);
        getEditText().setSingleLine();
    }

    /**
     * 设置文本焦点信息获取监听器
     *
     * @param onFocusChangeListener 文本焦点信息获取监听器
     */
    public void setOnCustomerFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        // Goes through HuiEditText's own listener method instead of View.setOnFocusChangeListener.
        getEditText().setOnCustomerFocusChangeListener(onFocusChangeListener);
    }

    /**
     * 添加输入文本内容变化提示处理
     *
     * @param textWatcher 内容变化提示处理
     */
    public void addTextChangeListener(TextWatcher textWatcher) {
        // Registered through HuiEditText's addCustomerTextChangedListener, not through
        // TextView.addTextChangedListener.
        getEditText().addCustomerTextChangedListener(textWatcher);
    }

    /**
     * 设置键盘输入完成监听器
     *
     * @param editorActionListener 键盘输入完成监听器
     */
    public void setEditorActionListener(TextView.OnEditorActionListener editorActionListener) {
        // TextView holds only one editor action listener, so this replaces any earlier one.
        getEditText().setOnEditorActionListener(editorActionListener);

    }
}
