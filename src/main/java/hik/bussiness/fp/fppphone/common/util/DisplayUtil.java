/*
 * Holds integer status codes for patrol tasks, points, cards, bindings and messages, and turns
 * such codes and time strings into screen text. Each show method takes a TextView and sets its
 * text and color from resources looked up through the given Context; showTaskHandle also decides
 * whether the view can be clicked. The get methods return a string instead. Codes the show methods
 * don't cover fall back to an unknown label. getDateStr returns an empty string on bad input,
 * while getTimeStr passes unparseable text through.
 */
package hik.bussiness.fp.fppphone.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import hik.bussiness.fp.fppphone.R;
import hik.common.fp.basekit.utils.DateUtil;
import hik.common.fp.basekit.utils.LogUtil;
import hik.common.fp.basekit.utils.StringUtil;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 显示工具类
 */
public class DisplayUtil {
    public static final String QRCODE_TYPE_PATROL_POINT = "A";
    /**
     * Two-valued flags here use 1 and 2 rather than 1 and 0, like the other code groups.
     */
    public static final int QUERY_BOOLEAN_TRUE = 1;
    public static final int QUERY_BOOLEAN_FALSE = 2;
    // 任务状态
    public static final int TASK_STATUS_ALL = -1;
    /**
     * Task status codes as read by showTaskStatus; TASK_STATUS_ALL, -1, matches no case there and
     * is shown with the unknown label.
     */
    public static final int TASK_STATUS_END = 1; //已结束
    public static final int TASK_STATUS_UNSTART = 2; //未开始
    public static final int TASK_STATUS_NOW = 3; //巡更中
    //任务处理状态
    public static final int TASK_HANDLE_STATUS_NOW_END = 1;
    /**
     * Codes 2 and 3 both show the start label in showTaskHandle and differ only in color and in
     * whether the view stays clickable.
     */
    public static final int TASK_HANDLE_STATUS_UNSTART_ABLE_TRUE = 2;
    public static final int TASK_HANDLE_STATUS_UNSTART_ABLE_FALSE = 3;
    public static final int TASK_HANDLE_STATUS_END = 4;
    //任务检测结果
    public static final int TASK_RESULT_ONTIME_FINISH = 1; //按时完成
    public static final int TASK_RESULT_OUTTIME_FINISH = 2; //超时完成
    public static final int TASK_RESULT_EXCEPTION_STOP = 3; //异常停止
    //巡点状态
    public static final int POINT_STATUS_PATROLED = 1; //已巡点
    public static final int POINT_STATUS_UNPATROL = 2; //未巡点
    //巡点结果
    public static final int POINT_RESULT_NORMAL = 1;
    public static final int POINT_RESULT_EXCEPTION = 2;
    //巡更方式
    public static final int PATROL_TYPE_BY_SCAN = 1; //扫码
    public static final int PATROL_TYPE_BY_NFC = 2; //NFC
    //设备检测结果
    public static final int DEVICE_RESULT_NORMAL = 1;
    public static final int DEVICE_RESULT_EXCEPTION = 2;
    // 卡状态
    public static final int CARD_STATUS_ALL = -1;
    public static final int CARD_STATUS_ONLINE = 1;
    public static final int CARD_STATUS_OFFLINE = 2;
    // 绑定状态
    public static final int BIND_STATUS_ALL = -1;
    public static final int BIND_STATUS_BINDED = 1;
    public static final int BIND_STATUS_UNBIND = 2;
    public static final int MSG_TYPE_TASK_START = 1;
    public static final int MSG_TYPE_CHANGE_PERSON = 2;
    public static final int DETAIL_INTERFACE_TYPE_SCAN = 1;
    public static final int DETAIL_INTERFACE_TYPE_APPLY_SCAN = 2;
    public static final int DETAIL_INTERFACE_TYPE_APPLY_CLICK = 3;
    public static final int DBMANAGER_TYPE_MEMORY = 1;
    public static final int DBMANAGER_TYPE_DB = 2;
    public static final int TASK_TYPE_DAY = 1;
    public static final int TASK_TYPE_MONTH = 2;
    /**
     * Reparses a 14-digit yyyyMMddHHmmss string into yyyy-MM-dd HH:mm:ss. With a ParsePosition,
     * parse returns null on bad input instead of throwing, and formatting null throws; that case
     * and a null dateStr both land in the catch and give an empty string. The formatters are built
     * per call, so concurrent callers share none.
     */
    public static String getDateStr(String dateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            ParsePosition pp = new ParsePosition(0);
            SimpleDateFormat sft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sft.format(sdf.parse(dateStr, pp));
        } catch (Exception e) {
            LogUtil.d(e.getMessage());
        }
        return "";
    }
    /**
     * Instance method, unlike the rest, so it needs a DisplayUtil object; it maps null to an empty
     * string and returns any other value as is.
     */
    public String check(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }
    /**
     * Sets both label and color on every path, so a reused TextView never keeps a color from its
     * previous status.
     */
    public static void showTaskStatus(Context context, int status, TextView textView) {
        switch (status) {
            case TASK_STATUS_END:
                textView.setText(context.getString(R.string.fp_fppphone_status_ended));
                textView.setTextColor(context.getResources().getColor(R.color.fp_fppphone_color_alpha_70_black));
                break;
            case TASK_STATUS_UNSTART:
                textView.setText(context.getString(R.string.fp_fppphone_status_unstart));
                textView.setTextColor(context.getResources().getColor(R.color.fp_fppphone_color_remind));
                break;
            case TASK_STATUS_NOW:
                textView.setText(context.getString(R.string.fp_fppphone_status_patroling));
                textView.setTextColor(context.getResources().getColor(R.color.fp_fppphone_color_success));
                break;
            default:
                textView.setText(context.getString(R.string.fp_fppphone_status_unknow));
                textView.setTextColor(context.getResources().getColor(R.color.fp_fppphone_color_alpha_70_black));
        }
    }
    /**
     * Out-of-time finish and exception stop share the urgent color and differ only in text.
     */
    public static void showTaskResult(Context context, int result, TextView textView) {
        switch (result) {
            case TASK_RESULT_ONTIME_FINISH:
                textView.setText(context.getString(R.string.fp_fppphone_result_ontime_finish));
                textView.setTextColor(context.getResources().getColor(R.color.fp_fppphone_color_success));
                break;
            case TASK_RESULT_OUTTIME_FINISH:
                textView.setText(context.getString(R.string.fp_fppphone_result_outtime_finish));
                textView.setTextColor(context.getResources().getColor(R.color.fp_fppphone_color_urgent));
                break;
            case TASK_RESULT_EXCEPTION_STOP:
                textView.setText(context.getString(R.string.fp_fppphone_result_exception_stop));
                textView.setTextColor(context.getResources().getColor(R.color.fp_fppphone_color_urgent));
                break;
            default:
                textView.setText(context.getString(R.string.fp_fppphone_result_unknow));
                textView.setTextColor(context.getResources().getColor(R.color.fp_fppphone_color_alpha_70_black));
        }
    }
    /**
     * Clickability is set on every branch, so reusing view_operate for another code can't leave a
     * stale state; only codes 1 and 2 leave it clickable.
     */
    public static void showTaskHandle(Context context, int handle, TextView view_operate) {
        switch (handle) {
            case TASK_HANDLE_STATUS_NOW_END:
                view_operate.setText(context.getString(R.string.fp_fppphone_end_patrol));
                view_operate.setTextColor(context.getResources().getColor(R.color.fp_fppphone_color_urgent));
                view_operate.setClickable(true);
                break;
            case TASK_HANDLE_STATUS_UNSTART_ABLE_TRUE:
                view_operate.setText(context.getString(R.string.fp_fppphone_start_patrol));
                view_operate.setTextColor(context.getResources().getColor(R.color.fp_fppphone_color_main));
                view_operate.setClickable(true);
                break;
            case TASK_HANDLE_STATUS_UNSTART_ABLE_FALSE:
                view_operate.setText(context.getString(R.string.fp_fppphone_start_patrol));
                view_operate.setTextColor(context.getResources().getColor(R.color.fp_fppphone_color_alpha_20_48a0e4));
                view_operate.setClickable(false);
                break;
            case TASK_HANDLE_STATUS_END:
                view_operate.setText(context.getString(R.string.fp_fppphone_ended));
                view_operate.setTextColor(context.getResources().getColor(R.color.fp_fppphone_color_alpha_40_black));
                view_operate.setClickable(false);
                break;
            default:
                view_operate.setText(context.getString(R.string.fp_fppphone_status_unknow));
                view_operate.setTextColor(context.getResources().getColor(R.color.fp_fppphone_color_alpha_40_black));
                view_operate.setClickable(false);
        }
    }
    /**
     * The result matters only once a point is patrolled. Then any value other than
     * POINT_RESULT_NORMAL, unknown ones included, shows as exception, and an unpatrolled point
     * shows the unknown-result label whatever rResult holds.
     */
    public static void showPointStatusByDetail(Context context, int nStatus, int rResult, TextView textView) {
        switch (nStatus) {
            case POINT_STATUS_PATROLED:
                if (POINT_RESULT_NORMAL == rResult) {
                    textView.setText(context.getString(R.string.fp_fppphone_normal));
                    textView.setTextColor(context.getResources().getColor(R.color.fp_fppphone_color_success));
                } else {
                    textView.setText(context.getString(R.string.fp_fppphone_exception));
                    textView.setTextColor(context.getResources().getColor(R.color.fp_fppphone_color_urgent));
                }
                break;
            case POINT_STATUS_UNPATROL:
                textView.setText(context.getString(R.string.fp_fppphone_result_unknow));
                textView.setTextColor(context.getResources().getColor(R.color.fp_fppphone_color_alpha_70_black));
                break;
            default:
                textView.setText(context.getString(R.string.fp_fppphone_status_unknow));
                textView.setTextColor(context.getResources().getColor(R.color.fp_fppphone_color_alpha_70_black));
        }
    }
    /**
     * Only 1 maps to the handled string; 0, 2 and any other value give the unhandled one.
     */
    public static String getStatusStr(Context mContext, int status) {
        String state;
        if (status == 1) {
            state = mContext.getString(R.string.fp_fppphone_handled);
        } else {
            state = mContext.getString(R.string.fp_fppphone_unhandle);
        }
        return state;
    }
    /**
     * Same rule as getStatusStr: only 1 gives the normal string, every other value the exception
     * string.
     */
    public static String getPostStatus(Context mContext, int status) {
        String state;
        if (status == 1) {
            state = mContext.getString(R.string.fp_fppphone_normal);
        } else {
            state = mContext.getString(R.string.fp_fppphone_exception);
        }
        return state;
    }
    /**
     * Input that StringUtil.isEmpty accepts gives an empty string, and text that
     * DateUtil.strToDate can't turn into a Date comes back unchanged. Otherwise the date is
     * reformatted with slashes as yyyy/MM/dd HH:mm:ss.
     */
    public static String getTimeStr(String str) {
        String timeStr = "";
        if (StringUtil.isEmpty(str)) {
            return timeStr;
        }
        Date time = DateUtil.strToDate(str);
        if (time != null) {
            timeStr = getTimeFormat("yyyy/MM/dd HH:mm:ss", time);
        } else {
            timeStr = str;
        }
        return timeStr;
    }
    private static String getTimeFormat(String format, Date time) {
        SimpleDateFormat sdf = null;
        sdf = new SimpleDateFormat(format);
        return sdf.format(time);
    }
    /**
     * Codes 1 and 2 select the two faultdetail confirm strings, the not-confirm one for 1; any
     * other value gives an empty string.
     */
    public static String getHandleTypeStr(Context mContext, int handleType) {
        String state = "";
        if (handleType == 1) {
            state = mContext.getString(R.string.fp_fppphone_faultdetail_confirm_not);
        } else if (handleType == 2) {
            state = mContext.getString(R.string.fp_fppphone_faultdetail_confirm);
        }
        return state;
    }
    /**
     * Appends realName in parentheses when it is non-empty, so userName a1 with realName B gives
     * a1(B). With an empty realName, userName comes back alone; a null userName with a realName
     * becomes the text null(B) through string concatenation.
     */
    public static String showPatrolUser(String userName, String realName) {
        String patroler = userName;
        if (!TextUtils.isEmpty(realName)) {
            patroler += "(" + realName + ")";
        }
        return patroler;
    }
}
