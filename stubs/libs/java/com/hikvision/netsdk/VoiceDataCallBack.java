// Stand-in for the native device network SDK: the talk audio callback.
package com.hikvision.netsdk;

public interface VoiceDataCallBack {
    void fVoiceDataCallBack(int voiceComHandle, byte[] dataBuffer, int size, int audioFlag);
}
