// Stand-in for the MaterialRefreshLayout library (com.cjj): pull-to-refresh around one content view.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds one content view. Pulling it down shows the spinner and calls the listener's onRefresh;
 * finishRefresh hides the spinner again.
 */
public class MaterialRefreshLayout extends SwipeRefreshLayout {
    private MaterialRefreshListener mListener;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.onRefresh(MaterialRefreshLayout.this);
                }
            }
        });
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        mListener = listener;
    }

    /** Pull-up loading is not offered here: every caller turns it off. */
    public void setLoadMore(boolean loadMore) {
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    /** There is no pull-up spinner to stop (see setLoadMore). */
    public void finishRefreshLoadMore() {
    }
}
