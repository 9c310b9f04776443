// Stand-in for the native business-log library: its Java face.
package com.dalsabex.businesslog;

/**
 * Stand-in for the Java face of the native business-log library (BusinessLog implements it).
 */
public interface BusinessLogInterface {
    void BLDelete();

    int BLSetTransInfo(TransServerInfo tsInfo, TransModeInfo tmInfo);

    int BLWriteLog(BusinessLogInfo bsLogInfo);
}
