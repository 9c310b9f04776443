/*
 * Builds a small centered loading dialog over an Activity, with an optional message and cancel
 * callback, and returns it already on screen.
 */
package hik.common.fp.basekit.hui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import hik.common.fp.R;
import hik.common.fp.basekit.utils.DensityUtil;

public class HiDialogUtils {
    public static Dialog createLoadingDialog(Activity context, String msg, DialogInterface.OnCancelListener listener) {
        Dialog mLoadDialog = new Dialog(context, R.style.NoBackGroundDialog);
        // show() runs before the window is sized and filled, so the returned dialog is already
        // visible and callers only need to dismiss it.
        mLoadDialog.show();
        // Taps outside do not cancel it. The back key still does under Dialog's default cancelable
        // setting, and that is when the listener fires.
        mLoadDialog.setCanceledOnTouchOutside(false);
        if (listener != null) {
            mLoadDialog.setOnCancelListener(listener);
        }
        Window window = mLoadDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Both sides use 120 through DensityUtil.dp2px, giving a square box.
        int width = DensityUtil.dp2px(context, 120);
        int height = DensityUtil.dp2px(context, 120);
        window.setLayout(width, height);
        View view = context.getLayoutInflater().inflate(R.layout.fp_basekit_loading_dialog, null);
        TextView tvLoading = view.findViewById(R.id.fp_basekit_tv_loading);
        // A null or empty msg keeps the text defined in the layout.
        if (!TextUtils.isEmpty(msg)) {
            tvLoading.setText(msg);
        }
        window.setContentView(view);
        return mLoadDialog;
    }

}
