/*
 * Checks and requests Android runtime permissions for an Activity through one shared instance.
 * Each request method passes a fixed group of permissions and its own request code to
 * requestPermission. requestPermission returns true at once when every permission in the group is
 * granted. Otherwise it shows the system dialog and returns false, and the user's answer reaches
 * the Activity's onRequestPermissionsResult under that request code. Below Android 6.0 every check
 * returns true and nothing is requested.
 */
package hik.business.fp.fpbphone.main.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {
    /**
     * Created lazily by getInstance; the class keeps no other state.
     */
    private static PermissionUtil mInstance;

    private PermissionUtil() {
    }

    public static PermissionUtil getInstance() {
        if (mInstance == null) {
            synchronized (PermissionUtil.class) {
                if (mInstance == null) {
                    mInstance = new PermissionUtil();
                }
            }
        }
        return mInstance;
    }


    /**
     * Codes 500 to 507, one per group, let onRequestPermissionsResult tell the groups apart;
     * REQUEST_PERMISSION_ALL covers camera plus storage.
     */
    public final static int REQUEST_PERMISSION_ALL = 500;
    public final static int REQUEST_PERMISSION_CAMERA = 501;
    public final static int REQUEST_PERMISSION_SD = 502;
    public final static int REQUEST_PERMISSION_AUDIO = 503;
    public final static int REQUEST_PERMISSION_LOCATION = 504;
    public final static int REQUEST_PERMISSION_FILESYSTEMS = 505;
    public final static int REQUEST_PERMISSION_CONTACTS = 506;
    public final static int REQUEST_PERMISSION_CALL = 507;

    /**
     * Every permission given is checked. If any of them is missing, all of them are requested and
     * the method returns false.
     */
    private boolean requestPermission(Activity activity, String[] permission, int requestCode) {
        // Below Android 6.0 permissions are granted at install, so there is nothing to ask.
        if (!needCheckPermission())
            return true;
        boolean isHasPermission = false;
        if (!hasPermissons(activity, permission)) {
            // Asks for the whole array, already granted ones included; the system prompts only for
            // those still missing.
            ActivityCompat.requestPermissions(activity, permission, requestCode);
        } else {
            isHasPermission = true;
        }
        // False means only that a request was started, not that the user refused.
        return isHasPermission;
    }

    public boolean requestCamera(Activity activity) {
        return requestPermission(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
    }

    public boolean requestSD(Activity activity) {
        return requestPermission(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_SD);
    }

    public boolean requestAudio(Activity activity) {
        // Audio asks for storage too, so a missing storage grant alone also opens this dialog.
        return requestPermission(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSION_AUDIO);

    }

    /**
     * Coarse and fine location are asked for together, and the answer arrives under 504.
     */
    public boolean requestLocation(Activity activity) {
        return requestPermission(activity,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_PERMISSION_LOCATION);
    }
    public boolean requestContacts(Activity activity) {
        return requestPermission(activity,
                new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                REQUEST_PERMISSION_CONTACTS);
    }
    public boolean requestFilesystems(Activity activity) {
        return requestPermission(activity,
                new String[]{Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS},
                REQUEST_PERMISSION_FILESYSTEMS);
    }
    public boolean requestCallPhone(Activity activity) {
        return requestPermission(activity,
                new String[]{Manifest.permission.CALL_PHONE},
                REQUEST_PERMISSION_CALL);
    }

    /**
     * The result is ignored. The system dialog opens when any of these is missing, and the outcome
     * arrives under REQUEST_PERMISSION_ALL.
     */
    public void requestAll(Activity activity) {
        requestPermission(activity, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_ALL);
    }

    /**
     * Runtime permissions exist from API 23 (M) on; both requestPermission and hasPermissons
     * return early on this check.
     */
    public boolean needCheckPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
    /**
     * 判断是否有权限
     */
    public boolean hasPermissons(@NonNull Activity context, @NonNull String... permissions) {
        // Like requestPermission, this checks every permission given. An empty list returns
        // true.
        if (!needCheckPermission())
            return true;
        // Stops at the first permission not granted; the order affects only which one is checked
        // first, not the result.
        for (String permission : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

}
