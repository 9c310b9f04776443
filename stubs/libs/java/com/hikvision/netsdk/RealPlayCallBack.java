// Stand-in for the native device network SDK: the live data callback.
package com.hikvision.netsdk;

/**
 * Stand-in for the device network SDK's live data callback: data type 1 is the stream header,
 * 2 stream data.
 */
public interface RealPlayCallBack {
    void fRealDataCallBack(int realHandle, int dataType, byte[] dataBuffer, int dataSize);
}
