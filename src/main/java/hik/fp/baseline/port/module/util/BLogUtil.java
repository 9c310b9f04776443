/*
 * Writes one business-log record per login or logout through a log handle that a single shared
 * instance creates lazily. writeBLog fills the record with fixed component, service, module,
 * object-type and terminal values, plus the device IP and a timestamp. deleteLog releases the
 * handle, so the next write creates a fresh one. Both methods are synchronized, so a write and a
 * release never interleave.
 */
package hik.fp.baseline.port.module.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.dalsabex.businesslog.BusinessLog;
import com.dalsabex.businesslog.BusinessLogInfo;
import com.dalsabex.businesslog.BusinessLogInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 门户业务日志（登录、登出）：通过业务日志库写一条用户操作记录
 */
public class BLogUtil {

    private static final BLogUtil INSTANCE = new BLogUtil();

    private Context mContext;
    private BusinessLogInterface mBusinessLog;

    private BLogUtil() {
    }

    public static BLogUtil getInstance() {
        return INSTANCE;
    }

    public BLogUtil setContext(Context context) {
        mContext = context;
        return this;
    }

    /**
     * @param result       "1" 成功，"0" 失败
     * @param action       操作，如 登录、登出
     * @param actionDetail 操作详情
     * @param userId       用户标识
     * @param userName     用户名
     */
    public synchronized void writeBLog(String result, String action, String actionDetail, String userId, String userName) {
        if (mBusinessLog == null) {
            mBusinessLog = BusinessLog.BLCreate();
        }
        BusinessLogInfo info = new BusinessLogInfo();
        info.setUserID(userId);
        info.setUserName(userName);
        info.setComponetID("fp_baseline");
        info.setServiceId("portalphone");
        info.setModuleID("loginMgr");
        // Asks for an IPv4 address first (the true argument) and falls back to IPv6 when none is
        // found.
        String ip = NetworkUtils.getIPAddress(true);
        info.setIp(TextUtils.isEmpty(ip) ? NetworkUtils.getIPAddress(false) : ip);
        info.setAction(action);
        info.setActionDetail(actionDetail);
        info.setObjectType("user");
        info.setObjectName(userName);
        info.setObjectID(userId);
        info.setResult(result);
        info.setTerminalType("2");
        // Gives local time with milliseconds and a numeric zone offset such as +0800.
        info.setOperationTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).format(new Date()));
        mBusinessLog.BLWriteLog(info);
    }

    /**
     * 释放业务日志句柄
     */
    public synchronized void deleteLog() {
        if (mBusinessLog != null) {
            mBusinessLog.BLDelete();
            mBusinessLog = null;
        }
    }
}
