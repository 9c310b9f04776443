// Stand-in for the native stream client: its talk callback.
package hik.common.isms.hpsclient;

/**
 * Stand-in for the stream client's talk callback: audio from the device, and talk errors.
 */
public interface HPSVoiceDataCallBack {
    void onHPSVoiceData(int sessionHandle, int dataType, byte[] data, int length);

    void onHPSVoiceException(int sessionHandle, int msgType, int errorCode);
}
