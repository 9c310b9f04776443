/*
 * Scales ViewPager pages by their distance from the centre. The current page is full size, pages
 * at least one page width away sit at 0.7, and pages in between scale linearly.
 */
package hik.business.fp.fpbphone.main.ui.viewhelper;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ClassName : ZoomOutPageTransformer
 * Description : ZoomOutPageTransformer
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.7f;
    private static final float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) { // [-1,1]
            // For example, position 0.5 gives 0.3 × 0.5 + 0.7 = 0.85, and position 0 gives 1.0.
            float scaleFactor = (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position)) + MIN_SCALE;
            page.setScaleX(scaleFactor);
            if (position > 0) {
                // Shifts side pages about 1.4 to 2 pixels toward the centre. At exactly 0, and
                // beyond ±1, the translation keeps its last value.
                page.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor * 2);
            }

            page.setScaleY(scaleFactor);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
