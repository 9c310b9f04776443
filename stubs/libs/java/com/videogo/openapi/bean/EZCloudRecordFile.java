// Stand-in for the cloud video SDK: a cloud record file.
package com.videogo.openapi.bean;

import java.util.Calendar;

/**
 * Stand-in for the cloud video SDK's record file: one recorded span of a camera.
 */
public class EZCloudRecordFile {
    private Calendar mStartTime;
    private Calendar mStopTime;
    private String mEncryption;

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

    public String getEncryption() {
        return mEncryption;
    }

    public void setEncryption(String encryption) {
        mEncryption = encryption;
    }
}
