/*
 * LinearLayoutManager with a switch per axis; both start enabled, and a disabled axis reports no
 * scrolling even when the orientation allows it.
 */
package com.dalsabex.hui.zaindex.list;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 可关闭滚动的 LinearLayoutManager
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean mScrollVerticallyEnabled = true;
    private boolean mScrollHorizontallyEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollVerticallyEnabled(boolean enabled) {
        mScrollVerticallyEnabled = enabled;
    }

    public void setScrollHorizontallyEnabled(boolean enabled) {
        mScrollHorizontallyEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both the flag and the orientation check must pass, so enabling the flag never makes a
        // horizontal manager scroll vertically.
        return mScrollVerticallyEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return mScrollHorizontallyEnabled && super.canScrollHorizontally();
    }
}
