/*
 * Gates each user-driven path into the bottom sheet behind one flag: direct touch interception,
 * touch handling, the start of a nested scroll, and nested flings. While locked, each of these
 * returns false without reaching the parent behaviour. setState calls from code are not routed
 * through these methods, so they still move the sheet.
 */
package hik.common.isms.basic.widget.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet that can be locked: while locked, the user cannot drag it, and it moves only
 * by setState from code.
 */
public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Written only by setLocked and read by every override below. It is false by default, so a new
     * sheet can be dragged.
     */
    private boolean mLocked;

    public LockableBottomSheetBehavior() {
        super();
    }

    public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child,
            @NonNull MotionEvent event) {
        // When locked, super is skipped, so the behaviour's drag handling sees no events from this
        // gesture.
        return !mLocked && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child,
            @NonNull MotionEvent event) {
        return !mLocked && super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
            @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Declining the start means a scrolling child inside the sheet, such as a list, gets no
        // sheet movement from its pre-scroll or stop callbacks during that scroll.
        return !mLocked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild,
                target, axes, type);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
            @NonNull View target, float velocityX, float velocityY) {
        // Returning false lets the child consume the fling itself instead of the sheet settling on
        // it.
        return !mLocked && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }
}
