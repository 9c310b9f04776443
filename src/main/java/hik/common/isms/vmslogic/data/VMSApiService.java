package hik.common.isms.vmslogic.data;

import hik.common.isms.corewrapper.core.HikApiResponse;
import hik.common.isms.vmslogic.data.bean.CapturePictureList;
import hik.common.isms.vmslogic.data.bean.CaptureResourceList;
import hik.common.isms.vmslogic.data.bean.CurrentPlatformTime;
import hik.common.isms.vmslogic.data.bean.DeviceInfoList;
import hik.common.isms.vmslogic.data.bean.EzvizConfig;
import hik.common.isms.vmslogic.data.bean.EzvizValidateCode;
import hik.common.isms.vmslogic.data.bean.NegotiateResult;
import hik.common.isms.vmslogic.data.bean.PreviewParam;
import hik.common.isms.vmslogic.data.bean.PtzPresets;
import hik.common.isms.vmslogic.data.bean.QueryDASService;
import hik.common.isms.vmslogic.data.bean.QueryNCGService;
import hik.common.isms.vmslogic.data.bean.RecordParam;
import hik.common.isms.vmslogic.data.bean.RegionList;
import hik.common.isms.vmslogic.data.bean.ResourceList;
import hik.common.isms.vmslogic.data.bean.ResourcePrivilege;
import hik.common.isms.vmslogic.data.bean.TalkParam;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.RequestBody;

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
 * The video platform's HTTP API. Paths are relative to the base URL of the service the caller
 * resolved: vms (regions, cameras, devices, presets, pictures, platform time, cloud settings),
 * vnsc (stream URLs for preview, playback and talk), isupm (resource privileges), the device
 * access service found through dac (PTZ commands) and the cascade gateway found through ncg.
 */
public interface VMSApiService {

    // <editor-fold desc="vms: regions and cameras">
    @GET("api/vms/v1/regions/root")
    Single<HikApiResponse<RegionList>> searchRegionRoot(@Header("Token") String token,
            @QueryMap Map<String, Object> params);

    @POST("api/vms/v1/regions/subRegions")
    Single<HikApiResponse<RegionList>> searchRegions(@Header("Token") String token,
            @Body RequestBody body);

    @POST("api/vms/v1/cameras/search")
    Single<HikApiResponse<ResourceList>> searchChannels(@Header("Token") String token,
            @Body RequestBody body);

    /** Cameras that have recordings. */
    @POST("api/vms/v1/cameras/record/search")
    Single<HikApiResponse<ResourceList>> searchRecordChannels(@Header("Token") String token,
            @Body RequestBody body);

    @POST("api/vms/v1/cameras/searchByName")
    Single<HikApiResponse<ResourceList>> searchChannelsExtInfo(@Header("Token") String token,
            @Body RequestBody body);

    @GET("api/vms/v1/cameras/searchByName")
    Single<HikApiResponse<ResourceList>> searchChannelsByKeyword(@Header("Token") String token,
            @QueryMap Map<String, Object> params);

    @POST("api/vms/v1/devices/search")
    Call<HikApiResponse<DeviceInfoList>> searchDevices(@HeaderMap Map<String, Object> headers,
            @Body RequestBody body);
    // </editor-fold>

    // <editor-fold desc="vms: cloud video settings and key exchange">
    @POST("api/vms/v1/ezviz/configs")
    Call<HikApiResponse<EzvizConfig>> ezvizConfigs(@HeaderMap Map<String, Object> headers,
            @Body RequestBody body);

    @POST("api/vms/v1/ezviz/validateCode")
    Call<HikApiResponse<EzvizValidateCode>> getEzvizValidateCode(
            @HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("api/vms/v1/security/dataKey")
    Call<HikApiResponse<NegotiateResult>> getDataKey(@Header("Token") String encryptToken,
            @Body RequestBody body);
    // </editor-fold>

    // <editor-fold desc="vms: presets, captured pictures, time">
    @GET("api/vms/v1/presets")
    Call<HikApiResponse<PtzPresets>> searchPresetPoints(@Header("Token") String token,
            @QueryMap Map<String, Object> params);

    @POST("api/vms/v1/presets/update")
    Call<HikApiResponse<String>> updatePresetPoints(@Header("Token") String token,
            @Body RequestBody body);

    @POST("api/vms/v1/presets/delete")
    Call<HikApiResponse<String>> deletePresetPoints(@Header("Token") String token,
            @Body RequestBody body);

    @POST("api/vms/v1/capture/cameras")
    Single<HikApiResponse<CaptureResourceList>> searchCaptureResources(
            @HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @POST("api/vms/v1/capture/pictures")
    Single<HikApiResponse<CapturePictureList>> getCapturePictures(
            @HeaderMap Map<String, Object> headers, @Body RequestBody body);

    @GET("api/vms/v1/platform/time")
    Single<HikApiResponse<CurrentPlatformTime>> getCurrentPlatformTime(
            @Header("Token") String token);
    // </editor-fold>

    // <editor-fold desc="vnsc: stream URLs">
    @POST("api/vnsc/v1/preview/params")
    Single<HikApiResponse<PreviewParam>> getPreviewParam(@Header("Token") String token,
            @Header("trace_id") String traceId, @Header("span_id") String spanId,
            @Body RequestBody body);

    @POST("api/vnsc/v1/playback/params")
    Single<HikApiResponse<RecordParam>> getPlaybackParam(@Header("Token") String token,
            @Header("trace_id") String traceId, @Header("span_id") String spanId,
            @Body RequestBody body);

    @POST("api/vnsc/v1/talk/params")
    Single<HikApiResponse<TalkParam>> getTalkParam(@Header("Token") String token,
            @Header("trace_id") String traceId, @Header("span_id") String spanId,
            @Body RequestBody body);
    // </editor-fold>

    // <editor-fold desc="isupm: privileges">
    @GET("api/privilegeService/v1/resources/privileges")
    Single<HikApiResponse<ResourcePrivilege>> resourcesPrivilege(
            @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);
    // </editor-fold>

    // <editor-fold desc="device access and cascade gateway: PTZ">
    /** The device access service that serves a channel; api is the path under dac. */
    @GET
    Call<HikApiResponse<QueryDASService>> queryDasService(@Header("Token") String token,
            @Url String api, @QueryMap Map<String, Object> params);

    /** A command to the device access service: {"method": ..., "params": {...}}. */
    @POST("daf")
    Call<HikApiResponse<String>> daf(@HeaderMap Map<String, Object> headers,
            @Body RequestBody body);

    @GET("api/ncg/v1/subService")
    Call<HikApiResponse<QueryNCGService>> querySubService(@Header("Token") String token,
            @Query("cameraIndexCode") String indexCode,
            @Query("multiRouteId") String multiRouteId);

    /** A command to a cascaded platform's camera; uriPath is relative to the gateway. */
    @POST
    Call<HikApiResponse<String>> controlService(@Header("Token") String token,
            @Url String uriPath, @Body RequestBody body);
    // </editor-fold>
}
