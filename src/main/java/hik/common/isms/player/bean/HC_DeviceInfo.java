package hik.common.isms.player.bean;

/**
 * Login data of a device that is played directly.
 */
public class HC_DeviceInfo {
    public String deviceIp;
    public int devicePort;
    public String deviceUsername;
    public String devicePassword;
    public int channelNum;
    public StreamType streamType = StreamType.SUB_STREAM_STANDARD;
}
