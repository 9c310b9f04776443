/*
 * Builds a fixed-height title bar from a left button, a centred title and two right buttons, each
 * a TextView that can show text, a leading icon, or both. Construction first copies the XML
 * attributes into fields and then inflates the child layout and applies those fields to the views,
 * so the read must come before the inflate. After that, public setters change the views, and most
 * of them also update the matching field. Right button 2 is positioned relative to right button 1,
 * so every change to button 1's visibility re-anchors button 2.
 */
package hik.common.isms.basic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import hik.common.isms.basic.R;
import hik.common.isms.basic.utils.HuiSDKUtils;
import hik.common.isms.basic.utils.ISMSUtils;

/***********************************************************************
 * <p>
 * 通用标题栏
 * 该控件包含：左按钮（图标/文本）、标题文本、右按钮1、右按钮2。
 * 左右区可根据XML布局文件配置显示、隐藏。其他属性支持如下：
 *      isms_common_titlebar_left_img：left图标文件
 *      isms_common_titlebar_left_text_color：left文本按钮颜色，默认isms_skin_titlebar_text
 *      isms_common_titlebar_left_text_size：left文本按钮大小，默认{@link HuiSDKUtils#getMajorTextSize()}
 *      isms_common_titlebar_left_text：left文本按钮内容
 *      isms_common_titlebar_right1_img：right1图标文件
 *      isms_common_titlebar_right1_text_color：right1文本按钮颜色，默认isms_skin_titlebar_text
 *      isms_common_titlebar_right1_text_size：right1文本按钮大小，默认{@link HuiSDKUtils#getMajorTextSize()}
 *      isms_common_titlebar_right1_text：right1文本按钮内容，可通过{@link #setRightViewContent}修改
 *      isms_common_titlebar_right2_img：right2图标文件
 *      isms_common_titlebar_right2_text_color：right2文本按钮颜色，默认isms_skin_titlebar_text
 *      isms_common_titlebar_right2_text_size：right2文本按钮大小，默认{@link HuiSDKUtils#getMajorTextSize()}
 *      isms_common_titlebar_right2_text：right2文本按钮内容，可通过{@link #setRightViewContent}修改
 *      isms_common_titlebar_padding_left：left区距左间距，默认0
 *      isms_common_titlebar_padding_right：right区距右间距，默认{@link HuiSDKUtils#getMarginDimension()}减6dp
 *      isms_common_titlebar_title_text_color：title文本颜色，默认isms_skin_titlebar_text
 *      isms_common_titlebar_title_text_size：title文本大小，默认{@link HuiSDKUtils#getImportantInfoTitleSize()}
 *      isms_common_titlebar_title_text：title文本内容，默认空
 * </p>
 */
public class IsmsCommonTitleBar extends RelativeLayout {
    /**
     * Left button values read from XML, applied to mLeftTextView in initView; the left setters
     * write both the field and the view.
     */
    private Drawable mLeftTextImg;
    @ColorInt
    private int mLeftTextColor;
    private float mLeftTextSize;
    private String mLeftTextStr;
    /**
     * Defaults to true when the attribute is absent.
     */
    private boolean mLeftTextViewVisible;
    private TextView mLeftTextView;

    private Drawable mRight1TextImg;
    @ColorInt
    private int mRight1TextColor;
    private float mRight1TextSize;
    private String mRight1TextStr;
    /**
     * Defaults to true, so right button 1 shows unless XML hides it.
     */
    private boolean mRight1TextViewVisible;
    private TextView mRight1TextView;

    private Drawable mRight2TextImg;
    @ColorInt
    private int mRight2TextColor;
    private float mRight2TextSize;
    private String mRight2TextStr;
    /**
     * Defaults to false; at init it also decides the title width.
     */
    private boolean mRight2TextViewVisible;
    private TextView mRight2TextView;
    /**
     * Both are applied as layout margins on the side buttons, not as this view's padding; the left
     * margin defaults to 0.
     */
    private int mPaddingLeft;
    private int mPaddingRight;

    @ColorInt
    private int mTitleTextColor;
    private float mTitleTextSize;
    private TextView mTitleTextView;
    private String mTitleTextStr;

    /**
     * With null attrs, obtainStyledAttributes returns no XML values, so every field takes its
     * default, including the default left arrow icon.
     */
    public IsmsCommonTitleBar(Context context) {
        this(context, null);
    }

