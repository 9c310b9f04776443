/*
 * Builds user-facing text from string resources: a label for each player stream type, a default
 * three-entry list of message levels, and error messages. getErrorDescId chooses a resource label
 * by error code. For query failures it passes the label to formatDesc, which adds a reason taken
 * from the original request's error code. convertToHexString renders any code that has no text of
 * its own.
 */
package hik.bussiness.isms.elsphone.utils;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;

import hik.bussiness.isms.elsphone.R;
import hik.bussiness.isms.elsphone.data.bean.MessageLevelBean;
import hik.bussiness.isms.elsphone.data.bean.MessageLevelListBean;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.player.bean.StreamType;

import java.text.MessageFormat;
import java.util.Arrays;

public class StringDescUtils {

    @SuppressWarnings("NewApi")
    public static String getStreamDesc(StreamType streamType) {
        // Standard is preset, so a stream type not named in the switch keeps the standard label.
        // streamType must not be null, because a switch on a null enum throws
        // NullPointerException.
        String streamDes = ISMSUtils.getString(R.string.elsphone_video_quality_standard);
        switch (streamType) {
            case MAIN_STREAM_HIGH:
                streamDes = ISMSUtils.getString(R.string.elsphone_video_quality_high);
                break;
            case SUB_STREAM_STANDARD:
                streamDes = ISMSUtils.getString(R.string.elsphone_video_quality_standard);
                break;
            case SUB_STREAM_LOW:
                streamDes = ISMSUtils.getString(R.string.elsphone_video_quality_fluent);
                break;
            default:
                break;

        }
        return streamDes;
    }

    /**
     * The levels are keyed 3, 2 and 1 and listed from high to low. Each level has a color string
     * and a name read from the app's resources. The list given to setList is the fixed-size view
     * that Arrays.asList returns.
     */
    public static MessageLevelListBean getDefaultMessageLevelList(){
        MessageLevelBean messageLevelBeanHigh = new MessageLevelBean();
        // Integer.valueOf parses the literal, so the key is simply 3.
        messageLevelBeanHigh.setKey(Integer.valueOf("3"));
        messageLevelBeanHigh.setColor("#FF5353");
        messageLevelBeanHigh.setValue(Utils.getApp().getResources().getString(R.string.elsphone_event_level_high));

        MessageLevelBean messageLevelBeanMiddle = new MessageLevelBean();
        messageLevelBeanMiddle.setKey(Integer.valueOf("2"));
        messageLevelBeanMiddle.setColor("#FF9E40");
        messageLevelBeanMiddle.setValue(Utils.getApp().getResources().getString(R.string.elsphone_event_level_middle));

        MessageLevelBean messageLevelBeanLow = new MessageLevelBean();
        messageLevelBeanLow.setKey(Integer.valueOf("1"));
        messageLevelBeanLow.setColor("#7070FB");
        messageLevelBeanLow.setValue(Utils.getApp().getResources().getString(R.string.elsphone_event_level_low));

        MessageLevelListBean messageLevelListBean = new MessageLevelListBean();
        MessageLevelBean[] messageLevelBeans = {messageLevelBeanHigh, messageLevelBeanMiddle, messageLevelBeanLow};
        messageLevelListBean.setList(Arrays.asList(messageLevelBeans));

        return messageLevelListBean;
    }

    /**
     * 转换错误描述，返回描述文字
     *
     * @param error       错误码
     * @param questError  原始请求错误码
     */
    public static String getErrorDescId(boolean isEZErrorCode, int error, int questError) {
        String errorDesc;
        // Five codes (…41 to …45) go through formatDesc so the request error adds a reason. Only
        // …44 passes isEZErrorCode, so only that case can show the reason in decimal. Codes …51 to
        // …56, …61 and …62 map to fixed text with no code attached.
        switch (error) {
            case 63963141:
                errorDesc = formatDesc(R.string.elsphone_video_query_camera_info_fail, questError);
                break;
            case 63963142:
                errorDesc = formatDesc(R.string.elsphone_video_query_device_info_fail, questError);
                break;
            case 63963143:
                errorDesc = formatDesc(R.string.elsphone_video_query_preview_params_fail, questError);
                break;
            case 63963144:
                errorDesc = formatDesc(R.string.elsphone_video_query_record_segments_fail, questError, isEZErrorCode);
                break;
            case 63963145:
                errorDesc = formatDesc(R.string.elsphone_video_query_voice_talk_params_fail, questError);
                break;
            case 63963151:
                errorDesc = ISMSUtils.getString(R.string.elsphone_video_query_camera_info_empty);
                break;
            case 63963152:
                errorDesc = ISMSUtils.getString(R.string.elsphone_video_query_device_info_empty);
                break;
            case 63963153:
                errorDesc = ISMSUtils.getString(R.string.elsphone_video_record_segments_empty);
                break;
            case 63963154:
                errorDesc = ISMSUtils.getString(R.string.elsphone_video_record_segments_url_empty);
                break;
            case 63963155:
                errorDesc = ISMSUtils.getString(R.string.elsphone_video_playback_rec_location_empty);
                break;
            case 63963156:
                errorDesc = ISMSUtils.getString(R.string.elsphone_video_talk_channel_empty);
                break;
            case 63963161:
                errorDesc = ISMSUtils.getString(R.string.elsphone_video_preview_privilege_null);
                break;
            case 63963162:
                errorDesc = ISMSUtils.getString(R.string.elsphone_video_playback_privilege_null);
                break;
            default:
                // Any other code gives the device-connect-fail text plus the code in hex. For
                // example, error 255 gives "<text>,0x000000ff".
                errorDesc = MessageFormat.format("{0},{1}", ISMSUtils.getString(R.string.elsphone_video_device_connect_fail), convertToHexString(false, error));
                break;
        }
        return errorDesc;
    }

