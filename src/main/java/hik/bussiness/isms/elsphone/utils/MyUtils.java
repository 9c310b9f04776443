/*
 * Static helpers that mask an identity number, format a second count as minutes and seconds, and
 * switch a window between immersive fullscreen and normal system bars. hideSystemUI adds the
 * fullscreen window flag and showSystemUI clears it, so the two undo each other when called on the
 * same window.
 */
package hik.bussiness.isms.elsphone.utils;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.StringUtils;

import java.text.DecimalFormat;

public class MyUtils {

    public static String encryptId(String identityNum) {
        if (StringUtils.isEmpty(identityNum)) {
            return "";
        }
        // Strings shorter than 18 characters come back unmasked.
        if (identityNum.length() < 18) {
            return identityNum;
        }
        // Keeps characters 0–5 and 14–17 and puts eight asterisks in place of 6–13. Anything past
        // index 17 is dropped, so a 20-character input gives an 18-character result.
        return identityNum.substring(0, 6) + "********" + identityNum.substring(14, 18);
    }

    public static String changeSecondToMinSec(int time) {
        // Example: 125 gives minute 2 and second 5, which format as "02:05". Minutes above 99 take
        // more digits, so 6000 gives "100:00". A negative input gives signed parts.
        int minute = time / 60;
        int second = time % 60;
        DecimalFormat format = new DecimalFormat("00");
        String formatMinute = format.format(minute);
        String formatSecond = format.format(second);
        return formatMinute + ":" + formatSecond;
    }

    /**
     * 隐藏系统状态栏，进入沉浸式全屏
     */
    public static void hideSystemUI(Window window) {
        // The immersive flags are set only on API 19 and above, but the fullscreen window flag
        // below is added on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 显示系统操作bar和底部虚拟按键（导航键）
     */
    public static void showSystemUI(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
