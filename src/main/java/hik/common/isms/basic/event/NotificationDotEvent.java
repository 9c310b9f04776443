/*
 * Mutable event object that pairs an event id with a flag saying whether the dot should be shown;
 * both keep their defaults, 0 and false, until a setter is called.
 */
package hik.common.isms.basic.event;

import androidx.annotation.Keep;

/**
 * 消息小红点显示事件
 */
@Keep
public class NotificationDotEvent {

    private int eventId;
    private boolean isShowDot;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public boolean isShowDot() {
        return isShowDot;
    }

    public void setShowDot(boolean showDot) {
        isShowDot = showDot;
    }
}
