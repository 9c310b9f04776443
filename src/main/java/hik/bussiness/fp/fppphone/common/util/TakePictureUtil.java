/*
 * Singleton that launches a camera app to write a JPEG into a folder on external storage, using a
 * weakly held activity. setActivity must come first. checkAllPermission then either opens the
 * camera or asks for the storage and camera permissions. getPath returns the file of the latest
 * launch, to be read when the activity receives the REQUEST_CODE_TAKE_PICTURE result.
 */
package hik.bussiness.fp.fppphone.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import hik.business.fp.fpbphone.main.common.util.PermissionUtil;
import hik.bussiness.fp.fppphone.common.Cons;
import hik.common.fp.basekit.utils.LogUtil;

import java.io.File;
import java.lang.ref.WeakReference;

public class TakePictureUtil {

    private static TakePictureUtil instance = null;
    private String path;
    private WeakReference<Activity> mActivityRef;

    private File file;

    public static TakePictureUtil getInstance() {
        if (instance == null) {
            synchronized (TakePictureUtil.class) {
                if (instance == null) {
                    instance = new TakePictureUtil();
                }
            }
        }
        return instance;
    }

    /**
     * A null activity leaves the earlier reference in place. The singleton is returned so calls
     * can be chained.
     */
    public TakePictureUtil setActivity(Activity activity) {
        if (activity != null) {
            this.mActivityRef = new WeakReference<>(activity);
        }

        return instance;
    }

    private TakePictureUtil() {

    }

    public void checkAllPermission() {
        Activity mActivity = mActivityRef == null ? null : mActivityRef.get();
        if (PermissionUtil.getInstance().hasPermissons(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            useCamera();
        } else {
            PermissionUtil.getInstance().requestAll(mActivity);
        }
    }


    public String getPath() {
        return this.path;
    }

    public String getDirPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/hik_patrol/";
    }

    public void useCamera() {
        Activity mActivity = mActivityRef == null ? null : mActivityRef.get();
        Intent intent = new Intent();
        // When a launchable "com.android.camera" package exists, the intent is pinned to it;
        // otherwise any app that handles IMAGE_CAPTURE may answer.
        Intent intent_camera = mActivity.getPackageManager().getLaunchIntentForPackage("com.android.camera");
        if (intent_camera != null) {
            intent.setPackage("com.android.camera");
        }
        intent.setAction("android.media.action.IMAGE_CAPTURE");

        // The file name is the current time in milliseconds, so each launch gets a new file in the
        // same folder that getDirPath returns.
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hik_patrol/" + System.currentTimeMillis() + ".jpg";
        LogUtil.d("alex path=" + path);
        file = new File(path);
        // Creates the folder if it is missing, so the camera app has somewhere to write.
        file.getParentFile().mkdirs();
        // The camera app gets a content URI rather than a file path; the authority string must
        // match the FileProvider declared for the app.
        Uri uri = FileProvider.getUriForFile(mActivity, "hik.bussiness.fp.fppphone.fileprovider", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        mActivity.startActivityForResult(intent, Cons.REQUEST_CODE_TAKE_PICTURE);
    }

}
