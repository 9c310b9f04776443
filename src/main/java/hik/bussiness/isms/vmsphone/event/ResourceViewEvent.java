/*
 * An immutable pair of an event id and the key of the clicked menu, both set once in the
 * constructor. Receivers can tell which menu's extra view fired and whether it was preview or
 * playback.
 */
package hik.bussiness.isms.vmsphone.event;

import androidx.annotation.Keep;

/**
 * 工作台上菜单的额外视图被点击：8195 预览，8196 回放
 */
@Keep
public class ResourceViewEvent {
    private int eventId;
    private String menuKey;

    public ResourceViewEvent(int eventId, String menuKey) {
        this.eventId = eventId;
        this.menuKey = menuKey;
    }

    public int getEventId() {
        return eventId;
    }

    public String getMenuKey() {
        return menuKey;
    }
}
