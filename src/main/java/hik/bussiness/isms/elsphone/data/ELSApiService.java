package hik.bussiness.isms.elsphone.data;

import hik.bussiness.isms.elsphone.data.bean.EventLogDetail;
import hik.bussiness.isms.elsphone.data.bean.EventLogDetailList;
import hik.bussiness.isms.elsphone.data.bean.HandleRemarkBean;
import hik.bussiness.isms.elsphone.data.bean.MessageLevelListBean;
import hik.bussiness.isms.elsphone.data.bean.MessageRulesBean;
import hik.common.isms.corewrapper.core.HikApiResponse;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The event service's HTTP API. Paths are relative to the base URL of the service the caller
 * resolved: the event service (els/elsweb) for logs, levels, rules, handling and image URLs, the
 * picture service (uis/uis) for face pictures. The event log paths carry their API version, so
 * the caller passes them whole.
 */
public interface ELSApiService {

    /** A page of event logs; url is api/v{1,2,3}/eventLogs. */
    @GET
    Single<HikApiResponse<EventLogDetailList>> eventLogs(@Header("Token") String token, @Url String url,
            @QueryMap Map<String, Object> params);

    /** One event log; url is the eventLogs path followed by /{eventId}. */
    @GET
    Single<HikApiResponse<EventLogDetail>> eventLogDetail(@Header("Token") String token, @Url String url,
            @QueryMap Map<String, Object> params);

    @GET("api/v2/eventLevels")
    Single<HikApiResponse<MessageLevelListBean>> eventLevels(@Header("Token") String token);

    /** The event rules the user subscribes to. */
    @GET("api/v1/eventRules")
    Single<HikApiResponse<MessageRulesBean>> eventRules(@Header("Token") String token,
            @Query("userIndexCode") String userIndexCode);

    /** Remark or handle an event; url is api/v1/eventLogs/{id}/remark or api/v3/eventLogs/{id}/handleMessage. */
    @POST
    Single<HikApiResponse<HandleRemarkBean>> handleMessage(@Header("Token") String token, @Url String url,
            @Body RequestBody body);

    /** A ready URL (no token needed) of a linked picture: userIndexCode, picUrl, serviceIndexCode. */
    @GET("api/v2/resource/imageUrl")
    Single<HikApiResponse<String>> imageUrl(@Header("Token") String token,
            @QueryMap Map<String, Object> params);

    /** A face picture from the picture service: the envelope's data is the picture in Base64. */
    @POST("api/uis/v1/picture/base64")
    Call<ResponseBody> faceImageUrl(@HeaderMap Map<String, Object> headers, @Body RequestBody body);
}
