/*
 * Converts the numeric and string codes carried in business records into display text, colour
 * resource ids and formatted times. Nearly every method is a stateless lookup that takes a Context
 * only to resolve string resources. Unknown codes fall back to a default label, an empty string or
 * the code itself, and which of these happens differs from method to method. The one piece of
 * shared state is the static dictStr cache: getDictData fills it on first use through getJsonStr
 * from the dict.json asset and then parses it again for each key it looks up.
 */
package hik.business.fp.fpbphone.main.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.utils.Converter;
import hik.common.fp.basekit.utils.DateUtil;
import hik.common.fp.basekit.utils.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示类工具
 */
public class DisplayUtil {

    /**
     * Alarm level codes. getLevel tests only MIDDLE and HIGH, so LOW, zero and any other value all
     * reach its final branch and show as low.
     */
    public static final int ALARM_LEVEL_LOW = 1;
    public static final int ALARM_LEVEL_MIDDLE = 2;
    public static final int ALARM_LEVEL_HIGH = 3;
    /**
     * Device result codes. getHandleTypeTitle reads these only when the handle type is neither 1
     * nor 2.
     */
    public static final int DEVICE_RESULT_NORMAL = 1;
    public static final int DEVICE_RESULT_EXCEPTION = 2;
    /**
     * Point result codes use the same numbering as the device result codes: 1 for normal and 2 for
     * exception.
     */
    public static final int POINT_RESULT_NORMAL = 1;
    public static final int POINT_RESULT_EXCEPTION = 2;

    /**
     * Only 2 and 3 get their own labels. Every other value, including 1, 0 and negatives, returns
     * the low label, so an out-of-range level still shows text rather than nothing.
     */
    public static String getLevel(Context context, int level){
        if(level == ALARM_LEVEL_MIDDLE){
            return context.getString(R.string.fp_fpbphone_mid);
        }else if(level == ALARM_LEVEL_HIGH){
            return context.getString(R.string.fp_fpbphone_high);
        }else{
            return context.getString(R.string.fp_fpbphone_low);
        }
    }


    /**
     * This is a two-way split: 1 means repaired and anything else means unrepaired. Compare
     * getFaultStatusStr, where 2 is unrepaired and every remaining value means repairing.
     */
    public static String getStatusStr(Context context, int status) {
        if (status == 1) {
            return context.getString(R.string.fp_fpbphone_repaired);
        } else {
            return context.getString(R.string.fp_fpbphone_unrepair);
        }
    }

    /**
     * There are three outcomes. 1 gives repaired, 2 gives unrepaired, and any other value, 0
     * included, falls through to the repairing label.
     */
    public static String getFaultStatusStr(Context context, int status){
        if (status == 1) {
            return context.getString(R.string.fp_fpbphone_repaired);
        } else if (status == 2){
            return context.getString(R.string.fp_fpbphone_unrepair);
        } else {
            return context.getString(R.string.fp_fpbphone_repairing);
        }
    }

    /**
     * Codes other than 1 and 2 return an empty string instead of a resource, so a view bound to
     * this result shows blank text for an unknown handle type.
     */
    public static String getHandleTypeStr(Context context, int handleType) {
        if (handleType == 1) {
            return context.getString(R.string.fp_fpbphone_confirm_wrong);
        } else if (handleType == 2) {
            return context.getString(R.string.fp_fpbphone_confirm_right);
        } else {
            return "";
        }
    }

    /**
     * Only null is replaced with the dash placeholder. An empty or blank string passes through
     * unchanged and shows as nothing. The context parameter plays no part in the result.
     */
    public static String getPhoneStr(Context context, String phone){
        String result = null;
        if (phone != null){
            result = phone;
        } else {
            result = "--";
        }
        return result;
    }

    /**
     * The handle type wins whenever it is 1 or 2. The device status is consulted only after that.
     * For example, handleType 0 with devieceStatus 2 reaches the DEVICE_RESULT_EXCEPTION branch
     * and returns the deal-right title, while handleType 1 returns deal-wrong whatever the device
     * status is.
     */
    public static String getHandleTypeTitle(Context context, int handleType, int devieceStatus) {
        if (handleType == 1) {
            return context.getString(R.string.fp_fpbphone_faultdetail_deal_wrong);
        } else if (handleType == 2) {
            return context.getString(R.string.fp_fpbphone_faultdetail_deal_right);
        } else if (devieceStatus == DEVICE_RESULT_NORMAL){
            return context.getString(R.string.fp_fpbphone_faultdetail_deal_wrong);
        } else if (devieceStatus == DEVICE_RESULT_EXCEPTION){
            return context.getString(R.string.fp_fpbphone_faultdetail_deal_right);
        } else {
            return "";
        }
    }

    /**
     * Despite the parameter name, this maps a device status. 1 is normal and 3 is exception. Every
     * other value, including 2, shows as unregistered.
     */
    public static String getDeviceStatusStr(Context context, int handleType) {
        if (handleType == 1) {
            return context.getString(R.string.fp_fpbphone_normal);
        } else if (handleType == 3) {
            return context.getString(R.string.fp_fpbphone_exception);
        } else {
            return context.getString(R.string.fp_fpbphone_unregister);
        }
    }

    /**
     * 0 is not started, 1 is ongoing, and any other value, negatives included, is reported as
     * finished.
     */
    public static String getFireTaskStatus(Context context, int status) {
        if (status == 0) {
            return context.getString(R.string.fp_fpbphone_unstart);
        } else if (status == 1) {
            return context.getString(R.string.fp_fpbphone_ongo);
        } else {
            return context.getString(R.string.fp_fpbphone_finifsh);
        }
    }

    /**
     * 根据状态得到颜色
     * @param status
     * @return
     */
    public static int getStatusColor(int status) {
        // The result is a colour resource id, not an ARGB value, so callers must resolve it
        // through resources before applying it. Statuses 0 and 1 use the same numbering as
        // getFireTaskStatus, and every other status gets the translucent black resource.
        if (status == 0) {
            return R.color.fp_fpbphone_color_FF952C;
        } else if (status == 1) {
            return R.color.fp_fpbphone_color_2196F3;
        } else {
            return R.color.fp_fpbphone_color_alpha_70_black;
        }
    }

