// Stand-in for the native device network SDK: device information.
package com.hikvision.netsdk;

/**
 * Stand-in for the device network SDK's device information, filled at login.
 */
public class NET_DVR_DEVICEINFO_V30 {
    public byte byChanNum;
    public byte byStartChan;
    public byte byAudioChanNum;
}
