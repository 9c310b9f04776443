// Stand-in for the cloud video SDK: its error record.
package com.videogo.errorlayer;

/**
 * Stand-in for the cloud video SDK's error record: a numeric code and a description.
 */
public class ErrorInfo {
    public int errorCode;
    public String description;

    public ErrorInfo(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    @Override
    public String toString() {
        return "ErrorInfo{errorCode=" + errorCode + ", description='" + description + "'}";
    }
}
