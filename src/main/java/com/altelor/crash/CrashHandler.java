/*
 * Installs itself as the process-wide uncaught exception handler and, on a crash, gathers the app
 * version and the Build fields, adds the throwable's stack traces, wraps them in a LogBean and
 * writes it to a timestamped file before the process is killed. init must run first, since it
 * stores both the previous default handler and the target directory that uncaughtException and
 * handleException check. The infos map is shared state: collectDeviceInfo fills it and logCrash
 * reads it.
 */
package com.altelor.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.altelor.send.other.LogBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = CrashHandler.class.getSimpleName();
    private static final int SLEEP_TIME = 500;
    /**
     * Charset name passed to getBytes when the LogBean text is written out.
     */
    private static final String ENCODE_TYPE = "utf-8";

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Never cleared, so a later collection overwrites the same keys rather than adding duplicates.
     */
    private Map<String, String> infos = new HashMap<>();
    /**
     * Gives a millisecond timestamp with all fields run together; it is used for both the LogBean
     * time and the crash file name.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);

    public String crashFilePath;

    public CrashHandler(Context context) {
        this.context = context;
    }

    public void init(String crashFilePath) {
        // The old default is read before it is replaced, so uncaughtException can still forward to
        // it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.crashFilePath = crashFilePath;
    }

    /**
     * If this object is still the process default handler, the previous default is put back.
     */
    public void unInit() {
        if(Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
        defaultHandler = null;
        crashFilePath = null;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Without a previous handler (before init, or after unInit if a later handler still passes
        // crashes here) the process is killed straight away and nothing is saved. A false result
        // from handleException hands the crash to the previous handler instead. After a successful
        // save the process is killed and the previous handler is never called.
        if(defaultHandler != null && !handleException(ex)) {
            defaultHandler.uncaughtException(thread, ex);
        }else {
            try {
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean handleException(final Throwable ex) {
        if(ex == null) {
            return false;
        }

        // A null path, for example after unInit, returns false so that the crash goes to the
        // previous handler.
        if(crashFilePath == null) {
            return false;
        }

        // 收集设备参数信息
        collectDeviceInfo(context);
        // 保存日志文件
        saveCrashInfo2File(ex);
        return true;
    }

    private void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            if(pm == null) {
                return;
            }
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if(pi != null) {
                // A missing version name is stored as the literal text "null".
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String vc = String.valueOf(pi.versionCode);
                infos.put("VersionName", versionName);
                infos.put("VersionCode", vc);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e("AlteLor", "Error occured when collect package information." + e.getMessage());
        }

        // Static fields are read with a null receiver; any field whose read or toString throws is
        // logged and skipped, and the rest are still collected.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("AlteLor", "Error occured when collect crash information." + e.getMessage());
            }
        }
    }

    private String logCrash(Throwable ex){
        StringBuilder sb = new StringBuilder();
        // Writes one key=value line per entry, in HashMap iteration order.
        if(infos != null) {
            for(Map.Entry<String, String> entry : infos.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                sb.append(key);
                sb.append('=');
                sb.append(value);
                sb.append('\n');
            }
        }

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // Each cause is then also printed again as its own full trace after the top-level trace.
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // Closing flushes the PrintWriter, so the StringWriter holds the whole text before it is
        // appended.
        printWriter.close();
        sb.append(writer.toString());
        Log.e("AlteLor", sb.toString());

        return sb.toString();
    }

    private void saveCrashInfo2File(Throwable ex) {
        LogBean logBean = new LogBean();
        // Six is the value of android.util.Log.ERROR.
        logBean.level = 6;
        logBean.tag = TAG;
        logBean.msg = logCrash(ex);
        Date curDate = new Date();
        logBean.timeStr = df.format(curDate);
        // This frame comes from the current thread's own stack, not from the crashed throwable's
        // trace.
        StackTraceElement stackElement = Thread.currentThread().getStackTrace()[2];
        logBean.className = stackElement.getClassName();
        logBean.func = stackElement.getMethodName();
        logBean.line = stackElement.getLineNumber();

        FileOutputStream fos = null;
        try {
            // If checkFile returns null, nothing is written, but handleException still returns
            // true, so the process is killed with no file saved.
            File crashFile = checkFile(crashFilePath);

            if(crashFile == null) {
                return;
            }

            fos = new FileOutputStream(crashFile);
            byte[] logdata = logBean.toString().getBytes(ENCODE_TYPE);
            fos.write(logdata);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AlteLor", "saveCatchInfo2File() an error occured while writing file... Exception:e = " + e.getMessage());
        } finally {
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the file path one directory level at a time with mkdir, so the parent of
     * crashFilePath must already exist; for example, "logs" with package "a.b" gives
     * logs/a.b/crashs/crash_<timestamp>.crash.
     */
    private File checkFile(String crashFilePath) {
        if(crashFilePath == null || "".equals(crashFilePath)) {
            return null;
        }

        File crashDir = new File(crashFilePath);
        if(!crashDir.exists()) {
            boolean mkCrash = crashDir.mkdir();
            if(!mkCrash) {
                return null;
            }
        }

        // The separator is added only when it is missing, so "logs" and "logs/" lead to the same
        // path.
        if(!crashFilePath.endsWith("/")) {
            crashFilePath += "/";
        }
        crashFilePath += context.getPackageName();
        crashDir = new File(crashFilePath);
        if(!crashDir.exists()) {
            boolean mk = crashDir.mkdir();
            if(!mk) {
                return null;
            }
        }

        crashFilePath += "/crashs/";
        crashDir = new File(crashFilePath);
        if(!crashDir.exists()) {
            boolean mkCrash = crashDir.mkdir();
            if(!mkCrash) {
                return null;
            }
        }

        // The name reads the clock again, so it may differ by a few milliseconds from the LogBean
        // time.
        File crashfile = new File(crashFilePath + getSingleCrashName());
        if(!crashfile.exists()) {
            boolean canCreate;
            try {
                canCreate = crashfile.createNewFile();
                if(!canCreate) {
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A file that already exists under the same timestamp name is returned and then
        // overwritten.
        if(crashfile.exists()) {
            return crashfile;
        }
        else {
            return null;
        }
    }

    private String getSingleCrashName() {
        Date curDate = new Date();
        return "crash_" + df.format(curDate) + ".crash";
    }
}