    public IsmsCommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The XML values must be loaded before initView, because initView only applies what the
        // fields already hold.
        init(attrs);
    }

    /**
     * 通过XML布局初始化属性
     */
    private void init(AttributeSet attrs) {
        loadAttributeSet(attrs);
        initView();
    }

    /**
     * 载入自定义属性
     */
    private void loadAttributeSet(AttributeSet attrs) {
        // Every attribute is read from this one array, which must be recycled once, after the last
        // read.
        TypedArray tArray = getContext().obtainStyledAttributes(attrs, R.styleable.IsmsCommonTitleBar);
        mLeftTextStr = tArray.getString(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_left_text);
        mLeftTextImg = tArray.getDrawable(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_left_img);
        mLeftTextColor = tArray.getColor(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_left_text_color, ContextCompat.getColor(getContext(),R.color.isms_skin_titlebar_text));
        // Text sizes are read as plain floats and later passed to TextView.setTextSize(float),
        // which treats the number as sp.
        mLeftTextSize = tArray.getFloat(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_left_text_size, HuiSDKUtils.getMajorTextSize());
        mLeftTextViewVisible = tArray.getBoolean(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_left_visible, true);

        mTitleTextStr = tArray.getString(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_title_text);
        mTitleTextColor = tArray.getColor(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_title_text_color, ContextCompat.getColor(getContext(),R.color.isms_skin_titlebar_text));
        mTitleTextSize = tArray.getFloat(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_title_text_size, HuiSDKUtils.getImportantInfoTitleSize());

        mRight1TextStr = tArray.getString(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_right1_text);
        mRight1TextImg = tArray.getDrawable(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_right1_img);
        mRight1TextColor = tArray.getColor(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_right1_text_color, ContextCompat.getColor(getContext(),R.color.isms_skin_titlebar_text));
        mRight1TextSize = tArray.getFloat(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_right1_text_size, HuiSDKUtils.getMajorTextSize());
        mRight1TextViewVisible = tArray.getBoolean(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_right1_visible, true);

        mRight2TextStr = tArray.getString(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_right2_text);
        mRight2TextImg = tArray.getDrawable(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_right2_img);
        mRight2TextColor = tArray.getColor(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_right2_text_color, ContextCompat.getColor(getContext(),R.color.isms_skin_titlebar_text));
        mRight2TextSize = tArray.getFloat(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_right2_text_size, HuiSDKUtils.getMajorTextSize());
        mRight2TextViewVisible = tArray.getBoolean(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_right2_visible, false);
        // Default right margin is the margin dimension minus 6dp in pixels, truncated to int; e.g.
        // a value of 48 at density 2.0 gives 48 - 12 = 36.
        int defMargin = (int) (HuiSDKUtils.getMarginDimension() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,6,getResources().getDisplayMetrics()));
        // getDimensionPixelOffset truncates the pixel value rather than rounding it.
        mPaddingLeft = tArray.getDimensionPixelOffset(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_padding_left, 0);
        mPaddingRight = tArray.getDimensionPixelOffset(R.styleable.IsmsCommonTitleBar_isms_common_titlebar_padding_right, defMargin);
        // The TypedArray must not be touched after this call.
        tArray.recycle();

        // Only the left button has a fallback icon; the right icons stay null unless XML sets
        // them.
        if(mLeftTextImg == null) {
            // 默认左图标
            mLeftTextImg = ContextCompat.getDrawable(getContext(),R.drawable.isms_ic_arrow_lg_left_w_white_24);
        }

        // 确保图标可见，边界设为图标固有尺寸
        setDrawableBounds(mLeftTextImg);
        // setDrawableBounds skips null drawables, so absent right icons are fine here.
        setDrawableBounds(mRight1TextImg);
        setDrawableBounds(mRight2TextImg);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the incoming specs; only the bar's own size is overridden
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is taken from the spec size whatever its mode, and height is always 44dp, e.g.
        // 88px at density 2.0.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                44, getResources().getDisplayMetrics());
        setMeasuredDimension(width,height);
    }

    private void initView() {
        // Set in code after the View constructor has applied XML attributes, so this colour
        // replaces any background given in XML.
        setBackgroundColor(ContextCompat.getColor(getContext(),R.color.isms_skin_titlebar_bg));
        // Inflating with this as root attaches the children directly to the bar, which makes the
        // findViewById calls below and the RelativeLayout.LayoutParams casts valid.
        LayoutInflater.from(getContext()).inflate(R.layout.isms_layout_view_title_bar, this);

        //-- 初始化左图标、左文本按钮
        mLeftTextView = findViewById(R.id.isms_common_titlebar_left_tv);
        mLeftTextView.setText(mLeftTextStr);
        mLeftTextView.setTextSize(mLeftTextSize);
        mLeftTextView.setTextColor(mLeftTextColor);
        mLeftTextView.setVisibility(mLeftTextViewVisible ? View.VISIBLE : View.GONE);
        // The icon goes to the left of the text; a null drawable leaves that side empty.
        mLeftTextView.setCompoundDrawablesWithIntrinsicBounds(mLeftTextImg,null,null,null);
        // The left button's inset is realised as a left margin.
        setLeftMargin(mLeftTextView, mPaddingLeft);

        //-- 初始化标题文本
        mTitleTextView = findViewById(R.id.isms_common_titlebar_title_tv);
        mTitleTextView.setText(mTitleTextStr);
        mTitleTextView.setTextSize(mTitleTextSize);
        mTitleTextView.setTextColor(mTitleTextColor);
        // note：动态设置标题文本宽度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleTextView.getLayoutParams();
        // Title width is 180dp when right button 2 starts visible and 240dp otherwise; it is
        // chosen once here, and the visibility setters do not recompute it.
        if(mRight2TextViewVisible) {
            layoutParams.width = ISMSUtils.getDimensionPixelSize(R.dimen.isms_size_180dp);
        } else {
            layoutParams.width = ISMSUtils.getDimensionPixelSize(R.dimen.isms_size_240dp);
        }
        mTitleTextView.setLayoutParams(layoutParams);

        //-- 初始化右1图标、右1文本按钮
        mRight1TextView = findViewById(R.id.isms_common_titlebar_right1_tv);
        mRight1TextView.setText(mRight1TextStr);
        mRight1TextView.setTextSize(mRight1TextSize);
        mRight1TextView.setTextColor(mRight1TextColor);
        mRight1TextView.setCompoundDrawablesWithIntrinsicBounds(mRight1TextImg,null,null,null);
        mRight1TextView.setVisibility(mRight1TextViewVisible ? View.VISIBLE : View.GONE);
        // Right button 1 always carries the right inset; button 2 only takes it when button 1 is
        // gone.
        setRightMargin(mRight1TextView, mPaddingRight);

        //-- 初始化右2图标、右2文本按钮
        mRight2TextView = findViewById(R.id.isms_common_titlebar_right2_tv);
        mRight2TextView.setText(mRight2TextStr);
        mRight2TextView.setTextSize(mRight2TextSize);
        mRight2TextView.setTextColor(mRight2TextColor);
        mRight2TextView.setCompoundDrawablesWithIntrinsicBounds(mRight2TextImg,null,null,null);
        mRight2TextView.setVisibility(mRight2TextViewVisible ? View.VISIBLE : View.GONE);
        // note：动态设置右2布局参数
        setRight2TextViewLayoutParam();
    }

    /**
     * Decides right button 2's anchor from right button 1's current view visibility, so callers
     * must set that visibility first.
     */
    private void setRight2TextViewLayoutParam() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRight2TextView.getLayoutParams();
        // With button 1 gone, button 2 takes its slot at the parent's right edge with the right
        // inset; the opposite rule is cleared because rules persist across calls and both could
        // otherwise apply.
        if(mRight1TextView.getVisibility() == GONE) {
            // note：动态设置右间距
            setRightMargin(mRight2TextView, mPaddingRight);
            // note：错开右1的占位，以右边缘对齐
            layoutParams.addRule(RelativeLayout.LEFT_OF,0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            // note：去除右间距
            setRightMargin(mRight2TextView, 0);
            // note：避开右1的占位
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
            // With button 1 shown, button 2 sits directly left of it with no margin of its own,
            // and the parent-right rule is removed.
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.isms_common_titlebar_right1_tv);
        }
        // Reassigning the params asks the parent to lay the view out again with the new rules.
        mRight2TextView.setLayoutParams(layoutParams);
    }

    /** 动态设置右间距 */
    private void setRightMargin(TextView rightView, int paddingRight) {
        // The cast holds because every child of this bar gets RelativeLayout.LayoutParams from the
        // inflate.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightView.getLayoutParams();
        layoutParams.rightMargin = paddingRight;
        rightView.setLayoutParams(layoutParams);
    }

    /** 动态设置左间距 */
    private void setLeftMargin(TextView leftView, int paddingLeft) {
        // Same cast reasoning as setRightMargin; only the left margin is changed.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftView.getLayoutParams();
        layoutParams.leftMargin = paddingLeft;
        leftView.setLayoutParams(layoutParams);
    }

    //============= left区域视图控制 start =============//

    /**
     * 动态设置左按钮文本，默认会替换图标
     * @param leftTextStr 左文本按钮内容
     */
    public void setLeftTextStr(String leftTextStr) {
        // The icon is removed from the view only; mLeftTextImg keeps its previous drawable.
        this.mLeftTextStr = leftTextStr;
        mLeftTextView.setText(leftTextStr);
        mLeftTextView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
    }

    /** 动态设置左按钮可见 */
    public void setLeftTextViewVisible(boolean leftTextViewVisible) {
        this.mLeftTextViewVisible = leftTextViewVisible;
        mLeftTextView.setVisibility(leftTextViewVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 动态设置左按钮图标，默认会替换文本
     * @param leftTextImgRes 左文本按钮图标资源id
     */
    public void setLeftTextImg(@DrawableRes int leftTextImgRes) {
        // The text is cleared on the view only; mLeftTextStr keeps its previous value.
        this.mLeftTextImg = ContextCompat.getDrawable(getContext(), leftTextImgRes);
        mLeftTextView.setText("");
        mLeftTextView.setCompoundDrawablesWithIntrinsicBounds(mLeftTextImg,null,null,null);
    }

    /** 动态设置左按钮文本颜色，默认左文本、右文本按钮颜色相同 */
    public void setLeftTextColor(@ColorInt int leftTextColor) {
        this.mLeftTextColor = leftTextColor;
        mLeftTextView.setTextColor(leftTextColor);
    }

    /** 动态设置左按钮文字大小 */
    public void setLeftTextSize(float leftTextSize) {
        this.mLeftTextSize = leftTextSize;
        mLeftTextView.setTextSize(leftTextSize);
    }

    /**
     *  设置左区点击
     * @param onClickListener 点击监听
     */
    public void setLeftViewOnClickListener(OnClickListener onClickListener) {
        // The listener is on the whole TextView, so taps on its text or its icon both trigger it.
        mLeftTextView.setOnClickListener(onClickListener);
    }

    /**
     * 获取左区视图
     * @return TextView
     */
    public TextView getLeftView(){
        return mLeftTextView;
    }

    //============= left区域视图控制 end =============//

    //============= title区域视图控制 start =============//

    /**
     * 获取中间区域的TextView
     * @return TextView
     */
    public TextView getCenterView(){
        return mTitleTextView;
    }

    /** 动态设置标题文本 */
    public void setTitleTextStr(String titleTextStr) {
        this.mTitleTextStr = titleTextStr;
        mTitleTextView.setText(titleTextStr);
    }

    /** 动态设置标题文本颜色 */
    public void setTitleTextColor(@ColorInt int titleTextColor) {
        this.mTitleTextColor = titleTextColor;
        mTitleTextView.setTextColor(titleTextColor);
    }

    /** 动态设置标题文字大小 */
    public void setTitleTextSize(float titleTextSize) {
        this.mTitleTextSize = titleTextSize;
        mTitleTextView.setTextSize(titleTextSize);
    }

    //============= title区域视图控制 end =============//

    //============= right区域视图控制 start =============//

    /**
     * 获取右区视图
     *
     * @param viewId 0：主要按钮 其他：次要按钮
     * @return TextView
     */
    public TextView getRightView(int viewId){
        // Any id other than 0 returns right button 2; e.g. 5 gives button 2, whereas the setters
        // ignore ids other than 0 and 1.
        if (viewId == 0){
            return mRight1TextView;
        }else {
            return mRight2TextView;
        }
    }

    /**
     * 动态设置右区域按钮内容
     * @param viewId 0：右按钮1 1：右按钮2
     * @param viewContent String、图标资源Integer、Drawable对象
     */
    public void setRightViewContent(Object viewContent, int viewId) {
        // Ids other than 0 and 1 change nothing.
        if(viewId == 0) {
            setRightViewContent(mRight1TextView, viewContent);
        } else if(viewId == 1) {
            setRightViewContent(mRight2TextView, viewContent);
        }
    }

    /**
     * 动态设置2个按钮内容，搭配{@link #setRightViewOnClickListener}使用
     * @param viewContents 如果为{@link String}，则会自动替换文本；如果为{@link DrawableRes}或Drawable，则会自动替换图标
     */
    public void setRightViewContents(Object... viewContents) {
        // One element updates only button 1; elements past the second are ignored; a null element
        // empties that button, since it matches none of the content types.
        if (viewContents == null || viewContents.length == 0){
            return;
        }
        setRightViewContent(mRight1TextView, viewContents[0]);
        if (viewContents.length < 2){
            return;
        }
        setRightViewContent(mRight2TextView, viewContents[1]);
    }

    /** 设置指定右区按钮内容 */
    private void setRightViewContent(TextView rightView, Object viewContent) {
        // Both text and icon are cleared first so the new content replaces the old; a value of any
        // other type, such as a non-String CharSequence, leaves the button empty.
        rightView.setText("");
        rightView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

        if(viewContent instanceof String) {
            // note：动态设置右按钮文本，会替换图标
            rightView.setText((String) viewContent);
        } else if(viewContent instanceof Integer) {
            // note：动态设置右按钮图标，会替换文本
            Drawable rightTextImg = ContextCompat.getDrawable(getContext(), (Integer) viewContent);
            rightView.setCompoundDrawablesWithIntrinsicBounds(rightTextImg,null,null,null);
        } else if(viewContent instanceof Drawable) {
            Drawable rightTextImg = (Drawable) viewContent;
            rightView.setCompoundDrawablesWithIntrinsicBounds(rightTextImg,null,null,null);
        }
    }

    /**
     *  动态设置2个按钮文本颜色
     * @param textColors 从左至右按钮文本颜色 {@link ColorInt}
     */
    public void setRightViewTextColor(@ColorInt int... textColors) {
        // Colours go straight to the views; the mRight1TextColor and mRight2TextColor fields are
        // not updated.
        if (textColors == null || textColors.length == 0){
            return;
        }
        mRight1TextView.setTextColor(textColors[0]);
        if (textColors.length >= 2){
            mRight2TextView.setTextColor(textColors[1]);
        }
    }

    /**
     * 动态设置2个按钮文字大小
     * @param textSizes 从左至右按钮文字大小 单位：sp
     */
    public void setRightViewTextSize(float... textSizes) {
        if (textSizes == null || textSizes.length == 0){
            return;
        }
        // TextView.setTextSize(float) takes these numbers as sp.
        mRight1TextView.setTextSize(textSizes[0]);
        if (textSizes.length >= 2){
            mRight2TextView.setTextSize(textSizes[1]);
        }
    }

    /**
     *  单独设置某一个按钮是否可见
     * @param viewVisible 是否可见
     * @param btnViewId 从左至右按钮id 0~1
     */
    public void setRightTextViewVisible(boolean viewVisible, int btnViewId) {
        // Unlike the varargs form, this does not update mRight1TextViewVisible or
        // mRight2TextViewVisible.
        if (btnViewId == 0){
            mRight1TextView.setVisibility(viewVisible ? View.VISIBLE : View.GONE);
            // note：动态设置右间距
            setRight2TextViewLayoutParam();
        }else if (btnViewId ==1){
            // Button 2's visibility does not affect button 1's position, so no re-anchoring is
            // needed.
            mRight2TextView.setVisibility(viewVisible? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 动态设置2个按钮是否可见
     * @param textViewVisible 是否可见：从左至右按钮
     */
    public void setRightTextViewVisible(boolean... textViewVisible) {
        if (textViewVisible == null || textViewVisible.length == 0){
            return;
        }
        // Re-anchoring happens right after button 1 changes and before the length check, so a
        // one-element call still moves button 2.
        mRight1TextViewVisible = textViewVisible[0];
        mRight1TextView.setVisibility(textViewVisible[0] ? View.VISIBLE : View.GONE);
        // note：动态设置右间距
        setRight2TextViewLayoutParam();

        if (textViewVisible.length < 2){
            return;
        }
        mRight2TextViewVisible = textViewVisible[1];
        mRight2TextView.setVisibility(textViewVisible[1]? View.VISIBLE : View.GONE);
    }

    /** 动态设置右区按钮点击
     * @param clickListener 点击监听
     * @param btnViewId 0：主要按钮 1：次要按钮
     */
    public void setRightViewOnClickListener(OnClickListener clickListener, int btnViewId) {
        // Ids other than 0 and 1 are ignored.
        if(btnViewId == 0) {
            mRight1TextView.setOnClickListener(clickListener);
        } else if(btnViewId == 1) {
            mRight2TextView.setOnClickListener(clickListener);
        }
    }

    /**
     * 动态设置2个按钮监听，搭配{@link #setRightViewContents}使用
     * @param clickListeners 点击监听，从左至右
     */
    public void setRightViewOnClickListener(OnClickListener... clickListeners) {
        if (clickListeners == null || clickListeners.length == 0){
            return;
        }
        // A null element removes that button's listener; elements past the second are ignored.
        mRight1TextView.setOnClickListener(clickListeners[0]);
        if (clickListeners.length < 2){
            return;
        }
        mRight2TextView.setOnClickListener(clickListeners[1]);
    }

    //============= right区域视图控制 end =============//

    private void setDrawableBounds(Drawable drawable){
        // Bounds are set from the drawable's intrinsic width and height.
        if (drawable != null){
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
        }
    }
}
