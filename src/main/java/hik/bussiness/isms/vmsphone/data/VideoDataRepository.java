/*
 * Acts as the single data entry point for video views. Each call goes either to a remote data
 * source (regions, resources, device details, stream parameters, PTZ commands) or to a local store
 * (mementos, collections, recent resources, search history). Instances are cached in a static map
 * keyed by platform address plus account name, and the map is emptied whenever a new key appears,
 * so it never holds more than one repository. Most methods forward their arguments unchanged. The
 * collection and recent readers instead run an RxJava chain on an io thread: load local entries,
 * ask the server for the same index codes, delete local rows the server no longer returns, write
 * the refreshed data back, and report on the main thread through an InfoCallback.
 */
package hik.bussiness.isms.vmsphone.data;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.altelor.GLog;

import hik.bussiness.isms.vmsphone.VMSInfoCache;
import hik.bussiness.isms.vmsphone.data.bean.LocalResource;
import hik.bussiness.isms.vmsphone.data.bean.SearchKeyword;
import hik.bussiness.isms.vmsphone.event.LicenceLimitEvent;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.isms.corewrapper.HikErrorConsumer;
import hik.common.isms.player.bean.PTZCmd;
import hik.common.isms.vmslogic.VMSLogicInjection;
import hik.common.isms.vmslogic.data.InfoCallback;
import hik.common.isms.vmslogic.data.RemoteDataSource;
import hik.common.isms.vmslogic.data.bean.DeviceInfoList;
import hik.common.isms.vmslogic.data.bean.PreviewParam;
import hik.common.isms.vmslogic.data.bean.RecordParam;
import hik.common.isms.vmslogic.data.bean.RegionList;
import hik.common.isms.vmslogic.data.bean.ResourceBean;
import hik.common.isms.vmslogic.data.bean.ResourceList;
import hik.common.isms.vmslogic.data.bean.ResourcePrivilege;
import hik.common.isms.vmslogic.data.bean.TalkParam;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 数据仓库对象。用于操作不同的数据操作源的对象。
 */
public class VideoDataRepository implements VideoDataSource {
    /**
     * Log tag passed to every GLog call in this class.
     */
    private static final String TAG = "VideoDataRepository";
    /**
     * Repositories keyed by the string from getVideoDataRepositoryKey. getVideoDataRepository
     * clears the map before each insert, so it holds at most one entry at any time.
     */
    private static final HashMap<String, VideoDataRepository> videoDataRepositoryHashMap = new HashMap<>();

    /**
     * 本地视图数据操作实现类。
     */
    private final LocalVideoDataContract mLocalDataResource;

    /**
     * 远程数据操作实现类。
     */
    private final RemoteDataSource mRemoteDataResource;

    /**
     * Private, so instances come only from getVideoDataRepository. Both sources are fetched once
     * here and kept for the instance's lifetime, since the fields are final.
     */
    private VideoDataRepository() {
        mLocalDataResource = LocalVideoDataSource.getLocalVideoDataSource();
        mRemoteDataResource = VMSLogicInjection.provideRemoteDataSource();
    }

    /**
     * 单例获取视图数据仓库对象。此对象用于操作所有的视图相关数据。
     *
     * @return 视图数据仓库对象。
     */
    static VideoDataSource getVideoDataRepository() {
        // The key is recomputed on every call, so a change of platform address or account name
        // gives a different key and therefore a fresh repository.
        String videoDataRepositoryKey = getVideoDataRepositoryKey();
        VideoDataRepository videoDataRepository = videoDataRepositoryHashMap.get(videoDataRepositoryKey);
        // A miss drops whatever repository the previous account had before the new one is stored.
        // Example: the map holds key PA+userA; a call made while userB is logged in misses, the
        // map is cleared, and a new instance is stored under PA+userB. The userA instance is then
        // no longer reachable through the map.
        if (videoDataRepository == null) {
            videoDataRepositoryHashMap.clear();
            videoDataRepository = new VideoDataRepository();
            videoDataRepositoryHashMap.put(videoDataRepositoryKey, videoDataRepository);
            GLog.v(TAG, "videoDataRepository get is from new VideoDataRepository ");
        } else {
            GLog.v(TAG, "videoDataRepository get is from hashMap ");
        }
        return videoDataRepository;
    }

    /**
     * Builds the cache key by concatenating platform address and account name with no separator.
     * Example: address P and account N give the key PN. When there is no account info, a fixed
     * default key is returned, so every call made without account info shares one repository.
     */
    private static String getVideoDataRepositoryKey() {
        String videoDataRepositoryKey = "default-VideoDataRepository";
        HiCoreServerClient severClient = HiCoreServerClient.getInstance();
        if (severClient.getAccountInfo() != null) {
            String serAddress = severClient.getAccountInfo().getPlatformAddress();
            String userName = severClient.getAccountInfo().getAccountName();
            // If either part is null, Java string concatenation inserts the text null into the key
            // rather than failing.
            videoDataRepositoryKey = serAddress + userName;
        }
        return videoDataRepositoryKey;
    }

    /**
     * Probes the server with a page-1 search for a fixed keyword within the given resource type.
     * The outcome is not returned; it is posted as a LicenceLimitEvent on the default EventBus, so
     * callers must subscribe to that event. Success always posts 4102 with false. An error posts
     * 4102 with true only when the error code equals 467459, and false for any other code.
     */
    @Override
    public void checkLicenceLimit(String resourceType) {
        mRemoteDataResource.searchResources(1, "iSecureCenterAPP", resourceType, new InfoCallback<ResourceList>() {
            @Override
            public void onSuccess(ResourceList resourceList) {
                EventBus.getDefault().post(new LicenceLimitEvent(4102, false));
            }

            @Override
            public void onError(int errorCode, String s) {
                EventBus.getDefault().post(new LicenceLimitEvent(4102, errorCode == 467459));
            }
        });
    }

