package hik.common.isms.basic.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations of the bars that auto-hide over a video, and the capture flash.
 */
public final class AnimationUtil {

    private static final long DURATION = 300;
    private static final long FLASH_DURATION = 400;

    private AnimationUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /** Slides a view down out of sight. */
    public static TranslateAnimation moveToViewBottom() {
        return slide(0f, 1f);
    }

    /** Slides a view up from below into its place. */
    public static TranslateAnimation moveToViewLocation() {
        return slide(1f, 0f);
    }

    /** Slides a view up out of sight. */
    public static TranslateAnimation moveToViewTop() {
        return slide(0f, -1f);
    }

    /** Slides a view down from above into its place. */
    public static TranslateAnimation moveToViewTopLocation() {
        return slide(-1f, 0f);
    }

    private static TranslateAnimation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * Shows the (white) flash view over the picture and fades it out, as a camera shutter does.
     */
    public static void takePictureFlash(final View flashView) {
        if (flashView == null) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(FLASH_DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                flashView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation a) {
                flashView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        flashView.startAnimation(animation);
    }
}
