package hik.common.isms.basic.utils;

import android.graphics.Color;

import com.blankj.utilcode.util.SizeUtils;

/**
 * The shared UI scheme's values as the video and event screens use them: text sizes in sp, the
 * page margin in px and the neutral colours (black at an opacity, or white).
 */
public final class HuiSDKUtils {

    private HuiSDKUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static float getImportantInfoTitleSize() {
        return 18;
    }

    public static float getMajorTextSize() {
        return 16;
    }

    public static float getMinorTextSize() {
        return 14;
    }

    public static float getHelpInfoTextSize() {
        return 12;
    }

    /** The page margin, 16dp, in pixels. */
    public static float getMarginDimension() {
        return SizeUtils.dp2px(16);
    }

    public static int getNeutral2_70() {
        return neutral(0.70f);
    }

    public static int getNeutral3_40() {
        return neutral(0.40f);
    }

    public static int getNeutral5_20() {
        return neutral(0.20f);
    }

    public static int getNeutral6_12() {
        return neutral(0.12f);
    }

    /** The light neutral: white. */
    public static int getNeutralf() {
        return Color.WHITE;
    }

    private static int neutral(float opacity) {
        return Color.argb(Math.round(opacity * 255), 0, 0, 0);
    }
}
