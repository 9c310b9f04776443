/*
 * List item click listener that runs the tracking callback first and then the list's previous
 * listener, passing parent, view, position and id unchanged to both; a null callback or delegate
 * is skipped.
 */
package hik.common.gx.analytics.hook.listener;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public class ItemClickListenerProxy implements AdapterView.OnItemClickListener {

    /**
     * 存放原始 AdapterView.OnItemClickListener
     */
    private AdapterView.OnItemClickListener delegate;
    private TrackingCallbacks.ItemClickCallback callback;

    /**
     * ViewListenerHook builds this only around a non-null existing listener, so the list's own
     * item handling keeps working after wrapping.
     */
    public ItemClickListenerProxy(AdapterView.OnItemClickListener delegate, TrackingCallbacks.ItemClickCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.v("OnItemClickListener","---------------OnItemClickListenerProxy-------------");
        //埋点
        if (callback != null) {
            callback.onItemClick(parent, view, position, id);
        }
        //点击事件交付给原始事件处理
        if (delegate != null) {
            delegate.onItemClick(parent, view, position, id);
        }
    }
}
