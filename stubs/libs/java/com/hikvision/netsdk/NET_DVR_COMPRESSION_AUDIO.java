// Stand-in for the native device network SDK: the talk audio format.
package com.hikvision.netsdk;

public class NET_DVR_COMPRESSION_AUDIO {
    /** 0, 1 or 2 for the formats the app's audio engine decodes. */
    public byte byAudioEncType;
}
