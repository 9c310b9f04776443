/*
 * Wraps a native logging library behind a single shared instance that sets up log file writing,
 * console output, crash capture, deletion and upload. A caller runs init first, which stores the
 * context and root log path and creates the upload helper. initWriteLogger and
 * startCrashMonitoring read that stored state, and each guards against repeated calls with its own
 * flag. The status codes are shared: 400 means success or already done, 401 a missing context, 402
 * an empty path, 403 external storage not mounted and 404 a log lifetime out of range. terminate
 * closes writing and crash capture, and the static v/d/i/w/e/f methods forward to the logging
 * facade.
 */
package com.altelor;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.altelor.crash.CrashHandler;
import com.altelor.send.FileUtils;
import com.altelor.send.SendLogCallback;
import com.altelor.send.UploadServer;
import com.altelor.util.ToolUtils;
import com.altelor.xlog.Log;
import com.altelor.xlog.Xlog;

import java.io.File;

public final class GLog
{
	/**
	 * Runs once, when the class is first initialized, and loads the three native libraries in this
	 * order before any Xlog call can be made.
	 */
	static
	{
		System.loadLibrary("stlport_shared");
		System.loadLibrary("altelor");
		System.loadLibrary("marsxlogC");
	}
    private static final String TAG = "GLogConfig";
    /**
     * Log 单个文件大小10M (DO NOT MOFIFY 勿改!!!)
     */
    private static final long MAX_FILE_SIZE = 10 * 1024 * 1024; //10M
    /**
     * Holds a value from 0 to 6 once setLogLevel has run; it is only stored here and passed on to
     * Log.setLevel.
     */
    private int mLogLevel = 0; //LOG级别
    private String cachePath = null; // 缓存日志文件的目录 (DO NOT MOFIFY 勿改!!!)
    /**
     * 日志存放路径, 具体到日志存放的App的包名前一级。不要包含App的包名，内部会自己拼接
     */
    private String logFilePath;
    /**
     * Chosen by initWriteLogger and passed to every flush call, so each flush matches the mode the
     * appender was opened with; it stays false until then.
     */
    private boolean appenderModeBoolean = false; //是否同步写日志
    private boolean enableLogcat; //是否打印到控制台
    /**
     * Set only by a successful init and never cleared, so after terminate a second init still
     * returns 400 without replacing the context or path.
     */
    private boolean isInit; //是否初始化日志配置完成
    private boolean isInitCrash; //是否初始化Crash
    private boolean isInitWrite; //是否初始化写日志完成
    private Context mContext;
    /**
     * Created by init; while it is null, setSecretKey and both upload methods do nothing and
     * isAppExistNewCrash returns false.
     */
    private InnerGLog mInnerGLog;
    private CrashHandler mCrashHandler = null;
    //单例模式---静态内部类
    private GLog()
    {

    }
    /**
     * Returns the instance held by singletonHolder, which the JVM creates when the holder class is
     * first loaded, so it is created lazily and only once.
     */
    public static GLog getInstance()
    {
        return singletonHolder.mInstance;
    }

    /**
     * Undoes whichever write and crash setup is active and clears their flags, so initWriteLogger
     * and startCrashMonitoring can run again; console output is turned off in every case. Output
     * is flushed before the appender is closed.
     */
    public void terminate()
    {
        if (isInitWrite)
        {
            Log.appenderFlush(appenderModeBoolean);
            Log.appenderClose();
            isInitWrite = false;
        }
        if (isInitCrash) {
            if (mCrashHandler != null)
            {
                mCrashHandler.unInit();
            }
            if (mContext != null)
            {
                Xlog.openCppCrush(false, logFilePath, mContext.getPackageName());
            }
            isInitCrash = false;
        }
        enableConsoleLogger(false);
    }

    /**
     *
     * @note 注意: 参数 maxFileSize 的取值范围为:(0, 10M], 即: 日志单个文件大小,最大为 10M
     *            超出范围时设为10M
     */
    public void setMaxFileSize(long maxFileSize)
    {
        // Zero, negative values or anything above the limit fall back to 10,485,760 bytes: a
        // request for 20 MB becomes 10 MB, while 5 MB passes through unchanged.
        if (maxFileSize <= 0 || maxFileSize > MAX_FILE_SIZE) {
            maxFileSize = MAX_FILE_SIZE;// 最大限制为 10M
        }
        Xlog.setMaxFileSize(maxFileSize);
    }

