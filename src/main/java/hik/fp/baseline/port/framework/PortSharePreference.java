/*
 * Persists the portal's last platform address, port and user name, the auto-login ticket and the
 * push device token in one private SharedPreferences file, through a single eagerly created
 * instance. Each getter returns an empty string when its key was never written. Each putter writes
 * with apply(), so a read in the same process right after a write sees the new value even while
 * the disk write is still pending.
 */
package hik.fp.baseline.port.framework;

import android.content.Context;
import android.content.SharedPreferences;

import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.fp.baseline.port.module.data.Cons;

/**
 * 门户本地存储：上次登录的平台地址、端口、用户名，自动登录票据与推送 device token
 */
public class PortSharePreference {
    private static final String SP_NAME = "fp_baseline_port";
    private static final String AUTO_LOGIN_TICKET = "auto_login_ticket";

    private static final PortSharePreference INSTANCE = new PortSharePreference();

    private PortSharePreference() {
    }

    public static PortSharePreference getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call rather than cached, so the framework application must exist before
     * the first read or write; the platform returns the same preferences object for the same file
     * name.
     */
    private SharedPreferences sp() {
        return HiFrameworkApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getUrl() {
        return sp().getString(Cons.URL, "");
    }

    public void putUrl(String url) {
        sp().edit().putString(Cons.URL, url).apply();
    }

    public String getPort() {
        return sp().getString(Cons.PORT, "");
    }

    public void putPort(String port) {
        sp().edit().putString(Cons.PORT, port).apply();
    }

    public String getUsername() {
        return sp().getString(Cons.ACCOUNT, "");
    }

    public void putUsername(String username) {
        sp().edit().putString(Cons.ACCOUNT, username).apply();
    }

    public String getAutoLoginTicket() {
        return sp().getString(AUTO_LOGIN_TICKET, "");
    }

    public void putAutoLoginTicket(String ticket) {
        sp().edit().putString(AUTO_LOGIN_TICKET, ticket).apply();
    }

    public void removeAutoLoginTicket() {
        sp().edit().remove(AUTO_LOGIN_TICKET).apply();
    }

    public String getDevicetoken() {
        return sp().getString(Cons.DEVICE_TOKEN, "");
    }

    public void putDevicetoken(String token) {
        sp().edit().putString(Cons.DEVICE_TOKEN, token).apply();
    }
}
