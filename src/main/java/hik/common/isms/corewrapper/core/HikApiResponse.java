/*
 * Holds a server reply envelope whose data, code and msg Gson fills from the matching JSON keys.
 * The same type is the normalized result that create() builds from a Retrofit Response. create()
 * maps a successful HTTP reply with code "0", or with an empty or 204 body, to success. It maps
 * any other server code to an error that keeps the body data. A failed HTTP reply becomes an error
 * with the HTTP status and the error body text, and isResponseFailed set. isSuccess() needs both
 * code "0" and no transport failure, and errorCode() reads 0x-prefixed codes as hex.
 */
package hik.common.isms.corewrapper.core;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import okhttp3.Headers;

import retrofit2.Response;

/**
 * Description: 经过处理的接口返回数据
 */
public class HikApiResponse<T> {

    /**
     * 0：成功 -1: 未知异常  -2：SocketTimeoutException异常
     */
    public static final int SUCCESS = 0;
    /**
     * Negative codes mark failures that the client assigns: HikErrorConsumer, and
     * LiveDataCallAdapter when a call gets no response. create() stores HTTP status codes and
     * server codes instead.
     */
    public static final int UNKNOWN_EXCEPTION = -1;
    public static final int SOCKET_TIMEOUT_EXCEPTION = -2;
    public static final int CONNECT_EXCEPTION = -3;
    public static final int SSL_HANDSHAKE_EXCEPTION = -4;

    @SerializedName("data")
    private T data;

    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String msg;

    /**
     * True only when the HTTP call itself failed, as opposed to a reply carrying a server code
     * other than "0".
     */
    private boolean isResponseFailed = false;

    /**
     * Null unless the object is built by success(data, headers).
     */
    private Headers headers;

    private HikApiResponse() {
    }

    public HikApiResponse(T data, String code, String msg, Headers headers, boolean isResponseFailed) {
        this.data = data;
        this.code = code;
        this.msg = msg;
        this.headers = headers;
        this.isResponseFailed = isResponseFailed;
    }

    public static <T> HikApiResponse<T> success(T data, Headers headers) {
        // SUCCESS + "" yields the string "0", the exact value isSuccess compares against.
        return new HikApiResponse<T>(data, SUCCESS + "", "", headers, false);
    }

    public static <T> HikApiResponse<T> success(T data) {
        return new HikApiResponse<T>(data, SUCCESS + "", "", null, false);
    }

    public static <T> HikApiResponse<T> error(T data, String code, String msg, boolean isResponseFailed) {
        return new HikApiResponse<T>(data, code, msg, null, isResponseFailed);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Headers headers() {
        return headers;
    }

    public int errorCode() {
        // "0x1f" is stripped by to16 to "1f" and parsed as 31, while "31" parses as decimal 31. A
        // null code throws NullPointerException. A non-numeric code, or hex above 7fffffff, throws
        // NumberFormatException.
        if (code.contains("0x")) {
            return Integer.parseInt(to16(code), 16);
        } else {
            return Integer.parseInt(code);
        }
    }

    public boolean isSuccess() {
        // TextUtils.equals accepts a null code and then gives false, so a reply without a code
        // never counts as success.
        return !isResponseFailed() && TextUtils.equals(code, SUCCESS + "");
    }

    public boolean isResponseFailed() {
        return isResponseFailed;
    }

    public static <T> HikApiResponse<T> create(@NonNull Response<HikApiResponse<T>> response) {
        if (response.isSuccessful()) {
            HikApiResponse<T> body = response.body();
            // 204 代表 No Content：请求执行成功，但没有返回实体内容。
            if (body == null || response.code() == 204) {
                Log.e(HikApiResponse.class.getSimpleName(), "Response.success, body == null || response.code() == 204");
                return HikApiResponse.success(null);
            }
            // 服务器成功响应数据的异常情况较多，暂且只支持纠正 code = "0" 为成功的情况
            if (TextUtils.equals(body.code, "0")) {
                // Only this branch copies the response headers. Error results always carry null
                // headers.
                return HikApiResponse.success(body.data, response.headers());
            }

            Log.e(HikApiResponse.class.getSimpleName(), "Response.success, code is " + body.code + " , " + body.msg);
            // isResponseFailed stays false because the transport worked and only the server code
            // signals the error.
            return HikApiResponse.error(body.data, body.code, body.msg, false);
        } else {
            String msg;
            try {
                // If errorBody() is null, the resulting NullPointerException lands in the catch,
                // as does an IOException while reading the body. Both fall back to the reason
                // phrase below.
                msg = response.errorBody().string();
                if (TextUtils.isEmpty(msg)) {
                    // An empty error body is replaced by the HTTP reason phrase, so msg is never
                    // blank when one exists.
                    msg = response.message();
                }
                Log.e(HikApiResponse.class.getSimpleName(), "Response.failed, code is " + response.code() + " , " + msg);
                // The HTTP status, such as 404, becomes the string code "404", which errorCode()
                // later parses as decimal.
                return HikApiResponse.error(null, response.code() + "", msg, true);
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
            }
            msg = response.message();
            Log.e(HikApiResponse.class.getSimpleName(), "Response.failed, code is " + response.code() + " , " + msg);
            return HikApiResponse.error(null, response.code() + "", msg, true);
        }
    }

    public String to16(String code) {
        // Removes every occurrence of "0x", not only a leading one.
        return code.replace("0x", "");
    }

    @Override
    public String toString() {
        return "HikApiResponse{" +
                "data=" + data +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