    /**
     * 日志有效期 时间为(0, 240]小时, 超出范围返回404
     *
     * @param day
     *            小时数
     */
    private int setKMaxLogLiveTime(long day)
    {
        // Accepts 1 to 240 and converts the value to seconds for Xlog, so 24 becomes 86,400.
        // Values of 0 or 241 return 404 and leave the native setting untouched; 400 means it was
        // applied.
        if (day <= 0 ||day > 240)
        {
            return 404;
        }
        long result = day * 60 * 60;
        Xlog.setKMaxLogLiveTime(result);
        return 400;
    }

    //初始化
    public int init(Context context, String logPath, long day)
    {
        // The checks run in a fixed order, so a null context with an empty path reports 401, not
        // 402. The lifetime reaches the native side before any field is stored, and a 404 leaves
        // the instance uninitialized so a later call can retry.
        if (isInit) {//不再重复初始化
            return 400;
        }
        if (context == null) {//context不存在
            return 401;
        }
        if (!this.ExistSDCard()) {//sd卡不存在
            return 403;
        }
        if (TextUtils.isEmpty(logPath)) {//未指定日志存储地址
            return 402;
        }
        if (setKMaxLogLiveTime(day) == 404) {//已指定参数错误，未完成配置
            return 404;
        }
        // isInit is set only after the context, path, upload helper and 10 MB file limit are all
        // in place.
        mContext = context;
        logFilePath = logPath;
        mInnerGLog = new InnerGLog();
        mInnerGLog.init(mContext);
        setMaxFileSize(MAX_FILE_SIZE);
        isInit = true;
        return 400;
    }

    //初始化
    public int init(Context context, String logPath)
    {
        // Same as the three-argument init, except it never calls setKMaxLogLiveTime, so the native
        // log lifetime is left as it was.
        if (isInit) {//不再重复初始化
            return 400;
        }
        if (context == null) {//context不存在
            return 401;
        }
        if (!this.ExistSDCard()) {//sd卡不存在
            return 403;
        }
        if (TextUtils.isEmpty(logPath)) {//未指定日志存储地址
            return 402;
        }
        mContext = context;
        logFilePath = logPath;
        mInnerGLog = new InnerGLog();
        mInnerGLog.init(mContext);
        setMaxFileSize(MAX_FILE_SIZE);
        isInit = true;
        return 400;
    }

    /**
     * @return 内部方法，判断是否存在sd卡，这里只是通过判断状态，没有检测读写权限
     */
    private boolean ExistSDCard()
    {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
        {
            return true;
        }
        else {
            return false;
        }

    }

    /**
     *
     * @param fileNamePerfix
     *            日志前缀名
     * @param isAppenderMode
     *            写入模式
     * @return 400正常,401 context不存在，未初始化,402文件存放路径为空，未初始化
     */
    public int initWriteLogger(String fileNamePerfix, boolean isAppenderMode)
    {
        // Depends on init, since mContext and logFilePath are set only there; before init it
        // returns 401. An empty prefix becomes "log".
        if (isInitWrite) {//不再重复初始化
            return 400;
        }
        if (mContext == null) {//context不存在
            return 401;
        }
        if (TextUtils.isEmpty(logFilePath)) {//未指定日志存储地址
            return 402;
        }
        if (TextUtils.isEmpty(fileNamePerfix)) {//日志文件名前缀为空
            fileNamePerfix = "log";
        }
        // 缓存目录位于应用私有目录下
        cachePath = mContext.getFilesDir() + "/Glog";
        appenderModeBoolean = isAppenderMode;
        // The two calls differ only in the second argument: 1 when isAppenderMode is true, 0
        // otherwise. Files go to root/package name/logs, next to the crashs folder that
        // startCrashMonitoring uses.
        if (isAppenderMode)
        {
            Xlog.appenderOpen(0, 1,
                    cachePath, logFilePath + File.separator + mContext.getPackageName() +  File.separator + "logs",
                    fileNamePerfix, "60976bffe2f0115965fe018cd8af8aa6a9e791d40e422c17ce4c920b811e645c9bd91626e5a89cbdf8ab524367f67ec429599adc3fa842311ff10b23b835916f");
        }
        else
        {
            Xlog.appenderOpen(0, 0,
                    cachePath, logFilePath + File.separator + mContext.getPackageName() +  File.separator + "logs",
                    fileNamePerfix, "60976bffe2f0115965fe018cd8af8aa6a9e791d40e422c17ce4c920b811e645c9bd91626e5a89cbdf8ab524367f67ec429599adc3fa842311ff10b23b835916f");
        }
        // Installs the Xlog implementation and reapplies the console choice stored by
        // enableConsoleLogger, so a console setting made before initWriteLogger still takes
        // effect.
        Log.setLogImp(new Xlog());
        Xlog.setConsoleLogOpen(enableLogcat);
        isInitWrite = true;
        return 400;
    }