    /**
     * Returns a colour resource id. 1 selects the first colour, and every other value, 0 included,
     * selects the second.
     */
    public static int getDutyStatusColor(int status) {
        if (status == 1) {
            return R.color.fp_fpbphone_color_02BF0F;
        } else {
            return R.color.fp_fpbphone_color_FA3239;
        }
    }


    /**
     * Only 0 counts as not implemented. Any non-zero status, negative or positive, returns the
     * implemented label.
     */
    public static String getFireTaskImpleStatus(Context context, int status) {
        if (status == 0) {
            return context.getString(R.string.fp_fpbphone_unimple);
        } else {
            return context.getString(R.string.fp_fpbphone_imple);
        }
    }

    /**
     * 获取值班开启或关闭
     * @param context
     * @param status
     * @return
     */
    public static String getDutyStatus(Context context, int status) {
        // Two separate codes, 2 and 4, both mean on. Every other value is treated as off.
        if (status == 2 || status == 4) {
            return context.getString(R.string.fp_fpbphone_duty_on_ing);
        } else {
            return context.getString(R.string.fp_fpbphone_duty_off_ing);
        }
    }

    /**
     * 获取工作状态
     * @param context
     * @param status
     * @return
     */
    public static String getWorkStatus(Context context, String status) {
        // The status arrives as a string. TextUtils.equals compares without throwing on null, so a
        // null or unexpected value such as "01" shows the work-off label.
        if (TextUtils.equals(status, "1")) {
            return context.getString(R.string.fp_fpbphone_duty_work_on);
        } else {
            return context.getString(R.string.fp_fpbphone_duty_work_off);
        }
    }

    public static String getCheckStatus(Context context, int status) {
        // This takes an int and reuses the work-on and work-off strings, with 0 mapping to work-on
        // and any non-zero value to work-off. That is the opposite of getWorkStatus, where "1"
        // selects work-on.
        if (status == 0) {
            return context.getString(R.string.fp_fpbphone_duty_work_on);
        } else {
            return context.getString(R.string.fp_fpbphone_duty_work_off);
        }
    }

    /**
     * 获取联动状态
     * @param context
     * @param status
     * @return
     */
    public static String getDutyLinkageStatus(Context context, int status) {
        // Only 1 means linkage on. Any other value shows linkage off.
        if (status == 1) {
            return context.getString(R.string.fp_fpbphone_duty_linkage_on);
        } else {
            return context.getString(R.string.fp_fpbphone_duty_linkage_off);
        }
    }

    /**
     * 获取系统状态
     * @param context
     * @param status
     * @return
     */
    public static String getDutySystemStatus(Context context, int status) {
        // 1 is normal. Any other value, 0 included, is reported as broken.
        if (status == 1) {
            return context.getString(R.string.fp_fpbphone_duty_normal);
        } else {
            return context.getString(R.string.fp_fpbphone_broke);
        }
    }


    /**
     * 获取报警状态
     * @param context
     * @param type
     * @return
     */
    public static String getDutyAlarmStatus(Context context, int type) {
        // 1 means an alarm is present. Every other type returns the no-alarm label.
        if (type == 1) {
            return context.getString(R.string.fp_fpbphone_alarm);
        } else {
            return context.getString(R.string.fp_fpbphone_duty_no_alarm);
        }
    }

    /**
     * 获取故障状态
     * @param context
     * @param type
     * @return
     */
    public static String getDutyFaultStatus(Context context, int type) {
        // Here 1 means no fault, and any other value shows the fault label. This is the reverse of
        // getDutyAlarmStatus, where 1 signals the condition is present.
        if (type == 1) {
            return context.getString(R.string.fp_fpbphone_duty_no_fault);
        } else {
            return context.getString(R.string.fp_fpbphone_duty_fault);
        }
    }

    /**
     * 获取什么消防等级
     * @param context
     * @param level
     * @return
     */
    public static String getMSLevel(Context context, int level) {
        // Values 1 and 2 have their own labels, and anything else, including 0, falls to level
        // three.
        if (level == 1) {
            return context.getString(R.string.fp_fpbphone_ms_level_one);
        } else if (level == 2) {
            return context.getString(R.string.fp_fpbphone_ms_level_two);
        } else {
            return context.getString(R.string.fp_fpbphone_ms_level_three);
        }
    }

    /**
     * 获取什么消防责任
     * @param context
     * @param responsibility
     * @return
     */
    public static String getMSresponsibility(Context context, int responsibility) {
        // The ordering runs the opposite way to getLevel. Here 1 yields the high label and 2 the
        // mid label, and anything else, including 3 and 0, yields low.
        if (responsibility == 1) {
            return context.getString(R.string.fp_fpbphone_high);
        } else if (responsibility == 2) {
            return context.getString(R.string.fp_fpbphone_mid);
        } else {
            return context.getString(R.string.fp_fpbphone_low);
        }
    }

    /**
     * 得到消防状态显示
     * @param context
     * @param status
     * @return
     */
    public static String getFirePreventStatusStr(Context context, int status) {
        // 1 is normal. Every other value, including 0, is shown as exception.
        if (status == 1) {
            return context.getString(R.string.fp_fpbphone_normal);
        } else {
            return context.getString(R.string.fp_fpbphone_exception);
        }
    }

    /**
     * 消防日常台账类型
     * @param context
     * @param type
     * @return
     */
    public static String getFirePreventType(Context context, int type) {
        // Types 1 and 2 have their own labels. Any other type is labelled as a facilities check,
        // so the last category doubles as the fallback.
        if (type == 1) {
            return context.getString(R.string.fp_fppphone_fireprevent_self_check);
        } else if (type == 2) {
            return context.getString(R.string.fp_fppphone_fireprevent_fire_check);
        } else {
            return context.getString(R.string.fp_fppphone_fireprevent_facilities_check);
        }
    }