    /**
     * Callback-based and remote only. Threading and error reporting are left entirely to the
     * remote source.
     */
    @Override
    public void getRootRegions(String controlType, InfoCallback<RegionList> callback) {
        mRemoteDataResource.getRootRegions(controlType, callback);
    }

    /**
     * Paged child-region query. curPage and controlType are passed through untouched, with no
     * range or empty check here.
     */
    @Override
    public void getRegionsByParent(String parentRegionCode, int curPage, String controlType, InfoCallback<RegionList> callback) {
        mRemoteDataResource.getRegionsByParent(parentRegionCode, curPage, controlType, callback);
    }

    /**
     * Returns the remote Single as it is, with no scheduler applied, so the subscriber chooses the
     * threads. The collection and recent readers below make this same remote call when the control
     * type is "preview".
     */
    @Override
    public Single<ResourceList> getResListByIndexCodes(String[] indexList, String controlType) {
        return mRemoteDataResource.getResListByIndexCodes(indexList, controlType);
    }

    /**
     * The remote call the collection and recent readers use when the control type is "playback".
     * Like the line above, no scheduler is applied here.
     */
    @Override
    public Single<ResourceList> getPlaybackCamsByCodes(String[] indexList, String controlType) {
        return mRemoteDataResource.getPlaybackCamsByCodes(indexList, controlType);
    }

    @Override
    public Single<ResourceList> getPreviewResources(String regionCode, int curPage, String controlType) {
        return mRemoteDataResource.getPreviewResources(regionCode, curPage);
    }

    @Override
    public Single<ResourceList> getPlaybackResources(String regionCode, int curPage, String controlType) {
        return mRemoteDataResource.getPlaybackResources(regionCode, curPage);
    }

    /**
     * Callback counterpart of the Single-returning resource queries. All four arguments are
     * forwarded as given.
     */
    @Override
    public void getResourceList(String regionCode, int curPage, String controlType, InfoCallback<ResourceList> callback) {
        mRemoteDataResource.getResourceList(regionCode, curPage, controlType, callback);
    }

    /**
     * Paged keyword search returning a Single. Compare searchResources below, which reports
     * through a callback and is the call checkLicenceLimit makes.
     */
    @Override
    public Single<ResourceList> searchPreviewResources(int curPage, String keyword, String controlType) {
        return mRemoteDataResource.searchPreviewResources(curPage, keyword, controlType);
    }

    @Override
    public Single<ResourceList> searchPlaybackResources(int curPage, String keyword, String controlType) {
        return mRemoteDataResource.searchPlaybackResources(curPage, keyword, controlType);
    }

    /**
     * Callback form of the keyword search. Page numbering and keyword handling belong to the
     * remote source.
     */
    @Override
    public void searchResources(int curPage, String keyword, String controlType, InfoCallback<ResourceList> callback) {
        mRemoteDataResource.searchResources(curPage, keyword, controlType, callback);
    }

    /**
     * NonNull here is only a lint annotation; nothing in this method tests indexCode before
     * passing it on.
     */
    @Override
    public Single<DeviceInfoList> getDeviceDetails(@NonNull String indexCode) {
        return mRemoteDataResource.getDeviceDetails(indexCode);
    }

    @Override
    public Single<DeviceInfoList> getFullDeviceDetails(@NonNull String resourceIndexCode, @NonNull String deviceIndexCode) {
        return mRemoteDataResource.getFullDeviceDetails(resourceIndexCode, deviceIndexCode);
    }

    /**
     * The remote call takes two further string arguments, which this method always fills with
     * empty strings; callers cannot set them through this interface.
     */
    @Override
    public Single<ResourcePrivilege> getResourcePrivilege(@NonNull String resourceIndexCode) {
        return mRemoteDataResource.getResourcePrivilege(resourceIndexCode, "", "");
    }

    /**
     * transmode is forwarded unchanged together with both index codes. The trailing arguments are
     * fixed in the same way as for getResourcePrivilege.
     */
    @Override
    public Single<TalkParam> getTalkParams(String cameraIndexCode, String talkIndexCode, int transmode) {
        return mRemoteDataResource.getTalkParams(cameraIndexCode, talkIndexCode, transmode, "", "");
    }

    @Override
    public Single<TalkParam> getFullTalkParams(String cameraIndexCode, String talkIndexCode, int transmode) {
        return mRemoteDataResource.getTalkParams(cameraIndexCode, talkIndexCode, transmode, "", "");
    }

    /**
     * expand and both stream settings go to the remote source untouched. Any validation of
     * streamType or transmode happens there, not here.
     */
    @Override
    public Single<PreviewParam> getPreviewParam(String indexCode, int streamType, int transmode, String expand) {
        return mRemoteDataResource.getPreviewParam(indexCode, streamType, transmode, expand, "", "");
    }

    @Override
    public Single<PreviewParam> getFullPreviewParam(String indexCode, int streamType, int transmode, String expand) {
        return mRemoteDataResource.getFullPreviewParam(indexCode, streamType, transmode, expand, "", "");
    }

