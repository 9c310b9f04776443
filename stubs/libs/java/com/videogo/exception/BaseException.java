package com.videogo.exception;

import com.videogo.errorlayer.ErrorInfo;

/**
 * Stand-in for the exception the cloud video SDK's blocking calls throw.
 */
public class BaseException extends Exception {
    private final ErrorInfo mErrorInfo;

    public BaseException(int errorCode, String description) {
        super(description);
        mErrorInfo = new ErrorInfo(errorCode, description);
    }

    public ErrorInfo getErrorInfo() {
        return mErrorInfo;
    }

    public int getErrorCode() {
        return mErrorInfo.errorCode;
    }
}
