// Stand-in for the native xlog library (Mars xlog): its file writer, in plain text.
package com.altelor.xlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the native xlog writer (libmarsxlog): appends plain-text lines to
 * &lt;logDir&gt;/&lt;prefix&gt;_&lt;yyyyMMdd&gt;.xlog (a new file with a _n suffix past the maximum size), echoes
 * them to the console when that is switched on, and drops files older than the live time when the
 * appender opens. It writes no native crash dumps and does not encrypt.
 */
public class Xlog implements Log.LogImp {

    private static final Object LOCK = new Object();
    private static String logDir;
    private static String prefix = "log";
    private static boolean consoleOpen;
    private static long maxFileSize = 10 * 1024 * 1024;
    private static long maxLiveSeconds = 10 * 24 * 3600;
    private static Writer writer;
    private static File current;

    /**
     * The mode and cacheDir arguments are ignored in this stub, so every line goes straight to a
     * file in logDir, unlike Mars xlog, which uses the mode to choose synchronous or asynchronous
     * writing and uses the cache folder for its buffer.
     */
    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, String pubKey) {
        synchronized (LOCK) {
            closeWriter();
            Xlog.logDir = logDir;
            Xlog.prefix = namePrefix;
            File dir = new File(logDir);
            dir.mkdirs();
            File[] files = dir.listFiles();
            long oldest = System.currentTimeMillis() - maxLiveSeconds * 1000;
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && file.lastModified() < oldest) {
                        file.delete();
                    }
                }
            }
        }
        Log.setLevel(level, false);
    }

    public static void openCppCrush(boolean open, String crashDir, String packageName) {
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleOpen = open;
    }

    public static void setMaxFileSize(long size) {
        maxFileSize = size;
    }

    public static void setKMaxLogLiveTime(long seconds) {
        maxLiveSeconds = seconds;
    }

    @Override
    public void log(int level, String tag, String msg) {
        if (consoleOpen) {
            android.util.Log.println(Math.min(android.util.Log.ASSERT, level + android.util.Log.VERBOSE), tag, String.valueOf(msg));
        }
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " " + "VDIWEF".charAt(Math.min(5, Math.max(0, level))) + "/" + tag + ": " + msg + "\n";
        synchronized (LOCK) {
            if (logDir == null) {
                return;
            }
            try {
                Writer out = open();
                out.write(line);
            } catch (IOException e) {
                android.util.Log.e("Xlog", "write failed: " + e);
            }
        }
    }

    /**
     * isSync is ignored in this stub: the file is always flushed at once on the calling thread.
     */
    @Override
    public void appenderFlush(boolean isSync) {
        synchronized (LOCK) {
            if (writer != null) {
                try {
                    writer.flush();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void appenderClose() {
        synchronized (LOCK) {
            closeWriter();
            logDir = null;
        }
    }

    private static Writer open() throws IOException {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        File file = new File(logDir, prefix + "_" + day + ".xlog");
        for (int n = 1; file.length() >= maxFileSize; n++) {
            file = new File(logDir, prefix + "_" + day + "_" + n + ".xlog");
        }
        if (writer == null || !file.equals(current)) {
            closeWriter();
            file.getParentFile().mkdirs();
            writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
            current = file;
        }
        return writer;
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
            current = null;
        }
    }
}