    /**
     * startTime and endTime are forwarded as strings without parsing, so they must already be in
     * the format the remote source expects.
     */
    @Override
    public Single<RecordParam> getRecordParam(String indexCode, int recordStyle, int transmode, String startTime, String endTime, String expand) {
        return mRemoteDataResource.getRecordParam(indexCode, recordStyle, transmode, startTime, endTime, expand, "", "");
    }

    @Override
    public Single<RecordParam> getFullRecordParam(String indexCode, int recordStyle, int transmode, String startTime, String endTime, String expand) {
        return mRemoteDataResource.getFullRecordParam(indexCode, recordStyle, transmode, startTime, endTime, expand, "", "");
    }

    /**
     * Single of the address string for the given index code, taken straight from the remote
     * source.
     */
    @Override
    public Single<String> getDASAddress(String indexCode) {
        return mRemoteDataResource.getDASAddress(indexCode);
    }

    /**
     * Returns nothing, so the caller gets no result or error for the PTZ command from this method.
     * action and command are limited by the PTZCmd annotations to their declared constant sets,
     * which lint checks at compile time.
     */
    @Override
    public void sendPtzControl(String indexCode, @PTZCmd.Action int action, @PTZCmd.Control int command, int speed, int isCascade, String cameraName) {
        mRemoteDataResource.sendPtzControl(indexCode, action, command, speed, isCascade, cameraName);
    }

    /**
     * presentCmd is limited to the PTZCmd.Preset constants, and presetIndex selects the preset
     * slot. isCascade is forwarded as given.
     */
    @Override
    public void sendPtzPreset(String indexCode, @PTZCmd.Preset int presentCmd, int presetIndex, int isCascade) {
        mRemoteDataResource.sendPtzPreset(indexCode, presentCmd, presetIndex, isCascade);
    }

    /**
     * The zoom rectangle's corners are forwarded as given, with no ordering or bounds check in
     * this method.
     */
    @Override
    public void sendPtzSelZoom(String indexCode, int startX, int startY, int endX, int endY, int isCascade) {
        mRemoteDataResource.sendPtzSelZoom(indexCode, startX, startY, endX, endY, isCascade);
    }

    /**
     * Local only. The memento list is handed to the local source together with its control type.
     */
    @Override
    public void saveMementoResources(List<ResourceBean> resources, String controlType) {
        mLocalDataResource.saveMementoResources(resources, controlType);
    }

    @Override
    public Single<List<ResourceBean>> getMementoResources(String controlType) {
        return mLocalDataResource.getMementoResources(controlType);
    }

    /**
     * The limit is only handed to the local source; nothing in this class reads it.
     */
    @Override
    public void setSupportMaxRecentResourceNum(int supportMaxRecentResourceNum) {
        mLocalDataResource.setSupportMaxRecentResourceNum(supportMaxRecentResourceNum);
    }

    @Override
    public void setSupportMaxCollectResourceNum(int supportMaxCollectResourceNum) {
        mLocalDataResource.setSupportMaxCollectResourceNum(supportMaxCollectResourceNum);
    }

    /**
     * Runs the old-collection update for this control type only while VMSInfoCache reports it has
     * not yet been refreshed. This method does not set that flag itself.
     */
    @Override
    public void updateOldCollectForV1(String controlType) {
        if (!VMSInfoCache.getIns().isRefreshCollectDataForV1(controlType)) {
            mLocalDataResource.updateOldCollectForV1(controlType);
        }
    }

    @Override
    public void deleteCollectRegion(LocalResource resource, String controlType) {
        mLocalDataResource.deleteCollectRegion(resource, controlType);
    }

    /**
     * Also called from inside the collection readers' map steps to drop entries the server no
     * longer returns, so it runs on the io thread there.
     */
    @Override
    public void deleteCollectResource(String indexCode, String controlType) {
        mLocalDataResource.deleteCollectResource(indexCode, controlType);
    }

    /**
     * Single-code convenience form. An empty control type or index code returns silently.
     * Otherwise the code is wrapped in a one-element list and sent straight to the local source.
     * regionIndexCode is not checked.
     */
    @Override
    public void deleteCollectResourceFromRegion(String regionIndexCode, String indexCode, String controlType) {
        if (TextUtils.isEmpty(controlType) || TextUtils.isEmpty(indexCode)) {
            return;
        }
        List<String> indexCodeList = new ArrayList<>(1);
        indexCodeList.add(indexCode);
        mLocalDataResource.deleteCollectResourceFromRegion(regionIndexCode, indexCodeList, controlType);
    }

    /**
     * An empty control type, or a null or empty list, returns without touching storage.
     * regionIndexCode is passed on unchecked, including null.
     */
    @Override
    public void deleteCollectResourceFromRegion(String regionIndexCode, List<String> indexCodeList, String controlType) {
        if (TextUtils.isEmpty(controlType) || indexCodeList == null || indexCodeList.isEmpty()) {
            return;
        }
        mLocalDataResource.deleteCollectResourceFromRegion(regionIndexCode, indexCodeList, controlType);
    }

    /**
     * Wraps one bean in a list so a single local method handles both single and batch saves. A
     * null resource is still added to the list as an element.
     */
    @Override
    public void saveCollectResourceTo(LocalResource toLocalResource, ResourceBean resource, String controlType) {
        List<ResourceBean> resourceBeanList = new ArrayList<>();
        resourceBeanList.add(resource);
        mLocalDataResource.saveCollectResource(toLocalResource, resourceBeanList, controlType);
    }

