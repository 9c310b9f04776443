/*
 * An immutable event that pairs a visibility flag with an event id. Both values are fixed by the
 * constructor and have no setters, so no subscriber can change what the others receive.
 */
package hik.bussiness.isms.vmsphone.event;

import androidx.annotation.Keep;

/**
 * 页面上层的界面打开或关闭时发出（4103），下层的fragment据此处理自己的可见状态
 */
@Keep
public class FragmentVisibleEvent {
    private boolean isFragmentVisible;
    private int eventId;

    public FragmentVisibleEvent(boolean isFragmentVisible, int eventId) {
        this.isFragmentVisible = isFragmentVisible;
        this.eventId = eventId;
    }

    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    public int getEventId() {
        return eventId;
    }
}
