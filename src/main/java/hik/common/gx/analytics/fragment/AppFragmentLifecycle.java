/*
 * Receives forwarded lifecycle callbacks for one platform Fragment and turns them into analytics
 * calls. Create starts a page record, resume ends it, and pause records an event. Each of these
 * passes the cached class name, the tag and the one EventTracker this object owns, while start,
 * stop and destroy only log.
 */
package hik.common.gx.analytics.fragment;

import android.app.Fragment;
import android.util.Log;
import android.view.View;

import hik.common.gx.analytics.bean.EventTracker;
import hik.common.gx.analytics.hook.lifecycle.AnalyticsRecorder;
import hik.common.gx.analytics.hook.view.ClickTrackingFactory;
import hik.common.gx.analytics.hook.view.ViewListenerHook;
import hik.common.gx.analytics.hook.listener.TrackingConfig;

public class AppFragmentLifecycle {
    private String tag;
    private Fragment fragment;
    private String fragmentClassName;
    private EventTracker tracker;

    public AppFragmentLifecycle(String tag, Fragment fragment) {
        this.tag = tag;
        this.fragment = fragment;
        // The class name is computed once here, so a null fragment gives a null name instead of
        // failing in every later callback.
        this.fragmentClassName = this.fragment != null ? this.fragment.getClass().getName() : null;
        this.tracker = new EventTracker();
    }

    public void handleCreate() {
        Log.v("FLifecycleManager", tag + " onCreate");
        AnalyticsRecorder.startPage(tracker, fragmentClassName, tag);
    }

    /**
     * Attaches click tracking to the watched fragment's root view. If that fragment has no view
     * yet it returns without doing anything, so a call made before the view exists is simply lost.
     */
    public void trackView() {
        View topView = this.fragment.getView();

        if (topView == null)
            return;

        ViewListenerHook.getInstance().hookViewWithBuilder(topView,
                TrackingConfig.fromBuilder(ClickTrackingFactory.createClickTracking()));
    }

    public void handleResume() {
        Log.v("FLifecycleManager", tag + " onResume");
        AnalyticsRecorder.endPage(tracker, fragmentClassName, tag);

    }

    public void handlePause() {
        AnalyticsRecorder.recordEvent(tracker, fragmentClassName, tag);
        Log.v("FLifecycleManager", tag + " onPause");
    }

    public void handleStart() {
        Log.v("FLifecycleManager", tag + " onStart");
    }

    public void handleStop() {
        Log.v("FLifecycleManager", tag + " onStop");
    }

    public void handleDestroy() {
        Log.v("FLifecycleManager", tag + " onDestroy");
    }
}
