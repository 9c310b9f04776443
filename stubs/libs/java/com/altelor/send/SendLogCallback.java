package com.altelor.send;

/**
 * Stand-in for the log library's upload callback.
 */
public interface SendLogCallback {
    void sendLogSuccess(boolean isLog);

    void sendLogFail(int code, String msg, boolean isLog);
}
