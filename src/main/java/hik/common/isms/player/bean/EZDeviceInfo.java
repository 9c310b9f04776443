package hik.common.isms.player.bean;

/**
 * A camera reached through the cloud video SDK.
 */
public class EZDeviceInfo {
    public String deviceSerial;
    public int channelNum;
    public String verifyCode;
    public StreamType streamType = StreamType.SUB_STREAM_STANDARD;
}