    /**
     * 消防日常台账设施类别
     * @param context
     * @param type
     * @return
     */
    public static String getFacilityType(Context context, int type) {
        // Each dictionary code from 500301 to 500313 has its own resource, and all resource names
        // are built from the code itself.
        switch (type) {
            case 500301: //消火栓给水系统
                return context.getString(R.string.fp_fpbphone_dict_facilitytype_500301);
            case 500302: //自动喷水灭火系统
                return context.getString(R.string.fp_fpbphone_dict_facilitytype_500302);
            case 500303: //防烟排烟系统
                return context.getString(R.string.fp_fpbphone_dict_facilitytype_500303);
            case 500304: //防火门系统
                return context.getString(R.string.fp_fpbphone_dict_facilitytype_500304);
            case 500305: //消防电梯
                return context.getString(R.string.fp_fpbphone_dict_facilitytype_500305);
            case 500306: //消防应急照明和疏散指示
                return context.getString(R.string.fp_fpbphone_dict_facilitytype_500306);
            case 500307: //消防应急广播
                return context.getString(R.string.fp_fpbphone_dict_facilitytype_500307);
            case 500308: //水喷雾灭火系统
                return context.getString(R.string.fp_fpbphone_dict_facilitytype_500308);
            case 500309: //气体灭火系统
                return context.getString(R.string.fp_fpbphone_dict_facilitytype_500309);
            case 500310: //消防水泵
                return context.getString(R.string.fp_fpbphone_dict_facilitytype_500310);
            case 500311: //火灾自动报警系统
                return context.getString(R.string.fp_fpbphone_dict_facilitytype_500311);
            case 500312: //避雷装置
                return context.getString(R.string.fp_fpbphone_dict_facilitytype_500312);
            case 500313: //防爆电气
                return context.getString(R.string.fp_fpbphone_dict_facilitytype_500313);
            // Codes outside the table do not echo the number. They get a fixed result label from
            // the fire-prevent string set instead.
            default:
                return context.getString(R.string.fp_fppphone_fireprevent_result);
        }
    }

    /**
     * 消防维保状态
     * @param context
     * @param status
     * @return
     */
    public static String getMaintenanceStatus(Context context, int status) {
        // 0 is being handled and 1 is awaiting verification. Every other value, including
        // negatives, shows as finished.
        if (status == 0) {
            return context.getString(R.string.fp_fpbphone_maintenance_status_deal);
        } else if (status == 1) {
            return context.getString(R.string.fp_fpbphone_maintenance_status_verify);
        } else {
            return context.getString(R.string.fp_fpbphone_maintenance_status_finfish);
        }
    }

    /**
     * 获取区域类别
     */
    public static String getMaterialType(Context context, int materialType) {
        // The codes run from 500201 to 500207. The resource for 500208 has no case of its own and
        // serves as the default.
        switch (materialType) {
            case 500201: // 柴油发电机
                return context.getString(R.string.fp_fpbphone_materialtype_500201);
            case 500202: // 消防水池
                return context.getString(R.string.fp_fpbphone_materialtype_500202);
            case 500203: // 消防泵房
                return context.getString(R.string.fp_fpbphone_materialtype_500203);
            case 500204: // 室内外消防供水管道
                return context.getString(R.string.fp_fpbphone_materialtype_500204);
            case 500205: // UPS备用电源
                return context.getString(R.string.fp_fpbphone_materialtype_500205);
            case 500206: // 控制中心
                return context.getString(R.string.fp_fpbphone_materialtype_500206);
            case 500207: // 消防电梯
                return context.getString(R.string.fp_fpbphone_materialtype_500207);
            // Both an unknown code and 500208 land here, so the two are indistinguishable in the
            // displayed text.
            default:
                return context.getString(R.string.fp_fpbphone_materialtype_500208);
        }
    }
    /**
     * 获取建筑性质
     */
    public static String getArchiveType(Context context, int materialType) {
        // The codes run from 500101 to 500109. As with getMaterialType, the next code's resource,
        // 500110, is reached only through the default branch.
        switch (materialType) {
            case 500101: // 幼儿园
                return context.getString(R.string.fp_fpbphone_archivetype_500101);
            case 500102: // 小学
                return context.getString(R.string.fp_fpbphone_archivetype_500102);
            case 500103: // 中学
                return context.getString(R.string.fp_fpbphone_archivetype_500103);
            case 500104: // 公共图书馆
                return context.getString(R.string.fp_fpbphone_archivetype_500104);
            case 500105: // 宾馆饭店
                return context.getString(R.string.fp_fpbphone_archivetype_500105);
            case 500106: // 商场市场
                return context.getString(R.string.fp_fpbphone_archivetype_500106);
            case 500107: // 公共体育馆
                return context.getString(R.string.fp_fpbphone_archivetype_500107);
            case 500108: // 商住楼
                return context.getString(R.string.fp_fpbphone_archivetype_500108);
            case 500109: // 住宅楼
                return context.getString(R.string.fp_fpbphone_archivetype_500109);
            default:
                return context.getString(R.string.fp_fpbphone_archivetype_500110);
        }
    }

    /**
     * 获取故障类型
     */
    public static String getFaultType(Context context, int faultType) {
        // Unlike the area and building tables, an unmatched code here returns its own decimal
        // digits. For example, 20199 shows as "20199" instead of a generic label.
        switch (faultType) {
            case 20101: // 软件故障
                return context.getString(R.string.fp_fpbphone_faulttype_20101);
            case 20102: // 硬件故障
                return context.getString(R.string.fp_fpbphone_faulttype_20102);
            case 20103: // 电源故障
                return context.getString(R.string.fp_fpbphone_faulttype_20103);
            case 20104: // 辅材故障
                return context.getString(R.string.fp_fpbphone_faulttype_20104);
            case 20105: // 其他故障
                return context.getString(R.string.fp_fpbphone_faulttype_20105);
            // String.valueOf keeps the raw code visible, so an unmapped value is still shown to
            // the user.
            default:
                return String.valueOf(faultType);
        }
    }


