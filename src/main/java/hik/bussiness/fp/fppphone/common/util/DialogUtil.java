/*
 * Shows one two-button AlertDialog at a time through static state. showDialog dismisses whatever
 * dialog is open, builds a new one, and keeps both the builder and the created dialog so that
 * dismiss can close it later. Both show overloads make the dialog cancelable and route button
 * clicks to the given listener.
 */
package hik.bussiness.fp.fppphone.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    /**
     * The builder is kept together with the dialog that create() returned.
     */
    private static AlertDialog.Builder mDialog = null;

    /**
     * The dialog currently on screen; dismiss closes it and sets it to null, so a second dismiss
     * does nothing.
     */
    private static AlertDialog mShownDialog = null;

    public static void show(Context context, String msg, String positiveMstBtn, String negativeMsgBtn,
                            DialogOnClickListener listener) {
        showDialog(context, true, null, msg, positiveMstBtn, negativeMsgBtn, listener);
    }

    public static void show(Context context, String title, String msg, String positiveMstBtn, String negativeMsgBtn,
                            DialogOnClickListener listener) {
        showDialog(context, true, title, msg, positiveMstBtn, negativeMsgBtn, listener);
    }

    /**
     * Returns at once until a dialog has been shown at least once; after that mDialog stays set,
     * and only mShownDialog decides whether there is anything to close.
     */
    public static void dismiss() {
        if (mDialog == null) {
            return;
        } else {
            if (mShownDialog != null) {
                mShownDialog.dismiss();
                mShownDialog = null;
            }
        }
    }

    private static void showDialog(Context context, boolean isCancel, String title, String msg,
                                   String positiveMsgBtn, String negativeMsgBtn, final DialogOnClickListener listener) {
        if (mDialog != null) {
            dismiss();
        }

        // Each button click calls the listener directly, so listener must be non-null.
        mDialog = new AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton(positiveMsgBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        listener.OnPositiveClick();
                    }
                }).setNegativeButton(negativeMsgBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        listener.OnNegativeClick();
                    }
                });

        if (title != null){
            mDialog.setTitle(title);
        }

        mDialog.setCancelable(isCancel);

        mShownDialog = mDialog.create();
        mShownDialog.show();
    }

    public interface DialogOnClickListener {
        void OnPositiveClick();

        void OnNegativeClick();
    }

}
