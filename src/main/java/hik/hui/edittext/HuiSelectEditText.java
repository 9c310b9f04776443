/*
 * A select-style input row whose inflated layout holds a left text label, a vertical divider, a
 * HuiEditText and a right icon. loadAttributeSet reads the label text, colour and width, the
 * divider colour and visibility, and the icon from XML. initView binds the child views and applies
 * those values. setEditTextStyle then pads and anchors the edit text according to the icon's and
 * the divider's visibility at that moment. The public setters update both the stored field and the
 * child view, so they need initView to have bound the views first.
 */
package hik.hui.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import hik.hui.edittext.widget.HuiEditText;

/**
 * 功能描述：包含下拉按钮的文字输入框
 */

public class HuiSelectEditText extends HuiCommonEditTextStyle {

    /**
     * 左边文本按钮控件
     */
    private TextView mLeftTextView;

    /**
     * 右边图片控件
     */
    private ImageView mRightImageView;

    /**
     * 垂直分隔线
     */
    private View mDivideView;

    /**
     * 左边文本内容
     */
    private String mLeftTextString;

    /**
     * 左边文本颜色
     */
    private int mLeftTextColor;

    /**
     * 左边按钮控件宽度
     */
    private int mLeftButtonWidth;

    /**
     * 垂直分隔线颜色
     */
    private int mDivideColor;

    /**
     * 垂直分隔线是否可见
     */
    private boolean mDivideVisible;

    /**
     * 右边图标
     */
    private Drawable mRightDrawable;

