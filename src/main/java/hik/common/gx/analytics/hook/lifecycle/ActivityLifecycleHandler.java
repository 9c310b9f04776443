/*
 * Receives activity lifecycle steps forwarded by InstrumentationHook and passes them to the SDK's
 * tracking objects. On create it stores a first-seen title for each activity class and records the
 * create. After the create step it pushes the activity on ActivityStack and posts click hooking of
 * its views. Resume records the resume and calls MemoryTrimHelper.onAppStop, pause records and
 * saves the shared EventTracker, and destroy pops the activity from ActivityStack.
 */
package hik.common.gx.analytics.hook.lifecycle;

import android.app.Activity;
import android.util.Log;

import hik.common.gx.analytics.GAnalyticsSDK;
import hik.common.gx.analytics.bean.EventTracker;
import hik.common.gx.analytics.util.PreferenceStore;
import hik.common.gx.analytics.util.RecordRepository;
import hik.common.gx.analytics.util.StringUtils2;
import hik.common.gx.analytics.hook.listener.TrackingConfig;
import hik.common.gx.analytics.hook.stack.ActivityStack;
import hik.common.gx.analytics.hook.stack.MemoryTrimHelper;
import hik.common.gx.analytics.hook.view.ClickTrackingFactory;
import hik.common.gx.analytics.hook.view.ViewListenerHook;

public class ActivityLifecycleHandler
{
    public static void beforeActivityCreate(final Activity activity)
    {
        if (activity == null)
        {
            return;
        }

        // Titles are keyed by the activity's class name, so all instances of one class share one
        // entry; it is written only while empty, so a stored non-empty title is never replaced.
        String curTitle = PreferenceStore.getInstance().getString(activity.getClass().getName());
        if (StringUtils2.isEmpty(curTitle))
        {
            Log.v("HandleActivityLifecycle","save to SP");
            PreferenceStore.getInstance().putString(activity.getClass().getName(),activity.getTitle() == null ? "" : activity.getTitle().toString());
        }

        GAnalyticsSDK.getInstance().getSdkRecord().recordCreate(activity);
    }


    public static void onActivityCreated(final Activity activity)
    {
        if (activity == null)
        {
            return;
        }
        // Posting defers hooking until callActivityOnCreate has returned and the queued message
        // runs, so views set up in onCreate exist when their listeners are wrapped.
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                ViewListenerHook.getInstance().hookActivity(activity, TrackingConfig.fromBuilder(ClickTrackingFactory.createClickTracking()));
            }
        });
        ActivityStack.getInstance().push(activity);
    }

    public static void onActivityResumed(Activity activity)
    {
        if (activity == null)
        {
            return;
        }
        GAnalyticsSDK.getInstance().getSdkRecord().recordResume(activity);
        MemoryTrimHelper.onAppStop(activity);
    }

    public static void onActivityPaused(Activity activity)
    {
        if (activity == null)
        {
            return;
        }
        EventTracker eventTracker = GAnalyticsSDK.getInstance().getSdkRecord();
        eventTracker.recordPause(activity);
        // The tracker is saved after recordPause and before onPaused, so the saved state includes
        // the pause just recorded.
        RecordRepository.save(eventTracker);
        eventTracker.onPaused();
    }

    public static void onActivityDestroyed(final Activity activity)
    {
        // No null check is needed here because ActivityStack.pop ignores a null activity.
        ActivityStack.getInstance().pop(activity);
    }
}
