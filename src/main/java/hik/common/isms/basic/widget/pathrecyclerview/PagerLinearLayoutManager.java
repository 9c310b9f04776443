package hik.common.isms.basic.widget.pathrecyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A custom LinearLayoutManager whose smooth scroll moves the target item
 * to the horizontal center of the RecyclerView.
 *
 * @see {@link androidx.recyclerview.widget.PagerSnapHelper}
 * @see {@link RecyclerView}
 * @see {@link LinearSmoothScroller}
 */
public class PagerLinearLayoutManager extends LinearLayoutManager {
    public PagerLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Each call starts a fresh scroller, so every click begins its own scroll to its own
        // target.
        CustomerLinearSmoothScroller linearSmoothScroller = new CustomerLinearSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * link-{@link LinearSmoothScroller#calculateDxToMakeVisible(View, int)}
     */
    class CustomerLinearSmoothScroller extends LinearSmoothScroller {
        CustomerLinearSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Ignores snapPreference and returns the shift that puts the view's center on the layout's
         * center. Example: width 1080 and a view spanning 100 to 300 give 540 - 200 = 340, so the
         * view moves right.
         */
        @Override
        public int calculateDxToMakeVisible(View view, int snapPreference) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            // Without a layout manager, or when it cannot scroll horizontally, there is no
            // horizontal shift.
            if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
                return 0;
            }
            int left = view.getLeft();
            int right = view.getRight();
            // distance from the view's center to the layout's center
            final int dx = layoutManager.getWidth() / 2 - (left + right) / 2;
            return dx;
        }
    }
}
