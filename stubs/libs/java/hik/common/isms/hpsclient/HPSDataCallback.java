// Stand-in for the native stream client: its data callback.
package hik.common.isms.hpsclient;

/**
 * Stand-in for the stream client's data callback: type 1 is the stream header, 2 stream data,
 * 100 the end of a played-back span.
 */
public interface HPSDataCallback {
    void onHPSStreamData(int sessionHandle, int dataType, byte[] data, int length);

    void onHPSException(int sessionHandle, int msgType, int errorCode);
}
