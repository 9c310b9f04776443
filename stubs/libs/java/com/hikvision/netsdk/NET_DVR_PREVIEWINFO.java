package com.hikvision.netsdk;

/**
 * Stand-in for the device network SDK's live view request.
 */
public class NET_DVR_PREVIEWINFO {
    /** Channel number. */
    public int lChannel;
    /** 0 main stream, 1 sub stream. */
    public int dwStreamType;
    /** 0 non-blocking. */
    public int bBlocked;
}
