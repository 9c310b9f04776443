package com.hikvision.netsdk;

/**
 * Stand-in for the device network SDK's talk audio format.
 */
public class NET_DVR_COMPRESSION_AUDIO {
    /** 0, 1 or 2 for the formats the app's audio engine decodes. */
    public byte byAudioEncType;
}
