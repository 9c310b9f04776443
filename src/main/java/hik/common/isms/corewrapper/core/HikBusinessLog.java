/*
 * Singleton that builds business log records and writes them through a BusinessLogInterface
 * handle. Each record combines per-call details with the stored user name, user index, person id
 * and device kind. getBLog() creates the handle and deleteBLog() releases it. While there is no
 * handle, writes do nothing, so getBLog() must run before logging. The async VMS and portal
 * methods build each record on an RxJava io thread and report the outcome on the Android main
 * thread. The PTZ and sync variants work on the caller's thread.
 */
package hik.common.isms.corewrapper.core;

import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.altelor.GLog;
import com.dalsabex.businesslog.BusinessLog;
import com.dalsabex.businesslog.BusinessLogInfo;
import com.dalsabex.businesslog.BusinessLogInterface;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class HikBusinessLog {
    private static final String TAG = "BusinessLogUtil";

    /**
     * These stay empty until the setters run, so records written earlier carry empty user fields.
     */
    private String mUserName = "";
    private String mUserIndex = "";
    private String mPersonId = "";
    private BusinessLogInterface mBusinessLog;
    private boolean mIsPad = false;

    /**
     * The holder class is loaded on first use, which gives lazy, thread-safe creation of the
     * single instance.
     */
    public static HikBusinessLog getIns(){
        return BusinessLogUtilHolder.sInstance;
    }

    private static class BusinessLogUtilHolder {
        private static final HikBusinessLog sInstance = new HikBusinessLog();
    }

    private HikBusinessLog(){

    }

    public synchronized BusinessLogInterface getBLog() {
        // Each call creates a fresh handle and stores it, so later writes and deleteBLog act on
        // the most recent one.
        mBusinessLog = BusinessLog.BLCreate();
        return mBusinessLog;
    }

    public synchronized void deleteBLog() {
        if (null != mBusinessLog) {
            mBusinessLog.BLDelete();
            // Clearing the field makes later writes return without writing and makes a second
            // delete do nothing.
            mBusinessLog = null;
        }
    }

    public void setUserName(String name){
        mUserName = name;
    }

    public void setUserIndex(String index){
        mUserIndex = index;
    }

    public void setIsPad(boolean isPad) {
        mIsPad = isPad;
    }
    public void setPersonId(String personId){
        mPersonId = personId;
    }

    /**
     * Builds and writes the record on an io thread, logs the result on the main thread, and
     * returns at once. The write takes the lock again on the io thread, apart from scheduling.
     */
    public synchronized void writeVMSLog(String moduleId, String objectType, String objectName, String objectId, String action, String actionDetail, String detailMessageId, boolean result,String traceId) {
        GLog.i(TAG,"moduleId:"+moduleId+", objectType:"+objectType+", objectName:"+objectName
                +", objectId:"+objectId+", action:"+action+", result:"+result);
        // User fields, the IP and the timestamp are read when the io thread runs, not at call
        // time. A setter called just after this method may therefore already show in the record.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                BusinessLogInfo businessLogInfo = new BusinessLogInfo();
                businessLogInfo.setUserID(mUserIndex);
                businessLogInfo.setUserName(mUserName);
                businessLogInfo.setComponetID("vms");

                // Prefers an IPv4 address and falls back to an IPv6 one when none is found.
                String ip = NetworkUtils.getIPAddress(true);
                if(TextUtils.isEmpty(ip)){
                    ip = NetworkUtils.getIPAddress(false);
                }
                businessLogInfo.setIp(ip);
                businessLogInfo.setServiceId(mIsPad?"vmspad":"vmsphone");
                businessLogInfo.setAction(action);
                businessLogInfo.setActionDetail(actionDetail);
                businessLogInfo.setActionMultiLang("1");
                businessLogInfo.setActionMessageID(detailMessageId);
                businessLogInfo.setObjectType(objectType);
                businessLogInfo.setObjectName(objectName);
                businessLogInfo.setObjectID(objectId);
                businessLogInfo.setModuleID(moduleId);
                businessLogInfo.setPersonId(mPersonId);
                // The result is stored as "1" for success and "0" for failure.
                businessLogInfo.setResult(result?"1":"0");
                businessLogInfo.setTerminalType("2");
                // The time comes from when the record is built on the io thread, not when the
                // method was called.
                businessLogInfo.setOperationTime(formatByyyyyMMddTFormat());
                businessLogInfo.setTraceId(traceId);

                // Emits true only when a handle exists and BLWriteLog returns 0.
                e.onNext(writeLocked(businessLogInfo));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        GLog.d(TAG,"write VMSLog " + ((aBoolean)? "success":"false"));
                    }
                });
    }

    /**
     * Writes the record under the lock that deleteBLog takes, so the handle can't be released
     * during the write. False when there is no handle; a return of 0 from BLWriteLog counts as
     * success.
     */
    private synchronized boolean writeLocked(BusinessLogInfo businessLogInfo) {
        return null != mBusinessLog && mBusinessLog.BLWriteLog(businessLogInfo) == 0;
    }

    /**
     * Builds and writes on the caller's thread without taking the lock, sets no trace id, and
     * ignores BLWriteLog's return value.
     */
    public void writeVMSPTZLog(String moduleId, String objectType, String objectName, String objectId, String action, String actionDetail, String detailMessageId, boolean result){
        BusinessLogInfo businessLogInfo = new BusinessLogInfo();
        businessLogInfo.setUserID(mUserIndex);
        businessLogInfo.setUserName(mUserName);
        businessLogInfo.setComponetID("vms");
        businessLogInfo.setServiceId(mIsPad?"vmspad":"vmsphone");


        String ip = NetworkUtils.getIPAddress(true);
        if(TextUtils.isEmpty(ip)){
            ip = NetworkUtils.getIPAddress(false);
        }
        businessLogInfo.setIp(ip);
        businessLogInfo.setAction(action);
        businessLogInfo.setActionDetail(actionDetail);
        businessLogInfo.setActionMultiLang("1");
        businessLogInfo.setActionMessageID(detailMessageId);
        businessLogInfo.setObjectType(objectType);
        businessLogInfo.setObjectName(objectName);
        businessLogInfo.setObjectID(objectId);
        businessLogInfo.setModuleID(moduleId);
        businessLogInfo.setPersonId(mPersonId);
        businessLogInfo.setResult(result?"1":"0");
        businessLogInfo.setTerminalType("2");
        businessLogInfo.setOperationTime(formatByyyyyMMddTFormat());


        // The field is read once into a local, so the null check and the write use the same
        // handle.
        BusinessLogInterface businessLog = mBusinessLog;
        if (null == businessLog) {
            return;
        }
        businessLog.BLWriteLog(businessLogInfo);
    }

    /**
     * Same flow as writeVMSLog, under the isecure component and portal service ids. The object
     * name and id are always the stored user name and user index rather than caller values.
     */
    public synchronized void writePortalLog(String moduleId, String action, String objectType, String actionDetail, String detailMessageId, boolean result) {
        GLog.i(TAG,"moduleId:"+moduleId+", action:"+action+", result:"+result);
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                BusinessLogInfo businessLogInfo = new BusinessLogInfo();
                businessLogInfo.setUserID(mUserIndex);
                businessLogInfo.setUserName(mUserName);
                businessLogInfo.setComponetID("isecure");
                businessLogInfo.setServiceId(mIsPad?"portalpad":"portalphone");
                businessLogInfo.setModuleID(moduleId);

                String ip = NetworkUtils.getIPAddress(true);
                if(TextUtils.isEmpty(ip)){
                    ip = NetworkUtils.getIPAddress(false);
                }
                businessLogInfo.setIp(ip);
                businessLogInfo.setAction(action);
                businessLogInfo.setActionDetail(actionDetail);
                businessLogInfo.setActionMultiLang("1");
                businessLogInfo.setActionMessageID(detailMessageId);
                businessLogInfo.setObjectType(objectType);
                businessLogInfo.setObjectName(mUserName);
                businessLogInfo.setObjectID(mUserIndex);
                businessLogInfo.setPersonId(mPersonId);
                businessLogInfo.setResult(result?"1":"0");
                businessLogInfo.setTerminalType("2");
                businessLogInfo.setOperationTime(formatByyyyyMMddTFormat());

                e.onNext(writeLocked(businessLogInfo));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        GLog.d(TAG,"write PortalLog " + ((aBoolean)? "success":"false"));
                    }
                });
    }

    /**
     * Builds and writes on the caller's thread while holding the lock, so the caller blocks until
     * BLWriteLog returns. That result is not reported.
     */
    public synchronized void writePortalLogSync(String moduleId, String action, String objectType, String actionDetail, String detailMessageId, boolean result) {
        GLog.i(TAG, "moduleId:" + moduleId + ", action:" + action + ", result:" +result);
        BusinessLogInfo businessLogInfo = new BusinessLogInfo();
        businessLogInfo.setUserID(mUserIndex);
        businessLogInfo.setUserName(mUserName);
        businessLogInfo.setComponetID("isecure");
        businessLogInfo.setServiceId(mIsPad?"portalpad":"portalphone");
        businessLogInfo.setModuleID(moduleId);

        String ip = NetworkUtils.getIPAddress(true);
        if(TextUtils.isEmpty(ip)){
            ip = NetworkUtils.getIPAddress(false);
        }
        businessLogInfo.setIp(ip);
        businessLogInfo.setAction(action);
        businessLogInfo.setActionDetail(actionDetail);
        businessLogInfo.setActionMultiLang("1");
        businessLogInfo.setActionMessageID(detailMessageId);
        businessLogInfo.setObjectType(objectType);
        businessLogInfo.setObjectName(mUserName);
        businessLogInfo.setObjectID(mUserIndex);
        businessLogInfo.setPersonId(mPersonId);
        businessLogInfo.setResult(result?"1":"0");
        businessLogInfo.setTerminalType("2");
        businessLogInfo.setOperationTime(formatByyyyyMMddTFormat());

        // The record is still built when there is no handle. It is simply dropped here.
        if (null == mBusinessLog) {
            return;
        }
        mBusinessLog.BLWriteLog(businessLogInfo);
    }

    public synchronized String formatByyyyyMMddTFormat(){
        // A new SimpleDateFormat is created on each call. The pattern's Z gives a four-digit zone
        // offset such as -0530.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        String sformatDate =  sdf.format(Calendar.getInstance().getTime());
        // 2019-08-26T16:04:57.184+0800 to 2019-08-26T16:04:57.184+08:00
        if((sformatDate.length()-2) > 0){
            StringBuilder sBuilder = new StringBuilder(sformatDate);
            sBuilder.insert(sformatDate.length()-2,":");
            sformatDate = sBuilder.toString();
        }
        return sformatDate;
    }
}
