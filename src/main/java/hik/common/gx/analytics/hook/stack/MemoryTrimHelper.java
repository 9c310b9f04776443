/*
 * Static entry points that drive the SDK's session, info and start records at app and activity
 * boundaries. onAppStart registers a memory callback and begins the session and info records.
 * onAppStop, which ActivityLifecycleHandler calls on every resume, ends the session record and
 * starts the info record if needed. ActivityStack calls onActivityEnter when its first activity
 * arrives and onActivityExit when it empties, and a UI-hidden trim finishes the info record.
 */
package hik.common.gx.analytics.hook.stack;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import hik.common.gx.analytics.GAnalyticsSDK;

/** 监听内存变化回调，系统会在内存相关情况时回调并传入相关参数 */
public class MemoryTrimHelper {

    public static void registerTrimListener(Context context) {
        if (context == null) {
            return;
        }

        // Each call registers a new callback object, so calling this more than once repeats the
        // background handling per trim; trim levels other than UI hidden are ignored.
        context.registerComponentCallbacks(
                new ComponentCallbacks2() {
                    @Override
                    public void onTrimMemory(int level) {
                        if (level == TRIM_MEMORY_UI_HIDDEN) {
                            // 应用切换到后台
                            onBackgroundTrim(context);
                        }
                    }

                    @Override
                    public void onConfigurationChanged(Configuration newConfig) {}

                    @Override
                    public void onLowMemory() {}
                });
    }

    public static void onAppStart(Context context) {
        registerTrimListener(context);
        GAnalyticsSDK.getInstance().getSessionRecord().begin();
        GAnalyticsSDK.getInstance().getInfoRecord().start(context);
    }

    public static void onAppStop(Context context) {
        GAnalyticsSDK.getInstance().getSessionRecord().end();
        GAnalyticsSDK.getInstance().getInfoRecord().startIfNotStarted(context);
    }

    public static void onActivityEnter(Context context) {
        GAnalyticsSDK.getInstance().getStartRecord().start(context);
    }

    public static void onActivityExit(Context context) {
        GAnalyticsSDK.getInstance().getStartRecord().finish(context);
    }

    public static void onBackgroundTrim(Context context) {
        GAnalyticsSDK.getInstance().getInfoRecord().finish(context);
    }
}