    /**
     * Batch form of the save above. The list is passed on as it is, with no empty check.
     */
    @Override
    public void saveCollectResourceListTo(LocalResource toLocalResource, List<ResourceBean> resourceBeanList, String controlType) {
        mLocalDataResource.saveCollectResource(toLocalResource, resourceBeanList, controlType);
    }

    @Override
    public void removeCollectionResourceListTo(LocalResource toLocalResource, List<LocalResource> resources, String controlType) {
        mLocalDataResource.saveCollectionResourceList(toLocalResource, resources, controlType);
    }

    /**
     * Synchronous check against local storage only; the server is not consulted.
     */
    @Override
    public boolean isCollected(String indexCode, String controlType) {
        return mLocalDataResource.isCollected(indexCode, controlType);
    }

    /**
     * Like isCollected, but limited to entries stored under parentIndexCode.
     */
    @Override
    public boolean isCollectedInRegion(String indexCode, String parentIndexCode, String controlType) {
        return mLocalDataResource.isCollectedInRegion(indexCode, parentIndexCode, controlType);
    }

    /**
     * Matches on the region's name rather than an index code.
     */
    @Override
    public boolean isCollectedRegion(String regionName, String controlType) {
        return mLocalDataResource.isCollectedRegion(regionName, controlType);
    }

    /**
     * collectResourceType and regionIndexCode go straight to the local count, which runs
     * synchronously on the caller's thread.
     */
    @Override
    public int getCollectNumInRegion(String regionIndexCode, int collectResourceType, String controlType) {
        return mLocalDataResource.getCollectNumInRegion(regionIndexCode, collectResourceType, controlType);
    }

    /**
     * Reordering is done entirely by the local source for the given control type.
     */
    @Override
    public void swapResources(ResourceBean fromResource, ResourceBean toResource, String controlType) {
        mLocalDataResource.swapResources(fromResource, toResource, controlType);
    }

    /**
     * Paged by pagerNum and perPager. The callback is handed to the local source, which decides
     * when and on which thread it is called.
     */
    @Override
    public void getCollectRegions(String controlType, int pagerNum, int perPager, InfoCallback<List<LocalResource>> callBack) {
        mLocalDataResource.getCollectRegions(controlType, pagerNum, perPager, callBack);
    }

