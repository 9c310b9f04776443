/*
 * Holds one analytics instance for the whole process and exposes static entry points, each of
 * which forwards to a private method on that instance. init must run first. It stores the context
 * and app key, creates a single-thread executor, installs the crash, memory-trim, lifecycle and
 * HTTP hooks, and then uploads pending files; only after that do the tracking and config calls do
 * anything. The server URL, certificate path and module list are written to PreferenceStore only
 * when they differ from the stored values. The record objects are created lazily and shared, so
 * every caller asking for one gets the same instance.
 */
package hik.common.gx.analytics;

import android.app.Fragment;
import android.content.Context;

import hik.common.gx.analytics.bean.APPModule;
import hik.common.gx.analytics.bean.AppStartRecord;
import hik.common.gx.analytics.bean.EventTracker;
import hik.common.gx.analytics.bean.PageRecord;
import hik.common.gx.analytics.bean.SessionRecord;
import hik.common.gx.analytics.crash.CrashHandler2;
import hik.common.gx.analytics.event.EventReporter;
import hik.common.gx.analytics.fragment.FragmentInjector;
import hik.common.gx.analytics.hook.http.HttpHook;
import hik.common.gx.analytics.hook.http.HttpLogInterceptor;
import hik.common.gx.analytics.hook.lifecycle.HookManager;
import hik.common.gx.analytics.hook.stack.MemoryTrimHelper;
import hik.common.gx.analytics.upload.HandleUploadFile;
import hik.common.gx.analytics.util.PreferenceStore;
import hik.common.gx.analytics.util.StringUtils2;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * 单例模式
 * GAnalyticsSDK 入口
 */
public class GAnalyticsSDK {

    /**
     * volatile so that a thread which sees a non-null value also sees a fully constructed object
     * under the double-checked locking in getInstance.
     */
    private static volatile GAnalyticsSDK instance = null;

