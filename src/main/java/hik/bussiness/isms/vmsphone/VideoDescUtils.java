/*
 * Turns player stream types and numeric failure codes into user-facing text, using string
 * resources read through ISMSUtils.getString and joined with MessageFormat. getErrorDescId and
 * getTalkErrorDescId pick a message by operation code or talk status. For query failures, the
 * private formatDesc overloads build a two-part message from an operation text and a cause.
 * convertToHexString writes a code either as decimal or as zero-padded hex, and the choice depends
 * on isEZErrorCode. The class holds no state, so its static methods can be called in any order and
 * from any caller.
 */
package hik.bussiness.isms.vmsphone;

import androidx.annotation.StringRes;

import hik.bussiness.isms.vmsphone.data.bean.TalkStatus;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.player.bean.StreamType;

import java.text.MessageFormat;

/**
 * Description :视频描述工具
 */
public class VideoDescUtils {


    /**
     * 获取码流描述
     */
    public static String getStreamDesc(StreamType streamType){
        // Every branch of the switch replaces this first value. Passing null throws
        // NullPointerException at the switch, after this lookup has already run.
        String streamDesc = ISMSUtils.getString(R.string.vmsphone_quality_standard);
        switch (streamType) {
            case MAIN_STREAM_HIGH:
                streamDesc = ISMSUtils.getString(R.string.vmsphone_quality_high);
                break;
            case SUB_STREAM_STANDARD:
                streamDesc = ISMSUtils.getString(R.string.vmsphone_quality_standard);
                break;
            case SUB_STREAM_LOW:
                streamDesc = ISMSUtils.getString(R.string.vmsphone_quality_fluent);
                break;
            // Any other enum constant falls back to the standard-quality text, the same text
            // SUB_STREAM_STANDARD gets.
            default:
                streamDesc = ISMSUtils.getString(R.string.vmsphone_quality_standard);
                break;
        }
        return streamDesc;
    }

    /**
     * 格式化错误码描述
     *
     * @param opreationErrorId    操作errorId
     * @param questError error
     */
    public static String getErrorDescId(boolean isEZErrorCode, int opreationErrorId, int questError) {
        String errorStringDesc = "";
        // Codes 63963141 to 63963145 get a cause built from questError through formatDesc. Codes
        // 63963151 to 63963156 and 63963161 to 63963162 each map to one fixed text and ignore
        // questError. Only 63963144 passes isEZErrorCode on, so only that case can show its cause
        // in decimal.
        switch (opreationErrorId) {
            case 63963141:
                errorStringDesc = formatDesc(R.string.vmsphone_query_camera_info_fail, questError);
                break;
            case 63963142:
                errorStringDesc = formatDesc(R.string.vmsphone_query_device_info_fail, questError);
                break;
            case 63963143:
                errorStringDesc = formatDesc(R.string.vmsphone_query_preview_params_fail, questError);
                break;
            case 63963144:
                errorStringDesc = formatDesc(R.string.vmsphone_query_record_segments_fail, questError,isEZErrorCode);
                break;
            case 63963145:
                errorStringDesc = formatDesc(R.string.vmsphone_query_voice_talk_params_fail, questError);
                break;
            case 63963151:
                errorStringDesc = ISMSUtils.getString(R.string.vmsphone_query_camera_info_empty);
                break;
            case 63963152:
                errorStringDesc = ISMSUtils.getString(R.string.vmsphone_query_device_info_empty);
                break;
            case 63963153:
                errorStringDesc = ISMSUtils.getString(R.string.vmsphone_record_segments_empty);
                break;
            case 63963154:
                errorStringDesc = ISMSUtils.getString(R.string.vmsphone_record_segments_url_empty);
                break;
            case 63963155:
                errorStringDesc = ISMSUtils.getString(R.string.vmsphone_playback_rec_location_empty);
                break;
            case 63963156:
                errorStringDesc = ISMSUtils.getString(R.string.vmsphone_talk_channel_empty);
                break;
            case 63963161:
                errorStringDesc = ISMSUtils.getString(R.string.vmsphone_preview_privilege_null);
                break;
            case 63963162:
                errorStringDesc = ISMSUtils.getString(R.string.vmsphone_playback_privilege_null);
                break;
            default:
                // An unmatched code gives the device-connect-fail text, a comma, then
                // opreationErrorId through convertToHexString. For example, false with 31 gives
                // the text followed by ",0x0000001f", and true with 31 gives ",31".
                errorStringDesc = MessageFormat.format("{0},{1}",
                        ISMSUtils.getString(R.string.vmsphone_device_connect_fail),
                        convertToHexString(isEZErrorCode,opreationErrorId));
                break;
        }

        return errorStringDesc;
    }