    /**
     * Loads one page of root-level collected entries (null region, type argument -1), refreshes
     * the entries that have an index code from the server, and reports the merged list. Entries
     * with no index code are never sent to the server and are kept as they are. The subscription
     * is not stored, so it cannot be cancelled from here; CheckResult is suppressed for that
     * reason.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getCollectRegionOrResourceFromRoot(String controlType, int pagerNum, int perPager, InfoCallback<List<LocalResource>> callback) {
        // This is the only reader that passes -1 as the type argument; the other two collection
        // readers pass 0.
        Single<List<LocalResource>> localResourceSingle = mLocalDataResource.getCollectResources(null, -1, controlType, pagerNum, perPager);
        // indexCodesMap maps each index code to its original local entry, and
        // localResourceListCash keeps every loaded entry in page order. Both are captured by the
        // steps below, and the list also serves as the error fallback result.
        HashMap<String, LocalResource> indexCodesMap = new HashMap<>();
        List<LocalResource> localResourceListCash = new ArrayList<>();
        localResourceSingle.flatMap(new Function<List<LocalResource>, Single<ResourceList>>() {
            @Override
            public Single<ResourceList> apply(List<LocalResource> localResources) throws Exception {
                if (localResources != null && !localResources.isEmpty()) {
                    // Every loaded entry goes into the list, including those with an empty index
                    // code, which the map skips. If an index code repeats, the map keeps only the
                    // last entry for it.
                    localResourceListCash.addAll(localResources);
                    for (LocalResource localResource : localResources) {
                        if (!TextUtils.isEmpty(localResource.getIndexCode())) {
                            indexCodesMap.put(localResource.getIndexCode(), localResource);
                        }
                    }
                    String[] indexCodes = indexCodesMap.keySet().toArray(new String[indexCodesMap.size()]);
                    // No codes means the page held only entries without an index code, so no
                    // remote query is made.
                    if (indexCodes.length == 0) {
                        GLog.e(TAG, "LocalDataBase don`t have collected data！");
                        return null;
                    }
                    // The control type selects the remote lookup: "preview" uses
                    // getResListByIndexCodes and "playback" uses getPlaybackCamsByCodes. Any other
                    // value makes no query.
                    if ("preview".equals(controlType)) {
                        return mRemoteDataResource.getResListByIndexCodes(indexCodes, controlType);
                    } else if ("playback".equals(controlType)) {
                        return mRemoteDataResource.getPlaybackCamsByCodes(indexCodes, controlType);
                    }
                    return null;
                }
                return null;
            }
        }).map(new Function<ResourceList, List<LocalResource>>() {
            @Override
            public List<LocalResource> apply(ResourceList resources) throws Exception {
                // An empty server reply removes every coded entry from the returned list but does
                // not delete it from storage, unlike the branch below. Example: a page [A, X, B]
                // where only X lacks an index code returns [X].
                if (resources == null || resources.getList().isEmpty()) {
                    Set<String> indexCodeSet = indexCodesMap.keySet();
                    for (String indexCode : indexCodeSet) {
                        localResourceListCash.remove(indexCodesMap.get(indexCode));
                    }
                    return localResourceListCash;
                }
                List<ResourceBean> resourceList = resources.getList();
                // Each server bean is converted to a fresh local entry under the root marker
                // root_collect_parent with collect type 0, keyed by its index code.
                HashMap<String, LocalResource> newResourceIndexCodesMap = new HashMap<>();
                for (ResourceBean resourceBean : resourceList) {
                    LocalResource localResource = mLocalDataResource.covertResourceToLocal(resourceBean, 0, controlType);
                    localResource.setParentIndexCode("root_collect_parent");
                    localResource.setCollectType(0);
                    newResourceIndexCodesMap.put(resourceBean.getIndexCode(), localResource);
                }
                //将本地收藏中多余数据进行删除
                Set<String> indexCodeSet = indexCodesMap.keySet();
                // Codes the server did not return are deleted from storage and removed from the
                // result. Example: local A, B, C and a reply of A, C gives: B deleted, and the
                // list keeps A and C plus any uncoded entries.
                for (String indexCode : indexCodeSet) {
                    if (newResourceIndexCodesMap.containsKey(indexCode)) {
                        continue;
                    }
                    deleteCollectResource(indexCode, controlType);
                    localResourceListCash.remove(indexCodesMap.get(indexCode));
                }
                // Each surviving coded entry gets its fields overwritten from the server version
                // in place, so the list keeps its order and object identity while the contents are
                // refreshed.
                for (LocalResource localResource : localResourceListCash) {
                    // Uncoded entries have no server counterpart and are left untouched.
                    if (TextUtils.isEmpty(localResource.getIndexCode())) {
                        continue;
                    }
                    LocalResource newLocalResource = newResourceIndexCodesMap.get(localResource.getIndexCode());
                    //将本地收藏数据进行更新
                    copyLocalResourceTo(newLocalResource, localResource);
                }
                //将服务器端查询到的信息保存到本地数据库
                mLocalDataResource.updateCollectResource("root_collect_parent", new ArrayList<>(newResourceIndexCodesMap.values()), controlType);
                // The returned list mixes refreshed coded entries with unchanged uncoded ones, in
                // the original page order. Only the server-backed entries were written to storage
                // under the root marker.
                return localResourceListCash;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LocalResource>>() {
                    // Runs on the main thread because of observeOn, so the callback may touch
                    // views directly.
                    @Override
                    public void accept(List<LocalResource> localResources) throws Exception {
                        callback.onSuccess(localResources);
                    }
                }, new HikErrorConsumer<Throwable>() {
                    // Any failure in the chain ends here on the main thread. Only error code
                    // 467459 goes to onError. Every other error reports success with whatever
                    // localResourceListCash holds at that moment: the full loaded page, a partly
                    // pruned page, or an empty list if loading itself failed.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        if (apiException.getErrorCode() == 467459) {
                            callback.onError(467459, apiException.getMessage());
                        } else {
                            callback.onSuccess(localResourceListCash);
                        }
                    }
                });
    }

    /**
     * Overwrites the second argument field by field with the values of the first; note the order,
     * source first and target second. The caller's existing object is refreshed rather than
     * replaced. Collect type and any field not listed here are not copied, so a new LocalResource
     * field must be added here for it to be refreshed. newLocalResource must be non-null.
     */
    private void copyLocalResourceTo(LocalResource newLocalResource, LocalResource localResource) {
        localResource.setSerAddress(newLocalResource.getSerAddress());
        localResource.setUserName(newLocalResource.getUserName());
        localResource.setLocalResourceType(newLocalResource.getLocalResourceType());
        localResource.setControlType(newLocalResource.getControlType());
        localResource.setRecentThumbPath(newLocalResource.getRecentThumbPath());
        localResource.setIndexCode(newLocalResource.getIndexCode());
        localResource.setName(newLocalResource.getName());
        localResource.setParentIndexCode(newLocalResource.getParentIndexCode());
        localResource.setResourceType(newLocalResource.getResourceType());
        localResource.setCameraRelateTalk(newLocalResource.getCameraRelateTalk());
        localResource.setCameraRelateIoin(newLocalResource.getCameraRelateIoin());
        localResource.setCameraRelateIoOut(newLocalResource.getCameraRelateIoOut());
        localResource.setDecodeTag(newLocalResource.getDecodeTag());
        localResource.setAltitude(newLocalResource.getAltitude());
        localResource.setLatitude(newLocalResource.getLatitude());
        localResource.setLongtitude(newLocalResource.getLongtitude());
        localResource.setCameraType(newLocalResource.getCameraType());
        localResource.setChannelNo(newLocalResource.getChannelNo());
        localResource.setCreateTime(newLocalResource.getCreateTime());
        localResource.setDataVersion(newLocalResource.getDataVersion());
        localResource.setDescription(newLocalResource.getDescription());
        localResource.setInstallLocation(newLocalResource.getInstallLocation());
        localResource.setOnlineStatus(newLocalResource.getOnlineStatus());
        localResource.setExternalIndexCode(newLocalResource.getExternalIndexCode());
        localResource.setTransType(newLocalResource.getTransType());
        localResource.setUuid(newLocalResource.getUuid());
        localResource.setUpdateTime(newLocalResource.getUpdateTime());
        localResource.setStatus(newLocalResource.getStatus());
        localResource.setRegionPath(newLocalResource.getRegionPath());
        localResource.setRegionIndexCode(newLocalResource.getRegionIndexCode());
        localResource.setPathName(newLocalResource.getPathName());
        localResource.setIsCascade(newLocalResource.getIsCascade());
        localResource.setCapability(newLocalResource.getCapability());
    }

