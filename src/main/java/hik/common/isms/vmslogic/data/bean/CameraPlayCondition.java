package hik.common.isms.vmslogic.data.bean;

import hik.common.isms.player.bean.StreamType;

/**
 * How a window plays a camera: which paths it may take, decoding options and the stream.
 */
public class CameraPlayCondition {
    /** Check the user's privilege on the camera before playing. */
    public boolean checkResourcePrivilege;
    /** Play from the device itself instead of through the platform. */
    public boolean deviceDirectlyConnect;
    /** Preview cloud cameras through the cloud video service. */
    public boolean ezvizDirectPreview;
    /** Play back cloud cameras through the cloud video service. */
    public boolean ezvizDirectPlayback;
    public boolean openHardDecode;
    /** Draw the smart detection overlays. */
    public boolean showSmartDetect;
    public StreamType streamType = StreamType.SUB_STREAM_STANDARD;

    public CameraPlayCondition(boolean checkResourcePrivilege) {
        this.checkResourcePrivilege = checkResourcePrivilege;
    }
}