    public HuiSelectEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuiSelectEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.hui_neutral_f));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hui_select_edittext_layout;
    }

    @NonNull
    @Override
    public HuiEditText getEditText() {
        if (mEditText == null) {
            mEditText = findViewById(R.id.hui_select_edittext);
        }
        return mEditText;
    }

    @Override
    protected void loadAttributeSet(Context context, AttributeSet attrs) {
        super.loadAttributeSet(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HuiSelectEditText);
        mLeftTextString = typedArray.getString(R.styleable.HuiSelectEditText_hui_edittext_left_text);
        mLeftTextColor = typedArray.getColor(R.styleable.HuiSelectEditText_hui_edittext_left_text_color, ContextCompat.getColor(getContext(), R.color.hui_neutral_70));
        // The default of -2 means no fixed width. Any value of 0 or more from XML becomes an exact
        // label width in initView.
        mLeftButtonWidth = typedArray.getDimensionPixelOffset(R.styleable.HuiSelectEditText_hui_edittext_left_text_width, -2);
        mDivideColor = typedArray.getColor(R.styleable.HuiSelectEditText_hui_edittext_vertical_divide_color, ContextCompat.getColor(getContext(), R.color.hui_neutral_12));
        mDivideVisible = typedArray.getBoolean(R.styleable.HuiSelectEditText_hui_edittext_vertical_divide_visible, true);
        mRightDrawable = typedArray.getDrawable(R.styleable.HuiSelectEditText_hui_edittext_right_ic);
        typedArray.recycle();
    }

    @Override
    protected void initView() {
        mLeftTextView = findViewById(R.id.hui_select_left_label);
        mDivideView = findViewById(R.id.hui_select_divide_line);
        mRightImageView = findViewById(R.id.hui_select_right_ic);
        // Going through the setter also sets the icon's visibility, so the icon is hidden when the
        // attribute is absent.
        setRightDrawable(mRightDrawable);

        mLeftTextView.setText(mLeftTextString);
        mLeftTextView.setTextColor(mLeftTextColor);
        // The 8dp gap between the label text and its compound drawable is dropped when the label
        // text is empty.
        mLeftTextView.setCompoundDrawablePadding(TextUtils.isEmpty(mLeftTextString) ? 0 : getResources().getDimensionPixelSize(R.dimen.hui_exittext_8dp));
        // Only the start padding is replaced with the default 16dp; the other three sides keep
        // their layout values.
        mLeftTextView.setPadding(getDefaultPaddingLeftRight(), mLeftTextView.getPaddingTop(), mLeftTextView.getPaddingRight(), mLeftTextView.getPaddingBottom());
        if (mLeftButtonWidth >= 0) {
            mLeftTextView.setWidth(mLeftButtonWidth);
        } else {
            // Without a fixed width, the label is only capped at 120dp; at density 3 that is
            // 360px.
            mLeftTextView.setMaxWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics()));
        }

        mDivideView.setBackgroundColor(mDivideColor);
        mDivideView.setVisibility(mDivideVisible ? VISIBLE : GONE);
    }

    /**
     * Both adjustments read visibility at the moment this runs. Later calls to setRightDrawable or
     * setDivideVisible change visibility without recomputing the padding or the anchor. For
     * example, a visible icon gives an end padding of 0, and an absent icon gives 16dp.
     */
    @Override
    protected void setEditTextStyle() {
        // 设置右边按钮消失出现时，自动设置输入框 Padding
        mEditText.setPadding(mEditText.getPaddingLeft(), mEditText.getPaddingTop(),
                mRightImageView.getVisibility() == VISIBLE ? 0 : getDefaultPaddingLeftRight(), mEditText.getPaddingBottom());

        // 当分割线不可见时，需要修改对应的 row 规则，否则输入框与文本 textview 重叠
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEditText.getLayoutParams();
        // A RIGHT_OF rule holds one anchor, so this call replaces whatever anchor the layout XML
        // set.
        if (mDivideView.getVisibility() != VISIBLE) {
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.hui_select_left_label);
        } else {
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.hui_select_divide_line);
        }
        // Setting the params again makes the changed rule take effect on the next layout pass.
        mEditText.setLayoutParams(layoutParams);
    }

    @Override
    protected void setLeftDrawable() {
        // The base class's mLeftStateDrawable is placed on the label's right side, and passing
        // null for the other sides clears any drawables there.
        mLeftTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, mLeftStateDrawable, null);
    }

    /**
     * 设置左边文本的文字内容
     *
     * @param leftLabelText 左边的文本信息
     */
    public void setLeftTextString(String leftLabelText) {
        this.mLeftTextString = leftLabelText;
        mLeftTextView.setText(leftLabelText);
    }

    /**
     * 设置左边文本的颜色
     *
     * @param textColor 左边文本颜色
     */
    public void setLeftTextColor(@ColorInt int textColor) {
        mLeftTextColor = textColor;
        mLeftTextView.setTextColor(textColor);
    }

    /**
     * 设置两个控件中间分隔线颜色
     *
     * @param color 颜色值
     */
    public void setDivideColor(@ColorInt int color) {
        mDivideColor = color;
        mDivideView.setBackgroundColor(color);
    }

    /**
     * 设置中间的分隔线是否显示
     *
     * @param visible true：显示，false：隐藏
     */
    public void setDivideVisible(boolean visible) {
        mDivideVisible = visible;
        mDivideView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置显示的图标
     *
     * @param drawable 图标
     */
    public void setRightDrawable(Drawable drawable) {
        mRightDrawable = drawable;
        mRightImageView.setImageDrawable(drawable);
        // A null drawable hides the icon with GONE, so it no longer takes space in the row.
        mRightImageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    /**
     * 设置右边图标的点击监听器
     *
     * @param onClickListener 点击监听器
     */
    public void setOnRightBtnOnClickListener(View.OnClickListener onClickListener) {
        // Both click setters attach to the child views, not to this container, so a tap elsewhere
        // in the row does not trigger them.
        this.mRightImageView.setOnClickListener(onClickListener);
    }

    /**
     * 设置左标签的点击监听器
     *
     * @param onClickListener 点击监听器
     */
    public void setOnLeftBtnOnClickListener(View.OnClickListener onClickListener) {
        this.mLeftTextView.setOnClickListener(onClickListener);
    }
}