    //--------------------------------------write log-----------------------------------------

    public static void v(String tag, String msg)
    {
        // This and the neighbouring static methods forward unchanged to the matching
        // com.altelor.xlog.Log method, so callers need no instance.
        com.altelor.xlog.Log.v(tag, msg);
    }

    public static void d(String tag, String msg)
    {
        com.altelor.xlog.Log.d(tag, msg);
    }

    public static void i(String tag, String msg)
    {
        com.altelor.xlog.Log.i(tag, msg);
    }

    public static void w(String tag, String msg)
    {
        com.altelor.xlog.Log.w(tag, msg);
    }

    public static void e(String tag, String msg)
    {
        com.altelor.xlog.Log.e(tag, msg);
    }

    public static void f(String tag, String msg)
    {
        com.altelor.xlog.Log.f(tag, msg);
    }

    /**
     * 日志打印到控制台
     *
     * @param flag
     *            true 开启 false 关闭
     */
    public void enableConsoleLogger(boolean flag)
    {
        // Installs a fresh Xlog implementation on each call and keeps the flag in enableLogcat,
        // which initWriteLogger reads later; terminate calls this with false.
        Log.setLogImp(new Xlog());
        Xlog.setConsoleLogOpen(flag);
        this.enableLogcat = flag;
    }

    /**
     *
     * @param levelKey 日志级别, 取值0~5, 超出范围时设为6
     */
    public void setLogLevel(int levelKey) {
        // Levels 0 to 5 are kept and any other value, such as -1 or 9, becomes 6; the result goes
        // to Log.setLevel with true as its second argument.
        if (levelKey >= 0 && levelKey <= 5) {
            mLogLevel = levelKey;
        } else {
            mLogLevel = 6;
        }
        Log.setLevel(mLogLevel, true);
    }

    /**
     *
     * 日志上传加secretKey校验
     * @param secretKey
     */
    public void setSecretKey(String secretKey)
    {
        // Ignored until init has created the upload helper, so a key set before init is lost.
        if (mInnerGLog != null)
        {
            mInnerGLog.setSecretKey(secretKey);
        }
    }

