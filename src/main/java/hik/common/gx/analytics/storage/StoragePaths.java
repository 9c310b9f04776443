package hik.common.gx.analytics.storage;

import android.os.Environment;

import hik.common.gx.analytics.GAnalyticsSDK;
import hik.common.gx.analytics.util.AppInfo;

import java.io.File;

/**
 * 储存管理
 */
public class StoragePaths {
    /**
     * SDCard 里根目录
     * 形如: /${CACHE_ROOT_DIR}
     */
    public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "GAnalyticsSDK" + File.separator;

    /**
     * 应用级别的缓存目录
     * 形如: /${CACHE_ROOT_DIR}/appId
     */
    public static final String appDir = rootDir + AppInfo.getAppId(GAnalyticsSDK.getInstance().getContext()) + File.separator;

    /**
     * 崩溃
     * 缓存文件目录
     * 形如: /${CACHE_APP_DIR}/crash
     */
    public static final String crashDir = appDir + "crash" + File.separator;

}
