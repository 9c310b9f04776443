/*
 * Hooks the elsphone module into the host framework's application lifecycle. onCreate registers
 * the module's component set under the elsphone_event menu key, starts traffic statistics,
 * installs a global RxJava error handler and subscribes to framework module messages, turning each
 * one into a TimeDiffSwitch event on the default EventBus. receiveRemoteNotification looks up the
 * portal entry when it has none yet, bumps the menu badge and, for background pushes with a
 * payload, switches to the event menu and then opens the detail screen. The other lifecycle
 * callbacks are empty.
 */
package hik.bussiness.isms.elsphone.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.Keep;

import com.altelor.GLog;

import hik.business.hi.portal.entry.IHiPortalEntry;
import hik.business.hi.portal.entry.IHiPortalSwitchMenuDelegate;
import hik.bussiness.isms.elsphone.detail.MessageDetailActivity;
import hik.common.hi.core.function.msg.entity.TimeDiffSwitch;
import hik.common.hi.core.function.traffic.HiTrafficStatisticsManager;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.module.interfaces.IHiModuleMsgDelegate;
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation;
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
@HiApplicationDelegateAnnotation
@HiModuleAnnotation(
        moduleName = "b_isms_elsphone",
        menuImage = "elsphone_menu_image",
        menuTabImage = "elsphone_selector_tab_image",
        menuKey = "elsphone_event")
public class ApplicationDelegate implements IHiApplicationDelegate {
    /**
     * Looked up on the first push and kept for later pushes; if the framework supplies no
     * implementation it stays null, that push is ignored, and the lookup is tried again on the
     * next one.
     */
    IHiPortalEntry ismsPortalEntry;

    @Override
    public void onCreate() {
        List<String> componentSets = new ArrayList<>();
        componentSets.add("elsphone");
        // The list holds one name, elsphone, registered under the same key used by the menu
        // annotation, the badge and the menu switch.
        HiCoreServerClient.getInstance().registerComponentSets("elsphone_event", componentSets);
        HiTrafficStatisticsManager.getInstance().init();

        // The handler replaces RxJava's process-wide one, so errors RxJava cannot deliver are
        // logged instead of going to the thread's uncaught-exception handler.
        setRxJavaErrorHandler();
        HiModuleManager.getInstance().addMsgListener(new IHiModuleMsgDelegate() {
            @Override
            public void dispathMsgToModules(String jsonMessage) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonMessage);
                    // optBoolean gives false when statusOn is absent or cannot be read as a
                    // boolean, so such a message still posts a switch with statusOn false; only
                    // text that is not a JSON object reaches the catch.
                    boolean statusOn = jsonObject.optBoolean("statusOn");
                    TimeDiffSwitch dstSwitch = new TimeDiffSwitch();
                    dstSwitch.statusOn = statusOn;
                    // Nothing is posted when parsing fails.
                    EventBus.getDefault().post(dstSwitch);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only the message is logged, at debug level; the stack trace is dropped and
                // nothing is rethrown.
                GLog.d("ApplicationDelegate", "throw message :" + throwable.getMessage());
            }
        });
    }

    @Override
    public void enterBackground() {

    }

    @Override
    public void enterForeground() {

    }

    /**
     * Increases the menu badge and, when the app is in the background, switches to the
     * event menu and opens the detail page of the pushed event.
     *
     * @param background whether the app is in the background
     * @param payload    push content
     */
    @Override
    public void receiveRemoteNotification(boolean background, Map<String, Object> payload) {
        if (ismsPortalEntry == null) {
            ismsPortalEntry = HiModuleManager.getInstance().getNewObjectWithInterface(IHiPortalEntry.class);
        }
        if (ismsPortalEntry != null) {
            ismsPortalEntry.increaseMessageBadgeNum("elsphone_event", 1);
            // Foreground pushes, and pushes without a payload, only change the badge.
            if (payload != null && background) {
                // A missing key gives null, which is then passed on as a null extra.
                final String eventId = (String) payload.get("eventId");
                final String startTime = (String) payload.get("happenTime");
                ismsPortalEntry.switchToMenu("elsphone_event", new IHiPortalSwitchMenuDelegate() {
                    @Override
                    public void completion() {
                        // Runs after the menu switch completes, so the detail screen opens on top
                        // of whatever activity is current at that moment.
                        Activity activity = HiFrameworkApplication.getInstance().getCurrentActivity();
                        Intent intent = new Intent(activity, MessageDetailActivity.class);
                        intent.putExtra("eventId", eventId);
                        intent.putExtra("happenTime", startTime);
                        activity.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }
}
