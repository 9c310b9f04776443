/*
 * Builds an Android modal dialog from the settings collected in the nested Build class. Build's
 * constructor fills in defaults: theme, neutral text colours, default width, rounded background,
 * an input limit of 32 and a dim of 0.5. Its setters only store values. build() creates the
 * dialog, hands it the Build and runs init. init inflates one layout and applies the window
 * settings, then shows, hides and styles each view from the stored values. Button views are
 * created only for as many button texts as were given, so the button accessors and listener
 * setters see null for buttons that were not created.
 */
package hik.hui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

/**
 * The constructor is private, so instances come only from Build.build(), which fills every view
 * field before returning.
 */
public class HuiModalDialog {
    private final Context mContext;

    /**
     * HuiModalDialog所在的布局,包含了顶部图片、标题、分割线、内存区域和按钮区域
     */
    private View mContentView;

    private ImageView mTopImageView;
    private TextView mTitleView;
    private TextView mContentTextView;
    private EditText mInputView;

    /**
     * 分割线
     */
    private View mDivideLineView;

    private ViewStub mButtonLayoutViewStub1;
    private ViewStub mButtonLayoutViewStub2;
    private ViewStub mButtonLayoutViewStub3;
    private TextView mButtonView1;
    private TextView mButtonView2;
    private TextView mButtonView3;

    private ImageView mCloseImageView;

    private Dialog mDialog;
    /**
     * Set by setBuild before init runs; every init step reads its settings from here.
     */
    private Build mDialogBuild;

    private HuiModalDialog(@NonNull Context context) {
        mContext = context;
    }

    /**
     * 初始化dialog的ui
     */
    private void init() {
        // initDialogView must run first, because setViewStyle uses the views it looks up.
        initDialogView();
        setViewStyle();

    }

