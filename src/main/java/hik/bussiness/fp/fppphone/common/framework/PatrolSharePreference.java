/*
 * Singleton wrapper around the module's SharedPreferences that stores one boolean flag. The
 * instance is created lazily on first use and reads its preferences from the framework's module
 * manager.
 */
package hik.bussiness.fp.fppphone.common.framework;

import android.content.Context;
import android.content.SharedPreferences;

import hik.common.hi.framework.manager.HiModuleManager;

/**
 * 模块SharedPreferences管理类，负责NFC标识的存取
 */
public class PatrolSharePreference {
    /**
     * volatile makes sure the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile PatrolSharePreference mSingleton;//单例类
    private SharedPreferences mSP;
    private final String NFCTAG = "NFC_TAG";

    /**
     * Requires the framework's module manager to be ready with an application context before the
     * first call to getInstance.
     */
    private PatrolSharePreference() {
        Context context = HiModuleManager.getInstance().getApplicationContext();
        mSP = HiModuleManager.getInstance().getCurrentModuleSharePreference(context);
    }

    public static PatrolSharePreference getInstance() {
        if (null == mSingleton) {
            synchronized (PatrolSharePreference.class) {
                if (null == mSingleton) {
                    mSingleton = new PatrolSharePreference();
                }
            }
        }
        return mSingleton;
    }



    /**
     * 添加第一次启动的标识
     */
    public void putFirstNFCTAG(boolean isFirst) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putBoolean(NFCTAG, isFirst);
        // apply() writes asynchronously, but a read on the same instance sees the new value right
        // away.
        editor.apply();
    }


    public boolean getFirstNFCTAG() {
        // Returns true until something has been stored.
        return mSP.getBoolean(NFCTAG, true);
    }


}