    /**
     * 检测日志目录下是否存在Crash文件
     * @return 存在返回true
     */
    public boolean isAppExistNewCrash()
    {
        // Builds root/package name/crashs/ and adds a slash after the root only when it lacks one,
        // so root "/a" gives "/a/pkg/crashs/". Returns true only when that path exists, reports a
        // nonzero length and lists at least one entry.
        if (mInnerGLog == null)
        {
            return false;
        }
        if (mContext == null)
        {
            return false;
        }
        if (TextUtils.isEmpty(logFilePath)) {//未指定日志存储地址
            return false;
        }
        String path = logFilePath;
        if(!path.endsWith("/") ){
            path += "/";
        }
        path = path + mContext.getPackageName();
        path += "/crashs/";
        File sendFileCrashPath = new File(path);
        if (sendFileCrashPath.exists() && sendFileCrashPath.length() != 0)
        {
            File[] files = sendFileCrashPath.listFiles();
            if (files != null && files.length > 0)
            {//存在Crash文件说明App存在Crash
               return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 上传Crash文件
     * @param ip 服务器地址
     * @param sendLogCallback
     */
    public void upLoadCrashReport(String ip, SendLogCallback sendLogCallback)
    {
        // Does nothing before init. Crash and log uploads both call UploadServer.uploadAppLog with
        // logFilePath and differ only in the last flag: false here, true in uploadLogFiles.
        if (mInnerGLog != null)
        {
            mInnerGLog.uploadAppCrash(ip, sendLogCallback);
        }
    }

    /**
     * @param ip          服务器地址
     * @param sendLogCallback 上传回调
     */
    public void uploadLogFiles(String ip, SendLogCallback sendLogCallback)
    {
        // Flushes buffered output first, so the files hold everything logged so far before they go
        // to the uploader; the flush runs even when init has not.
        Log.appenderFlush(appenderModeBoolean);
        if (mInnerGLog != null)
        {
            mInnerGLog.uploadAppLog(ip, sendLogCallback);
        }
    }

    /**
     * Needs init first, as initWriteLogger does. The Java handler receives the root path, while
     * native crash capture receives root/package name/crashs, created here; a failed mkdirs is
     * only logged, and monitoring still starts.
     */
    public int startCrashMonitoring()
    {
        if (isInitCrash) {//不再重复初始化
            return 400;
        }
        if (mContext == null) {//context不存在
            return 401;
        }
        if (TextUtils.isEmpty(logFilePath)) {//未指定日志存储地址
            return 402;
        }
        mCrashHandler = new CrashHandler(mContext);
        mCrashHandler.init(logFilePath);
        String crashFileName = logFilePath + File.separator + mContext.getPackageName() +  File.separator + "crashs";
        File crashFile = new File(crashFileName);
        if (!crashFile.exists() && !crashFile.mkdirs()) {
            Log.d(TAG, "startCrashMonitoring file.mkdirs() is false");
        }
        Xlog.openCppCrush(true, crashFileName, mContext.getPackageName());
        isInitCrash = true;
        return 400;
    }

    /**
     * 刷新缓存日志到文件
     */
    public void flushCurrentLogFile()
    {
        // Uses the mode stored by initWriteLogger, which is false before that method has run.
        Log.appenderFlush(appenderModeBoolean);
    }

    /**
     * 一键删除所有的日志文件
     * @return boolean: true 成功; false 失败
     */
    public boolean removeAllLogFiles()
    {
        // terminate runs first, so writing and crash capture are closed before their files are
        // deleted. The whole logFilePath tree is removed, not only this package's subfolder, and
        // an empty or missing path counts as success. Afterwards initWriteLogger can run again,
        // but init stays marked as done.
        terminate();
        if (!ToolUtils.isEmptyCharSequence(logFilePath)
            && new File(logFilePath).exists())
        {
            return FileUtils.deleteDir(new File(logFilePath));
        }
        return true;
    }
    /**
     * Holder class whose loading creates the single GLog instance, on the first getInstance call.
     */
    private static class singletonHolder
    {
        public static GLog mInstance = new GLog();
    }

    /**
     * @Description :负责App Crash、Log 文件上传
     * */
    class InnerGLog {

        /**
         * Set by init(Context) and null until then, which makes every method below a no-op.
         */
        public UploadServer mUploadServer = null;

        private void init(Context context) {
            mUploadServer = new UploadServer(context);
        }

        /**
         * Reads the outer instance's logFilePath at call time, so it always uses the path stored
         * by GLog.init.
         */
        public void uploadAppCrash(String  httpUrl, SendLogCallback sendCallback) {
            if (mUploadServer != null) {
                mUploadServer.uploadAppLog(httpUrl, sendCallback, logFilePath, false);
            }
        }

        public void uploadAppLog(String  httpUrl, SendLogCallback sendCallback) {
            if (mUploadServer != null) {
                mUploadServer.uploadAppLog(httpUrl, sendCallback, logFilePath, true);
            }
        }

        /**
         * Passes its argument unchanged to UploadServer.setSecretKey; GLog.setSecretKey is its
         * only caller.
         */
        public void setSecretKey(String  httpUrl) {
            if (mUploadServer != null) {
                mUploadServer.setSecretKey(httpUrl);
            }
        }
    }
}
