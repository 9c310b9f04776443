/*
 * Keeps one lazily created, process-wide wrapper around the current module's SharedPreferences,
 * which it gets from HiModuleManager. The wrapper reads and writes a single device token string
 * under a fixed key.
 */
package hik.business.fp.fpbphone.framework;

import android.content.Context;
import android.content.SharedPreferences;

import hik.common.hi.framework.manager.HiModuleManager;

public class AlarmSharePreference {

    /**
     * 单例对象
     */
    private static volatile AlarmSharePreference mSingleton;

    /**
     * sp属性
     */
    private SharedPreferences mSP;

    /**
     * key-deviceToken
     */
    private static final String DEVICETOKEN = "devicetoken";

    /**
     * 构造器
     */
    private AlarmSharePreference() {
        Context context = HiModuleManager.getInstance().getApplicationContext();
        mSP = HiModuleManager.getInstance().getCurrentModuleSharePreference(context);
    }

    /**
     * 获取单例对象
     *
     * @return 单例
     */
    public static AlarmSharePreference getInstance() {
        // Double-checked locking: the outer check skips locking once the instance exists, and the
        // inner check stops two threads that both saw null from building two instances. The
        // volatile field makes the finished object visible to other threads.
        if (mSingleton == null) {
            synchronized (AlarmSharePreference.class) {
                if (mSingleton == null) {
                    mSingleton = new AlarmSharePreference();
                }
            }
        }

        return mSingleton;
    }

    /**
     * 读取保存的deviceToken
     *
     * @return deviceToken
     */
    public String getDevicetoken() {
        // Returns an empty string until a token has been saved.
        return mSP.getString(DEVICETOKEN, "");
    }

    /**
     * 保存DeviceToken
     *
     * @param devicetoken deviceToken
     */
    public void saveDevicetoken(String devicetoken) {
        SharedPreferences.Editor editor = mSP.edit();
        editor.putString(DEVICETOKEN, devicetoken);
        // apply() commits asynchronously: getDevicetoken sees the new value at once, but this call
        // does not wait for the disk write.
        editor.apply();
    }
}
