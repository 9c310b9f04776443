/*
 * Collects the module's shared constants: intent extra keys, activity request and result codes,
 * preference keys, lists of chart color resources, input length limits and the response success
 * code. Only getBaseUrl does any work. It reads the server address and port saved in preferences
 * under URL and PORT. When both pass StringUtil's check, it rebuilds the base URL from them.
 * Otherwise it keeps whatever base URL was held before.
 */
package hik.business.fp.fpbphone.main.common;

import android.content.Context;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.StringUtil;
import hik.common.fp.basekit.utils.SPUtil;

public class Cons {
    /**
     * Mutable and shared by every caller of getBaseUrl. Each successful read from preferences
     * overwrites it, and a later call that finds no valid pair returns the last value written here
     * rather than the initial one.
     */
    private static String BASE_URL = "https://10.21.82.139:443/";
    /**
     * Not final, unlike the other constants, so its value is whatever was last assigned to it.
     */
    public  static String URL_HEADER = "https://";

    public static String getBaseUrl(Context context) {
        // Both reads use the URL and PORT keys declared lower in this class; renaming those
        // literals would leave values saved under the old keys unread.
        String url = SPUtil.get(context).getString(URL, "");
        String port = SPUtil.get(context).getString(PORT, "");
        // If either value fails StringUtil.isValidValue, nothing is written. For example, a saved
        // url with no port leaves BASE_URL as it was, and that value is returned.
        if (StringUtil.isValidValue(url) && StringUtil.isValidValue(port)) {
            BASE_URL = StringUtil.getUrl(url, port);
        }
        return BASE_URL;
    }

    public static final String EMPTY = "";

    /**
     * 重新登录获取最新token
     */
    public static final int REQUEST_CODE_LOGIN = 12;
    /**
     * 隐患和故障id
     */
    public static final String INTENT_FAULT_ID = "fault_id";
    /**
     * 隐患和故障类型
     */
    public static final String INTENT_FAULT_TYPE = "fault_type";
    public static final String INTENT_COMPANY = "company";
    public static final String INTENT_LOCATION = "location";

    /**
     * 隐患整改详情页面
     */
    public static final int REQUEST_CODE_DETAIL = 10;
    //     经过详情页操作后处理成功
    public static final int RESULT_CODE_DETAIL_OK = 11;
    /**
     * Request codes 10 and 12 and result codes 11, 13, 14 and 15 are all distinct, so one
     * onActivityResult can tell them apart; keep new codes out of this set.
     */
    public static final int RESULT_CODE_LOGIN_EXIT = 13;
    public static final int RESULT_CODE_LOGIN_RELOAD = 14;
    public static final int RESULT_CODE_LOGIN_CALENDAR = 15;
    /**
     * 详情返回操作完成参数返回
     */
    // 工单id
    public static final String INTENT_RESULT_DETAIL_WORKID = "detail_workid";
    /**
     * Key for the work order status, returned in the same result intent as
     * INTENT_RESULT_DETAIL_WORKID.
     */
    public static final String INTENT_RESULT_DETAIL_WORKSTATUS = "detail_workstatus";
    //操作类型
    public static final String INTENT_RESULT_DETAIL_HANDLETYPE = "detail_handletype";


    /**
     * Extra keys are plain strings, and sender and receiver must use the same constant; a mismatch
     * yields a missing extra rather than an error.
     */
    public static final String INTENT_UNHANDLE_FLAG = "unhandle_flag";
    public static final String INTENT_TODAY_FLAG = "today_flag";
    public static final String INTENT_ARG1 = "intent_arg1";
    public static final String INTENT_ENTID = "intent_entid";
    public static final String INTENT_LIST_DATA = "list_data";
    public static final String INTENT_SENSOR_CODE = "sensor_code";
    public static final String INTENT_SENSOR_ID = "sensor_id";
    public static final String INTENT_SENSOR_NAME = "sensor_name";
    public static final String INTENT_REGION_CODE = "region_code";
    public static final String INTENT_CURRENTVALUE = "currentvalue";
    public static final String INTENT_REGIONPATH = "regionpath";
    public static final String INTENT_SENSOR_SERIAL = "intent_sensor_serial";


    // 默认分页大小
    public static final int PAGE_SIZE = 10;
    public static final String TOEKN = "token";
    public static final String DEVICE_TOKEN = "device_token";
    public static final String COOKIE = "cookie";
    /**
     * getBaseUrl reads these two keys; both must be saved for a stored server address to take
     * effect.
     */
    public static final String URL = "url";
    public static final String PORT = "port";
    public static final String ROOT_REGION_CODE = "root000000";
    public static final String ACCOUNT = "account";
    public static final String GROUP = "group";


