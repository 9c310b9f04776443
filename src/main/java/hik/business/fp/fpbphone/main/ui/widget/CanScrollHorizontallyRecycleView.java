/*
 * Implements a RecyclerView that reports horizontal scrolling as always possible and arbitrates
 * touch ownership with its parent and grandparent. On down it blocks both ancestors from
 * intercepting. On each move it sums absolute horizontal travel: above 8 pixels the ancestors stay
 * blocked, otherwise they may intercept again. The view must sit at least two levels deep, because
 * both getParent() and getParent().getParent() are dereferenced.
 */
package hik.business.fp.fpbphone.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CanScrollHorizontallyRecycleView extends RecyclerView {
    private int lastX = 0;
    /**
     * Total absolute horizontal distance since the last down; back-and-forth motion still adds up.
     */
    private int mDealtX = 0;

    public CanScrollHorizontallyRecycleView(@NonNull Context context) {
        super(context);
    }

    public CanScrollHorizontallyRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CanScrollHorizontallyRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Returns true for both directions whatever the content or scroll position, so any
        // ancestor that checks this treats the list as horizontally scrollable.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int MIN_MOVE_DEALT = 8;
        switch (ev.getAction()) {
            //父视图不对touch事件进行拦截，传递给子view
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                mDealtX = 0;
                // Both ancestors are blocked before any direction is known, so neither can steal
                // the gesture on its first move.
                getParent().requestDisallowInterceptTouchEvent(true);
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The current step is included before the comparison. Example: down at x=100, then
                // a move to 103 gives 3 ≤ 8 and releases the ancestors. A later move to 110 gives
                // 3+7=10 > 8 and blocks them again.
                if (mDealtX + Math.abs(x - lastX) > MIN_MOVE_DEALT) {
                    // 左右滑动
                    getParent().requestDisallowInterceptTouchEvent(true);
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    // 上下滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                mDealtX += Math.abs(x - lastX);
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
        }

        // Every event still reaches RecyclerView's own handling, so scrolling works whichever
        // branch ran.
        return super.onTouchEvent(ev);
    }
}
