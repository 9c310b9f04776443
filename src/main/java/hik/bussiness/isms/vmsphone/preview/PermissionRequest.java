/*
 * Asks for one runtime permission through AndPermission and reports the outcome to a
 * PermissionCallback. On denial it re-checks the actual grant, asks the system again, or, once the
 * permission is marked always denied, shows a dialog that can open the permission settings. The
 * settings screen and the dialog's cancel button lead to neither callback.
 */
package hik.bussiness.isms.vmsphone.preview;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import hik.bussiness.isms.vmsphone.R;

import java.util.List;

/**
 * 权限申请类
 *
 */
public class PermissionRequest {

    // <editor-fold defaultstate="collapsed" desc="FIELD">
    private static final String TAG = "PermissionRequest";
    /**
     * Request code for the settings screen opened by setPermission; no code here reads its result.
     */
    public static final int REQUEST_CODE_SETTING = 1;

    private PermissionCallback mCallback;
    /**
     * Must be an Activity, since both the AndPermission request and the AlertDialog are built on
     * it.
     */
    private Activity mContext;
    // </editor-fold>

    public PermissionRequest(Activity context, PermissionCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * @param permission 被申请权限的代号，例如相机权限传入Manifest.permission.CAMERA
     * @param permissionDescribe 用户拒绝授权后展示给用户的这个参数所代表权限的描述
     */
    public void request(String permission, @StringRes int permissionDescribe) {
        AndPermission.with(mContext)
                .runtime()
                .permission(permission)
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // A denial is first checked against the actual grant; if the permission is
                        // held, it counts as success and handling stops. Otherwise the request
                        // repeats by recursion until the permission is held or reported always
                        // denied. onFailure is never called from this branch.
                        if (AndPermission.hasPermissions(mContext, permission)) {
                            Log.i(TAG, "虽然失败了，但实际您已经拥有 " + "位置" + "权限了");
                            mCallback.onSuccessful();
                            return;
                        }
                        // 这些权限被用户总是拒绝。询问用户是否去设置中授权。
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permission)) {
                            showDialog(permissionDescribe);
                        } else {
                            // 再次向系统发起权限申请
                            request(permission, permissionDescribe);
                        }
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // A grant is also re-checked; this is the only place where onFailure can
                        // be called.
                        if (AndPermission.hasPermissions(mContext, permission)) {
                            mCallback.onSuccessful();
                        } else {
                            Log.e(TAG, "虽然您打开了权限，但实际您没有 " + "位置" + "权限");
                            mCallback.onFailure();
                        }
                    }
                })
                .start();
    }

    /**
     * 推出一个AlertDlg，通知用户开启权限
     * @param permissionDescribe 权限描述的字符串资源
     */
    private void showDialog(@StringRes int permissionDescribe) {
        // setCancelable(false) keeps back presses and outside taps from closing the dialog, so the
        // user must pick a button.
        new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle(R.string.vmsphone_toast_title)
                .setMessage(permissionDescribe)
                .setPositiveButton(R.string.vmsphone_ptz_set, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPermission();
                    }
                })
                .setNegativeButton(R.string.vmsphone_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closing the dialog here calls neither callback, so the caller gets no
                        // result.
                        dialog.cancel();
                    }
                })
                .show();
    }

    /**
     * 进入系统设置中的权限设置页面
     */
    private void setPermission() {
        // Opens the permission settings with REQUEST_CODE_SETTING; nothing here runs the request
        // again afterwards.
        AndPermission.with(mContext).runtime().setting().start(REQUEST_CODE_SETTING);
    }

    public interface PermissionCallback {
        /**
         * 权限申请成功
         */
        void onSuccessful();

        /**
         * 权限申请失败
         */
        void onFailure();
    }
}
