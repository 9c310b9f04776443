/*
 * Starts a camera app to capture a photo into a fresh file. A lazily created singleton holds a
 * weak reference to the activity passed to setActivity, so callers chain
 * getInstance().setActivity(activity) before checkAllPermission or useCamera. checkAllPermission
 * starts the capture only when storage and camera permissions are all held, and otherwise requests
 * them. useCamera builds a timestamped JPEG path, shares it through a FileProvider URI and
 * launches the capture with FeedbackActivity.REQUEST_CODE_TAKE_PICTURE. getPath returns that path
 * afterwards.
 */
package hik.business.fp.settingphone.main.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import hik.business.fp.fpbphone.main.common.util.PermissionUtil;
import hik.business.fp.settingphone.main.feedback.FeedbackActivity;
import hik.common.fp.basekit.utils.LogUtil;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 拍照工具类
 */

public class TakePictureUtil {

    private static TakePictureUtil instance = null;
    /**
     * Weak so the singleton does not keep the activity alive; getActivity returns null before
     * setActivity or once the activity is collected.
     */
    private WeakReference<Activity> mActivityRef;
    private File file;
    /**
     * Overwritten on each useCamera call, so getPath gives the most recent capture target.
     */
    private String path;

    public static TakePictureUtil getInstance() {
        if (instance == null) {
            // Creation is locked on the class, so concurrent first calls build a single object.
            synchronized (TakePictureUtil.class) {
                if (instance == null) {
                    instance = new TakePictureUtil();
                }
            }
        }

        return instance;
    }

    public TakePictureUtil setActivity(Activity activity) {
        if (null != activity) {
            mActivityRef = new WeakReference<>(activity);
        }

        // Returns the singleton so calls can chain; a null activity leaves the previous reference
        // in place.
        return instance;
    }

    private TakePictureUtil() {
    }

    private Activity getActivity() {
        return mActivityRef == null ? null : mActivityRef.get();
    }

    public void checkAllPermission() {
        if (PermissionUtil.getInstance().hasPermissons(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            useCamera();
        } else {
            PermissionUtil.getInstance().requestAll(getActivity());
        }

    }

    public String getPath() {
        return path;
    }

    public void useCamera() {

        Intent i = new Intent();
        Activity activity = getActivity();
        // getLaunchIntentForPackage returns null when that package has no launchable activity. The
        // intent is pinned to it only when it exists; otherwise any app handling
        // ACTION_IMAGE_CAPTURE may answer.
        Intent iCamera = activity.getPackageManager().getLaunchIntentForPackage("com.android.camera");
        if (null != iCamera) {
            i.setPackage("com.android.camera");
        }
        i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds plus .jpg, inside a fixed folder under
        // external storage; mkdirs creates that folder if it is absent.
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hik_patrol/" + System.currentTimeMillis() + ".jpg";
        LogUtil.d("alex path=" + path);
        file = new File(path);
        file.getParentFile().mkdirs();
        Uri uri;
        // getUriForFile throws IllegalArgumentException unless this authority matches a declared
        // FileProvider whose paths cover the file. Passing the URI as EXTRA_OUTPUT makes the
        // camera write the full photo there.
        uri = FileProvider.getUriForFile(activity, "hik.bussiness.fp.fppphone.fileprovider", file);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(i, FeedbackActivity.REQUEST_CODE_TAKE_PICTURE);
    }


}
