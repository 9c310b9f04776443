/*
 * Builds an explicit intent for an activity class, copies an optional bundle into its extras, and
 * starts it either plainly or for a result.
 */
package hik.common.fp.basekit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities, with an optional bundle of extras.
 */
public class JumpUtil {

    public static void overlay(Context context, Class<? extends Activity> targetClazz) {
        // A null bundle skips the extras step in the three-argument form.
        overlay(context, targetClazz, null);
    }

    public static void overlay(Context context, Class<? extends Activity> targetClazz, Bundle bundle) {
        Intent intent = new Intent(context, targetClazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A context that is not an activity, such as the application or a service, has no task to
        // start into, and Android requires FLAG_ACTIVITY_NEW_TASK there or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Only an activity can receive the result, which comes back to its onActivityResult with this
     * requestCode.
     */
    public static void startForResult(Activity activity, Class<? extends Activity> targetClazz, int requestCode,
                                      Bundle bundle) {
        Intent intent = new Intent(activity, targetClazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
