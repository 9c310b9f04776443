/*
 * Sets the app up at start and passes the Application's callbacks on to every application delegate
 * HiModuleManager returns. onCreate runs in a fixed order: it stores the instance, registers the
 * activity tracker, sets up the fp network stack with FP_BASE_URL, builds the modules and their
 * delegates, loads the menus, and only then calls each delegate's onCreate. ActivityTracker counts
 * the activities that are started and not yet stopped. It reports the app entering the foreground
 * when that count goes from 0 to 1, and entering the background when it returns to 0. The tracker
 * also keeps the current activity through a weak reference.
 */
package hik.common.hi.framework.manager;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import hik.common.fp.basekit.dagger.AppDaggerHelper;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;

import java.lang.ref.WeakReference;

/**
 * The app's Application. At start it sets up the fp network stack and the modules (see
 * HiModuleRegistry); it hands each module's application delegate the application's lifecycle and
 * the app's moves between foreground and background, and keeps the activity in front.
 */
public class HiFrameworkApplication extends Application {

    /**
     * Base URL of the fp Retrofit. Its host and port are placeholders: DynamicBaseUrlInterceptor
     * puts the address and port typed at login on every request.
     */
    private static final String FP_BASE_URL = "http://localhost/";

    /**
     * Set at the start of onCreate and null before that; HiModuleManager.getApplicationContext
     * falls back on it when init has not run.
     */
    private static HiFrameworkApplication sInstance;

    /**
     * Weak, so a tracked activity can still be garbage-collected; it starts as an empty reference
     * rather than null, so get() always has an object to call.
     */
    private WeakReference<Activity> mCurrentActivity = new WeakReference<>(null);

    /**
     * Activities started and not yet stopped; 0 means none is visible.
     */
    private int mStartedActivities;

    public static HiFrameworkApplication getInstance() {
        return sInstance;
    }

    /**
     * The activity last created or resumed, null before the first one.
     */
    public Activity getCurrentActivity() {
        return mCurrentActivity.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());
        AppDaggerHelper.getInstance().init(this, FP_BASE_URL);
        // Builds the module list and creates each application delegate, so the loop below finds
        // them already made and only has to call onCreate.
        HiModuleManager.getInstance().init(this);
        HiMenuManager.getInstance().loadMenus();
        // Runs last, after the network stack and menus are set up, so a delegate's onCreate can
        // rely on both.
        for (IHiApplicationDelegate delegate : HiModuleManager.getInstance().getApplicationDelegates()) {
            delegate.onCreate();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (IHiApplicationDelegate delegate : HiModuleManager.getInstance().getApplicationDelegates()) {
            delegate.onTerminate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (IHiApplicationDelegate delegate : HiModuleManager.getInstance().getApplicationDelegates()) {
            delegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (IHiApplicationDelegate delegate : HiModuleManager.getInstance().getApplicationDelegates()) {
            delegate.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (IHiApplicationDelegate delegate : HiModuleManager.getInstance().getApplicationDelegates()) {
            delegate.onTrimMemory(level);
        }
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Both created and resumed update the current activity, so going back to an older
            // activity makes it current again.
            mCurrentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mStartedActivities++;
            // Worked case: A starts (1, enterForeground); A opens B, and Android starts B (2)
            // before stopping A (1), so no background event fires; Home then stops B (0), which
            // calls enterBackground.
            if (mStartedActivities == 1) {
                for (IHiApplicationDelegate delegate : HiModuleManager.getInstance().getApplicationDelegates()) {
                    delegate.enterForeground();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mCurrentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mStartedActivities--;
            // Reaches 0 only when the last visible activity stops, so moving between the app's own
            // screens never reports background.
            if (mStartedActivities == 0) {
                for (IHiApplicationDelegate delegate : HiModuleManager.getInstance().getApplicationDelegates()) {
                    delegate.enterBackground();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only when the destroyed activity is the current one, so destroying an older
            // activity in the back stack keeps the current one.
            if (mCurrentActivity.get() == activity) {
                mCurrentActivity = new WeakReference<>(null);
            }
        }
    }
}
