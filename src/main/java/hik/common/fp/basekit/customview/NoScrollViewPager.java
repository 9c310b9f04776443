/*
 * A ViewPager whose swipe handling runs only while noScroll is false. The flag starts true, and
 * setNoScroll and setPagerEnabled set the same flag in opposite senses.
 */
package hik.common.fp.basekit.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that the finger cannot swipe, unless setNoScroll(false) or setPagerEnabled(true)
 * allows it; pages change through setCurrentItem.
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void setPagerEnabled(boolean enabled) {
        noScroll = !enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When noScroll is true, the && skips the ViewPager handling, so the event is neither
        // consumed nor intercepted and stays with the child views.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
