// Stand-in for the log library's upload helpers: the upload callback.
package com.altelor.send;

public interface SendLogCallback {
    void sendLogSuccess(boolean isLog);

    void sendLogFail(int code, String msg, boolean isLog);
}