    /**
     * 格式化对讲错误码描述
     */
    public static String getTalkErrorDescId(boolean isEZErrorCode, int errorCode, int questError, @TalkStatus int talkstatus) {
        String errorStringDesc = "";
        // Only statuses 3 and 2 produce text; any other status returns the empty string set above.
        switch (talkstatus){
            // 对讲失败
            case 3:
                // When isEZErrorCode is true, the decimal errorCode follows the exception text
                // with no separator. When it is false, only a generic failure text is shown and
                // the code is dropped.
                if(isEZErrorCode){
                    errorStringDesc = MessageFormat.format("{0}{1}",
                            ISMSUtils.getString(R.string.vmsphone_talk_exception_error),convertToHexString(true,errorCode));
                }else {
                    errorStringDesc = ISMSUtils.getString(R.string.vmsphone_talk_failed);
                }
                break;
            // 开启对讲中
            case 2:
                // These three codes get fixed texts whatever isEZErrorCode is; 63963145 and the
                // non-EZ fallback both give the same talk-failed text.
                if(errorCode == 63963163){
                    errorStringDesc = ISMSUtils.getString(R.string.vmsphone_voice_talk_privilege_null);
                }else if(errorCode == 63963156){
                    errorStringDesc = ISMSUtils.getString(R.string.vmsphone_talk_channel_empty);
                }else if(errorCode == 63963145){
                    errorStringDesc = ISMSUtils.getString(R.string.vmsphone_talk_failed);
                }else {
                    if(isEZErrorCode){
                        errorStringDesc = MessageFormat.format("{0}{1}",
                                ISMSUtils.getString(R.string.vmsphone_start_talk_fail),convertToHexString(true,errorCode));
                    }else {
                        errorStringDesc = ISMSUtils.getString(R.string.vmsphone_talk_failed);
                    }
                }
                break;
        }

        return errorStringDesc;
    }


    /**
     * 错误码转换成16进制
     */
    public static String convertToHexString(boolean isEZErrorCode, int errorCode) {
        // Example: true with 1234 returns "1234", with no prefix or padding.
        if(isEZErrorCode){
            return String.valueOf(errorCode);
        }else {
            // Integer.toHexString gives the lowercase two's-complement digits, so a negative code
            // is already 8 characters and skips padding: -1 gives "0xffffffff".
            StringBuilder stringBuilder = new StringBuilder(Integer.toHexString(errorCode));
            // Left-pads to exactly 8 digits, for example 255 becomes "ff", then "000000ff", then
            // "0x000000ff".
            if (stringBuilder.length() < 8) {
                int count = 8 - stringBuilder.length();
                for (int i = 0; i < count; i++) {
                    stringBuilder.insert(0, "0");
                }
            }
            return MessageFormat.format("{0}{1}", "0x", stringBuilder.toString());
        }
    }

    /**
     * 拼接错误描述
     */
    private static String formatDesc(@StringRes int StringId, int errorCode) {
        // Codes -2, -1, -3, -4 and 63963157 get fixed cause texts; every other code is shown as
        // zero-padded hex, never decimal.
        String errorDesc = "";
        if (errorCode == -2) {
            errorDesc = ISMSUtils.getString(R.string.vmsphone_time_out_error);
        } else if (errorCode == -1 || errorCode == -3 || errorCode == -4) {

            errorDesc = ISMSUtils.getString(R.string.vmsphone_connect_error);
        } else if (errorCode == 63963157) {
            // For 63963157 the caller's operation text is replaced by the device-connect-fail
            // text, so the message no longer names the queried item.
            StringId = R.string.vmsphone_device_connect_fail;
            errorDesc = ISMSUtils.getString(R.string.vmsphone_stream_psw_error);
        }else {

            errorDesc = convertToHexString(false, errorCode);
        }

        // The tip pattern gets the operation text as argument 0 and the cause as argument 1.
        return MessageFormat.format(ISMSUtils.getString(R.string.vmsphone_window_view_error_tip), ISMSUtils.getString(StringId), errorDesc);
    }
    /**
     * 拼接错误描述
     */
    private static String formatDesc(@StringRes int StringId, int errorCode,boolean isEZErrorCode) {
        // Follows the same rules as the two-argument overload, except that the fallback cause
        // follows isEZErrorCode: 404 gives "404" when true and "0x00000194" when false.
        String errorDesc = "";
        if (errorCode == -2) {
            errorDesc = ISMSUtils.getString(R.string.vmsphone_time_out_error);
        } else if (errorCode == -1 || errorCode == -3 || errorCode == -4) {

            errorDesc = ISMSUtils.getString(R.string.vmsphone_connect_error);
        } else if (errorCode == 63963157) {
            StringId = R.string.vmsphone_device_connect_fail;
            errorDesc = ISMSUtils.getString(R.string.vmsphone_stream_psw_error);
        }else {

            errorDesc = convertToHexString(isEZErrorCode, errorCode);
        }

        return MessageFormat.format(ISMSUtils.getString(R.string.vmsphone_window_view_error_tip), ISMSUtils.getString(StringId), errorDesc);
    }
}
