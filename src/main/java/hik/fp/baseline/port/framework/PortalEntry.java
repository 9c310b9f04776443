/*
 * Implements the portal entry contract that modules call. A badge increase adds to a per-menu-key
 * count, raises the global new-message flag and posts a MessageEvent on the default EventBus.
 * Clearing a key drops the flag once no key is left in the map. A menu switch opens MenuActivity
 * with the caller's delegate. The count map is static, so counts outlive any single entry
 * instance.
 */
package hik.fp.baseline.port.framework;

import hik.business.hi.portal.entry.IHiPortalEntry;
import hik.business.hi.portal.entry.IHiPortalSwitchMenuDelegate;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation;
import hik.common.isms.basic.event.NotificationDotEvent;
import hik.fp.baseline.port.module.bean.MessageEvent;
import hik.fp.baseline.port.module.data.Cons;
import hik.fp.baseline.port.module.menu.MenuActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 门户入口：模块的消息角标数显示为首页消息图标的新消息提示，切换菜单时在 MenuActivity 中打开该菜单页面
 */
@HiModuleAnnotation(moduleName = "fp_baseline_port")
public class PortalEntry implements IHiPortalEntry {

    /**
     * Badge number per menu key, shared by every instance (modules look up a new one each time).
     */
    private static final Map<String, Integer> sBadgeNums = new HashMap<>();

    @Override
    public void increaseMessageBadgeNum(String menuKey, int num) {
        // A key seen for the first time starts from 0, so calls with 3 and then 2 on a fresh key
        // store 5.
        Integer badgeNum = sBadgeNums.get(menuKey);
        sBadgeNums.put(menuKey, (badgeNum == null ? 0 : badgeNum) + num);
        Cons.bNewMsg = true;
        EventBus.getDefault().post(new MessageEvent());
        if ("elsphone_event".equals(menuKey)) {
            // the event list shows its new-events hint for this event
            NotificationDotEvent dotEvent = new NotificationDotEvent();
            dotEvent.setEventId(4100);
            dotEvent.setShowDot(true);
            EventBus.getDefault().post(dotEvent);
        }
    }

    @Override
    public void clearMessageBadageNum(String menuKey) {
        sBadgeNums.remove(menuKey);
        // The flag stays on while any other key still has an entry, even one whose accumulated
        // count is 0.
        Cons.bNewMsg = !sBadgeNums.isEmpty();
    }

    @Override
    public void switchToMenu(String menuKey, IHiPortalSwitchMenuDelegate delegate) {
        MenuActivity.start(HiFrameworkApplication.getInstance(), menuKey, delegate);
    }
}
