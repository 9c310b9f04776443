/*
 * Declares the video module's data calls. Platform requests for resources, device details,
 * privileges, talk, preview and record parameters, and the DAS address return RxJava Singles,
 * while region loading, some resource listing and search, and the collected and recent lists
 * deliver through InfoCallback. PTZ commands and the local store writes return nothing. Most
 * methods take a controlType string, and many local store methods match LocalVideoDataContract in
 * name and parameters.
 */
package hik.bussiness.isms.vmsphone.data;

import androidx.annotation.NonNull;

import hik.bussiness.isms.vmsphone.data.bean.LocalResource;
import hik.bussiness.isms.vmsphone.data.bean.SearchKeyword;
import hik.common.isms.player.bean.PTZCmd;
import hik.common.isms.vmslogic.data.InfoCallback;
import hik.common.isms.vmslogic.data.bean.DeviceInfoList;
import hik.common.isms.vmslogic.data.bean.PreviewParam;
import hik.common.isms.vmslogic.data.bean.RecordParam;
import hik.common.isms.vmslogic.data.bean.RegionList;
import hik.common.isms.vmslogic.data.bean.ResourceBean;
import hik.common.isms.vmslogic.data.bean.ResourceList;
import hik.common.isms.vmslogic.data.bean.ResourcePrivilege;
import hik.common.isms.vmslogic.data.bean.TalkParam;

import io.reactivex.Single;

import java.util.List;

/**
 * 视频模块的数据操作：平台上的区域、资源和取流参数，以及本地保存的收藏、最近浏览、上次预览的资源和搜索记录。
 */
public interface VideoDataSource {

    /**
     * Takes a resourceType rather than a controlType and returns nothing, so the caller gets no
     * result from this call itself.
     */
    void checkLicenceLimit(String resourceType);

    void getRootRegions(String controlType, InfoCallback<RegionList> callback);

    void getRegionsByParent(String parentRegionCode, int curPage, String controlType, InfoCallback<RegionList> callback);

    /**
     * Index codes are passed as an array; the next method takes the same arguments for playback
     * cameras.
     */
    Single<ResourceList> getResListByIndexCodes(String[] indexList, String controlType);

    Single<ResourceList> getPlaybackCamsByCodes(String[] indexList, String controlType);

    Single<ResourceList> getPreviewResources(String regionCode, int curPage, String controlType);

    Single<ResourceList> getPlaybackResources(String regionCode, int curPage, String controlType);

    /**
     * Same region, page and controlType as the two Single forms above, but the result arrives
     * through a callback.
     */
    void getResourceList(String regionCode, int curPage, String controlType, InfoCallback<ResourceList> callback);

    /**
     * Here curPage comes before keyword, the reverse of the picture query search.
     */
    Single<ResourceList> searchPreviewResources(int curPage, String keyword, String controlType);

    Single<ResourceList> searchPlaybackResources(int curPage, String keyword, String controlType);

    void searchResources(int curPage, String keyword, String controlType, InfoCallback<ResourceList> callback);

    Single<DeviceInfoList> getDeviceDetails(@NonNull String indexCode);

    /**
     * Needs both the resource's and the device's index code, while getDeviceDetails takes one;
     * none of them may be null.
     */
    Single<DeviceInfoList> getFullDeviceDetails(@NonNull String resourceIndexCode, @NonNull String deviceIndexCode);

    Single<ResourcePrivilege> getResourcePrivilege(@NonNull String resourceIndexCode);

    Single<TalkParam> getTalkParams(String cameraIndexCode, String talkIndexCode, int transmode);

    /**
     * Each plain and Full pair for talk, preview and record parameters has the same parameter
     * list, so a call can switch between the two without changing its arguments.
     */
    Single<TalkParam> getFullTalkParams(String cameraIndexCode, String talkIndexCode, int transmode);

    /**
     * streamType and transmode are plain ints, and expand is an extra string passed along.
     */
    Single<PreviewParam> getPreviewParam(String indexCode, int streamType, int transmode, String expand);

    Single<PreviewParam> getFullPreviewParam(String indexCode, int streamType, int transmode, String expand);

    /**
     * startTime and endTime are strings here, not epoch values.
     */
    Single<RecordParam> getRecordParam(String indexCode, int recordStyle, int transmode, String startTime, String endTime, String expand);

    Single<RecordParam> getFullRecordParam(String indexCode, int recordStyle, int transmode, String startTime, String endTime, String expand);

