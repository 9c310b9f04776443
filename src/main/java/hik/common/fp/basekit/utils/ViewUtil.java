/*
 * Casts findViewById results to the caller's expected type; a wrong type fails with
 * ClassCastException where the result is assigned.
 */
package hik.common.fp.basekit.utils;

import android.app.Activity;
import android.view.View;

public class ViewUtil {
    public static <T> T findViewById(Activity act, int id) {
        return (T) act.findViewById(id);
    }

    public static <T extends View> T findViewById(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