    /**
     * 初始化dialog的ui
     */
    private void initDialogView() {
        // The theme comes from Build; the one-argument Build constructor supplies
        // R.style.HuiModalDialogTheme.
        mDialog = new Dialog(mContext, mDialogBuild.mModalDialogTheme);
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.hui_dialog_modal_layout, null);
        // The dialog receives its window settings and content view here, before the views are
        // looked up in mContentView.
        setDialogStyle(mContentView);
        //LinearLayout的宽度
        LinearLayout dialogContentLayout = mContentView.findViewById(R.id.hui_dialog_layout);
        dialogContentLayout.setBackgroundResource(mDialogBuild.mBackgroundResource);
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)dialogContentLayout.getLayoutParams();
        // mWidth is already in pixels, converted by Build; the two-button split in
        // setButtonLayoutViewStyle halves the same value.
        layoutParams.width=mDialogBuild.mWidth;

        // A custom child view is added next to the standard views, which still show or hide by
        // their own settings.
        FrameLayout frameLayout = mContentView.findViewById(R.id.hui_dialog_add_layout);
        //判断是否添加子view
        if (mDialogBuild.mChildView != null) {
            //如果添加了自定义view，则把内容区域的widget加入到view中去
            frameLayout.addView(mDialogBuild.mChildView);
        }
        mTopImageView = mContentView.findViewById(R.id.hui_dialog_img);
        mTitleView = mContentView.findViewById(R.id.hui_dialog_title);
        mContentTextView = mContentView.findViewById(R.id.hui_dialog_content);
        mInputView = mContentView.findViewById(R.id.hui_dialog_input);
        mDivideLineView = mContentView.findViewById(R.id.hui_dialog_divide_line);
        mButtonLayoutViewStub1 = mContentView.findViewById(R.id.hui_dialog_button_layout1);
        mButtonLayoutViewStub2 = mContentView.findViewById(R.id.hui_dialog_button_layout2);
        mButtonLayoutViewStub3 = mContentView.findViewById(R.id.hui_dialog_button_layout3);
        mCloseImageView = mContentView.findViewById(R.id.hui_dialog_close_img);
    }

    /**
     * 设置view显示、微调ui样式
     */
    private void setViewStyle() {
        mTopImageView.setVisibility(mDialogBuild.mDialogImg == null ? View.GONE : View.VISIBLE);
        mTopImageView.setImageDrawable(mDialogBuild.mDialogImg);
        // TextUtils.isEmpty is true for both null and "", so either value hides the title; the
        // same holds for the content text below.
        mTitleView.setVisibility(TextUtils.isEmpty(mDialogBuild.mTitleText) ? View.GONE : View.VISIBLE);
        mTitleView.setText(mDialogBuild.mTitleText);
        mTitleView.setTextColor(mDialogBuild.mTitleTextColor);
        mContentTextView.setVisibility(TextUtils.isEmpty(mDialogBuild.mContentText) ? View.GONE : View.VISIBLE);
        mContentTextView.setText(mDialogBuild.mContentText);
        mContentTextView.setTextColor(mDialogBuild.mContentTextColor);
        mInputView.setVisibility(mDialogBuild.mDialogInputVisible ? View.VISIBLE : View.GONE);
        mInputView.setText(mDialogBuild.mInputText);
        mInputView.setTextColor(mDialogBuild.mInputTextColor);
        mInputView.setHint(mDialogBuild.mInputHintText);
        mInputView.setHintTextColor(mDialogBuild.mInputHintTextColor);
        // With the default of 32, at most 32 characters can be typed; a negative limit skips the
        // filter, and 0 would block all input.
        if(mDialogBuild.mInputMaxLength >= 0) {
            mInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mDialogBuild.mInputMaxLength)});
        }
        // The custom cursor is applied through private TextView fields, because these are set by
        // reflection and not by a public setter.
        setTextCursor(R.drawable.hui_dialog_cursor_shape);
        mCloseImageView.setVisibility(mDialogBuild.mDialogCloseImg == null ? View.GONE : View.VISIBLE);
        mCloseImageView.setImageDrawable(mDialogBuild.mDialogCloseImg);
        // The close icon is hidden when no close drawable was given, and a tap dismisses only a
        // dialog that is showing.
        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
        // These three calls read the visibilities set above: content spacing depends on the title,
        // and input spacing depends on the title and the content.
        setContentTextViewStyle();
        setInputViewStyle();
        setButtonLayoutViewStyle();
    }

    /**
     * 设置光标样式
     * @param textCursorDrawableRes 光标
     */
    private void setTextCursor(@DrawableRes int textCursorDrawableRes) {
        try {
            Drawable textCursorDrawable = ContextCompat.getDrawable(mContext, textCursorDrawableRes);

            // First stores the drawable resource id on the EditText, then replaces the drawables
            // held by its Editor object.
            Field cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            if (cursorDrawableRes == null) {
                return;
            }
            cursorDrawableRes.setAccessible(true);

            cursorDrawableRes.set(mInputView, textCursorDrawableRes);

            Field editor = TextView.class.getDeclaredField("mEditor");
            editor.setAccessible(true);

            Object editorObj = editor.get(mInputView);
            if (editorObj == null) {
                return;
            }

            Field cursorDrawableField = editorObj.getClass().getDeclaredField("mCursorDrawable");
            if (cursorDrawableField == null) {
                return;
            }

            cursorDrawableField.setAccessible(true);

            // The Editor field receives an array that holds the same cursor drawable twice.
            Drawable[] drawables = {textCursorDrawable, textCursorDrawable};
            cursorDrawableField.set(editorObj, drawables);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * 设置中间文本显示的ui
     */
    private void setContentTextViewStyle() {
        // Unless the builder was given a content color, it depends on the title: neutral 70 with
        // a 24dp top margin when the title is hidden, neutral 40 with 8dp when it shows.
        if (mContentTextView.getVisibility() != View.VISIBLE) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentTextView.getLayoutParams();
        layoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.hui_dialog_24dp);

        //设置默认的颜色
        mContentTextView.setTextColor(mDialogBuild.mContentTextColorSet ? mDialogBuild.mContentTextColor : ContextCompat.getColor(mContext, R.color.hui_neutral_70));
        // 如果title显示（说明当前标题不为空）
        if (mTitleView.getVisibility() == View.VISIBLE) {
            //设置间距
            layoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.hui_dialog_8dp);
            //重新设置颜色
            mContentTextView.setTextColor(mDialogBuild.mContentTextColorSet ? mDialogBuild.mContentTextColor : ContextCompat.getColor(mContext, R.color.hui_neutral_40));
        }
        // Setting the params again applies the changed margin to the layout.
        mContentTextView.setLayoutParams(layoutParams);

    }

    /**
     * 设置Input显示的ui
     */
    private void setInputViewStyle() {
        if (mInputView.getVisibility() != View.VISIBLE) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mInputView.getLayoutParams();
        // With nothing above it, the input gets a 24dp top margin; if the title or content is
        // visible, it gets 8dp, for example a hidden title with visible content gives 8dp.
        layoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.hui_dialog_24dp);
        if (mTitleView.getVisibility() == View.VISIBLE || mContentTextView.getVisibility() == View.VISIBLE) {
            layoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.hui_dialog_8dp);
        }
        mInputView.setLayoutParams(layoutParams);
    }

    /**
     * 设置底部按钮布局的ui
     */
    private void setButtonLayoutViewStyle() {
        // A null text array counts as zero buttons, which hides the divider and creates no button
        // views.
        String[] buttonTextStrs = mDialogBuild.mButtonText == null
                ? new String[]{} : mDialogBuild.mButtonText;
        // A null or empty colour array falls back to a single neutral 70 colour, which every
        // button then uses through the index fallback below.
        int[] buttonTextColors = mDialogBuild.mButtonTextColor != null && mDialogBuild.mButtonTextColor.length != 0
                ? mDialogBuild.mButtonTextColor
                : new int[]{ContextCompat.getColor(mContext, R.color.hui_neutral_70)};
        // 三个按钮
        if (buttonTextStrs.length >= 3) {
            View view = mButtonLayoutViewStub3.inflate();
            mButtonView1 = view.findViewById(R.id.hui_dialog_layout3_button1);
            mButtonView2 = view.findViewById(R.id.hui_dialog_layout3_button2);
            mButtonView3 = view.findViewById(R.id.hui_dialog_layout3_button3);
            //两个按钮
        } else if (buttonTextStrs.length == 2) {
            View view = mButtonLayoutViewStub2.inflate();
            mButtonView1 = view.findViewById(R.id.hui_dialog_layout2_button1);
            mButtonView2 = view.findViewById(R.id.hui_dialog_layout2_button2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mButtonView1.getLayoutParams();
            // Each button gets half the dialog width by integer division, so a width of 601 px
            // gives two 300 px buttons.
            layoutParams.width = mDialogBuild.mWidth / 2;

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mButtonView2.getLayoutParams();
            layoutParams2.width = mDialogBuild.mWidth / 2;
            //一个按钮
        } else if (buttonTextStrs.length == 1) {
            View view = mButtonLayoutViewStub1.inflate();
            mButtonView1 = view.findViewById(R.id.hui_dialog_layout1_button1);
            //没有按钮，则隐藏分割线
        } else {
            // The button views stay null in this case, so getButtonView returns null and
            // setOnButtonClickListener sets nothing.
            mDivideLineView.setVisibility(View.GONE);
            return;
        }
        //第一个按钮
        mButtonView1.setText(buttonTextStrs[0]);
        mButtonView1.setTextColor(buttonTextColors[0]);
        // mButtonView2 exists only in the two- and three-button layouts, both of which mean at
        // least two texts, so index 1 is present.
        if (mButtonView2 != null) {
            //第二个按钮
            mButtonView2.setText(buttonTextStrs[1]);
            mButtonView2.setTextColor(buttonTextColors.length >= 2 ? buttonTextColors[1] : buttonTextColors[0]);
        }
        if (mButtonView3 != null) {
            //第三个按钮
            mButtonView3.setText(buttonTextStrs[2]);
            // Each button uses its own colour if the array is long enough, else the first; with
            // the two default colours, a third button gets neutral 70.
            mButtonView3.setTextColor(buttonTextColors.length >= 3 ? buttonTextColors[2] : buttonTextColors[0]);
        }
    }

    /**
     * 设置dialog样式
     * @param contentView View
     */
    private void setDialogStyle(View contentView) {
        //设置window样式
        Window window = mDialog.getWindow();
        // The window settings, the content view and the cancel flags are applied only when the
        // dialog has a window.
        if (window == null){return;}
        window.setGravity(Gravity.CENTER);

        // Uses the Build's dim value, which defaults to 0.5.
        window.setDimAmount(mDialogBuild.mDimAccount);
        mDialog.setContentView(contentView);
        //设置触摸对话框意外的地方取消对话框
        mDialog.setCancelable(mDialogBuild.mCancelable);
        mDialog.setCanceledOnTouchOutside(mDialogBuild.mCanceledOnTouchOutside);
    }

    /**
     * Must run before init, since every init step reads the Build.
     */
    private void setBuild(Build build) {
        mDialogBuild = build;
    }

    public void show() {
        mDialog.show();
    }

    public void isShowing() {
        mDialog.isShowing();
    }

    public View getContentView() {
        return mContentView;
    }

    public EditText getEditTextView(){
        return mInputView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getContentTextView() {
        return mContentTextView;
    }

    public ImageView getTopImageView() {
        return mTopImageView;
    }

    /**
     * 通过索引获取dialog底部布局按钮的textview,获取不到则返回空
     * @param buttonIndex 按钮索引
     * @return TextView
     */
    @Nullable
    public TextView getButtonView(int buttonIndex) {
        // Indices 0 to 2 map to the three buttons; any other index, or a button that was not
        // created, yields null.
        if (buttonIndex == 0){
            //第一个按钮
            return mButtonView1;
        }
        else if(buttonIndex == 1){
            //第二个按钮
            return mButtonView2;
        }
        else if(buttonIndex == 2){
            //第三个按钮
            return mButtonView3;
        }
        return null;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mDialog.setOnDismissListener(onDismissListener);
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        mDialog.setOnShowListener(onShowListener);
    }

    /**
     * Listeners are matched to buttons by position: with fewer listeners than buttons, the later
     * buttons get none, and extra listeners are ignored.
     */
    public void setOnButtonClickListener(View.OnClickListener... onClickListener) {
        if(onClickListener == null || onClickListener.length == 0){return;}
        if(mButtonView1 != null) {
            mButtonView1.setOnClickListener(onClickListener[0]);
        }
        if(mButtonView2 != null && onClickListener.length >= 2) {
            mButtonView2.setOnClickListener(onClickListener[1]);
        }
        if(mButtonView3 != null && onClickListener.length >= 3) {
            mButtonView3.setOnClickListener(onClickListener[2]);
        }
    }


    /**
     * 手动关闭对话框
     */
    public void dismiss(){
        // The isShowing check makes calling this on a closed dialog do nothing.
        if(mDialog.isShowing()){
            mDialog.dismiss();
        }
    }


    /**
     * Collects the dialog settings through setters that return this for chaining, except
     * setInputMaxLength, which returns nothing and so must be called as its own statement; build()
     * turns them into a HuiModalDialog.
     */
    public static class Build {
        /**
         * 弹窗主题
         */
        private final int mModalDialogTheme;
        /**
         * 上下文
         */
        private final Context mContext;
        /**
         * title
         */
        private String mTitleText;

        /**
         * 父布局的宽度
         */
        private int mWidth;

        private boolean mCanceledOnTouchOutside;
        private boolean mCancelable;

        /**
         * 父布局的背景
         */
        private int mBackgroundResource;
        /**
         * 标题color
         */
        private int mTitleTextColor;
        private String mContentText;
        private int mContentTextColor;
        /**
         * Records that a content colour was given, so the colour overrides the defaults chosen by
         * title visibility in setContentTextViewStyle.
         */
        private boolean mContentTextColorSet;
        private String[] mButtonText;
        /**
         * The default holds two colours, neutral 70 then brand, so in a two-button dialog the
         * second button shows the brand colour.
         */
        int[] mButtonTextColor;
        private boolean mDialogInputVisible;
        private String mInputHintText;
        private int mInputHintTextColor;
        private String mInputText;
        private int mInputTextColor;
        /**
         * Applied as a length filter only when it is zero or more; a negative value allows any
         * length.
         */
        private int mInputMaxLength = 32;
        private Drawable mDialogImg;
        private Drawable mDialogCloseImg;
        /**
         * 背景深度
         */
        private float mDimAccount = 0.5f;

        /**
         * 子view
         */
        private View mChildView;

        /**
         * Fills in the defaults that build() relies on; fields not set here, such as the cancel
         * flags and the input visibility, start as false, and texts and drawables start as null.
         */
        public Build(Context context, int modalDialogTheme) {
            mContext = context;
            mModalDialogTheme = modalDialogTheme;

            int defaultColor = ContextCompat.getColor(mContext, R.color.hui_neutral_70);

            mTitleTextColor = defaultColor;
            mContentTextColor = defaultColor;
            mInputTextColor = defaultColor;
            mButtonTextColor = new int[]{
                    ContextCompat.getColor(mContext, R.color.hui_neutral_70),
                    ContextCompat.getColor(mContext, R.color.hui_brand)
            };
            mInputHintTextColor = ContextCompat.getColor(mContext, R.color.hui_neutral_20);
            // Widths are kept in pixels, converted from dimension resources here and in setWidth.
            mWidth = context.getResources().getDimensionPixelSize(R.dimen.hui_dialog_default_width);
            mBackgroundResource = R.drawable.hui_dialog_corner_shape;
        }

        /**
         * @param context 上下文
         */
        public Build(@NonNull Context context) {
            this(context, R.style.HuiModalDialogTheme);
        }

        /**
         * 设置dialog的title name
         * @param titleText title
         * @return build
         */
        public Build setTitle(String titleText) {
            mTitleText = titleText;
            return this;
        }

        /**
         * 设置dialog的title font color
         * @param titleTextColor color
         * @return build
         */
        public Build setTitleTextColor(int titleTextColor) {
            mTitleTextColor = titleTextColor;
            return this;
        }

        /**
         * 设置dialog的textview content
         * @param contentText textview content
         * @return build
         */
        public Build setContentText(String contentText) {
            mContentText = contentText;
            return this;
        }

        /**
         * 中间内容的font color
         * @param contentTextColor color
         * @return build
         */
        public Build setContentTextColor(int contentTextColor) {
            mContentTextColor = contentTextColor;
            mContentTextColorSet = true;
            return this;
        }

        /**
         * 设置按钮文字，最多显示3个
         * @param buttonTextStrs button text
         * @return build
         */
        public Build setButtonText(String... buttonTextStrs) {
            // The number of texts chooses the button layout: one, two, or three and more.
            mButtonText = buttonTextStrs;
            return this;
        }

        /**
         * 设置按钮文字颜色，最多使用3个
         * @param buttonTextColor button text color
         * @return build
         */
        public Build setButtonTextColor(@ColorInt int... buttonTextColor) {
            mButtonTextColor = buttonTextColor;
            return this;
        }

        /**
         * 设置是否显示输入框
         * @param dialogInputVisible 可否可见
         * @return Build
         */
        public Build setDialogInputVisible(boolean dialogInputVisible) {
            mDialogInputVisible = dialogInputVisible;
            return this;
        }

        public Build setInputHintText(String inputHintText) {
            mInputHintText = inputHintText;
            return this;
        }

        public Build setInputHintTextColor(int inputHintTextColor) {
            mInputHintTextColor = inputHintTextColor;
            return this;
        }

        public Build setInputText(String inputText) {
            mInputText = inputText;
            return this;
        }

        public Build setInputTextColor(int inputTextColor) {
            mInputTextColor = inputTextColor;
            return this;
        }

        /**
         * 图片外层view添加的图片
         * @param dialogImg drawable图片
         * @return build
         */
        public Build setDialogImg(Drawable dialogImg) {
            mDialogImg=dialogImg;
            return this;
        }

        /**
         * 设置右上夹额关闭图标
         * @param dialogCloseImg 图标
         * @return build
         */
        public Build setDialogCloseImg(Drawable dialogCloseImg) {
            mDialogCloseImg = dialogCloseImg;
            return this;
        }

        /**
         * 设置背景深度
         * @param dimAcount 深度
         * @return Build
         */
        public Build setDimAcount(float dimAcount) {
            mDimAccount=dimAcount;
            return this;
        }

        /**
         * Takes a dimension resource id, not pixels, and converts it to pixels at once.
         */
        public Build setWidth(@DimenRes int width){
            mWidth = mContext.getResources().getDimensionPixelSize(width);
            return this;
        }

        /**
         * 添加子布局
         * @param mChildView 子布局view
         * @return Build
         */
        public Build setChildView(View mChildView) {
            // The view is added to the dialog's frame during build(); addView throws if the view
            // already has a parent.
            this.mChildView = mChildView;
            return this;
        }

        /**
         * 当按下返回键，modaldialog会自动dismis
         * @return build
         */
        public Build setCancleable(boolean cancleable){
            mCancelable=cancleable;
            return this;
        }

        /**
         * 当点击modaldialig之外，modaldialog会自动dismis
         * @return build
         */
        public Build setCanceledOnTouchOutside(boolean cancelable){
            mCanceledOnTouchOutside=cancelable;
            return this;
        }

        public Build setBackgroundResource(int backgroundResource){
            mBackgroundResource = backgroundResource;
            return this;
        }

        public void setInputMaxLength(int inputMaxLength) {
            this.mInputMaxLength = inputMaxLength;
        }

        /**
         * @return HuiModalDialog
         */
        public HuiModalDialog build() {
            // setBuild must come before init, because init reads every setting from the Build.
            HuiModalDialog huiModalDialog = new HuiModalDialog(mContext);
            huiModalDialog.setBuild(this);
            huiModalDialog.init();
            return huiModalDialog;
        }
    }
}
