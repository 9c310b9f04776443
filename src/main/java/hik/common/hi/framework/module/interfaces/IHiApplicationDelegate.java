package hik.common.hi.framework.module.interfaces;

import android.content.res.Configuration;

import java.util.Map;

/**
 * A module's part of the Application: HiFrameworkApplication hands each registered delegate the
 * application's lifecycle, the app's moves between foreground and background, and push messages.
 */
public interface IHiApplicationDelegate {

    void onCreate();

    void onTerminate();

    void onConfigurationChanged(Configuration newConfig);

    void onLowMemory();

    void onTrimMemory(int level);

    void enterBackground();

    void enterForeground();

    /**
     * @param isPush  true for a push notification, false for a message from the message socket
     * @param extMap  the message's fields
     */
    void receiveRemoteNotification(boolean isPush, Map<String, Object> extMap);
}
