/*
 * Records one HTTP exchange as category "6". prepare stamps the start time, network type and
 * session id before the request. recordResponse stamps the end time, fills the status and size
 * columns from the OkHttp response and saves the record. prepare must come first, because
 * recordResponse never sets a start time itself.
 */
package hik.common.gx.analytics.bean;

import hik.common.gx.analytics.GAnalyticsSDK;
import hik.common.gx.analytics.util.DeviceIdGenerator;
import hik.common.gx.analytics.util.HttpStatus;
import hik.common.gx.analytics.util.RecordRepository;
import hik.common.gx.analytics.util.TimeUtil2;

import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP请求记录
 */
public class HttpRecord extends BaseRecord {

    public HttpRecord() {
        setCategory("6");
    }

    /**
     * 网络类型
     */
    private String appInfo;

    /**
     * HTTP状态码
     */
    private String statusCode;

    /**
     * 请求大小
     */
    private String requestSize;

    /**
     * 响应大小
     */
    private String responseSize;

    /**
     * 错误消息
     */
    private String errorMessage;

    /**
     * http response 处理完成时, 需要调用这个方法去保持网络请求记录
     */
    public void recordResponse(Response inputResponse) {
        // A null response saves nothing, so a call that produced no response leaves the prepared
        // record unsaved.
        if (inputResponse == null) {
            return;
        }
        setEndTime(TimeUtil2.now());

        fillResponse(inputResponse);

        //持久化到本地
        RecordRepository.save(this);
    }

    /**
     * 填充数据
     */
    public void fillResponse(Response inputResponse) {
        // Each size is header bytes plus declared body length. The status code and both sizes are
        // set together after all lengths are read, so if contentLength throws IOException none of
        // them is set, although recordResponse still saves the record.
        if (inputResponse == null) {
            return;
        }
        try {
            //header size of request
            long requestHeaderSize = inputResponse.request().headers().byteCount();

            //body size of request
            RequestBody requestBody = inputResponse.request().body();
            // contentLength is -1 when the length is unknown, which is counted as 0. For example,
            // 300 header bytes plus an unknown body gives "300".
            long requestBodySize = requestBody != null ? Math.max(0, requestBody.contentLength()) : 0;


            //header size of response
            long responseHeaderSize = inputResponse.headers().byteCount();

            //body size of response
            ResponseBody responseBody = inputResponse.body();
            // For example, 200 header bytes and a body declaring 1000 bytes give "1200"; a body of
            // unknown length counts as 0.
            long responseBodySize = responseBody != null ? Math.max(0, responseBody.contentLength()) : 0;


            int statusCode = inputResponse.code();

            setStatusCode(String.valueOf(statusCode));
            setRequestSize(String.valueOf(requestHeaderSize + requestBodySize));
            setResponseSize(String.valueOf(responseHeaderSize + responseBodySize));
            // Any code other than exactly 200, including other 2xx codes such as 204, gets a
            // message from HttpStatus.
            if (statusCode != 200) {
                setErrorMessage(HttpStatus.getMessage(statusCode));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * http request 开始时, 需要现调用这个方法记录开始时间
     */
    public void prepare() {
        setStartTime(TimeUtil2.now());
        // Takes the context from the SDK singleton, so prepare relies on init having stored one.
        setAppInfo(DeviceIdGenerator.getNetworkType(GAnalyticsSDK.getInstance().getContext()));
        setSessionId(GAnalyticsSDK.getInstance().getSdkRecord().getSessionId());
    }

    //----Setter -------------
    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setRequestSize(String requestSize) {
        this.requestSize = requestSize;
    }

    public void setResponseSize(String responseSize) {
        this.responseSize = responseSize;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // Adds five columns after the base six: network type (kept in appInfo), status, request
        // size, response size and error message.
        return super.toString() + "," +
                orEmpty(appInfo) + "," +
                orEmpty(statusCode) + "," +
                orEmpty(requestSize) + "," +
                orEmpty(responseSize) + "," +
                orEmpty(errorMessage);
    }
}
