/*
 * Click listener that runs a tracking callback and then hands the click to the view's previous
 * listener; a null callback or delegate is simply skipped.
 */
package hik.common.gx.analytics.hook.listener;

import android.util.Log;
import android.view.View;

public class ClickListenerProxy implements View.OnClickListener {

    /**
     * 存放原始 View.OnClickListener
     */
    private View.OnClickListener delegate;
    /**
     * The callback runs before the delegate, so a click is recorded even if the delegate throws.
     */
    private TrackingCallbacks.ClickCallback callback;

    public ClickListenerProxy(View.OnClickListener delegate, TrackingCallbacks.ClickCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Log.v("OnClickListenerProxy","---------------OnClickListenerProxy-------------");
        //埋点
        if (callback != null) {
            callback.onClick(v);
        }
        //点击事件交付给原始事件处理
        if (delegate != null) {
            delegate.onClick(v);
        }
    }
}
