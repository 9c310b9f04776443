/*
 * Scroll listener for list views that forwards every scroll event to the list's previous listener
 * and, when scrolling settles, fires a callback so newly shown rows can be hooked.
 */
package hik.common.gx.analytics.hook.listener;

import android.util.Log;
import android.widget.AbsListView;

public class ScrollListenerProxy implements AbsListView.OnScrollListener {

    /**
     * 存放原始 AbsListView.OnScrollListener
     */
    private AbsListView.OnScrollListener delegate;
    private ScrollIdleCallback callback;

    public ScrollListenerProxy(AbsListView.OnScrollListener delegate, ScrollIdleCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }


    /**
     * Fired on each change into the idle scroll state, not while scrolling.
     */
    public interface ScrollIdleCallback {
        void onScrollIdle();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        //讲滑动事件交付给原始事件处理
        if (delegate != null) {
            delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        Log.v("OnScrollListenerProxy", "onScroll ");

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //讲滑动事件交付给原始事件处理
        if (delegate != null) {
            delegate.onScrollStateChanged(view, scrollState);
        }
        // The delegate runs first; SCROLL_STATE_IDLE is inherited from
        // AbsListView.OnScrollListener, so other states such as fling or touch scroll never reach
        // the callback.
        if (callback != null && SCROLL_STATE_IDLE == scrollState) {
            callback.onScrollIdle();
        }

        Log.v("OnScrollListenerProxy", "onScrollStateChanged " + scrollState);
    }
}
