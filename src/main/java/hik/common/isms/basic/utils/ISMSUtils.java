package hik.common.isms.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Resource and context helpers of the video and event modules. Resources are read through the
 * application, so they follow the current locale.
 */
public final class ISMSUtils {

    private ISMSUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String getString(@StringRes int resId) {
        return Utils.getApp().getString(resId);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(Utils.getApp(), resId);
    }

    public static int getDimensionPixelSize(@DimenRes int resId) {
        return Utils.getApp().getResources().getDimensionPixelSize(resId);
    }

    /**
     * The activity a view lives in, unwrapping context wrappers; null when there is none.
     */
    public static Activity getActivity(View view) {
        return view == null ? null : getActivity(view.getContext());
    }

    public static Activity getActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
