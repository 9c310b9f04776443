// Stand-in for the native device network SDK: a zoom-in frame.
package com.hikvision.netsdk;

/**
 * Stand-in for the device network SDK's zoom-in frame, in picture coordinates.
 */
public class NET_DVR_POINT_FRAME {
    public int xTop;
    public int yTop;
    public int xBottom;
    public int yBottom;
}
