// Stand-in for the native device network SDK: a live view request.
package com.hikvision.netsdk;

public class NET_DVR_PREVIEWINFO {
    /** Channel number. */
    public int lChannel;
    /** 0 main stream, 1 sub stream. */
    public int dwStreamType;
    /** 0 non-blocking. */
    public int bBlocked;
}
