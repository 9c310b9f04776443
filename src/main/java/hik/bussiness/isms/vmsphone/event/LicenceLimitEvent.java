/*
 * Mutable event holder pairing an integer event id with a show flag; the constructor sets both,
 * and each setter replaces one value without touching the other.
 */
package hik.bussiness.isms.vmsphone.event;

import androidx.annotation.Keep;

@Keep
public class LicenceLimitEvent {
    private int eventId;
    private boolean isShow;

    public LicenceLimitEvent(int eventId, boolean isShow) {
        this.eventId = eventId;
        this.isShow = isShow;
    }


    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
