/*
 * Launches the camera to take a photo into a new file under external storage, for the Activity
 * last passed to setActivity. Callers set the Activity and then call checkAllPermission. That
 * method starts the camera only when the camera and storage permissions are all granted, and
 * otherwise asks for them through PermissionUtil.requestAll. The photo comes back to that Activity
 * under Cons.REQUEST_CODE_TAKE_PICTURE, and getPath gives the file it was written to.
 */
package hik.business.fp.fpbphone.main.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import hik.business.fp.fpbphone.main.common.Cons;
import hik.common.fp.basekit.utils.LogUtil;

import java.io.File;
import java.lang.ref.WeakReference;

public class TakePictureUtil {

    private static TakePictureUtil instance = null;
    /**
     * Weak, so the shared instance does not keep a finished Activity alive; get() returns null
     * once the Activity is collected.
     */
    private WeakReference<Activity> mActivityRef;
    /**
     * Set by each useCamera call, so getPath reports only the most recent capture target.
     */
    private String path;
    private File file;

    public static TakePictureUtil getInstance() {
        if (instance == null) {
            synchronized (TakePictureUtil.class){
                if (instance == null){
                    instance = new TakePictureUtil();
                }
            }
        }
        return instance;
    }

    /**
     * A null Activity leaves the previous reference in place.
     */
    public TakePictureUtil setActivity(Activity activity) {
        if (activity!=null) {
            mActivityRef = new WeakReference<>(activity);
        }
        return instance;
    }

    private TakePictureUtil() {
    }

    public void checkAllPermission() {
        Activity mActivity = mActivityRef == null ? null : mActivityRef.get();
        if (PermissionUtil.getInstance().hasPermissons(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            useCamera();
        } else {
            // The camera is not started here; after the user grants the permissions, useCamera has
            // to be called again to take the photo.
            PermissionUtil.getInstance().requestAll(mActivity);
        }
    }

    public String getPath() {
        return path;
    }

    public String getDirPath() {
        // The same folder that useCamera writes into.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/hik_patrol/";
    }

    public void useCamera() {
        Activity mActivity = mActivityRef == null ? null : mActivityRef.get();
        Intent intent = new Intent();
        // If the com.android.camera package has a launch intent, the capture intent targets that
        // package; otherwise any app that handles ACTION_IMAGE_CAPTURE can answer.
        Intent intent_camera = mActivity.getPackageManager().getLaunchIntentForPackage("com.android.camera");
        if (intent_camera != null) {
            intent.setPackage("com.android.camera");
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is named after the current time in milliseconds, so captures taken in different
        // milliseconds get different files.
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hik_patrol/" + System.currentTimeMillis() + ".jpg";
        LogUtil.d("alex path=" + path);
        file = new File(path);
        // 创建目录
        file.getParentFile().mkdirs();
        // Wraps the file in a content URI through FileProvider; the authority string must match a
        // provider declared for the app.
        Uri uri = FileProvider.getUriForFile(mActivity, "hik.bussiness.fp.fppphone.fileprovider", file);
        // 添加权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With EXTRA_OUTPUT set, the camera writes the full-size image to this URI instead of
        // returning a small bitmap in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        mActivity.startActivityForResult(intent, Cons.REQUEST_CODE_TAKE_PICTURE);
    }


}
