/*
 * Holds the fields of one log record and formats them as a single text line ending in a newline,
 * mapping Android log priorities to one-letter codes.
 */
package com.altelor.send.other;

import android.util.Log;

/**
 * 描述：记录日志文件信息的封装类
 */
public class LogBean {

    public String timeStr = "";
    public int level = 0;
    public String className = "";
    public int line;
    public String func = "";
    public String tag = "";
    public String msg = "";

    @Override
    public String toString() {
        // Layout is "time pid-tid/class level/L(line)/func/tag:msg". The process and thread ids
        // are read when toString runs, not when the fields were set.
        StringBuffer sb = new StringBuffer(timeStr);
        sb.append(' ');
        sb.append(android.os.Process.myPid() + "-" + android.os.Process.myTid());
        sb.append('/');
        sb.append(className);
        sb.append(' ');
        sb.append(getLevel(level));
        sb.append('/');
        sb.append("L(" + line + ")");
        sb.append('/');
        sb.append(func);
        sb.append('/');
        sb.append(tag);
        sb.append(':');
        sb.append(msg);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Unknown values, including the default level of 0, fall back to D.
     */
    private String getLevel(int level) {
        switch (level) {
            case Log.INFO:
                return "I";
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            default:
                return "D";

        }
    }
}
