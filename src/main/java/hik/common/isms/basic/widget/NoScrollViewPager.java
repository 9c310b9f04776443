package hik.common.isms.basic.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A view pager whose pages change only from code, not by swiping, unless paging is enabled.
 */
public class NoScrollViewPager extends ViewPager {

    private boolean mPagerEnabled;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mPagerEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mPagerEnabled && super.onTouchEvent(ev);
    }

    /** Lets the user swipe between pages, or not (the default). */
    public void setPagerEnabled(boolean enabled) {
        mPagerEnabled = enabled;
    }
}
