// Stand-in for the cloud video SDK: the exception of its blocking calls.
package com.videogo.exception;

import com.videogo.errorlayer.ErrorInfo;

public class BaseException extends Exception {
    private final ErrorInfo mErrorInfo;

    public BaseException(int errorCode, String description) {
        super(description);
        mErrorInfo = new ErrorInfo(errorCode, description);
    }

    public ErrorInfo getErrorInfo() {
        return mErrorInfo;
    }
}
