/*
 * Mutable event holder with an integer event id and a root flag; with no explicit constructor, the
 * id starts at zero and the flag at false until a setter changes them.
 */
package hik.bussiness.isms.vmsphone.event;

import androidx.annotation.Keep;

/**
 * 刷新收藏的事件
 */
@Keep
public class RefreshCollectEvent {
    /**
     * 刷新事件id
     */
    private int eventId;
    /**
     * 是否是根目录一级的收藏刷新
     */
    private boolean isRoot = false;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public void setRoot(boolean root) {
        isRoot = root;
    }
}