    Single<String> getDASAddress(String indexCode);

    /**
     * The annotations limit action and command to the PTZCmd.Action and PTZCmd.Control constants;
     * speed and isCascade are unchecked ints.
     */
    void sendPtzControl(String indexCode, @PTZCmd.Action int action, @PTZCmd.Control int command, int speed, int isCascade, String cameraName);

    /**
     * presentCmd is limited to PTZCmd.Preset constants, and presetIndex picks which preset.
     */
    void sendPtzPreset(String indexCode, @PTZCmd.Preset int presentCmd, int presetIndex, int isCascade);

    /**
     * Takes two corner points, (startX, startY) and (endX, endY); isCascade is passed in the same
     * way as in the other PTZ calls.
     */
    void sendPtzSelZoom(String indexCode, int startX, int startY, int endX, int endY, int isCascade);

    void saveMementoResources(List<ResourceBean> resources, String controlType);

    Single<List<ResourceBean>> getMementoResources(String controlType);

    void setSupportMaxRecentResourceNum(int supportMaxRecentResourceNum);

    void setSupportMaxCollectResourceNum(int supportMaxCollectResourceNum);

    void updateOldCollectForV1(String controlType);

    void deleteCollectRegion(LocalResource resource, String controlType);

    void deleteCollectResource(String indexCode, String controlType);

    /**
     * Overloaded: one index code here, and a list of index codes in the next method.
     */
    void deleteCollectResourceFromRegion(String regionIndexCode, String indexCode, String controlType);

    void deleteCollectResourceFromRegion(String regionIndexCode, List<String> indexCodeList, String controlType);

    /**
     * One ResourceBean here, and a list of them in the next method.
     */
    void saveCollectResourceTo(LocalResource toLocalResource, ResourceBean resource, String controlType);

    void saveCollectResourceListTo(LocalResource toLocalResource, List<ResourceBean> resourceBeanList, String controlType);

    /**
     * Takes LocalResources rather than ResourceBeans, unlike the two save methods above.
     */
    void removeCollectionResourceListTo(LocalResource toLocalResource, List<LocalResource> resources, String controlType);

    boolean isCollected(String indexCode, String controlType);

    boolean isCollectedInRegion(String indexCode, String parentIndexCode, String controlType);

    boolean isCollectedRegion(String regionName, String controlType);

    int getCollectNumInRegion(String regionIndexCode, int collectResourceType, String controlType);

    void swapResources(ResourceBean fromResource, ResourceBean toResource, String controlType);

    void getCollectRegions(String controlType, int pagerNum, int perPager, InfoCallback<List<LocalResource>> callBack);

    /**
     * Paged by pagerNum and perPager, like the other collected-list calls below.
     */
    void getCollectRegionOrResourceFromRoot(String controlType, int pagerNum, int perPager, InfoCallback<List<LocalResource>> callback);

    void getCollectResourcesFromRegion(String regionIndexCode, int pagerNum, int perPager, String controlType, InfoCallback<List<LocalResource>> callback);

    /**
     * Delivers ResourceBeans, while the two calls above deliver LocalResources.
     */
    void getCollectResourcesFromRoot(String controlType, int pagerNum, int perPager, InfoCallback<List<ResourceBean>> callback);

    void saveCollectRegion(LocalResource resource, String controlType);

    /**
     * Both the new name and the old resource must be non-null.
     */
    void updateCollectRegionName(@NonNull String newRegionName, @NonNull LocalResource oldLocalResource, String controlType);

    void saveRecentResource(List<ResourceBean> resources, String controlType);

    void deleteRecentResource(String indexCode, String controlType);

    void updateRecentResource(String indexCode, String thumbPath, String controlType);

    void updateRecentResource(List<ResourceBean> resources, String controlType);

    /**
     * Uses a callback, where LocalVideoDataContract.getRecentResources returns a Single; the next
     * method has the same signature.
     */
    void getRecentResources(String controlType, InfoCallback<List<ResourceBean>> callBack);

    void getRecentResourcesOnlyLocal(String controlType, InfoCallback<List<ResourceBean>> callback);

    void clearRecentResources(String controlType);

    /**
     * Returns the list directly, unlike most reads here, which use a callback or a Single.
     */
    List<SearchKeyword> getHistorySearch(String controlType);

    void saveSearchKeyword(String keyWd, String controlType);

    void clearSearchKeywords(String controlType);
}
