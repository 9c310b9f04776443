package hik.bussiness.isms.elsphone.data;

/**
 * Result of an event service request: the video platform's callback (the event module's name for
 * it).
 */
public interface InfoCallback<T> extends hik.common.isms.vmslogic.data.InfoCallback<T> {
}
