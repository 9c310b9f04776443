/*
 * AndroidX counterpart of the platform listener: it receives callbacks forwarded by the hidden
 * support child fragment and uses one EventTracker per instance. It starts a page on create, ends
 * it on resume and records an event on pause, each time with the cached class name and the tag.
 * Start, stop and destroy only log, and the log lines here show the class name rather than the
 * tag.
 */
package hik.common.gx.analytics.fragment;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import hik.common.gx.analytics.bean.EventTracker;
import hik.common.gx.analytics.hook.lifecycle.AnalyticsRecorder;
import hik.common.gx.analytics.hook.view.ClickTrackingFactory;
import hik.common.gx.analytics.hook.view.ViewListenerHook;
import hik.common.gx.analytics.hook.listener.TrackingConfig;

public class SupportFragmentLifecycle{
    private String tag;

    //fragment：方法访问时让fragment获取到固有的View
    //fragmentClassName：为了方便记录，所以用名字来缓存
    private Fragment fragment;
    private String fragmentClassName;
    private EventTracker tracker;

    public SupportFragmentLifecycle(String tag, Fragment fragment) {
        this.tag = tag;
        this.fragment = fragment;
        // A null fragment leaves the class name null. The name is never re-read, so it always
        // reflects the fragment given at construction.
        this.fragmentClassName = this.fragment != null ? this.fragment.getClass().getName() : null;
        this.tracker = new EventTracker();
    }

    public void handleCreate() {
        Log.v("FLifecycleManager", this.fragmentClassName + " onCreate");
        AnalyticsRecorder.startPage(tracker, this.fragmentClassName, this.tag);
    }

    public void trackView() {
        // Only the root view is handed to the hook; if the fragment's view is not created yet, the
        // method returns without tracking.
        View topView = this.fragment.getView();

        if (topView == null) {
            return;
        }
        ViewListenerHook.getInstance().hookViewWithBuilder(topView,
                TrackingConfig.fromBuilder(ClickTrackingFactory.createClickTracking()));
    }

    public void handleResume() {
        AnalyticsRecorder.endPage(this.tracker, this.fragmentClassName, this.tag);
        Log.v("FLifecycleManager", this.fragmentClassName + " onResume");
    }

    public void handlePause() {
        AnalyticsRecorder.recordEvent(tracker, this.fragmentClassName, this.tag);
        Log.v("FLifecycleManager", this.fragmentClassName + " onPause");
    }

    public void handleStart() {
        Log.v("FLifecycleManager", this.fragmentClassName + " onStart");
    }

    public void handleStop() {
        Log.v("FLifecycleManager", this.fragmentClassName + " onStop");
    }

    public void handleDestroy() {
        Log.v("FLifecycleManager", this.fragmentClassName + " onDestroy");
    }
}
