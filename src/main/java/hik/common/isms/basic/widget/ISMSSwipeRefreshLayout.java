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

    public ISMSSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public ISMSSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(ContextCompat.getColor(context, R.color.isms_skin_titlebar_bg));
    }
}
