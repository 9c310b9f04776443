/*
 * Base for bottom-anchored dialogs: each constructor calls the abstract initView, where a subclass
 * builds its content and calls setDialogConfig. initView runs inside this superclass constructor,
 * so it runs before the subclass's own field initializers and constructor body.
 */
package com.dalsabex.hui.actionsheetview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 底部弹出的操作面板基类。构造时调用 initView，子类在其中设置内容并调用 setDialogConfig。
 */
public abstract class BaseDialog extends Dialog {

    /**
     * 取消按钮，由子类在 initView 中从各自的布局取得
     */
    protected TextView tvCancel;

    public BaseDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public abstract void initView();

    /**
     * 窗口贴底、占满宽度、背景透明，点击外部关闭
     */
    protected void setDialogConfig() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Without a window the outside-touch cancel is still set but the layout settings are
        // skipped.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width with height from content; setAttributes applies the changed params.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
