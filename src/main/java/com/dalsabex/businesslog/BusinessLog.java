/*
 * Wraps a native logging instance referenced by an integer index, with -1 meaning none. BLCreate
 * obtains the index under the class lock, BLSetTransInfo and BLWriteLog pass it to the native side
 * with their arguments, and BLDelete releases it and resets the index to -1.
 */
package com.dalsabex.businesslog;

public class BusinessLog implements BusinessLogInterface {
    private int index = -1;

    private BusinessLog () {

    }

    public static BusinessLogInterface BLCreate() {
        synchronized (BusinessLog.class) {
            BusinessLog blog = new BusinessLog();
            blog.index = BCreate();
            return blog;
        }
    }

    @Override
    public void BLDelete() {
        BDelete(index);
        index = -1;
    }

    @Override
    public int BLSetTransInfo(TransServerInfo tsInfo, TransModeInfo tmInfo) {
        return BSetTransInfo(index, tsInfo, tmInfo);
    }

    @Override
    public int BLWriteLog(BusinessLogInfo bsLogInfo) {
        return BWriteLog(index, bsLogInfo);
    }

    private static native int BCreate();
    private static native void BDelete(int index);
    private static native int BSetTransInfo(int index, TransServerInfo tsInfo, TransModeInfo tmInfo);
    private static native int BWriteLog(int index, BusinessLogInfo bsLogInfo);
    static {
        System.loadLibrary("c-gx-blog");
        try {
            System.loadLibrary("HCCore");
        }catch (Exception e){
            e.printStackTrace();
        }catch (Throwable t){
            t.printStackTrace();
        }
        System.loadLibrary("HCNetUtils");

        System.loadLibrary("stlport_shared");
    }
}
