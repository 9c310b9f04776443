package com.hikvision.netsdk;

/**
 * Stand-in for the device network SDK's exception callback.
 */
public interface ExceptionCallBack {
    void fExceptionCallBack(int type, int userId, int handle);
}
