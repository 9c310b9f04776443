// Stand-in for the cloud video SDK: a device record file.
package com.videogo.openapi.bean;

import java.util.Calendar;

/**
 * Stand-in for the cloud video SDK's record file: one recorded span of a camera.
 */
public class EZDeviceRecordFile {
    private Calendar mStartTime;
    private Calendar mStopTime;


    public Calendar getStartTime() {
        return mStartTime;
    }

    public void setStartTime(Calendar startTime) {
        mStartTime = startTime;
    }

    public Calendar getStopTime() {
        return mStopTime;
    }

    public void setStopTime(Calendar stopTime) {
        mStopTime = stopTime;
    }

}