    /**
     * 请求代码
     */
    public static final int REQUEST_CODE = 100;
    /**
     * TakePictureUtil.useCamera passes this code to startActivityForResult, so the photo result
     * arrives under 200.
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 200;
    /**
     * Holds 20 color resource ids, not color values, so each must be resolved through a Context
     * before drawing. Index 20 or above throws ArrayIndexOutOfBoundsException, so a caller with
     * more series must wrap the index; for example, 21 % 20 gives 1.
     */
    public static final int[] CHARTCOLORS = {R.color.fp_fpbphone_chart_color1, R.color.fp_fpbphone_chart_color2, R.color.fp_fpbphone_chart_color3,
            R.color.fp_fpbphone_chart_color4, R.color.fp_fpbphone_chart_color5, R.color.fp_fpbphone_chart_color6,R.color.fp_fpbphone_chart_color7,
            R.color.fp_fpbphone_chart_color8,R.color.fp_fpbphone_chart_color9,R.color.fp_fpbphone_chart_color10,R.color.fp_fpbphone_chart_color11,
            R.color.fp_fpbphone_chart_color12,R.color.fp_fpbphone_chart_color13,R.color.fp_fpbphone_chart_color14,R.color.fp_fpbphone_chart_color15,
            R.color.fp_fpbphone_chart_color16,R.color.fp_fpbphone_chart_color17,R.color.fp_fpbphone_chart_color18,R.color.fp_fpbphone_chart_color19,
            R.color.fp_fpbphone_chart_color20};
    /**
     * These two-entry arrays share the success color at index 0 and differ at index 1.
     */
    public static final int[] DEVCIEONLINECOLORS = {R.color.fp_fpbphone_color_success, R.color.fp_fpbphone_color_alpha_70_black};
    public static final int[] DEVCIEPARTCOLORS = {R.color.fp_fpbphone_color_success, R.color.fp_fpbphone_color_urgent};
    public static final int[] TOTALCOLORS = {R.color.fp_fpbphone_color_circle_1, R.color.fp_fpbphone_color_circle_2, R.color.fp_fpbphone_color_circle_3};
    public static final int[] TOTALENTCOLORS = {R.color.fp_fpbphone_color_success};
    public static final int[] DEVICECOLORS = {R.color.fp_fpbphone_color_bar_1, R.color.fp_fpbphone_color_bar_2,
            R.color.fp_fpbphone_color_bar_3, R.color.fp_fpbphone_color_bar_4};
    public static final int[] ALARMCOLORS = {R.color.fp_fpbphone_color_bar_1, R.color.fp_fpbphone_color_bar_2};
    /**
     * Four circle colors that skip circle_2, unlike TOTALCOLORS, which uses circles 1 to 3.
     */
    public static final int[] ALARMCOLORS4 = {R.color.fp_fpbphone_color_circle_1,R.color.fp_fpbphone_color_circle_3,R.color.fp_fpbphone_color_circle_4,R.color.fp_fpbphone_color_circle_5};

    /**
     * Five line chart colors, at indices 0 to 4.
     */
    public static final int[] SENSORCOLORS = {R.color.fp_fpbphone_color_linechart_1, R.color.fp_fpbphone_color_linechart_2, R.color.fp_fpbphone_color_linechart_3,
            R.color.fp_fpbphone_color_linechart_4, R.color.fp_fpbphone_color_linechart_5};

    /**
     * Scheme names without the "://" suffix that URL_HEADER carries.
     */
    public static final String URL_HTTP = "http";
    public static final String URL_HTTPS = "https";

    public static final int EDITTEXT_MAX_LENGTH_20 = 20;
    public static final int EDITTEXT_MAX_LENGTH_32 = 32;
    public static final int EDITTEXT_MAX_LENGTH_88 = 88;
    public static final int EDITTEXT_MAX_LENGTH_200 = 200;
    public static final int EDITTEXT_MAX_LENGTH_255 = 255;
    public static final int EDITTEXT_MAX_LENGTH_1000 = 1000;

    //返回code
    public static final String STATUS_SUCCESS = "1";
    //入驻企业-传感器
    public static final String INTENT_SYSTEM_ID = "system_id";
    public static final String INTENT_DEVICE_NO = "device_no";
    public static final String INTENT_REGION_NAME = "region_name";
    public static final String INTENT_DEVICE_NAME = "device_name";
    public static final String INTENT_RESOURCETYPES = "intent_resourcetypes";
    //告警列表告警主键
    public static final String INTENT_KEY_ID = "key_id";
    public static final String INTENT_DEVICE_ID = "device_id";
    public static final String INTENT_ALARM_ID = "alarm_id";
    public static final String INTENT_STATUS = "status";

    public static final String MONITORTYPE ="monitorType";
    public static final String INTENT_DEVICE_TYPE = "device_type";

}