    /**
     * 获取人员职位
     */
    public static String getMSPersonType(Context context, int faultType) {
        // The position codes run from 600201 to 600205. Any other value returns the code as a
        // string. The parameter is named faultType but holds a position code.
        switch (faultType) {
            case 600201: // 消防设施专项负责人(消控室)
                return context.getString(R.string.fp_fpbphone_persontype_600201);
            case 600202: // 消防管理人
                return context.getString(R.string.fp_fpbphone_persontype_600202);
            case 600203: // 安全负责人
                return context.getString(R.string.fp_fpbphone_persontype_600203);
            case 600204: // 属地(地块)负责人
                return context.getString(R.string.fp_fpbphone_persontype_600204);
            case 600205: // 项目经理
                return context.getString(R.string.fp_fpbphone_persontype_600205);
            default:
                return String.valueOf(faultType);
        }
    }

    /**
     * 获取维保对象
     */
    public static String getMSMaterialType(Context context, int faultType) {
        // The maintenance object codes run from 600101 to 600120. An unlisted code is echoed back
        // as its number.
        switch (faultType) {
            case 600101: // 应急照明和疏散指示标志
                return context.getString(R.string.fp_fpbphone_materialtype_600101);
            case 600102: // 减压阀
                return context.getString(R.string.fp_fpbphone_materialtype_600102);
            case 600103: // 测试水阀(验)
                return context.getString(R.string.fp_fpbphone_materialtype_600103);
            case 600104: // 消火栓泵
                return context.getString(R.string.fp_fpbphone_materialtype_600104);
            case 600105: // 水泵接合器
                return context.getString(R.string.fp_fpbphone_materialtype_600105);
            case 600106: // 平时检查主要内容
                return context.getString(R.string.fp_fpbphone_materialtype_600106);
            case 600107: // 压力开关(泵)
                return context.getString(R.string.fp_fpbphone_materialtype_600107);
            case 600108: // 年验内容
                return context.getString(R.string.fp_fpbphone_materialtype_600108);
            case 600109: // 水泵
                return context.getString(R.string.fp_fpbphone_materialtype_600109);
            case 600110: // 消火栓
                return context.getString(R.string.fp_fpbphone_materialtype_600110);
            case 600111: // 机械排烟系统
                return context.getString(R.string.fp_fpbphone_materialtype_600111);
            case 600112: // 探测器
                return context.getString(R.string.fp_fpbphone_materialtype_600112);
            case 600113: // 喷头
                return context.getString(R.string.fp_fpbphone_materialtype_600113);
            case 600114: // 水流指示器
                return context.getString(R.string.fp_fpbphone_materialtype_600114);
            case 600115: // 防火阀
                return context.getString(R.string.fp_fpbphone_materialtype_600115);
            case 600116: // 低位排风机
                return context.getString(R.string.fp_fpbphone_materialtype_600116);
            case 600117: // 防火卷帘门
                return context.getString(R.string.fp_fpbphone_materialtype_600117);
            case 600118: // 消防电梯迫降
                return context.getString(R.string.fp_fpbphone_materialtype_600118);
            case 600119: // 减压孔板
                return context.getString(R.string.fp_fpbphone_materialtype_600119);
            case 600120: // 末端试水阀
                return context.getString(R.string.fp_fpbphone_materialtype_600120);
            default:
                return String.valueOf(faultType);
        }
    }


    /**
     * 获取当前时间差
     * @return 时间差
     */
    public static String getDatePoor(Context context, long time) {
        // These are millisecond sizes for a day, hour, minute and second. The day size serves only
        // as a modulus and never produces a day count.
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        // 计算差多少小时
        long hour = time / nh;
        // 计算差多少分钟
        long min = time % nd % nh / nm;
        // 计算差多少秒
        long sec = time % nd % nh % nm / ns;
        // The input is a duration in milliseconds. Hours are not capped at 24 because days are not
        // split out. For example, 90061000 ms gives hour 90061000/3600000 = 25. The minutes come
        // from 90061000 % 86400000 = 3661000, then % 3600000 = 61000, then / 60000 = 1. The
        // seconds are 61000 % 60000 / 1000 = 1. The result is 25, 1 and 1, each followed by its
        // unit string. A negative input gives negative parts because Java integer division
        // truncates toward zero.
        return hour + context.getResources().getString(R.string.fp_fpbphone_hour) + min + context.getResources().getString(R.string.fp_fpbphone_minute) + sec+ context.getResources().getString(R.string.fp_fpbphone_second);
    }

    public static String getDateStr(String time) {
        try{
            // This reads a compact fourteen-digit timestamp with no separators and writes the same
            // fields with dashes, spaces and colons, using the default locale and time zone.
            SimpleDateFormat f1 = new SimpleDateFormat("yyyyMMddHHmmss");

            java.util.Date date1;
            SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The ParsePosition overload signals failure by returning null, not by throwing.
            // Formatting that null then throws, so input that does not match also ends in the
            // catch below.
            date1 = f1.parse(time,new ParsePosition(0));

            return f2.format(date1);
        }catch (Exception e){
            return "";
        }
    }

    /**
     * 0 to 3 select the created, fixed, checked and checked-return labels. Any other value reuses
     * the created label, so an unknown history step looks like a creation.
     */
    public static String getHistoryOrder(Context context, int handlerType){
        switch (handlerType){
            case 0: // 创建
                return context.getString(R.string.fp_fpbphone_history_created);
            case 1: // 已处理
                return context.getString(R.string.fp_fpbphone_history_fixed);
            case 2: // 待核实
                return context.getString(R.string.fp_fpbphone_history_checked);
            case 3: // 核实退回
                return context.getString(R.string.fp_fpbphone_history_checked_return);
            default:
                return context.getString(R.string.fp_fpbphone_history_created);
        }
    }

