package hik.common.isms.vmslogic.data;

/**
 * Result of a video platform request.
 */
public interface InfoCallback<T> {
    void onSuccess(T result);

    void onError(int errorCode, String errorMessage);
}
