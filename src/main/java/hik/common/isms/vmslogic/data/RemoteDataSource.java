/*
 * Declares the client's operations against the video platform in three call styles. Some return an
 * RxJava Single that does nothing until subscribed. Void methods report through an InfoCallback.
 * Others take a callback and also return a Disposable the caller can dispose to cancel the work.
 * Several operations come in pairs that differ only in style, as getCurrentPlatformTime does, or
 * in whether the cascade flag is an int or a boolean, as the PTZ senders do. Stream parameter
 * requests take a trace id and span id alongside the camera index code.
 */
package hik.common.isms.vmslogic.data;

import androidx.annotation.NonNull;

import hik.common.isms.vmslogic.data.bean.CapturePictureList;
import hik.common.isms.vmslogic.data.bean.CaptureResourceList;
import hik.common.isms.vmslogic.data.bean.CascadeType;
import hik.common.isms.vmslogic.data.bean.CurrentPlatformTime;
import hik.common.isms.vmslogic.data.bean.DeviceInfoList;
import hik.common.isms.vmslogic.data.bean.EzvizConfig;
import hik.common.isms.vmslogic.data.bean.PreviewParam;
import hik.common.isms.vmslogic.data.bean.PtzPresets;
import hik.common.isms.vmslogic.data.bean.RecordParam;
import hik.common.isms.vmslogic.data.bean.RegionList;
import hik.common.isms.vmslogic.data.bean.ResourceList;
import hik.common.isms.vmslogic.data.bean.ResourcePrivilege;
import hik.common.isms.vmslogic.data.bean.TalkParam;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;

/**
 * The video platform's data: regions and cameras with their privileges, stream parameters for
 * preview, playback and talk, PTZ control and presets, captured pictures and the platform time.
 */
public interface RemoteDataSource {

    Single<String> getMGCServiceVersion();

    /**
     * Answers through the callback rather than a return value, so the caller must keep the
     * callback alive until it fires.
     */
    void getRootRegions(String controlType, InfoCallback<RegionList> callback);

    /**
     * curPage selects one page of child regions; the result type RegionList carries that page
     * only.
     */
    void getRegionsByParent(String parentRegionCode, int curPage, String controlType, InfoCallback<RegionList> callback);

    /**
     * Takes the same arguments as getRegionsByParent with a CascadeType added in front.
     */
    void getRegionsByParentV140(CascadeType cascadeType, String parentRegionCode, int curPage, String controlType, InfoCallback<RegionList> callback);

    Single<ResourceList> getResListByIndexCodes(String[] indexList, String controlType);

    Single<ResourceList> getPlaybackCamsByCodes(String[] indexList, String controlType);

    Single<ResourceList> getPreviewResources(String regionCode, int curPage, String controlType);

    Single<ResourceList> getPlaybackResources(String regionCode, int curPage, String controlType);

    /**
     * Overload without controlType; the three-argument form above takes it explicitly.
     */
    Single<ResourceList> getPreviewResources(String regionCode, int curPage);

    Single<ResourceList> getPlaybackResources(String regionCode, int curPage);

    /**
     * Callback form of a paged camera lookup by region, beside the Single-returning
     * getPreviewResources and getPlaybackResources.
     */
    void getResourceList(String regionCode, int curPage, String controlType, InfoCallback<ResourceList> callback);

    Single<ResourceList> searchPreviewResources(int curPage, String keyword, String controlType);

    Single<ResourceList> searchPlaybackResources(int curPage, String keyword, String controlType);

    /**
     * Callback form of the keyword search; the two methods above return Singles split by preview
     * and playback.
     */
    void searchResources(int curPage, String keyword, String controlType, InfoCallback<ResourceList> callback);

    Single<EzvizConfig> getEzvizConfig();

    Single<String> getEzvizValidateCode(@NonNull String cameraIndexCode);

    Single<DeviceInfoList> getDeviceDetails(@NonNull String deviceIndexCode);

    Single<DeviceInfoList> getFullDeviceDetails(@NonNull String resourceIndexCode, @NonNull String deviceIndexCode);

    /**
     * Differs from getDeviceDetails in the order of its two codes and the isCheck flag; swapping
     * the two String arguments compiles silently.
     */
    Single<DeviceInfoList> getEzvizDeviceDetails(@NonNull String deviceIndexCode, @NonNull String resourceIndexCode, boolean isCheck);

