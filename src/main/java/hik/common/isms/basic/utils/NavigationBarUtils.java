package hik.common.isms.basic.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen and navigation bar sizes.
 */
public final class NavigationBarUtils {

    private NavigationBarUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Height of the system navigation bar in pixels, for portrait or landscape; 0 when the
     * device has none.
     */
    public static int getNavigationBarHeight(Context context, boolean isPortrait) {
        Resources res = context.getResources();
        int showId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (showId > 0 && !res.getBoolean(showId)) {
            return 0;
        }
        int id = res.getIdentifier(isPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape",
                "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Width of the whole screen in pixels, system bars included. */
    public static int getRealScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (windowManager == null) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels;
    }
}
