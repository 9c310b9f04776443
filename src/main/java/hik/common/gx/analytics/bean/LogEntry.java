/*
 * Builds one log line for a message. create fills in level, tag, message and timestamp, and reads
 * the calling class, method and line from the current thread's stack. toString renders these,
 * together with the process and thread ids, as a single text line ending in a newline.
 */
package hik.common.gx.analytics.bean;

import android.os.Process;
import android.util.Log;

import hik.common.gx.analytics.util.TimeUtil2;

/**
 * 日志实体
 */
public class LogEntry {
    public String timestamp = "";
    public int level = 0;
    public String className = "";
    public String methodName = "";
    public int lineNumber;
    public String tag = "";
    public String message = "";

    public static LogEntry create(String msg) {
        LogEntry entry = new LogEntry();
        // 6 equals Log.ERROR, so levelName prints "E" for entries made by create.
        entry.level = 6;
        entry.tag = "AndroidRuntimeGA";
        entry.message = msg;
        entry.timestamp = TimeUtil2.now();

        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // The frame just after create is recorded: calling create through another helper
        // changes which frame is recorded.
        int index = 0;
        // Stops at the first frame that belongs to LogEntry. If none is found, index reaches the
        // array length and Math.min falls back to the last frame.
        while (index < stackTraceElements.length
                && !LogEntry.class.getName().equals(stackTraceElements[index].getClassName())) {
            index++;
        }
        StackTraceElement stackTraceElement = stackTraceElements[Math.min(index + 1, stackTraceElements.length - 1)];
        entry.className = stackTraceElement.getClassName();
        entry.methodName = stackTraceElement.getMethodName();
        entry.lineNumber = stackTraceElement.getLineNumber();

        return entry;
    }

    /**
     * Maps the android.util.Log priority constants to one letter; any other value, such as
     * Log.ASSERT, prints "D".
     */
    private String levelName(int level) {
        switch (level) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            default:
                return "D";
        }
    }

    @Override
    public String toString() {
        // Output has the shape "<timestamp> 1234-1240/Foo E/L(42)/bar/AndroidRuntimeGA:msg"
        // followed by a newline.
        StringBuilder sb = new StringBuilder(timestamp).append(' ').append(Process.myPid()).append("-").append(Process.myTid()).append('/')
                .append(className).append(' ').append(levelName(level)).append('/')
                .append("L").append("(").append(lineNumber).append(")").append('/')
                .append(methodName).append('/')
                .append(tag).append(':')
                .append(message).append("\n");
        return sb.toString();
    }
}
