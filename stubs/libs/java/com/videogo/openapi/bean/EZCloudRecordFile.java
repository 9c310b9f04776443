// Stand-in for the cloud video SDK: a cloud record file.
package com.videogo.openapi.bean;

import java.util.Calendar;

/**
 * Stand-in for the cloud video SDK's record file: one recorded span of a camera.
 */
public class EZCloudRecordFile {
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

    /** Nothing reads it back. */
    public void setEncryption(String encryption) {
    }
}
