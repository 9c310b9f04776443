package hik.bussiness.isms.elsphone.data.eventbus;

/**
 * Posted when an event has been handled, so the list updates the row of that event.
 */
public class RefreshListBus {

    public final String eventId;

    public RefreshListBus(String eventId) {
        this.eventId = eventId;
    }
}
