/*
 * A confirmation dialog with a title, a description, positive and negative buttons and a cancel
 * view. initView inflates the layout, keeps the views in fields, routes all three clicks to
 * onClick and applies the window settings. The setters write straight to those fields, so they
 * need initView to have run first. Positive and negative clicks pass the button's current text to
 * their listeners and leave the dialog open; only cancel dismisses it.
 */
package com.dalsabex.hui.actionsheetview;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsabex.huicommon.HuiCommonSDK;

/**
 * 二次确认弹窗
 */

public class ConfirmAgainDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvTitle;       //主标题
    private TextView tvTitleDescription;    //副标题
    private TextView tvPositive;    //positive按钮
    private TextView tvNegative;    //negative按钮

    private OnPositiveClickListener listener;   //positive按钮点击回调
    private OnNegativeClickListener negativeClickListener;  //negative按钮点击回调

    private LinearLayout llTittle;  //主副标题所在布局

    public ConfirmAgainDialog(Context context) {
        super(context);
    }

    public ConfirmAgainDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void initView() {
        //初始化视图
        View view = View.inflate(getContext(), R.layout.confirm_again_dialg, null);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvTitle = view.findViewById(R.id.tv_title);
        tvPositive = view.findViewById(R.id.tv_positive);
        tvNegative = view.findViewById(R.id.tv_negative);
        tvTitleDescription = view.findViewById(R.id.tv_title_description);
        llTittle = view.findViewById(R.id.ll_title);
        // The dialog itself handles all three clicks, so onClick tells them apart by view id.
        tvCancel.setOnClickListener(this);
        tvPositive.setOnClickListener(this);
        tvNegative.setOnClickListener(this);
        setContentView(view);
        //配置Dialog窗口
        setDialogConfig();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_positive) {
            // Expects a positive listener to be set before the button is clicked; it receives
            // whatever text the button shows at that moment, including text from setPositiveText.
            listener.onPositiveClick(tvPositive.getText().toString());
        } else if (id == R.id.tv_cancel) {
            // Cancel logs a neutral color from the shared SDK color object before dismissing.
            Log.e("color", "onClick: " + HuiCommonSDK.getInstance().getColorObject(getContext()).getNeutral9());
            dismiss();
        } else if (id == R.id.tv_negative) {
            // Negative clicks likewise need their listener set first and do not dismiss the
            // dialog.
            negativeClickListener.onNegativeClick(tvNegative.getText().toString());
        }
    }

    /**
     * positive按钮点击监听接口
     */
    public interface OnPositiveClickListener {
        void onPositiveClick(String positiveContent);
    }

    /**
     * negative按钮点击监听接口
     */
    public interface OnNegativeClickListener {
        void onNegativeClick(String negativeContent);
    }

    /**
     * 标题
     * @param text 标题文字
     */
    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    /**
     * 标题
     * @param color 字体颜色
     */
    public void setTitleColor(String color) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a hex
        // color without the leading '#'.
        tvTitle.setTextColor(Color.parseColor(color));
    }

    /**
     * 副标题
     * @param text 标题文字
     */
    public void setTitleDescriptionText(String text) {
        tvTitleDescription.setText(text);
    }

    /**
     * 副标题
     * @param color 字体颜色
     */
    public void setTitleDescriptionColor(String color) {
        tvTitleDescription.setTextColor(Color.parseColor(color));
    }

    /**
     * 设置positive按钮文字
     * @param positiveText 文字内容
     */
    public void setPositiveText(String positiveText) {
        tvPositive.setText(positiveText);
    }

    /**
     * 设置positive按钮文字颜色
     * @param color 字体颜色
     */
    public void setPositiveTextColor(String color) {
        tvPositive.setTextColor(Color.parseColor(color));
    }

    /**
     * 设置negative按钮文字
     * @param negativeText 文字内容
     */
    public void setNegativeText(String negativeText) {
        tvNegative.setText(negativeText);
    }

    /**
     * 设置negative按钮文字颜色
     * @param color 字体颜色
     */
    public void setNegativeTextColor(String color) {
        tvNegative.setTextColor(Color.parseColor(color));
    }

    /**
     * 标题区域是否可见
     * @param visiable true：可见；false：不可见
     */
    public void titleVisiable(boolean visiable) {
        if (visiable) {
            // GONE hides the title block and also removes its space from the layout, unlike
            // INVISIBLE.
            llTittle.setVisibility(View.VISIBLE);
        } else {
            llTittle.setVisibility(View.GONE);
        }
    }

    /**
     * positive按钮点击事件监听
     * @param listener positive按钮点击回调
     */
    public void setOnPositiveClickListener(OnPositiveClickListener listener) {
        this.listener = listener;
    }

    /**
     * negative按钮点击事件监听
     * @param listener negative按钮点击回调
     */
    public void setOnNegativeListener(OnNegativeClickListener listener) {
        this.negativeClickListener = listener;
    }
}