    /**
     * Same load, query, prune and save flow as the root reader, but for one region with type
     * argument 0. The result contains only entries the server confirmed, each replaced by a
     * freshly converted object, in local page order.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getCollectResourcesFromRegion(String regionIndexCode, int pagerNum, int perPager, String controlType, InfoCallback<List<LocalResource>> callback) {
        Single<List<LocalResource>> localResourceSingle = mLocalDataResource.getCollectResources(regionIndexCode, 0, controlType, pagerNum, perPager);
        // LinkedHashMap keeps the local page order. When a server result is stored under an
        // existing key, that key keeps its original position.
        LinkedHashMap<String, LocalResource> indexCodeList = new LinkedHashMap<>();
        localResourceSingle.flatMap(new Function<List<LocalResource>, Single<ResourceList>>() {
            @Override
            public Single<ResourceList> apply(List<LocalResource> localResources) throws Exception {
                if (localResources != null && !localResources.isEmpty()) {
                    for (LocalResource localResource : localResources) {
                        if (!TextUtils.isEmpty(localResource.getIndexCode())) {
                            indexCodeList.put(localResource.getIndexCode(), localResource);
                        }
                    }
                    String[] indexCodes = indexCodeList.keySet().toArray(new String[indexCodeList.size()]);
                    if (indexCodes.length == 0) {
                        GLog.e(TAG, "LocalDataBase don`t have collected data！");
                        return null;
                    }
                    if ("preview".equals(controlType)) {
                        return mRemoteDataResource.getResListByIndexCodes(indexCodes, controlType);
                    } else if ("playback".equals(controlType)) {
                        return mRemoteDataResource.getPlaybackCamsByCodes(indexCodes, controlType);
                    }
                    return null;
                }
                return null;
            }
        }).map(new Function<ResourceList, List<LocalResource>>() {
            @Override
            public List<LocalResource> apply(ResourceList resources) throws Exception {
                // An empty reply gives an empty list and deletes nothing locally, so stale entries
                // stay in storage until a later reply is non-empty.
                if (resources == null || resources.getList().isEmpty()) {
                    return new ArrayList<>();
                }
                List<ResourceBean> resourceList = resources.getList();
                List<String> resourceIndexCodes = new ArrayList<>();
                for (ResourceBean resourceBean : resourceList) {
                    resourceIndexCodes.add(resourceBean.getIndexCode());
                    LocalResource localResource = mLocalDataResource.covertResourceToLocal(resourceBean, 0, controlType);
                    localResource.setParentIndexCode(regionIndexCode);
                    localResource.setCollectType(0);
                    // A code the server returns that was not on the local page is appended at the
                    // end of the map and kept in the result.
                    indexCodeList.put(resourceBean.getIndexCode(), localResource);
                }
                //查询到的结果和本地收藏结果对比，将删除的信息从本地数据库中删除
                Iterator<Map.Entry<String, LocalResource>> iterator = indexCodeList.entrySet().iterator();
                // Codes missing from the reply are deleted from storage and removed through the
                // iterator, which avoids a ConcurrentModificationException. Example: local [A, B,
                // C] and reply [C, A] give a map of A, C in local order, with B deleted. The
                // membership test is a linear List search for each key.
                while (iterator.hasNext()) {
                    Map.Entry<String, LocalResource> nextEntry = iterator.next();
                    String indexCode = nextEntry.getKey();
                    if (!resourceIndexCodes.contains(indexCode)) {
                        deleteCollectResource(indexCode, controlType);
                        iterator.remove();
                    }
                }
                //将服务器端查询到的信息保存到本地数据库
                List<LocalResource> tempLocalResource = new ArrayList<>(indexCodeList.values());
                // Saved under regionIndexCode, the same parent set on each converted entry above.
                mLocalDataResource.updateCollectResource(regionIndexCode, tempLocalResource, controlType);
                return tempLocalResource;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LocalResource>>() {
                    @Override
                    public void accept(List<LocalResource> resourceBeans) throws Exception {
                        callback.onSuccess(resourceBeans);
                    }
                }, new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        // For errors other than 467459, the map's current values are reported: the
                        // original local entries, a mix of local and server versions, or nothing,
                        // depending on where the failure happened.
                        if (apiException.getErrorCode() == 467459) {
                            callback.onError(467459, apiException.getMessage());
                        } else {
                            List<LocalResource> localResourceList = new ArrayList<>(indexCodeList.values());
                            callback.onSuccess(localResourceList);
                        }
                    }
                });
    }

    /**
     * Root-level variant with type argument 0 that reports the server's own ResourceBean objects
     * rather than LocalResource, in local order. Refreshed LocalResource copies are still saved
     * under the root marker.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getCollectResourcesFromRoot(String controlType, int pagerNum, int perPager, InfoCallback<List<ResourceBean>> callback) {
        Single<List<LocalResource>> localResourceSingle = mLocalDataResource.getCollectResources(null, 0, controlType, pagerNum, perPager);
        LinkedHashMap<String, LocalResource> indexCodeList = new LinkedHashMap<>();
        // Filled only inside the map step and also used as the error fallback, so a failure before
        // that step reports an empty list.
        List<ResourceBean> resourceBeanList = new ArrayList<>();
        localResourceSingle.flatMap(new Function<List<LocalResource>, Single<ResourceList>>() {
            @Override
            public Single<ResourceList> apply(List<LocalResource> localResources) throws Exception {
                if (localResources != null && !localResources.isEmpty()) {
                    for (LocalResource localResource : localResources) {
                        if (!TextUtils.isEmpty(localResource.getIndexCode())) {
                            indexCodeList.put(localResource.getIndexCode(), localResource);
                        }
                    }
                    String[] indexCodes = indexCodeList.keySet().toArray(new String[indexCodeList.size()]);
                    if (indexCodes.length == 0) {
                        GLog.e(TAG, "LocalDataBase don`t have collected data！");
                        return null;
                    }
                    if ("preview".equals(controlType)) {
                        return mRemoteDataResource.getResListByIndexCodes(indexCodes, controlType);
                    } else if ("playback".equals(controlType)) {
                        return mRemoteDataResource.getPlaybackCamsByCodes(indexCodes, controlType);
                    }
                    return null;
                }
                return null;
            }
        }).map(new Function<ResourceList, List<ResourceBean>>() {
            @Override
            public List<ResourceBean> apply(ResourceList resources) throws Exception {
                if (resources == null || resources.getList().isEmpty()) {
                    return new ArrayList<>();
                }
                List<ResourceBean> resourceList = resources.getList();
                HashMap<String, ResourceBean> resourceIndexCodes = new HashMap<>();
                for (ResourceBean resourceBean : resourceList) {
                    resourceIndexCodes.put(resourceBean.getIndexCode(), resourceBean);
                    LocalResource localResource = mLocalDataResource.covertResourceToLocal(resourceBean, 0, controlType);
                    localResource.setParentIndexCode("root_collect_parent");
                    localResource.setCollectType(0);
                    indexCodeList.put(resourceBean.getIndexCode(), localResource);
                }
                //查询到的结果和本地收藏结果对比，将删除的信息从本地数据库中删除
                Iterator<Map.Entry<String, LocalResource>> iterator = indexCodeList.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, LocalResource> nextEntry = iterator.next();
                    String indexCode = nextEntry.getKey();
                    // For each kept code, the server bean is added to the result in map order;
                    // every other code is deleted. Example: local [A, B] and reply [B, A, D] give
                    // the result [A, B, D], with D last because it was new to the map.
                    if (resourceIndexCodes.containsKey(indexCode)) {
                        resourceBeanList.add(resourceIndexCodes.get(indexCode));
                    } else {
                        deleteCollectResource(indexCode, controlType);
                        iterator.remove();
                    }
                }
                // Clearing the lookup map does not empty resourceBeanList, which holds its own
                // references to the beans.
                resourceIndexCodes.clear();
                //将服务器端查询到的信息保存到本地数据库
                List<LocalResource> tempLocalResource = new ArrayList<>(indexCodeList.values());
                mLocalDataResource.updateCollectResource("root_collect_parent", tempLocalResource, controlType);
                return resourceBeanList;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ResourceBean>>() {
                    @Override
                    public void accept(List<ResourceBean> resourceBeans) throws Exception {
                        callback.onSuccess(resourceBeans);
                    }
                }, new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        if (apiException.getErrorCode() == 467459) {
                            callback.onError(467459, apiException.getMessage());
                        } else {
                            callback.onSuccess(resourceBeanList);
                        }
                    }
                });
    }

    /**
     * Local only. The region entry is stored as given for the control type.
     */
    @Override
    public void saveCollectRegion(LocalResource resource, String controlType) {
        mLocalDataResource.saveCollectRegion(resource, controlType);
    }

