/*
 * Formats dates for display. One method gives relative text (just now, minutes, hours, yesterday,
 * the day before, or a full date). Others turn server time strings into the slash-separated
 * formats used for patrol tasks and points.
 */
package hik.bussiness.fp.fppphone.common.util;

import android.content.Context;

import hik.bussiness.fp.fppphone.R;
import hik.common.fp.basekit.utils.DateUtil;
import hik.common.fp.basekit.utils.StringUtil;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    private static final long minute = 60 * 1000;// 1分钟
    private static final long hour = 60 * minute;// 1小时
    private static final long day = 24 * hour;// 1天
    /**
     * A "month" here is a fixed 31 days, and a "year" is 12 of those, which makes 372 days.
     */
    private static final long month = 31 * day;// 月
    private static final long year = 12 * month;// 年

    /**
     * 获取时间格式数据
     *
     * @param context
     * @param date
     * @return 3天及以上为月日+时分（非今年则带年），2到3天为前天+时分，1到2天为昨天+时分，1天内为x小时、x分钟，1分钟内为刚刚。
     */
    public static String getTimeFormatText(Context context, Date date) {
        if (date == null) {
            return null;
        }
        Date curDate = new Date();
        // Elapsed milliseconds since the date; a future date makes this negative and ends in the
        // "just now" branch.
        long s = curDate.getTime() - date.getTime();
        long r = 0;
        if (s >= 3 * day) {
            // Dates three or more days old show the year only when it differs from the current
            // year.
            if (curDate.getYear() == date.getYear()) {
                return getTimeFormat("MM-dd HH:mm", date);
            } else {
                return getTimeFormat("yyyy-MM-dd HH:mm", date);
            }
        } else if (s > 2 * day && s < 3 * day) {
            return context.getString(R.string.fp_fppphone_the_before_yesterday) + getTimeFormat("HH:mm", date);
        } else if (s > day && s < 2 * day) {
            return context.getString(R.string.fp_fppphone_yesterday) + getTimeFormat("HH:mm", date);
        } else if (s > hour) {
            // Integer division truncates, so 90 minutes ago gives 1 plus the hour text, and 5
            // minutes 30 seconds ago gives 5 plus the minute text.
            r = (s / hour);
            return r + context.getString(R.string.fp_fppphone_the_before_hour);
        } else if (s > minute) {
            r = (s / minute);
            return r + context.getString(R.string.fp_fppphone_the_before_minute);
        } else {
            return context.getString(R.string.fp_fppphone_just_now);
        }
    }

    private static String getTimeFormat(String format, Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    /**
     * 根据传入的时间格式化巡检任务详情时间
     */
    public static String getPatrolTime(int taskType, String start, String end) {
        String timeStr = "";
        Date startDate = DateUtil.strToDate(start);
        Date endDate = DateUtil.strToDate(end);
        // Type 1 gives a start date and time with only the end time, e.g. start 09:00 and end
        // 17:30 give ".../.. 09:00-17:30". Type 2 gives two dates. Any other type gives an empty
        // string.
        if (taskType == 1) {
            timeStr = getTimeFormat("yyyy/MM/dd HH:mm", startDate) + "-" + getTimeFormat("HH:mm", endDate);
        } else if (taskType == 2) {
            timeStr = getTimeFormat("yyyy/MM/dd", startDate) + "-" + getTimeFormat("yyyy/MM/dd", endDate);
        }
        return timeStr;
    }

    /**
     * 根据传入的时间格式化巡检任务详情时间
     */
    public static String getPatrolTimePoint(String time) {
        String timeStr = "";
        // Empty input returns an empty string instead of being parsed.
        if (StringUtil.isEmpty(time)) {
            return timeStr;
        }
        Date date = DateUtil.strToDate(time);
        timeStr = getTimeFormat("yyyy/MM/dd HH:mm:ss", date);
        return timeStr;
    }

    public static String getPatrolDate(String time) {
        String timeStr = "";
        if (StringUtil.isEmpty(time)) {
            return timeStr;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        // Parsing with a ParsePosition returns null on text that does not fit rather than
        // throwing. Input in the yyyy-MM-dd form is rewritten as yyyy/MM/dd.
        Date date = formatter.parse(time, pos);
        timeStr = getTimeFormat("yyyy/MM/dd", date);
        return timeStr;
    }

    public static Date strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // Returns null when the text does not start with the yyyy/MM/dd HH:mm:ss pattern.
        return formatter.parse(strDate, pos);
    }

}
