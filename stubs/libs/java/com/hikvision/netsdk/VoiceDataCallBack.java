package com.hikvision.netsdk;

/**
 * Stand-in for the device network SDK's talk audio callback.
 */
public interface VoiceDataCallBack {
    void fVoiceDataCallBack(int voiceComHandle, byte[] dataBuffer, int size, int audioFlag);
}