    Single<TalkParam> getTalkParams(@NonNull String cameraIndexCode, @NonNull String talkIndexCode, int transmode, String talkTraceID, String spanID);

    Single<ResourcePrivilege> getResourcePrivilege(String indexCode, String traceID, String spanID);

    Single<ResourcePrivilege> getDevicePrivilege(String deviceCode, String traceID, String spanID);

    Single<PreviewParam> getPreviewParam(String indexCode, int streamType, int transmode, String expand, String traceID, String spanID);

    Single<PreviewParam> getFullPreviewParam(String indexCode, int streamType, int transmode, String expand, String traceID, String spanID);

    /**
     * Takes the same arguments as getPreviewParam plus isCheck.
     */
    Single<PreviewParam> getPreviewParamAndVerifyCode(String indexCode, int streamType, int transmode, String expand, String traceID, String spanID, boolean isCheck);

    Single<RecordParam> getRecordParam(String indexCode, int recordStyle, int transmode, String startTime, String endTime, String expand, String traceID, String spanID);

    /**
     * Addresses the recording by device serial number and channel number with Calendar times,
     * whereas getRecordParam takes an index code and String times.
     */
    Single<RecordParam> getEZRecordParam(int recordStyle, String deviceSerialNum, int channelNum, Calendar startTime, Calendar endTime);

    Single<RecordParam> getFullRecordParam(String indexCode, int recordStyle, int transmode, String startTime, String endTime, String expand, String traceID, String spanID);

    Single<RecordParam> getRecordParamAndVerifyCode(String indexCode, int recordStyle, int transmode, String startTime, String endTime, String expand, String traceID, String spanID, boolean isCheck);

    /**
     * Same as getEZRecordParam with an index code added after recordStyle.
     */
    Single<RecordParam> getFullEZRecordParam(int recordStyle, String indexCode, String deviceSerialNum, int channelNum, Calendar startTime, Calendar endTime);

    Single<String> getDASAddress(String indexCode);

    Single<String> getNCGSubServiceAddress(String indexCode);

    /**
     * isCascade is an int here; the overload below takes a boolean, so a literal like 1 or true
     * picks which one runs.
     */
    void sendPtzControl(String indexCode, int action, int command, int speed, int isCascade, String cameraName);

    void sendPtzControl(String indexCode, int action, int command, int speed, boolean isCascade, String cameraName);

    /**
     * The parameter spelled presentCmd is the preset command; presetIndex names the preset to act
     * on.
     */
    void sendPtzPreset(String indexCode, int presentCmd, int presetIndex, int isCascade);

    void sendPtzPreset(String indexCode, int presentCmd, int presetIndex, boolean isCascade);

    /**
     * The start and end points give the rectangle to zoom into, in whatever coordinates the
     * implementation expects.
     */
    void sendPtzSelZoom(String indexCode, int startX, int startY, int endX, int endY, int isCascade);

    void sendPtzSelZoom(String indexCode, int startX, int startY, int endX, int endY, boolean isCascade);

    Single<PtzPresets> getPresetPoints(String indexCode);

    /**
     * Emits a Boolean rather than the updated preset, so callers reload with getPresetPoints to
     * see the new list.
     */
    Single<Boolean> updatePresetPoint(String indexCode, String pointName, int pointIndex);

    Single<Boolean> deletePresetPoint(String indexCode, int pointIndex);

    /**
     * Results arrive through the callback; disposing the returned Disposable cancels the
     * subscription behind it.
     */
    Disposable getCaptureResource(String regionCode, int curPage, InfoCallback<CaptureResourceList> callback);

    Disposable searchCaptureResource(String cameraName, int curPage, InfoCallback<CaptureResourceList> callback);

    Disposable getCurrentPlatformTime(InfoCallback<CurrentPlatformTime> callback);

    /**
     * Single form of the callback method above; both yield a CurrentPlatformTime.
     */
    Single<CurrentPlatformTime> getCurrentPlatformTime();

    /**
     * cameraIndexCodes selects the cameras whose pictures are wanted, within the startTime to
     * endTime range, one page per curPage.
     */
    Disposable getCapturePicture(String startTime, String endTime, String[] cameraIndexCodes, int sort, int curPage, InfoCallback<CapturePictureList> callback);
}
