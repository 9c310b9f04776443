// Stand-in for the native stream client: the talk audio format.
package hik.common.isms.hpsclient;

public class AudioParam {
    /** The device's audio coding, as the platform names it. */
    public int encodeType;
    public int sampleRate;
    public int bitRate;
}
