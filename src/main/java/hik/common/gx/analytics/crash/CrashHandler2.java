/*
 * Places itself in front of the default uncaught exception handler. For each crash it turns the
 * thread name and stack trace into a log entry and saves it to a time-named file in the crash
 * directory. It then calls the handler it replaced, so the usual crash handling still runs.
 */
package hik.common.gx.analytics.crash;

import android.content.Context;

import hik.common.gx.analytics.bean.LogEntry;
import hik.common.gx.analytics.storage.StoragePaths;
import hik.common.gx.analytics.util.FileHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃捕获
 * Writes each uncaught exception to a file under the crash directory, which the next start
 * uploads, then hands the crash on to the handler that was there before.
 */
public class CrashHandler2 implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler2(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    public static void install(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second install keeps the existing hook, so it never wraps itself and a crash is not
        // written twice.
        if (current instanceof CrashHandler2) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler2(current));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        LogEntry entry = LogEntry.create("thread " + thread.getName() + ": " + trace);
        // The name carries the time to the millisecond in yyyyMMddHHmmssSSS form, so names differ
        // between crashes and sort by time.
        String name = "crash_" + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + ".log";
        FileHelper.saveCatchInfo(StoragePaths.crashDir + name, entry);
        // Passing the crash on lets the earlier handler, usually the platform's, report it and end
        // the process; with no earlier handler nothing more happens here.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
