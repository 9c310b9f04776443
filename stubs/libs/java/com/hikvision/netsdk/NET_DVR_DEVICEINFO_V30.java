// Stand-in for the native device network SDK: device information, which the app does not read.
package com.hikvision.netsdk;

public class NET_DVR_DEVICEINFO_V30 {
}
