/*
 * Event object with an id fixed at construction and two flags, start and isLandscape, that stay
 * false until the caller sets them after creating the event.
 */
package hik.common.isms.basic.event;

import androidx.annotation.Keep;

/**
 * 屏幕方向旋转事件
 */
@Keep
public class ScreenRotateEvent {

    private int eventId;  // 事件id
    private boolean start = false; // start为true 表示旋转开始  为false表示旋转结束
    /**
     * Orientation the rotation refers to; it is only changed through setLandscape, so an event
     * that was never set reports portrait.
     */
    private boolean isLandscape = false;

    public ScreenRotateEvent(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }
}
