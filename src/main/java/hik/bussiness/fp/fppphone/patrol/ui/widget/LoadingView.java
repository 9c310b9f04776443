/*
 * Builds its content in code: a vertical, centred layout with a spinner above the given text,
 * shown in the given dialog theme.
 */
package hik.bussiness.fp.fppphone.patrol.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中弹框：转圈加文字
 */
public class LoadingView extends Dialog {

    public LoadingView(Context context, int theme, String msg) {
        super(context, theme);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(context));
        TextView tvMsg = new TextView(context);
        tvMsg.setText(msg);
        content.addView(tvMsg);
        setContentView(content);
        // Outside touches do not close it, but the back key still can, because cancelable keeps
        // its default.
        setCanceledOnTouchOutside(false);
    }
}
