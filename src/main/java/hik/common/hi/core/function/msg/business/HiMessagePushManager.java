package hik.common.hi.core.function.msg.business;

import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;

import java.util.Map;

/**
 * Delivers the platform's push messages to the modules' application delegates while the login's
 * push channel is open; close() ends it at logout.
 */
public class HiMessagePushManager {
    private volatile boolean mClosed;

    private HiMessagePushManager() {
    }

    public static HiMessagePushManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Hands a message to every module's application delegate; dropped after close().
     *
     * @param isPush true for a push notification, false for a message from the message socket
     */
    public void receiveRemoteNotification(boolean isPush, Map<String, Object> extMap) {
        if (mClosed) {
            return;
        }
        for (IHiApplicationDelegate delegate : HiModuleManager.getInstance().getApplicationDelegates()) {
            delegate.receiveRemoteNotification(isPush, extMap);
        }
    }

    /**
     * Opens the push channel of a new login.
     */
    public void open() {
        mClosed = false;
    }

    public void close() {
        mClosed = true;
    }

    private static class InstanceHolder {
        private static final HiMessagePushManager INSTANCE = new HiMessagePushManager();
    }
}
