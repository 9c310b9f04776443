/*
 * Wraps the platform's Instrumentation to observe activity create, resume, pause and destroy. Each
 * override logs, calls the wrapped instance, then hands the activity to ActivityLifecycleHandler,
 * except that create also calls it once beforehand. setOriginal must run before any callback,
 * since every override calls the wrapped instance.
 */
package hik.common.gx.analytics.hook.lifecycle;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;
import android.util.Log;

public class InstrumentationHook extends Instrumentation {
    /**
     * The wrapped instance that performs the real lifecycle calls; it stays null until setOriginal
     * runs.
     */
    private Instrumentation original = null;

    public void setOriginal(Instrumentation instrumentation) {
        original = instrumentation;
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        Log.d("HookInstrumentation", "OnCreate Intercept here." + activity.getClass().getName() + " title: " + activity.getTitle());
        // Runs before the activity's own onCreate, so the title read here is the one the activity
        // had before onCreate ran.
        ActivityLifecycleHandler.beforeActivityCreate(activity);
        original.callActivityOnCreate(activity, icicle);
        // Runs after onCreate so the activity's views exist when hooking is scheduled.
        ActivityLifecycleHandler.onActivityCreated(activity);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        Log.d("HookInstrumentation", "OnDestroy Intercept here." + activity.getClass().getName() + " title: " + activity.getTitle());
        original.callActivityOnDestroy(activity);
        ActivityLifecycleHandler.onActivityDestroyed(activity);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        Log.d("HookInstrumentation", "OnPause Intercept here." + activity.getClass().getName() + " title: " + activity.getTitle());
        original.callActivityOnPause(activity);
        ActivityLifecycleHandler.onActivityPaused(activity);

    }

    @Override
    public void callActivityOnResume(Activity activity) {
        Log.d("HookInstrumentation", "OnResume Intercept here." + activity.getClass().getName() + " title: " + activity.getTitle());
        original.callActivityOnResume(activity);
        ActivityLifecycleHandler.onActivityResumed(activity);
    }

}
