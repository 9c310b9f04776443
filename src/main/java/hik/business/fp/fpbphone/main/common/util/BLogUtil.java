/*
 * Builds business-log records for this module's operations and writes them off the calling thread.
 * A lazily created singleton holds the application context and a log handle. writeBLog fills a
 * BusinessLogInfo on the caller's thread, then hands it to write on an RxJava io scheduler, where
 * the handle is created on first use. The write's result never reaches the caller, and a thrown
 * error is only printed.
 */
package hik.business.fp.fpbphone.main.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.dalsabex.businesslog.BusinessLog;
import com.dalsabex.businesslog.BusinessLogInfo;
import com.dalsabex.businesslog.BusinessLogInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Writes this module's operations (handling an alarm, silencing, ...) to the business log.
 */
public class BLogUtil {
    private static final String COMPONENT_ID = "fp";
    private static final String SERVICE_ID = "fpbphone";
    private static final String MODULE_ID = "b-fp-alarmphone";

    private static BLogUtil sInstance;
    private Context mContext;
    private BusinessLogInterface mBusinessLog;

    private BLogUtil() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized BLogUtil getInstance() {
        if (sInstance == null) {
            sInstance = new BLogUtil();
        }
        return sInstance;
    }

    /**
     * Keeps the application context rather than the one passed in, so the singleton does not hold
     * on to an activity; returns this so calls can be chained.
     */
    public BLogUtil setContext(Context context) {
        mContext = context.getApplicationContext();
        return this;
    }

    /**
     * Builds the record and writes it on an io thread.
     *
     * @param result "1" success, "0" failure
     */
    public void writeBLog(String result, String action, String objectName, String objectType,
                          String userId, String userName) {
        final BusinessLogInfo info = new BusinessLogInfo();
        info.setUserID(userId);
        info.setUserName(userName);
        info.setComponetID(COMPONENT_ID);
        info.setServiceId(SERVICE_ID);
        info.setModuleID(MODULE_ID);
        // Prefers the IPv4 address and falls back to the IPv6 one only when no IPv4 address is
        // found.
        String ip = NetworkUtils.getIPAddress(true);
        info.setIp(TextUtils.isEmpty(ip) ? NetworkUtils.getIPAddress(false) : ip);
        info.setAction(action);
        info.setActionMultiLang("0");
        info.setObjectType(objectType);
        info.setObjectName(objectName);
        info.setResult(result);
        info.setTerminalType("2");
        // Local time with milliseconds and a numeric zone offset such as +0800; a new formatter is
        // made per call because SimpleDateFormat is not thread-safe.
        info.setOperationTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).format(new Date()));
        // The record is fully built before this point, so the io thread only does the write; the
        // boolean result is discarded.
        Observable.fromCallable(() -> write(info))
                .subscribeOn(Schedulers.io())
                .subscribe(ok -> { }, Throwable::printStackTrace);
    }

    /**
     * Synchronized so concurrent io threads create the handle only once and never write through it
     * at the same time; returns true only when BLWriteLog returns 0.
     */
    private synchronized Boolean write(BusinessLogInfo info) {
        if (mBusinessLog == null) {
            mBusinessLog = BusinessLog.BLCreate();
        }
        return mBusinessLog.BLWriteLog(info) == 0;
    }
}
