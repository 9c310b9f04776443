/*
 * Keeps at most one LoadingView in a static field. Each show overload fills in the default theme,
 * the default loading text or cancelable true as needed and calls showDialog, which dismisses the
 * previous view before creating and showing a new one. dismiss closes the view and forgets it;
 * hide only hides it, so dismiss is still needed afterwards to release it.
 */
package hik.bussiness.fp.fppphone.common.util;

import android.content.Context;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.patrol.ui.widget.LoadingView;

/**
 * @ClassName: LoadingUtil.
 */

public class LoadingUtil {

    private static LoadingView loadingView = null;

    public static void show(Context context) {
        showDialog(context, R.style.CustomLoadingTheme, context.getString(R.string.fp_basekit_loading_text), true);
    }

    public static void show(Context context, int theme) {
        showDialog(context, theme, context.getString(R.string.fp_basekit_loading_text), true);
    }

    public static void show(Context context, String msg) {
        showDialog(context, R.style.CustomLoadingTheme, msg, true);
    }

    public static void show(Context context, boolean isCancel) {
        showDialog(context, R.style.CustomLoadingTheme, context.getString(R.string.fp_basekit_loading_text), isCancel);
    }

    public static void show(Context context, String msg, boolean isCancel) {
        showDialog(context, R.style.CustomLoadingTheme, msg, isCancel);
    }

    public static void dismiss() {
        if (loadingView == null) {
            return;
        } else {
            loadingView.dismiss();
            loadingView = null;
        }
    }

    /**
     * Keeps the reference, so a later show replaces the hidden view and dismiss still reaches it.
     */
    public static void hide() {
        if (loadingView == null) {
            return;
        } else if (loadingView.isShowing()) {
            loadingView.hide();
        }
    }

    /**
     * Dismissing the old view first keeps two loading views from stacking when show is called
     * twice without dismiss in between.
     */
    private static void showDialog(Context context, int theme, String msg, boolean isCancel) {
        if (loadingView != null) {
            loadingView.dismiss();
        }
        loadingView = new LoadingView(context, theme, msg);
        loadingView.setCancelable(isCancel);
        loadingView.show();
    }

}
