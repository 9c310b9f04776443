package hik.common.isms.hpsclient;

/**
 * Stand-in for the stream client's talk audio format.
 */
public class AudioParam {
    /** The device's audio coding, as the platform names it. */
    public int encodeType;
    public int sampleRate;
    public int bitRate;
}
