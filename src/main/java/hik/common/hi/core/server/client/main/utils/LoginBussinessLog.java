/*
 * Defines the identifiers used for login-statistics records and offers static helpers, one
 * formatting the current time with a fixed pattern and one reducing a server URL to its host part.
 * Every member is static, so callers never create an instance.
 */
package hik.common.hi.core.server.client.main.utils;

import hik.common.hi.core.server.client.main.entity.HiAccount;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 登录业务统计数据记录
 */
public class LoginBussinessLog {

    /**
     * 组件标识
     */
    public static final String COMPONENT_ID_CAS = "@bic";
    /**
     * 服务器标识
     */
    public static final String SERVER_ID_CAS = "cas";
    /**
     * 服务器标识
     */
    public static final String SERVER_ID_AUTH = "ump";
    /**
     * 组件标识
     */
    public static final String COMPONENT_ID_AUTH = "ump";
    /**
     * 登录
     */
    public static final String ACTION_LOGIN = "login";
    /**
     * 登出
     */
    public static final String ACTION_LOGOUT = "logout";

    private static final String MODULE_ID_LOGIN = "loginMgr";
    private static final String OBJECT_TYPE_USER = "user";

    private static final String TAG = "LoginBussinessLog";

    /**
     * The pattern gives a timestamp with milliseconds, followed directly by the zone name that 'z'
     * produces for the default time zone.
     */
    private static final String DATA_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSz";

    private static boolean isInited = false;



    private static String userId = "";
    private static String userName = "";

    /**
     * 设置用户信息
     * @param hiAccount 用户信息
     * @return ture
     */
    public static boolean setTransInfo(HiAccount hiAccount) {
        return true;
    }

    public static boolean init() {

        return true;
    }

    /**
     * 获取当前日期
     * @return 当前日期字符串
     */
    public static String getCurrentFormatDate() {
        // A new formatter is built on every call because SimpleDateFormat keeps mutable state and
        // is not safe to share between threads.
        SimpleDateFormat formatter = new SimpleDateFormat(DATA_FORMAT);
        Date date = new Date();
        return formatter.format(date);
    }

    public static boolean log(String componentId, String serverAddress, String action, boolean result) {

        return true;
    }
    public static boolean finit() {

        return true;

    }

    /**
     * 去掉地址中的http
     * @param address 地址字符串
     * @return 去掉http 的地址字符串
     */
    public static String getServerAddressWithoutHttp(String address) {
        String ipAddress = address;
        int offset ;
        if (address.startsWith("http://")) {
            offset = "http://".length();
            ipAddress = address.substring(offset);
        } else if (address.startsWith("https://")) {
            offset = "https://".length();
            ipAddress = address.substring(offset);
        }
        int index = ipAddress.lastIndexOf(":");
        if (index < 0) {
            index = ipAddress.indexOf("/");
            if (index < 0) {
                return ipAddress;
            }
        }
        ipAddress = ipAddress.substring(0, index);
        return ipAddress;
    }



}