    /**
     * Checks once without the lock so later calls stay cheap, then checks again inside the lock so
     * two threads racing on first use create only one instance.
     */
    public static GAnalyticsSDK getInstance() {
        if (instance == null) {
            synchronized (GAnalyticsSDK.class) {
                if (instance == null) {
                    instance = new GAnalyticsSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so the only instance comes from getInstance.
     */
    private GAnalyticsSDK() {

    }

    /**
     * 是否已经初始化过
     */
    private boolean initialized = false;

    /**
     * 随时可用的 Context 引用
     */
    private Context context = null;

    /**
     * Created on the first getSdkRecord call and shared after that; HttpRecord.prepare reads the
     * session id from it.
     */
    private EventTracker sdkRecord = null;
    /**
     * 会话记录
     */
    private SessionRecord sessionRecord = null;
    /**
     * 启动
     */
    private AppStartRecord startRecord = null;

    private PageRecord infoRecord = null;

    /**
     * 单线程池
     */
    private ExecutorService executor = null;


    private String appKey;


    /**
     * A second call returns at once, so the first valid context and key stay in place for the life
     * of the process.
     */
    private void initialize(Context context, String appKey) {
        if (initialized) {
            return;
        }
        // A null context or an empty key leaves initialized false, so every other entry point
        // keeps returning early and a later init with good values can still succeed.
        if (context == null || StringUtils2.isEmpty(appKey)) {
            return;
        }
        this.context = context;
        this.appKey = appKey;

        // Stays null until init has run, so getExecutor returns null before that.
        executor = Executors.newSingleThreadExecutor();

        //Crash
        CrashHandler2.install(context);

        MemoryTrimHelper.onAppStart(context);

        HookManager.getInstance().register();

        //HTTP hook
        HttpHook.install();

        HandleUploadFile.uploadPendingFiles();

        // Set only after every install step has returned, so if one of them throws, the SDK stays
        // uninitialized and init can be tried again.
        initialized = true;
    }

    /**
     * Fragment 自动埋点
     */
    private void trackFragment(Fragment inputFragment, String markName) {
        // Both overloads ignore calls made before init and calls with a null fragment, and hand
        // the rest to FragmentInjector with the given mark name.
        if (!initialized) {
            return;
        }
        if (inputFragment == null) {
            return;
        }
        FragmentInjector.getInstance().install(inputFragment, markName);
    }

    /**
     * 支持 androidx.fragment.app.Fragment 埋点
     */
    private void trackFragment(androidx.fragment.app.Fragment inputFragment, String markName) {
        if (!initialized) {
            return;
        }
        if (inputFragment == null) {
            return;
        }
        FragmentInjector.getInstance().install(inputFragment, markName);
    }

    /**
     * 事件简单埋点
     */
    private void trackEvent(String markName) {
        if (!initialized) {
            return;
        }
        // Empty mark names are dropped before they reach EventReporter.
        if (StringUtils2.isEmpty(markName)) {
            return;
        }
        EventReporter.report(markName);
    }

    /**
     * 保存服务器和证书地址
     */
    private void saveServerConfig(String serverURL, String certificatePath) {
        if (!initialized) {
            return;
        }
        /* 判断 URL 是否有更新 */
        if (!StringUtils2.isEmpty(serverURL)) {
            // An empty argument leaves the stored value as it is, and a new value is written only
            // when it differs from the stored one; passing the same URL twice writes it once.
            String oldURL = PreferenceStore.getInstance().getString("sp_key_upload_url");
            if (!serverURL.equals(oldURL)) {
                PreferenceStore.getInstance().putString("sp_key_upload_url", serverURL);
            }
        }

        /* 判断 certificate 是否有更新 */
        if (!StringUtils2.isEmpty(certificatePath)) {
            // Same rule as for the URL, applied to the certificate path under its own key.
            String oldCP = PreferenceStore.getInstance().getString("sp_key_upload_certificate_path");
            if (!certificatePath.equals(oldCP)) {
                PreferenceStore.getInstance().putString("sp_key_upload_certificate_path", certificatePath);
            }
        }
    }

    /**
     * 保存模块信息
     */
    private void saveModules(List<APPModule> appModules) {
        if (!initialized) {
            return;
        }
        // A null or empty list keeps whatever module string is already stored.
        if (appModules == null || appModules.size() == 0) {
            return;
        }
        /* 判断模块信息是否有更新 */
        String oldModules = PreferenceStore.getInstance().getString("sp_key_modules");
        String newModules = StringUtils2.join(appModules);
        // The stored string is compared with the freshly joined one; when nothing is stored yet,
        // or the two differ, the new join is written.
        if (!StringUtils2.isEmpty(oldModules)) {
            if (oldModules.equals(newModules)) {
                return;
            }
        }
        PreferenceStore.getInstance().putString("sp_key_modules", StringUtils2.join(appModules));
    }

    /**
     * Adds HttpLogInterceptor to the caller's builder. Before init, or with a null builder, the
     * builder is left unchanged, so a client built at that point logs nothing.
     */
    private void attachInterceptor(OkHttpClient.Builder builder) {
        if (!initialized) {
            return;
        }
        if (builder == null) {
            return;
        }
        builder.addInterceptor(new HttpLogInterceptor());
    }

    /**
     * 读取上下文
     */
    public Context getContext() {
        return context;
    }

    /**
     * Each lazy getter creates its record on the first call and returns the same object
     * afterwards; none of the getters checks initialized.
     */
    public EventTracker getSdkRecord() {
        if (sdkRecord == null) {
            sdkRecord = new EventTracker();
        }
        return sdkRecord;
    }


    /**
     * 读取会话记录
     */
    public SessionRecord getSessionRecord() {
        if (sessionRecord == null) {
            sessionRecord = new SessionRecord();
        }
        return sessionRecord;
    }

    /**
     * 读取启动记录
     */
    public AppStartRecord getStartRecord() {
        if (startRecord == null) {
            startRecord = new AppStartRecord();
        }
        return startRecord;
    }

    /**
     * 读取信息记录
     */
    public PageRecord getInfoRecord() {
        if (infoRecord == null) {
            infoRecord = new PageRecord();
        }
        return infoRecord;
    }

    /**
     * Null until init has run.
     */
    public ExecutorService getExecutor() {
        return executor;
    }

    public String getAppKey() {
        return appKey;
    }

    //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

    public static void init(Context context, String appKey) {
        // The static wrappers below all go through getInstance, so they may be called before init;
        // at that point only init itself has any effect.
        getInstance().initialize(context, appKey);
    }

    public static void setServerURLWithCertificatePath(String serverURL, String certificatePath) {
        getInstance().saveServerConfig(serverURL, certificatePath);
    }

    public static void inputModules(List<APPModule> modules) {
        getInstance().saveModules(modules);
    }

    public static void onEvent(String markName) {
        getInstance().trackEvent(markName);
    }

    /**
     * The two overloads let both android.app and androidx fragments be tracked; the overload is
     * chosen by the argument's static type.
     */
    public static void fragmentOnCreateExecuted(android.app.Fragment fragment, String markName) {
        getInstance().trackFragment(fragment, markName);
    }

    /**
     * 支持 androidx.fragment.app.Fragment 埋点
     */
    public static void fragmentOnCreateExecuted(androidx.fragment.app.Fragment fragment, String markName) {
        getInstance().trackFragment(fragment, markName);
    }

    public static void addLogInterceptor(OkHttpClient.Builder builder) {
        getInstance().attachInterceptor(builder);
    }
}