    /**
     * Both NonNull marks are lint hints only. The rename is carried out by the local source on the
     * entry passed in.
     */
    @Override
    public void updateCollectRegionName(@NonNull String newRegionName, @NonNull LocalResource oldLocalResource, String controlType) {
        mLocalDataResource.updateCollectRegionName(newRegionName, oldLocalResource, controlType);
    }

    /**
     * Appends to the local recent list. Any limit on its size is applied by the local source, not
     * here.
     */
    @Override
    public void saveRecentResource(List<ResourceBean> resources, String controlType) {
        mLocalDataResource.saveRecentResource(resources, controlType);
    }

    @Override
    public void deleteRecentResource(String indexCode, String controlType) {
        mLocalDataResource.deleteRecentResource(indexCode, controlType);
    }

    /**
     * Single-entry form that sets only the thumbnail path. The list form below is what
     * getRecentResources uses to write refreshed beans back.
     */
    @Override
    public void updateRecentResource(String indexCode, String thumbPath, String controlType) {
        mLocalDataResource.updateRecentResource(indexCode, thumbPath, controlType);
    }

    @Override
    public void updateRecentResource(List<ResourceBean> resources, String controlType) {
        mLocalDataResource.updateRecentResource(resources, controlType);
    }

    /**
     * Checks every locally stored recent resource against the server, deletes recents the server
     * no longer returns together with their thumbnail files, and reports the refreshed beans with
     * their local thumbnail paths kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getRecentResources(String controlType, InfoCallback<List<ResourceBean>> callBack) {
        // The callback is never called in this case, so a caller waiting on it gets no answer.
        if (TextUtils.isEmpty(controlType)) {
            return;
        }
        Single<List<ResourceBean>> localRecentResourceSingle = mLocalDataResource.getRecentResources(controlType);
        LinkedHashMap<String, ResourceBean> indexCodeListMap = new LinkedHashMap<>();
        localRecentResourceSingle.flatMap(new Function<List<ResourceBean>, Single<ResourceList>>() {
            @Override
            public Single<ResourceList> apply(List<ResourceBean> resourceBeans) throws Exception {
                // Unlike the collection readers, empty index codes are not filtered out here. A
                // repeated code keeps only the last bean in the map.
                for (ResourceBean resourceBean : resourceBeans) {
                    indexCodeListMap.put(resourceBean.getIndexCode(), resourceBean);
                }
                String[] indexCodes = indexCodeListMap.keySet().toArray(new String[indexCodeListMap.size()]);
                if (indexCodes.length == 0) {
                    GLog.e(TAG, "LocalDataBase don`t have recent data！");
                    return null;
                }
                if ("preview".equals(controlType)) {
                    return mRemoteDataResource.getResListByIndexCodes(indexCodes, controlType);
                } else if ("playback".equals(controlType)) {
                    return mRemoteDataResource.getPlaybackCamsByCodes(indexCodes, controlType);
                }
                return null;
            }
        }).map(new Function<ResourceList, List<ResourceBean>>() {
            @Override
            public List<ResourceBean> apply(ResourceList resources) throws Exception {
                // An empty reply clears every recent entry: each is deleted from storage, its
                // thumbnail file is removed if a path is set, and the result is an empty list.
                if (resources == null || resources.getList().size() == 0) {
                    Iterator<Map.Entry<String, ResourceBean>> iterator = indexCodeListMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, ResourceBean> nextEntry = iterator.next();
                        String indexCode = nextEntry.getKey();
                        deleteRecentResource(indexCode, controlType);
                        // The path is read from the map before iterator.remove, because the
                        // entry's bean is the only place the file location is held.
                        String thumPath = indexCodeListMap.get(indexCode).getRecentThumbPath();
                        if (!TextUtils.isEmpty(thumPath)) {
                            FileUtils.delete(thumPath);
                        }
                        iterator.remove();
                    }
                    return new ArrayList<>();
                }
                List<ResourceBean> resourceList = resources.getList();
                List<String> newResourceIndexCodes = new ArrayList<>();
                for (ResourceBean newResourceBean : resourceList) {
                    newResourceIndexCodes.add(newResourceBean.getIndexCode());
                    ResourceBean oldResourceBean = indexCodeListMap.get(newResourceBean.getIndexCode());
                    // The server bean takes over the old bean's thumbnail path, since the server
                    // reply carries no locally captured thumbnail.
                    newResourceBean.setRecentThumbPath(oldResourceBean.getRecentThumbPath());
                    indexCodeListMap.put(newResourceBean.getIndexCode(), newResourceBean);
                }
                //查询到的结果和本地最近记录对比，将删除的信息从本地数据库中删除
                Iterator<Map.Entry<String, ResourceBean>> iterator = indexCodeListMap.entrySet().iterator();
                // Codes absent from the reply lose both their stored row and their thumbnail file.
                // Example: local [A, B] and reply [A] give: B's row and thumbnail are deleted, and
                // A is kept with its old path.
                while (iterator.hasNext()) {
                    Map.Entry<String, ResourceBean> nextEntry = iterator.next();
                    String indexCode = nextEntry.getKey();
                    if (!newResourceIndexCodes.contains(indexCode)) {
                        deleteRecentResource(indexCode, controlType);
                        String thumPath = indexCodeListMap.get(indexCode).getRecentThumbPath();
                        if (!TextUtils.isEmpty(thumPath)) {
                            FileUtils.delete(thumPath);
                        }
                        iterator.remove();
                    }
                }
                //将服务器端查询到的信息保存到本地数据库
                List<ResourceBean> localResourceList = new ArrayList<>(indexCodeListMap.values());
                // Writes the refreshed beans back in local order before they are returned to the
                // callback.
                mLocalDataResource.updateRecentResource(localResourceList, controlType);
                return localResourceList;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ResourceBean>>() {
                    @Override
                    public void accept(List<ResourceBean> resourceBeans) throws Exception {
                        callBack.onSuccess(resourceBeans);
                    }
                }, new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        // For errors other than 467459, the map's current values are reported, so
                        // the caller may receive unrefreshed local recents.
                        if (apiException.getErrorCode() == 467459) {
                            callBack.onError(467459, apiException.getMessage());
                        } else {
                            List<ResourceBean> resourceBeanList = new ArrayList<>(indexCodeListMap.values());
                            callBack.onSuccess(resourceBeanList);
                        }
                    }
                });
    }

    /**
     * Reads recent resources from local storage only, with no server check or pruning. Success
     * arrives on the main thread, and any error becomes onError(-1) with an empty message.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getRecentResourcesOnlyLocal(String controlType, InfoCallback<List<ResourceBean>> callback) {
        mLocalDataResource.getRecentResources(controlType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ResourceBean>>() {
                    @Override
                    public void accept(List<ResourceBean> resourceBeans) throws Exception {
                        callback.onSuccess(resourceBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(-1, "");
                    }
                });
    }

    /**
     * Local only. Unlike the pruning in getRecentResources, this method deletes no thumbnail files
     * itself.
     */
    @Override
    public void clearRecentResources(String controlType) {
        mLocalDataResource.clearRecentResources(controlType);
    }

    /**
     * Synchronous: the list is returned directly on the caller's thread, unlike the Single-based
     * local reads.
     */
    @Override
    public List<SearchKeyword> getHistorySearch(String controlType) {
        return mLocalDataResource.getHistorySearch(controlType);
    }

    /**
     * The keyword is stored as given. Any duplicate or length handling happens in the local
     * source.
     */
    @Override
    public void saveSearchKeyword(String keyWd, String controlType) {
        mLocalDataResource.saveSearchKeyword(keyWd, controlType);
    }

    /**
     * Clears saved keywords only for the given control type.
     */
    @Override
    public void clearSearchKeywords(String controlType) {
        mLocalDataResource.clearSearchKeywords(controlType);
    }
}
