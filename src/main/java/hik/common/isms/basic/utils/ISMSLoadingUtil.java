/*
 * Keeps at most one loading dialog in a static field shared by every show overload. Each show
 * returns early while a dialog is visible, otherwise cancels any stale one, skips finishing
 * activities, then builds and shows a new dialog. The outside-touch setting is stored statically,
 * so it carries over from one show call to the next. cancel clears the field so the next show
 * always builds afresh.
 */
package hik.common.isms.basic.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import hik.common.isms.basic.R;

public class ISMSLoadingUtil {
    /**
     * The single dialog behind all calls; it is null before the first show, after cancel, or when
     * show returned early for a finishing activity.
     */
    private static Dialog progressDialog;
    /**
     * Sticky setting: only the overloads that take canceledOnTouchOutside change it, so a later
     * show without that argument reuses the last value. It starts as false.
     */
    private static boolean mCanceledOnTouchOutside = false;

    public static void show(Activity context) {
        // A visible dialog wins; a new request, including its message id, is dropped rather than
        // queued.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        // Drops a dialog that exists but is no longer showing, for example one dismissed by a tap,
        // so the field never ends up referring to two dialogs.
        cancel();
        // A finishing activity cannot host a new window, so the call returns with progressDialog
        // left null.
        if (context.isFinishing()) {
            return;
        }
        progressDialog = createLoadingDialog(context, 0);
        progressDialog.show();
    }


    public static void show(Activity context, @StringRes int msgId) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        cancel();
        if (context.isFinishing()) {
            return;
        }
        progressDialog = createLoadingDialog(context, msgId);
        progressDialog.show();
    }

    public static void show(Activity context, boolean canceledOnTouchOutside) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        cancel();
        if (context.isFinishing()) {
            return;
        }
        // Stored before createLoadingDialog runs, because that method reads the field to configure
        // the new dialog.
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        progressDialog = createLoadingDialog(context, 0);
        progressDialog.show();
    }


    public static void show(Activity context, @StringRes int msgId, boolean canceledOnTouchOutside) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        cancel();
        if (context.isFinishing()) {
            return;
        }
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        progressDialog = createLoadingDialog(context, msgId);
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog exists; otherwise it cancels the dialog and drops the reference
     * so the next show builds a new one.
     */
    public static void cancel() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    public static boolean isShowing() {
        return (progressDialog != null && progressDialog.isShowing());
    }

    private static Dialog createLoadingDialog(Activity context, @StringRes int msgId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.isms_layout_progress_dialog, null);
        TextView tv = (TextView) view.findViewById(R.id.tip_text);
        // A message id of 0 means no message, and the tip text keeps the text it was inflated
        // with.
        if (msgId != 0) {
            tv.setText(context.getString(msgId));
        }
        Dialog loadingDialog = new Dialog(context, R.style.ISMSProgressDialogTheme);
        if (loadingDialog.getWindow() != null) {
            // The transparent ColorDrawable replaces the window background so only the inflated
            // layout shows.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        }
        // Back press can always cancel the dialog; outside taps follow the sticky flag.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        loadingDialog.setContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return loadingDialog;
    }
}
