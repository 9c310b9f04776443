/*
 * Applies the title-bar colour to the spinner. A switch can suppress the spinner while refresh
 * requests keep coming through setRefreshing.
 */
package hik.common.isms.basic.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hik.common.isms.basic.R;

/**
 * Pull-to-refresh in the modules' colours.
 */
public class ISMSSwipeRefreshLayout extends SwipeRefreshLayout {

    private boolean mAllowShowSpinner = true;

    public ISMSSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public ISMSSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(ContextCompat.getColor(context, R.color.isms_skin_titlebar_bg));
    }

    /** While not allowed, refreshing shows no spinner. */
    public void setIsAllowShowSpinner(boolean allowShowSpinner) {
        mAllowShowSpinner = allowShowSpinner;
        if (!allowShowSpinner) {
            // Calls super directly, so a spinner that is already turning stops at once.
            super.setRefreshing(false);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // While disallowed, every request becomes false. For example, setRefreshing(true) shows
        // nothing until the switch is turned back on and setRefreshing(true) is called again.
        super.setRefreshing(refreshing && mAllowShowSpinner);
    }
}
