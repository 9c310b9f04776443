/*
 * Keeps user id, host, port, token and a menu list in one private SharedPreferences file, reached
 * through a lazily created singleton. Writes use apply, so they are queued to disk asynchronously
 * while later reads in the process already see the new values. The menu list is stored as a Gson
 * JSON string and parsed back on each read.
 */
package hik.common.fp.basekit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hik.common.fp.basekit.dagger.AppDaggerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存
 */

public class BaseSP {
    private SharedPreferences mSP;
    private static volatile BaseSP mSingleton;
    private static final String SP_NAME = "basesp";
    private static final String USERID = "userId";
    private static final String HOST = "host";
    private static final String PORT = "port";
    private static final String TOKEN = "token";
    private static final String MENU = "menu";

    private BaseSP() {
        // Reads the Application from AppDaggerHelper, so that must be set up before the first
        // getInstance call.
        mSP = AppDaggerHelper.getInstance().getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static BaseSP getInstance() {
        if (mSingleton == null) {
            synchronized (BaseSP.class) {
                if (mSingleton == null) {
                    mSingleton = new BaseSP();
                }
            }
        }

        return mSingleton;
    }

    /**
     * 获取当前用户ID
     * @return
     */
    public String getUserId() {
        return mSP.getString(USERID, "");
    }

    /**
     * 设置当前用户ID
     */
    public void putUserId(String userid) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putString(USERID, userid);
        editor.apply();
    }

    /**
     * 获取当前服务器
     * @return
     */
    public String getHost() {
        return mSP.getString(HOST, "");
    }



    /**
     * 设置服务器
     */
    public void putHost(String url) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putString(HOST, url);
        editor.apply();
    }

    /**
     * 获取服务器端口号
     * @return
     */
    public int getPort() {
        // Defaults to 443 when no port has been saved.
        return mSP.getInt(PORT, 443);
    }

    /**
     * 设置服务器端口号
     * @param port
     */
    public void putPort(int port) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putInt(PORT, port);
        editor.apply();
    }

    /**
     * 获取token
     * @return
     */
    public String getToken() {
        return mSP.getString(TOKEN, "");
    }

    /**
     * 设置token
     */
    public void putToken(String token) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putString(TOKEN, token);
        editor.apply();
    }

    /**
     * Removes every key in the file, including the stored menu list.
     */
    public void clear() {
        SharedPreferences.Editor editor = mSP.edit();
        editor.clear();
        editor.apply();
    }

    public void setMenuList(List<String> menuList) {

        // A null or empty list is ignored and leaves any earlier stored list in place; only clear
        // drops it.
        if (menuList == null || menuList.size() <= 0) {
            return;
        }

        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(menuList);
        SharedPreferences.Editor editor = mSP.edit();
        editor.putString(MENU, strJson);
        editor.apply();
    }

    public List<String> getMenuList() {
        List<String> menuList = new ArrayList<>();
        String strJson = mSP.getString(MENU,null);
        // When nothing is stored, a new empty list is returned rather than null.
        if (strJson == null) {
            return menuList;
        }
        Gson gson = new Gson();
        menuList = gson.fromJson(strJson, new TypeToken<List<String>>() {}.getType());
        return menuList;
    }
}