    /**
     * This is an instance method, so it needs an object of this class. It turns null into an empty
     * string and returns every other string as given.
     */
    public String check(String object){
        if(object==null){
            return "";
        }
        return object;
    }

    /**
     * A null or empty input returns an empty string at once, before any parsing is attempted.
     */
    public static String getTimeStr(String timeStr){
        String result = "";
        if(StringUtil.isEmpty(timeStr)){
            return result;
        }
        // Parsing goes through DateUtil.strToDate, and the result is reformatted with slashes only
        // when that call yields a date.
        Date date = DateUtil.strToDate(timeStr);
        if (date != null) {
            result = getTimeFormat("yyyy/MM/dd HH:mm:ss", date);
        } else {
            result = timeStr;
        }
        return result;
    }

    /**
     * 返回一定格式的时间
     * @param dateFormat
     * @return
     */
    private static String getTimeFormat(String dateFormat, Date date){
        // A new SimpleDateFormat is created on each call, so no formatter state carries over
        // between calls. It uses the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(date);
    }

    /**
     * 返回一定格式的时间
     * @param
     * @return
     */
    public static String getTimeFormat(Date date){
        // This overload fixes the same slash pattern that getTimeStr passes to the private
        // overload. A null date is passed straight to format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 巡查任务推送等级获取
     * @param grade
     * @return
     */
    public static String getPushGrade(Context context, int grade){
        // Grades 1 to 5 each map to a push resource, and anything outside that range returns an
        // empty string.
        switch (grade){
            case 1:
                return context.getString(R.string.fp_fpbphone_alarmdetail_push_1);
            case 2:
                return context.getString(R.string.fp_fpbphone_alarmdetail_push_2);
            case 3:
                return context.getString(R.string.fp_fpbphone_alarmdetail_push_3);
            case 4:
                return context.getString(R.string.fp_fpbphone_alarmdetail_push_4);
            case 5:
                return context.getString(R.string.fp_fpbphone_alarmdetail_push_5);
            default:
                return "";
        }
    }

    /**
     *  获取联系人职位
     * @param context
     * @param type
     * @return
     */
    public static String getPersonType(Context context, String type){
        // The switch on a String compares the value with equals, so the code must be the exact
        // seven-digit text. A null type throws a NullPointerException when the switch is entered.
        switch (type) {
            case "2000001": // 消控室
                return context.getString(R.string.fp_fpbphone_persontype_2000001);
            case "2000002": // 消防管理人
                return context.getString(R.string.fp_fpbphone_persontype_2000002);
            case "2000003": // 安全负责人
                return context.getString(R.string.fp_fpbphone_persontype_2000003);
            case "2000004": // 属地负责人
                return context.getString(R.string.fp_fpbphone_persontype_2000004);
            case "2000005": // 项目经理
                return context.getString(R.string.fp_fpbphone_persontype_2000005);
            default:
                return "";
        }
    }


    public static String getMonitorValue(Context context, String mod) {
        // The keys are full dotted monitor-value identifiers and are matched exactly. A null mod
        // throws on entering the switch. Several keys share one label, such as the three quantity
        // variants.
        switch (mod) {
            /**
             * 单相电流
             */
            case "fpms.fpms.monitorValue.electric.phaseCurrent": // 电流
                return context.getString(R.string.fp_fpbphone_monitorvalue_phaseCurrent);
            /**
             * 单项电压
             */
            case "fpms.fpms.monitorValue.electric.phaseVoltage": // 电压
                return context.getString(R.string.fp_fpbphone_monitorvalue_phaseVoltage);
            /**
             * 信号强度
             */
            case "fpms.fpms.monitorValue.otherSingal": // 信号强度
                return context.getString(R.string.fp_fpbphone_monitorvalue_singal_strong);
            // Channel-level and device-level signal keys share one label, which differs from the
            // label for the other-signal key above.
            case "fpms.fpms.monitorValue.channelSingal":
            case "fpms.fpms.monitorValue.deviceSingal":
                return context.getString(R.string.fp_fpbphone_monitorvalue_singal);
            /**
             * 表计功能
             */
            case "fpms.fpms.monitorValue.power.channelUsage": // 表计功能
                return context.getString(R.string.fp_fpbphone_monitorvalue_power);

            case "fpms.fpms.monitorValue.residual.current": // 电流
                return context.getString(R.string.fp_fpbphone_monitorvalue_residual_current);
            case "fpms.fpms.monitorValue.electric.quantity": // 电量
            case "fpms.fpms.monitorValue.electric.channelQuantity":
            case "fpms.fpms.monitorValue.electric.deviceQuantity":
                return context.getString(R.string.fp_fpbphone_monitorvalue_electric_quantity);
            case "fpms.fpms.monitorValue.electric.realquantity": // 实时电量
            case "fpms.fpms.monitorValue.voltage":
                return context.getString(R.string.fp_fpbphone_monitorvalue_electric_realquantity);
            case "fpms.fpms.monitorValue.smokescope": // 烟感
                return context.getString(R.string.fp_fpbphone_monitorvalue_smokescope);
            case "fpms.fpms.monitorValue.devicePressure": // 压力
            case "fpms.fpms.monitorValue.channelPressure":
                return context.getString(R.string.fp_fpbphone_monitorvalue_devicepressure);
            case "fpms.fpms.monitorValue.air": // 气压
                return context.getString(R.string.fp_fpbphone_monitorvalue_air);
            case "fpms.fpms.monitorValue.flowrate": // 流量
                return context.getString(R.string.fp_fpbphone_monitorvalue_flowrate);
            case "fpms.fpms.monitorValue.angle": // 角度
                return context.getString(R.string.fp_fpbphone_monitorvalue_angle);
            case "fpms.fpms.monitorValue.level": // 液位
                return context.getString(R.string.fp_fpbphone_monitorvalue_level);
            case "fpms.fpms.monitorValue.residual.realcurrent": //  实时电流
            case "fpms.fpms.monitorValue.electricity.electricCurrent":
                return context.getString(R.string.fp_fpbphone_monitorvalue_residual_realcurrent);
            case "fpms.fpms.monitorValue.electrical.realtemperature": //  实时温度
                return context.getString(R.string.fp_fpbphone_monitorvalue_electrical_realtemperature);
            case "fpms.fpms.monitorValue.electrical.temperature": //  温度
                return context.getString(R.string.fp_fpbphone_monitorvalue_electrical_temperature);
            case "fpms.fpms.monitorValue.gas.channelConcentration": // 可燃气
                return context.getString(R.string.fp_fpbphone_monitorvalue_gas_channelconcentration);
            case "fpms.fpms.monitorValue.gas.deviceConcentration": // 可燃气
                return context.getString(R.string.fp_fpbphone_monitorvalue_gas_deviceconcentration);
            case "fpms.fpms.monitorValue.labyrinth.pollution.degree":
                return context.getString(R.string.fp_fpbphone_monitorvalue_labyrinth);
            // Any key not listed, including identifiers that handle only getSensorMonitorValue,
            // shows the undefined-device label.
            default:
                return context.getString(R.string.fp_fpbphone_devicelist_undefined);
        }
    }


    /**
     * This is the sensor-detail counterpart of getMonitorValue. It keys many entries on numbered
     * electric identifiers and reuses several of the same string resources. Unmatched keys get the
     * same undefined label.
     */
    public static String getSensorMonitorValue(Context context, String mod) {
        switch (mod) {
            case "fpms.fpms.monitorValue.electric.95":
                return context.getString(R.string.fp_fpbphone_monitorvalue_residual_realcurrent);
            case "fpms.fpms.monitorValue.electric.channelQuantity":
            case "fpms.fpms.monitorValue.electric.deviceQuantity":
            case "fpms.fpms.monitorValue.electric.quantity":
                return context.getString(R.string.fp_fpbphone_monitorvalue_electric_quantity);
            case "fpms.fpms.monitorValue.electric.99":
                return context.getString(R.string.fp_fpbphone_monitorvalue_electric_realquantity);
            case "fpms.fpms.monitorValue.electric.18":
                return context.getString(R.string.fp_fpbphone_monitorvalue_electrical_temperature);
            case "fpms.fpms.monitorValue.electric.12":
                return context.getString(R.string.fp_fpbphone_monitorvalue_gas_channelconcentration);
            case "fpms.fpms.monitorValue.gas.deviceConcentration":
            case "fpms.fpms.monitorValue.gas.channelConcentration":
                return context.getString(R.string.fp_fpbphone_monitorvalue_gas_deviceconcentration);
            case "fpms.fpms.monitorValue.electric.40":
                return context.getString(R.string.fp_fpbphone_monitorvalue_smokescope);
            case "fpms.fpms.monitorValue.electric.61":
                return context.getString(R.string.fp_fpbphone_monitor_type4);
            case "fpms.fpms.monitorValue.electric.17":
                return context.getString(R.string.fp_fpbphone_monitor_type5);
            case "fpms.fpms.monitorValue.electric.60":
                return context.getString(R.string.fp_fpbphone_monitor_type11);
            // Each group of three numbered keys maps to one electricity label, A, B or C. Adding a
            // new numbered key means placing it in the right group.
            case "fpms.fpms.monitorValue.electric.96":
            case "fpms.fpms.monitorValue.electric.100":
            case "fpms.fpms.monitorValue.electric.103":
                return context.getString(R.string.fp_fpbphone_sensor_detail_electricity_A);
            case "fpms.fpms.monitorValue.electric.97":
            case "fpms.fpms.monitorValue.electric.101":
            case "fpms.fpms.monitorValue.electric.104":
                return context.getString(R.string.fp_fpbphone_sensor_detail_electricity_B);
            case "fpms.fpms.monitorValue.electric.98":
            case "fpms.fpms.monitorValue.electric.102":
            case "fpms.fpms.monitorValue.electric.105":
                return context.getString(R.string.fp_fpbphone_sensor_detail_electricity_C);
            case "fpms.fpms.monitorValue.deviceSingal":
            case "fpms.fpms.monitorValue.channelSingal":
                return context.getString(R.string.fp_fpbphone_monitorvalue_singal);
            default:
                return context.getString(R.string.fp_fpbphone_devicelist_undefined);
        }
    }


    /**
     * This checks the same two signal identifiers that share a label in both lookups above. The
     * receiver is monitorType, so passing null throws.
     */
    public static boolean isSingalType(String monitorType){
        return monitorType.equals("fpms.fpms.monitorValue.channelSingal")
                || monitorType.equals("fpms.fpms.monitorValue.deviceSingal");
    }
    /**
     * This checks the three quantity identifiers that both monitor lookups map to the
     * electric-quantity label. As with isSingalType, a null argument throws.
     */
    public static boolean isElectricType(String monitorType){
        return monitorType.equals("fpms.fpms.monitorValue.electric.quantity")
                || monitorType.equals("fpms.fpms.monitorValue.electric.channelQuantity")
                || monitorType.equals("fpms.fpms.monitorValue.electric.deviceQuantity");
    }

    //百分比格式化
    public static String percentValueFormat(double value){
        // DecimalFormat with a percent suffix multiplies by 100 and drops all fraction digits,
        // rounding half-even. For example, 0.256 formats as "26%".
        DecimalFormat df= new DecimalFormat("#%");
        return df.format(value);
    }
    //百分比格式化
    public static String percentValueFormatPatrol(double value){
        // This keeps up to two fraction digits, and trailing zeros are omitted because of '#'. For
        // example, 0.256 gives "25.6%" and 0.5 gives "50%".
        DecimalFormat df= new DecimalFormat("#.##%");
        return df.format(value);
    }
    /**
     * 获取预编码对应的设备通讯类型
     * @param context
     *        devCommunicationType 预编码类型
     */
    public static String getDeviceCommunicationTypeStr(Context context,int devCommunicationType){
        // There is no default branch. Matched codes return inside the switch, and everything else
        // falls out to the String.valueOf line below.
        switch (devCommunicationType) {
            case 4000202: // NB-CTC
               return context.getString(R.string.fp_fpbphone_dict_device_net_NB_CTC);
            case 4000201: // NB-CMCC
                return context.getString(R.string.fp_fpbphone_dict_device_net_NB_CMCC);
            case 4000203: // 2G/4G
                return context.getString(R.string.fp_fpbphone_dict_device_net_2G_4G);
            case 4000204: // LORA
                return context.getString(R.string.fp_fpbphone_dict_device_net_LORA);
        }
        // This is reached only for codes outside 4000201 to 4000204, and it shows the raw number.
        return String.valueOf(devCommunicationType);
    }

    /**
     * 获取自动传感 人感通信类型
     * @param context
     * @param type
     * @return
     */
    public static String getAuntoSensorTypeStr(Context context,int type){
        // Only 4000801 and 4000802 get labels. getTypebyCode handles these two codes plus 4000803
        // and 4000804, which this method echoes back as numbers.
        switch (type) {
            case 4000801: return context.getString(R.string.fp_fpbphone_device_add_auto_sensor_one);
            case 4000802: return context.getString(R.string.fp_fpbphone_device_add_auto_sensor_three);
        }
        return String.valueOf(type);
    }

    /***
     * 是否为2/4G
     * @param communicationType
     * @return
     */
    public static boolean isNet2Gor4G(int communicationType){
        // This matches the single code that getDeviceCommunicationTypeStr labels as 2G/4G.
        return communicationType == 4000203;
    }

    /**
     * 获取预编码对应的设备厂商类型
     * @param context
     *        manuFac 预编码类型
     */
    public static String getDeviceManufacturerStr(Context context,int manuFac){
        // The five codes from 4000001 to 4000005 each map to a manufacturer resource. Any other
        // code falls through to its decimal string.
        switch (manuFac) {
            case 4000001:
                return context.getString(R.string.fp_fpbphone_dict_manufacturer_hik);
            case 4000002:
                return context.getString(R.string.fp_fpbphone_dict_manufacturer_tuoshen);
            case 4000003:
                return context.getString(R.string.fp_fpbphone_dict_manufacturer_fanhai);
            case 4000004:
                return context.getString(R.string.fp_fpbphone_dict_manufacturer_yiai);
            case 4000005:
                return context.getString(R.string.fp_fpbphone_dict_manufacturer_saite);
        }
        return String.valueOf(manuFac);
    }

    /**
     * 设备字典查询title
     * @param alarmType
     * @return
     */
    public static String getSystemStr(Context context, int alarmType){
        // The codes run from 1010001 to 1010010, except 1010009, which has no case. An unlisted
        // code returns an empty string, not the number.
        switch (alarmType){
            case 1010001://消防实时告警编码
                return context.getString(R.string.fp_fpbphone_alarm_fire);
            case 1010004://消防用水
                return context.getString(R.string.fp_fpbphone_alarm_waters);
            case 1010005://消火栓
                return context.getString(R.string.fp_fpbphone_alarm_hydrant);
            case 1010006://防排烟
                return context.getString(R.string.fp_fpbphone_alarm_smoke);
            case 1010003://气体灭火/可燃气体监测
                return context.getString(R.string.fp_fpbphone_alarm_gas);
            case 1010007://电气火灾
                return context.getString(R.string.fp_fpbphone_alarm_thalposis);
            case 1010008://视频分析
                return context.getString(R.string.fp_fpbphone_alarm_video);
            case 1010002:
                return context.getString(R.string.fp_fpbphone_alarm_electic);
            case 1010010:
                return context.getString(R.string.fp_fpbphone_alarm_charging);
            default:
                return "";
        }
    }


    /**
     * 设备告警编码查询
     * @param alarmType
     * @return
     */
    public static String getAlarmStr(Context context, int alarmType){
        // The cases are not in numeric order, and the resource suffixes do not follow the codes.
        // For example, 10005 maps to type_1 and 10002 to type_6, so look up each code individually
        // when adding entries.
        switch (alarmType){
            case 10002: // 报警节点注册
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_6);//节点注册
            case 10003: // reboot
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_7);
            case 10008: // reset
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_8);
            case 10005: // 终端恢复出厂默认任务设置
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_1);
            case 10009: // 车位配置下发
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_2);
            case 10029: // 可燃气体SOS
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_21);
            case 10001: // 故障编码
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_9);
            case 10031: // 版本升级
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_22);
            case 10027: // 温度灵敏度
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_19);
            case 10004: // 功率配额指令
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_3);
            case 10010: // 更新自适应充电密码
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_4);
            case 10032: // 联动场景配置
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_23);
            case 10006: // 设置终端连续停电不复位
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_10);
            case 10028: // 模拟光源亮度控制
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_20);
            case 10019: // 修改子设备告警等级
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_12);
            case 10014: // 消防门,电磁锁,磁门吸解锁
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_11);
            case 10020:
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_13);
            case 10021:
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_14);
            case 10022: // 可燃气
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_15);
            case 10023: //电气二次阈值设置
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_16);
            case 10025: //电气故障重复上报时间间隔设置
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_17);
            case 10026: //电池进度条查询请求
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_18);
            case 10013:
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_5);
            case 10034: //微散热 恒流泄放 恒功率发电系统启停控制
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_34);
            case 10035: //蓄电池维护   充电程序设置代码
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_35);
            case 10036: //蓄电池维护   放电程序设置代码
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_36);
            case 10037: //蓄电池维护 自启电压报警值设置代码
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_37);
            case 10038: //蓄电池维护 充电结束报警值设置代码
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_38);
            case 10039: //蓄电池维护 浮充维护电压设置代码
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_39);
            case 10040: //蓄电池维护设置代码
                return context.getString(R.string.fp_fpbphone_dict_alarm_type_40);
            // An unmatched code is shown as its number, so new codes from the server still display
            // something.
            default:
                return String.valueOf(alarmType);
        }

    }

     /**
     * 故障码对应文字显示
     * @param context
     * @param faultType
     * @return
     */
    public static String getFaultStr(Context context, int faultType){
        // Several fault codes collapse to one message. For example, 254030, 254078 and 254127 all
        // use the 254078 resource, and 254086 uses the 254173 resource.
        switch (faultType){
            // These three cases fall through to one return. Removing a case label makes that code
            // return an empty string from the default branch.
            case 254030:
            case 254078:
            case 254127:
                return context.getString(R.string.fp_fpbphone_fault_type_254078);
            case 254064:
                return context.getString(R.string.fp_fpbphone_fault_type_254064);
            case 254065:
                return context.getString(R.string.fp_fpbphone_fault_type_254065);
            case 254066:
                return context.getString(R.string.fp_fpbphone_fault_type_254066);
            case 254108:
            case 254119:
                return context.getString(R.string.fp_fpbphone_fault_type_254108);
            case 254111:
                return context.getString(R.string.fp_fpbphone_fault_type_254111);
            case 254112:
                return context.getString(R.string.fp_fpbphone_fault_type_254112);
            case 254109:
            case 254120:
                return context.getString(R.string.fp_fpbphone_fault_type_254109);
            case 254110:
                return context.getString(R.string.fp_fpbphone_fault_type_254110);
            case 254114:
                return context.getString(R.string.fp_fpbphone_fault_type_254114);
            case 254171:
                return context.getString(R.string.fp_fpbphone_fault_type_254171);
            case 254172:
                return context.getString(R.string.fp_fpbphone_fault_type_254172);
            case 254174:
                return context.getString(R.string.fp_fpbphone_fault_type_254174);
            case 254175:
            case 254178:
                return context.getString(R.string.fp_fpbphone_fault_type_254175);
            case 254179:
                return context.getString(R.string.fp_fpbphone_fault_type_254179);
            case 254086:
            case 254173:
                return context.getString(R.string.fp_fpbphone_fault_type_254173);
            default:
                return "";
        }
    }

    /**
     * This static cache holds the whole dictionary text. It is shared by every caller and stays
     * for the life of the process once it is non-empty.
     */
    public static String dictStr;

    //从文件中获取数据 转换成json
    public static void getJsonStr(Context context,String fileDir) {
        // Once the cache holds text, the file is not read again, whatever fileDir is passed. A
        // later call with another asset name returns without loading it.
        if(!TextUtils.isEmpty(dictStr)){
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // The asset is read with the platform default charset through InputStreamReader.
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileDir)));
            String line;
            try {
                while ((line = bf.readLine()) != null) {
                    // Lines are appended with no separator, so the stored text contains no line
                    // breaks.
                    stringBuilder.append(line);
                }
            } finally {
                bf.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If nothing was read, dictStr becomes empty, so the next getDictData call tries to load
        // the asset again.
        dictStr =  stringBuilder.toString();
    }


    public static String getDictData(Context context, String key){
        // The load is lazy and always targets the dict.json asset. Callers need no setup step
        // before the first lookup.
        if(TextUtils.isEmpty(dictStr)){
            getJsonStr(context, "dict.json");
        }
        if(!TextUtils.isEmpty(dictStr)){
            try{
                // The whole cached text is parsed again on every lookup, so the cost grows with
                // the dictionary size on each call.
                JSONObject jsonObject = new JSONObject(dictStr);
                // getString throws JSONException when the key is absent, which sends control to
                // the catch below.
                return jsonObject.getString(key);
            }catch (JSONException e){
                e.printStackTrace();
                // An unparseable dictionary or a missing key returns the key itself, so the UI
                // shows the raw identifier instead of failing.
                return key;
            }
        }else{
            return key;
        }
    }

    /**
     * 值班 值班类型
     * @param type
     * @return
     */
    public static String getRuledutyTypeStr(String type){
        // The resource name is built by appending the type text to a fixed prefix, and the lookup
        // is handed to Converter.getResourceString.
        return Converter.getResourceString("fp_fpbphone_ruleduty_type_"+type);
    }

    /**
     * 处理状态
     * @param context
     * @param dealStatus
     * @return
     */
    public static String getDealStatus(Context context, int dealStatus){
        // 1, 2 and 5 have labels. The codes 3 and 4 have no case and, like 0, return an empty
        // string.
        switch (dealStatus) {
            case 1:
                return context.getString(R.string.fp_fpbphone_deal_done);
            case 2:
                return context.getString(R.string.fp_fpbphone_deal_none);
            case 5:
                return context.getString(R.string.fp_fpbphone_deal_doing);
            // Case 0 is grouped with default, so a zero status and an unknown status both show
            // nothing.
            case 0:
            default:
                return "";
        }
    }

    public static String getWorkOrderStatus(Context context, int workOrderStatus) {
        // 0 and any unlisted value share the deal-doing label. 1 is awaiting approval and 2 is
        // finished.
        switch (workOrderStatus) {
            case 0:
                return context.getString(R.string.fp_fpbphone_deal_doing);//待完成
            case 1:
                return context.getString(R.string.fp_fpbphone_wait_approve);//待审批
            case 2:
                return context.getString(R.string.fp_fpbphone_finifed);//已完成
            default:
                return context.getString(R.string.fp_fpbphone_deal_doing);
        }
    }


    public static String getTypebyCode(Context context, Integer codeType){
        // Switching on an Integer unboxes it, so a null codeType throws NullPointerException. Each
        // of the four known codes maps to a short numeric string, and every other code maps to an
        // empty string.
        switch (codeType) {
            case 4000801 : return "241";
            case 4000802 : return "243";
            case 4000803: return "240";
            case 4000804: return "640";
            default:return "";
        }
    }
}