    /**
     * 把错误码转为8位16进制（0x前缀）显示；萤石错误码直接按十进制显示
     */
    public static String convertToHexString(boolean isEZErrorCode, int errorCode) {
        // Codes of this kind are shown as plain decimal, so 1234 gives "1234".
        if (isEZErrorCode) {
            return String.valueOf(errorCode);
        }
        // Integer.toHexString writes lowercase, unsigned hex with no leading zeros. A negative
        // code therefore already has eight digits, for example -1 gives "ffffffff".
        StringBuilder errorDesc = new StringBuilder(Integer.toHexString(errorCode));
        if (errorDesc.length() < 8) {
            // Zeros are added at the front until there are eight digits, so "ff" becomes
            // "000000ff" and the result is "0x000000ff".
            int needMoreCount = 8 - errorDesc.length();
            for (int i = 0; i < needMoreCount; i++) {
                errorDesc.insert(0, "0");
            }
        }
        return MessageFormat.format("{0}{1}", "0x", errorDesc.toString());
    }

    /**
     * 拼接错误描述：超时、连接异常、密码错误给出文字说明，其余错误码转为16进制显示
     */
    private static String formatDesc(@StringRes int StringId, int errorCode) {
        String errorDesc;
        // Request error -2 gives the time-out text. Errors -1, -3 and -4 give the connection-error
        // text. Any other value falls through to hex, so 16 gives "<label>,0x00000010".
        if (errorCode == -2) {
            errorDesc = ISMSUtils.getString(R.string.elsphone_video_time_out_error);
        } else if (errorCode == -1
                || errorCode == -3
                || errorCode == -4) {
            errorDesc = ISMSUtils.getString(R.string.elsphone_video_connect_error);
        } else if (errorCode == 63963157) {
            // Reassigning the parameter replaces the caller's label. The message then reads as
            // device-connect-fail followed by the password-error text.
            StringId = R.string.elsphone_video_device_connect_fail;
            errorDesc = ISMSUtils.getString(R.string.elsphone_stream_psw_error);
        } else {
            errorDesc = convertToHexString(false, errorCode);
        }

        // The result is the label, a comma with no space, then the reason.
        return MessageFormat.format("{0},{1}", ISMSUtils.getString(StringId), errorDesc);
    }

    /**
     * 同上，其余错误码按是否萤石错误码决定显示格式
     */
    private static String formatDesc(@StringRes int StringId, int errorCode, boolean isEZErrorCode) {
        String errorDesc;
        if (errorCode == -2) {
            errorDesc = ISMSUtils.getString(R.string.elsphone_video_time_out_error);
        } else if (errorCode == -1
                || errorCode == -3
                || errorCode == -4) {
            errorDesc = ISMSUtils.getString(R.string.elsphone_video_connect_error);
        } else if (errorCode == 63963157) {
            StringId = R.string.elsphone_video_device_connect_fail;
            errorDesc = ISMSUtils.getString(R.string.elsphone_stream_psw_error);
        } else {
            // This is the only difference from the two-argument overload. The fallback follows
            // isEZErrorCode, so it shows the code in decimal when that flag is true and in
            // zero-padded hex otherwise.
            errorDesc = convertToHexString(isEZErrorCode, errorCode);
        }

        return MessageFormat.format("{0},{1}", ISMSUtils.getString(StringId), errorDesc);
    }
}
