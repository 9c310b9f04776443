/*
 * Shared constants and process-wide flags for the port module: URL scheme strings, app keys and
 * secrets for third-party services, string keys, a success status and an empty-string constant.
 */
package hik.fp.baseline.port.module.data;

public class Cons {

    public static final String URL_HTTPS = "https";
    public static final String URL_HTTP = "http";
    /**
     * Mutable, unlike its neighbours; it starts as "http" and code may reassign it, for example to
     * URL_HTTPS.
     */
    public static String URL_HEADER = URL_HTTP;

    /**
     * Plain static flags with no locking; they hold only what code last assigned.
     */
    public static boolean bNewMsg = false;

    public static boolean bHasSplash = false;

    /**
     * 应用APP在友盟中的key
     */
    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    public static final String UMENG_SECRETKEY = "YOUR_UMENG_SECRETKEY";
    public static final String OPPO_KEY = "YOUR_OPPO_KEY";
    public static final String OPPO_SECRET = "YOUR_OPPO_SECRET";
    public static final String XIAOMI_ID = "YOUR_XIAOMI_ID";
    public static final String XIAOMI_KEY = "YOUR_XIAOMI_KEY";

    public static final String SP_IS_FIRST_OPEN = "sp_is_first_open";

    public static final String EMPTY = "";

    public static final String MPS_UMENG_SECRETKEY = "YOUR_MPS_UMENG_SECRETKEY";

    /**
     * Success is the string "1", so it is compared as text, not as an int.
     */
    public static final String STATUS_SUCCESS = "1";


    public static final String URL = "url";
    public static final String GROUP = "group";
    public static final String PORT = "port";
    /**
     * The name is spelled TOEKN.
     */
    public static final String TOEKN = "token";
    public static final String ACCOUNT = "account";
    public static final String COOKIE = "cookie";
    public static final String DEVICE_TOKEN = "device_token";

}
