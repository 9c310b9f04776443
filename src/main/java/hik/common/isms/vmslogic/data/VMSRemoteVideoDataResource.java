/*
 * Implements the remote video data layer on top of the platform's web services, and exposes
 * results as RxJava Singles or InfoCallback calls. Most methods start from a base-URL Single for a
 * service such as vms, vnsc, sac, upm, bic, dac or ncg. They then build a parameter map, call the
 * VMSApiService Retrofit interface, and unwrap the HikApiResponse envelope through successData,
 * which turns a failed envelope into a HikApiException on the error path. Encrypted requests first
 * generate DH key parameters and an encrypted token, send the public values as headers, and
 * decrypt secrets using the server's PublicKey response header. PTZ commands go through a DAS
 * address, or for cascaded cameras through an NCG sub-service address; both addresses are cached
 * per channel with putServiceAddress and retried once after modifyProtocol.
 */
package hik.common.isms.vmslogic.data;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.altelor.GLog;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.hi.core.server.client.main.entity.HiService;
import hik.common.hi.core.server.client.main.entity.HiServiceAddress;
import hik.common.hi.framework.manager.HiError;
import hik.common.hi.framework.manager.HiErrorManager;
import hik.common.isms.corewrapper.HikApiException;
import hik.common.isms.corewrapper.HikErrorConsumer;
import hik.common.isms.corewrapper.core.HikApiResponse;
import hik.common.isms.corewrapper.core.HikBusinessLog;
import hik.common.isms.corewrapper.core.HikDataResource;
import hik.common.isms.corewrapper.network.NetworkClient;
import hik.common.isms.corewrapper.utils.HikTimeUtils;
import hik.common.isms.corewrapper.utils.HikUtils;
import hik.common.isms.player.bean.PTZCmd;
import hik.common.isms.security.DHKeyParams;
import hik.common.isms.security.DHUtils;
import hik.common.isms.vmslogic.data.bean.DACAddress;
import hik.common.isms.vmslogic.data.bean.DeviceInfoList;
import hik.common.isms.vmslogic.data.bean.EzvizConfig;
import hik.common.isms.vmslogic.data.bean.EzvizConfigConstant;
import hik.common.isms.vmslogic.data.bean.EzvizValidateCode;
import hik.common.isms.vmslogic.data.bean.PreviewParam;
import hik.common.isms.vmslogic.data.bean.PtzPresets;
import hik.common.isms.vmslogic.data.bean.QueryAddress;
import hik.common.isms.vmslogic.data.bean.QueryDASService;
import hik.common.isms.vmslogic.data.bean.QueryMultiRouteAddress;
import hik.common.isms.vmslogic.data.bean.QueryNCGService;
import hik.common.isms.vmslogic.data.bean.RecordParam;
import hik.common.isms.vmslogic.data.bean.RecordSegment;
import hik.common.isms.vmslogic.data.bean.RegionList;
import hik.common.isms.vmslogic.data.bean.ResourceBean;
import hik.common.isms.vmslogic.data.bean.ResourceList;
import hik.common.isms.vmslogic.data.bean.ResourcePrivilege;
import hik.common.isms.vmslogic.data.bean.TalkParam;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * VMS视频数据层
 */
class VMSRemoteVideoDataResource extends RemoteVideoDataResource {
    /**
     * Log tag passed to GLog for this class's address lookups, protocol switches and
     * recording-source messages.
     */
    private static final String TAG = "VMSRemoteVideoDataResource";
    /**
     * Sent as resourceType in region, channel, search and resource-privilege requests; DEVICE_TYPE
     * below is sent instead in device detail and device privilege requests.
     */
    private static final String RESOURCE_TYPE = "camera";
    private static final String DEVICE_TYPE = "encodeDevice";

    /**
     * Cache for the mgc component version, written only by getMGCServiceVersion and only with a
     * non-empty value, so a missing service or empty version is looked up again on the next call.
     */
    private String mMgcVersion;


    /**
     * 获取vms的url
     * @return
     */
    Single<String> getVmsObservable() {
        // Each VMS request in this class is built inside a flatMap or map on this Single, so the
        // request only starts after the base URL is emitted, and an address failure becomes the
        // error of the whole chain.
        return getAddressObservable("vms", "vmsweb");
    }

    /**
     * 获取vnsc的url
     * @return
     */
    private Single<String> getVnscObservable() {
        // Base URL for talk, preview and playback parameter requests; getRecordParam may swap it
        // for the sac address depending on the vnsc component version.
        return getAddressObservable("vnsc", "mls");
    }

    /**
     * Emits the mgc component version on the io scheduler and never fails because the service is
     * missing: an absent service and an empty version both emit an empty string, so callers must
     * treat "" as "unknown".
     */
    @Override
    public Single<String> getMGCServiceVersion() {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> singleEmitter) throws Exception {
                // A cached value short-circuits the service query, so only the first successful
                // call pays for HikDataResource.queryService.
                if (!TextUtils.isEmpty(mMgcVersion)){
                    singleEmitter.onSuccess(mMgcVersion);
                }else {
                    // Looked up by component and service name; a null result means the mgc service
                    // is not registered for this session.
                    HiService mgcService = HikDataResource.queryService("mgc", "mgc");
                    if (mgcService == null){
                        singleEmitter.onSuccess("");
                        return;
                    }

                    String version = mgcService.getComponentVersion();
                    if (TextUtils.isEmpty(version)) {
                        singleEmitter.onSuccess("");

                    } else {
                        // Only a non-empty version is cached, which keeps an empty answer from
                        // sticking for the lifetime of this object.
                        mMgcVersion = version;
                        singleEmitter.onSuccess(version);
                    }
                }
            }
        }).subscribeOn(Schedulers.io());

    }


    /**
     * Reads the vms component version only after the vms address resolves; the emitted base URL is
     * not used, so the flatMap just orders the two steps, and an address error skips the version
     * read entirely.
     */
    private Single<String> getVmsServiceVersion() {
        final Single<String> vmsObservable = getVmsObservable();
        return vmsObservable
                .flatMap(new Function<String, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(String baseUrl) throws Exception {
                        // The version string is passed on as returned; callers in this class treat
                        // an empty string as a reason to skip the validate-code request.
                        String version = getComponentVersion("vms");
                        return Single.just(version);
                    }
                });
    }

    //请求接口
    /**
     * 获取动态组装的VMS接口
     * @param baseUrl
     * @return
     */
    VMSApiService getVmsApiService(String baseUrl) {
        // One Retrofit interface type serves every service here; the base URL alone decides
        // whether the call reaches vms, vnsc, sac, upm, dms or ncg.
        return NetworkClient.getInstance().getApiService(VMSApiService.class, baseUrl);
    }


    <T> void callback(InfoCallback<T> callback, HikApiResponse<T> response) {
        // Routes a response envelope to exactly one callback method: the data on success, or the
        // envelope's error code and message otherwise. The callers here switch to the main thread
        // before calling it.
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());

        } else {
            callback.onError(response.errorCode(), response.getMsg());
        }
    }

    /**
     * 获取response中的Data实体
     * @param response
     * @param <T>
     * @return
     */
    <T> T successData(HikApiResponse<T> response) {
        // Throwing here, inside an Rx map or flatMap, turns a failed envelope into onError with
        // the server's code and message instead of emitting null data.
        if (!response.isSuccess()) {
            throw new HikApiException(response.errorCode(), response.getMsg());
        }
        return response.getData();
    }

    /**
     * Fire-and-forget request: the Disposable is discarded (hence the CheckResult suppression), so
     * it cannot be cancelled, and the result reaches the callback on the Android main thread.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getRootRegions(final String controlType,
                               final InfoCallback<RegionList> callback) {
        getVmsObservable()
                .flatMap(new Function<String, SingleSource<HikApiResponse<RegionList>>>() {

                    @Override
                    public SingleSource<HikApiResponse<RegionList>> apply(
                            String s) throws Exception {
                        // "root" set to "true" asks for top-level regions; unlike the paged region
                        // query, these parameters go to searchRegionRoot as a plain map rather
                        // than a JSON request body.
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("root", "true");
                        paramsMap.put("userId", HikDataResource.userIndexCode());
                        paramsMap.put("resourceType", RESOURCE_TYPE);
                        paramsMap.put("controlType", controlType);
                        VMSApiService apiService = getVmsApiService(s);
                        String token = HikDataResource.getToken();
                        return apiService
                                .searchRegionRoot(token, paramsMap);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<HikApiResponse<RegionList>>() {
                            // Success and failed envelopes both pass through the callback helper,
                            // so a server-side error reaches onError without an exception.
                            @Override
                            public void accept(
                                    HikApiResponse<RegionList> regionListHikApiResponse)
                                    throws Exception {
                                callback(callback, regionListHikApiResponse);
                            }
                        },
                        new HikErrorConsumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The superclass handler runs before apiException is read on the
                                // next line; transport and parsing errors reach the callback
                                // through that field.
                                super.accept(throwable);
                                callback.onError(apiException.getErrorCode(),
                                        apiException.getMessage());
                            }
                        });
    }

    /**
     * Pages the child regions of parentRegionCode 50 at a time; curPage is sent unchanged as
     * pageNo, so numbering follows whatever the server expects.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getRegionsByParent(final String parentRegionCode,
                                   final int curPage,
                                   final String controlType,
                                   final InfoCallback<RegionList> callback) {
        getVmsObservable()
                .flatMap(new Function<String, SingleSource<HikApiResponse<RegionList>>>() {

                    @Override
                    public SingleSource<HikApiResponse<RegionList>> apply(
                            String s) throws Exception {
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("userId", HikDataResource.userIndexCode());
                        paramsMap.put("parentIndexCode", parentRegionCode);
                        paramsMap.put("pageNo", curPage);
                        // Fixed page size; callers request further pages by incrementing curPage.
                        paramsMap.put("pageSize", 50);
                        paramsMap.put("resourceType", RESOURCE_TYPE);
                        paramsMap.put("controlType", controlType);
                        VMSApiService apiService = getVmsApiService(s);
                        String token = HikDataResource.getToken();
                        return apiService.searchRegions(token,
                                NetworkClient.getRequestBody(paramsMap));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<HikApiResponse<RegionList>>() {
                            @Override
                            public void accept(
                                    HikApiResponse<RegionList> regionListHikApiResponse)
                                    throws Exception {
                                callback(callback, regionListHikApiResponse);
                            }
                        },
                        new HikErrorConsumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                super.accept(throwable);
                                callback.onError(apiException.getErrorCode(),
                                        apiException.getMessage());
                            }
                        });
    }

    @Override
    public Single<ResourceList> getResListByIndexCodes(final String[] indexList,
                                                       final String controlType) {
        if (indexList == null || indexList.length == 0){
            return null;
        }

        // All requested codes are fetched in one page: pageSize equals the number of codes, so
        // three codes produce pageNo 1 with pageSize 3.
        return getVmsObservable()
                .flatMap(
                        new Function<String, SingleSource<HikApiResponse<ResourceList>>>() {
                            @Override
                            public SingleSource<HikApiResponse<ResourceList>> apply(
                                    String s) throws Exception {
                                Map<String, Object> paramsMap = new HashMap<>();
                                paramsMap.put("pageNo", 1);
                                paramsMap.put("pageSize", indexList.length);
                                paramsMap.put("userId", HikDataResource.userIndexCode());
                                paramsMap.put("resourceType", RESOURCE_TYPE);
                                paramsMap.put("resourceIndexCodes", indexList);
                                paramsMap.put("controlType", controlType);
                                VMSApiService apiService = getVmsApiService(s);
                                String token = HikDataResource.getToken();
                                return apiService
                                        .searchChannels(
                                                token,
                                                NetworkClient
                                                        .getRequestBody(paramsMap));
                            }
                        })
                .map(new Function<HikApiResponse<ResourceList>, ResourceList>() {
                    @Override
                    public ResourceList apply(
                            HikApiResponse<ResourceList> listHikApiResponse)
                            throws Exception {
                        // successData throws on a failed envelope before the list is touched, so
                        // deduplication only runs on successful responses.
                        ResourceList res = successData(listHikApiResponse);
                        List<ResourceBean> tempList = res.getList();
                        // 对返回的数据进行分页结果去重
                        HashMap<String, ResourceBean> cameraHashMap = new HashMap<String, ResourceBean>();
                        // Keys by index code, so a later duplicate overwrites an earlier one. For
                        // a response of A, B, A the map holds two entries, and the rebuilt list
                        // contains one A and one B in HashMap order, not server order.
                        for (ResourceBean camera : tempList) {
                            cameraHashMap.put(camera.getIndexCode(), camera);
                        }
                        // The server's own list object is cleared and refilled, so res keeps the
                        // same List instance with duplicates removed.
                        tempList.clear();
                        tempList.addAll(cameraHashMap.values());
                        res.setList(tempList);
                        return res;
                    }
                });
    }

    @Override
    public Single<ResourceList> getPlaybackCamsByCodes(final String[] indexList, final String controlType) {
        // Same lookup and deduplication as getResListByIndexCodes, but against the record-channel
        // endpoint and with a fixed page size of 100, so at most the first 100 matches come back.
        return getVmsObservable()
                .flatMap(new Function<String, SingleSource<HikApiResponse<ResourceList>>>() {
                    @Override
                    public SingleSource<HikApiResponse<ResourceList>> apply(
                            String s) throws Exception {
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("pageNo", 1);
                        paramsMap.put("pageSize", 100);
                        paramsMap.put("userId", HikDataResource.userIndexCode());
                        paramsMap.put("resourceIndexCodes", indexList);
                        paramsMap.put("controlType", controlType);
                        paramsMap.put("resourceType", RESOURCE_TYPE);
                        VMSApiService apiService = getVmsApiService(s);
                        String token = HikDataResource.getToken();
                        return apiService
                                .searchRecordChannels(
                                        token,
                                        NetworkClient.getRequestBody(paramsMap));
                    }
                })
                .map(new Function<HikApiResponse<ResourceList>, ResourceList>() {
                    @Override
                    public ResourceList apply(
                            HikApiResponse<ResourceList> listHikApiResponse)
                            throws Exception {
                        // successData throws on a failed envelope, so deduplication by index code
                        // only ever sees successful data; as above, the later duplicate wins and
                        // order follows the HashMap.
                        ResourceList res = successData(listHikApiResponse);
                        List<ResourceBean> tempList = res.getList();
                        // 对返回的数据进行分页结果去重
                        HashMap<String, ResourceBean> cameraHashMap = new HashMap<String, ResourceBean>();
                        for (ResourceBean camera : tempList) {
                            cameraHashMap.put(camera.getIndexCode(), camera);
                        }
                        tempList.clear();
                        tempList.addAll(cameraHashMap.values());
                        res.setList(tempList);
                        return res;
                    }
                });
    }

    /**
     * The caller's controlType is passed through unchanged, so a "playback" value here queries
     * record channels despite the method name.
     */
    @Override
    public Single<ResourceList> getPreviewResources(String regionCode, int curPage, String controlType) {
        return getVideoResource(regionCode, curPage, controlType);
    }

    /**
     * Also passes controlType straight through; the endpoint is chosen only by that string, not by
     * which overload was called.
     */
    @Override
    public Single<ResourceList> getPlaybackResources(String regionCode, int curPage, String controlType) {
        return getVideoResource(regionCode, curPage, controlType);
    }

    /**
     * The two-argument overloads fix controlType, so preview listing always hits searchChannels.
     */
    @Override
    public Single<ResourceList> getPreviewResources(final String regionCode,
                                                   final int curPage){
        return getVideoResource(regionCode, curPage, "preview");
    }

    /**
     * Fixed to "playback", which routes getVideoResource to searchRecordChannels.
     */
    @Override
    public Single<ResourceList> getPlaybackResources(final String regionCode,
                                                     final int curPage){
        return getVideoResource(regionCode, curPage, "playback");
    }

    private Single<ResourceList> getVideoResource(final String regionCode,
                                                         final int curPage, final String controlType){
        // Shared body of the four resource-listing overloads: pages of 50 cameras in one region,
        // with the endpoint chosen by controlType. Unlike the index-code lookups, results are not
        // deduplicated.
        return getVmsObservable()
                .flatMap(new Function<String, SingleSource<HikApiResponse<ResourceList>>>() {
                    @Override
                    public SingleSource<HikApiResponse<ResourceList>> apply(
                            String s) throws Exception {
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("pageNo", curPage);
                        paramsMap.put("pageSize", 50);
                        paramsMap.put("userId", HikDataResource.userIndexCode());
                        paramsMap.put("resourceType", RESOURCE_TYPE);
                        paramsMap.put("regionIndexCode", regionCode);
                        paramsMap.put("controlType", controlType);

                        // TextUtils.equals tolerates a null controlType; only the exact strings
                        // "preview" and "playback" select an endpoint.
                        if(TextUtils.equals(controlType, "preview")){
                            VMSApiService apiService = getVmsApiService(s);
                            String token = HikDataResource.getToken();
                            return apiService
                                    .searchChannels(
                                            token,
                                            NetworkClient
                                                    .getRequestBody(paramsMap));
                        }else if(TextUtils.equals(controlType, "playback")){

                            VMSApiService apiService = getVmsApiService(s);
                            String token = HikDataResource.getToken();
                            return apiService
                                    .searchRecordChannels(
                                            token,
                                            NetworkClient.getRequestBody(paramsMap));

                        }
                        return null;
                    }
                }).map(new Function<HikApiResponse<ResourceList>, ResourceList>() {
                    @Override
                    public ResourceList apply(
                            HikApiResponse<ResourceList> listHikApiResponse)
                            throws Exception {
                        // A failed envelope becomes onError here; a successful one yields the
                        // server's ResourceList unchanged.
                        return successData(listHikApiResponse);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getResourceList(final String regionCode,
                                final int curPage,
                                final String controlType,
                                final InfoCallback<ResourceList> callback) {
        // Adapts the Single-based listing to the callback style. An unrecognised controlType,
        // including null, calls onError(-1, ...) synchronously on the caller's thread before any
        // request is made.
        Single<ResourceList> single = null;
        if (TextUtils.equals(controlType, "preview")) {
            single = getPreviewResources(regionCode, curPage);

        } else if (TextUtils.equals(controlType, "playback")) {
            single = getPlaybackResources(regionCode, curPage);
        } else {
            callback.onError(-1, "controlType is null");
            return;
        }
        // Delivery moves to the main thread so the callback can touch views; errors go through
        // HikErrorConsumer exactly as in the region queries.
        single.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResourceList>() {
                               @Override
                               public void accept(ResourceList resourceList) throws Exception {
                                   callback.onSuccess(resourceList);
                               }
                           },
                        new HikErrorConsumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                super.accept(throwable);
                                callback.onError(apiException.getErrorCode(),
                                        apiException.getMessage());
                            }
                        }
                );
    }

    @Override
    public Single<ResourceList> searchPreviewResources(final int curPage, final String keyword,
                                                       final String controlType) {
        // Keyword search for preview channels, paged 50 at a time, whose endpoint depends on the
        // vms component version read at request time.
        return getVmsObservable()
                .flatMap(
                        new Function<String, SingleSource<HikApiResponse<ResourceList>>>() {
                            @Override
                            public SingleSource<HikApiResponse<ResourceList>> apply(
                                    String s) throws Exception {
                                Map<String, Object> paramsMap = new HashMap<>();
                                paramsMap.put("pageNo", curPage);
                                paramsMap.put("pageSize", 50);
                                paramsMap.put("userId", HikDataResource.userIndexCode());
                                paramsMap.put("resourceType", RESOURCE_TYPE);
                                paramsMap.put("searchName", keyword);
                                paramsMap.put("controlType", controlType);
                                // When HikUtils.compareVersion(vmsVersion, "1.1.0") returns 0 or
                                // more, the extended-info endpoint is called with a JSON body;
                                // otherwise the older keyword endpoint receives the same
                                // parameters as a map.
                                String targetVersion = "1.1.0";
                                String vmsVersion = getComponentVersion("vms");
                                VMSApiService apiService = getVmsApiService(s);
                                String token = HikDataResource.getToken();
                                if (HikUtils.compareVersion(vmsVersion, targetVersion) >= 0) {
                                    return apiService
                                            .searchChannelsExtInfo(
                                                    token,
                                                    NetworkClient.getRequestBody(paramsMap));
                                } else {
                                    return apiService
                                            .searchChannelsByKeyword(token,
                                                    paramsMap);
                                }
                            }
                        })
                .map(new Function<HikApiResponse<ResourceList>, ResourceList>() {
                    @Override
                    public ResourceList apply(HikApiResponse<ResourceList> listHikApiResponse)
                            throws Exception {
                        return successData(listHikApiResponse);
                    }
                });
    }

    @Override
    public Single<ResourceList> searchPlaybackResources(final int curPage, final String keyword,
                                                        final String controlType) {
        // Keyword search for playback channels always uses the record-channel endpoint with a JSON
        // body; no version check is made.
        return getVmsObservable()
                .flatMap(
                        new Function<String, SingleSource<HikApiResponse<ResourceList>>>() {
                            @Override
                            public SingleSource<HikApiResponse<ResourceList>> apply(
                                    String s) throws Exception {
                                Map<String, Object> paramsMap2 = new HashMap<>();
                                paramsMap2.put("pageNo", curPage);
                                paramsMap2.put("pageSize", 50);
                                paramsMap2.put("userId", HikDataResource.userIndexCode());
                                paramsMap2.put("searchName", keyword);
                                paramsMap2.put("controlType", controlType);
                                paramsMap2.put("resourceType", RESOURCE_TYPE);
                                VMSApiService apiService = getVmsApiService(s);
                                String token = HikDataResource.getToken();

                                return apiService
                                        .searchRecordChannels(
                                                token,
                                                NetworkClient
                                                        .getRequestBody(paramsMap2));

                            }
                        })
                .map(new Function<HikApiResponse<ResourceList>, ResourceList>() {
                    @Override
                    public ResourceList apply(HikApiResponse<ResourceList> listHikApiResponse)
                            throws Exception {
                        return successData(listHikApiResponse);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void searchResources(final int curPage, final String keyword,
                                final String controlType,
                                final InfoCallback<ResourceList> callback) {
        // Same dispatch as getResourceList, except controlType is also forwarded to the search so
        // the server filters by it; any other value fails immediately with -1.
        Single<ResourceList> single = null;
        if (TextUtils.equals(controlType, "preview")) {
            single = searchPreviewResources(curPage, keyword, controlType);

        } else if (TextUtils.equals(controlType, "playback")) {
            single = searchPlaybackResources(curPage, keyword, controlType);
        } else {
            callback.onError(-1, "controlType is null");
            return;
        }
        // Results and errors reach the callback on the main thread.
        single .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResourceList>() {
                            @Override
                            public void accept(ResourceList cameraList) throws Exception {
                                callback.onSuccess(cameraList);
                            }
                        },
                        new HikErrorConsumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                super.accept(throwable);
                                callback.onError(apiException.getErrorCode(),
                                        apiException.getMessage());
                            }
                        }
                );
    }

    /**
     * 生成DH密钥参数并获取加密token
     * @return
     */
    private Single<DHKeyParamsEx> getEncryptTokenObservable() {
        // Produces a fresh DH key pair together with a token from getEncryptToken on the io
        // scheduler; the encrypted-request methods zip it with an address Single and use its
        // values as request headers.
        return Single.<DHKeyParamsEx>create(singleEmitter -> {
            DHKeyParams dhKeyParams = DHUtils.generateDHKeyParams();
            if (dhKeyParams == null) {
                // A null key generation fails the Single with code 2002 instead of emitting
                // partial parameters.
                singleEmitter.onError(new HikApiException(2002,
                        "HttpClient.parseObject ISMSEncrypt return null "));
                return;
            }
            // The public key, p and g are concatenated in that order into the content passed to
            // getEncryptToken.
            String content =
                    dhKeyParams.publicKey + dhKeyParams.p + dhKeyParams.g;
            String encryptToken = getEncryptToken(content);
            if(TextUtils.isEmpty(encryptToken)) {
                // An empty token is reported through the framework's last recorded error when one
                // exists; otherwise the Single fails with code 2002.
                HiError error = HiErrorManager.getLastError();
                if (error != null) {
                    int errorCode = Integer.valueOf(Integer.toHexString(error.getErrorCode()));
                    singleEmitter.onError(new HikApiException(errorCode, error.getErrorMessage()));
                } else {
                    singleEmitter.onError(new HikApiException(2002, "current not keepLive"));
                }
                return;
            }

            // The private key travels with the token because callers need it later to decrypt
            // fields sent back by the server.
            DHKeyParamsEx keyParamsEx = new DHKeyParamsEx(encryptToken, dhKeyParams);
            singleEmitter.onSuccess(keyParamsEx);

        }).subscribeOn(Schedulers.io());
    }


    /**
     * 获取萤石云配置信息
     * @param baseUrl
     * @return
     * @throws IOException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     * @throws InvalidKeySpecException
     */
    protected EzvizConfig getEzvizConfigFromVMS(String baseUrl) throws NoSuchAlgorithmException,
            InvalidKeyException, InvalidKeySpecException, IOException {
        // Blocking fetch of the EzvizConfig secrets; it performs a synchronous network call, so it
        // must run off the main thread, as it does inside getEzvizConfig's map. The key and token
        // steps match getEncryptTokenObservable but throw instead of emitting errors.
        DHKeyParams dhKeyParams = DHUtils.generateDHKeyParams();
        if (dhKeyParams == null) {
            throw new HikApiException(2002, "HttpClient.parseObject ISMSEncrypt return null ");
        }

        String content = dhKeyParams.publicKey + dhKeyParams.p + dhKeyParams.g;
        String encryptToken = getEncryptToken(content);
        if (TextUtils.isEmpty(encryptToken)) {
            HiError error = HiErrorManager.getLastError();
            if (error != null) {
                int errorCode = Integer.valueOf(Integer.toHexString(error.getErrorCode()));
                throw new HikApiException(errorCode, error.getErrorMessage());
            } else {
                throw new HikApiException(2002, "current not keepLive");
            }
        }

        // 组装endToEnd相关header参数
        Map<String, Object> endToEndHeaders = new HashMap<>();
        // The server receives the client's DH public values and token in these headers, and
        // answers with its own PublicKey header used for decryption below.
        endToEndHeaders.put("Token", encryptToken);
        endToEndHeaders.put("PublicKey", dhKeyParams.publicKey);
        endToEndHeaders.put("P", dhKeyParams.p);
        endToEndHeaders.put("G", dhKeyParams.g);
        // Declares the cipher the client can decrypt, so the server encrypts the returned secrets
        // in a matching form.
        endToEndHeaders.put("AES-supports", "AES128/CBC/PKCS5Padding");

        // Only these two configuration entries are requested; the response fields read below are
        // the app key and the token.
        String[] values = {"ezviz_token", "ezviz_app_key"};
        Map<String, Object> body = new HashMap<>();
        body.put("configNames", values);
        // execute() runs synchronously; an IOException propagates to the caller and, through map,
        // becomes onError.
        Response<HikApiResponse<EzvizConfig>> response = getVmsApiService(baseUrl)
                .ezvizConfigs(endToEndHeaders, NetworkClient.getRequestBody(body))
                .execute();
        //成功请求
        HikApiResponse<EzvizConfig> hikApiResponse = HikApiResponse.create(response);
        // The envelope is checked before body access, so a server failure surfaces as its own code
        // and message.
        if (!hikApiResponse.isSuccess()) {
            throw new HikApiException(hikApiResponse.errorCode(), hikApiResponse.getMsg());
        }

        //获取解析成功的数据对象
        EzvizConfig config = successData(response.body());

        //获取response的header
        Headers headers = response.headers();
        // Decryption needs the server's PublicKey header; with no headers or a null config, the
        // config is returned as received and the static cache is left untouched.
        if (headers != null && headers.size() > 0 && config != null) {
            String serverPublicKey = headers.get("PublicKey");
            // decryptAES128 is given the server public key plus the local p, g and private key
            // from the same key pair sent in the request headers.
            String ezvizAppKey = DHUtils.decryptAES128(config.getEzvizAppKey(), serverPublicKey,
                    dhKeyParams.p, dhKeyParams.g, dhKeyParams.privateKey);
            String ezvizToken = DHUtils.decryptAES128(config.getEzvizToken(), serverPublicKey,
                    dhKeyParams.p, dhKeyParams.g, dhKeyParams.privateKey);
            // Writing the static fields fills the shared cache that getEzvizConfig reads back
            // whenever EzvizConfigConstant.haveEzvizConfig() reports a cached config.
            EzvizConfigConstant.EZVIZ_APP_KEY = ezvizAppKey;
            EzvizConfigConstant.EZVIZ_ACESS_TOKEN = ezvizToken;
            config.setEzvizAppKey(ezvizAppKey);
            config.setEzvizToken(ezvizToken);
        }
        return config;
    }

    @Override
    public Single<EzvizConfig> getEzvizConfig() {
        // Returns the cached EzvizConfig when one exists; otherwise it fetches and decrypts it
        // from vms. Both paths run inside map after the vms address is known.
        return getVmsObservable()
                .map(new Function<String, EzvizConfig>() {
                    @Override
                    public EzvizConfig apply(String baseUrl) throws Exception {
                            // Locking on the constant class makes the cache check and the fetch
                            // one step. A concurrent caller waits for the first fetch, network
                            // call included, and then takes the cached branch if the cache was
                            // filled.
                            synchronized (EzvizConfigConstant.class){
                                //先判断是否已经缓存萤石云信息，没有缓存才需要重新获取
                                if (EzvizConfigConstant.haveEzvizConfig()) {
                                    // A new object is built on each hit, so callers can modify
                                    // their copy without changing the shared static values.
                                    EzvizConfig ezvizConfig = new EzvizConfig();
                                    ezvizConfig.setEzvizToken(EzvizConfigConstant.EZVIZ_ACESS_TOKEN);
                                    ezvizConfig.setEzvizAppKey(EzvizConfigConstant.EZVIZ_APP_KEY);
                                    return ezvizConfig;
                                } else {
                                    return getEzvizConfigFromVMS(baseUrl);
                                }
                            }
                    }
                });
    }

    /**
     * 通过cameraIndexCode获取萤石云监控点的设备验证码
     * @param cameraIndexCode
     * @return
     */
    @Override
    public Single<String> getEzvizValidateCode(@NonNull final String cameraIndexCode) {
        // Zips the vms address with a fresh DH key and token; both sources are subscribed, and the
        // request runs only when both have emitted. An error from either fails the result.
        return Single.zip(getVmsObservable(), getEncryptTokenObservable(),
                new BiFunction<String, DHKeyParamsEx, String>() {
                    @Override
                    public String apply(String baseUrl, DHKeyParamsEx dhKeyParams)
                            throws Exception {
                        Map<String, Object> headers = new HashMap<>();
                        headers.put("Token", dhKeyParams.encryptToken);
                        headers.put("PublicKey", dhKeyParams.publicKey);
                        headers.put("P", dhKeyParams.p);
                        headers.put("G", dhKeyParams.g);
                        headers.put("AES-supports", "AES128/CBC/PKCS5Padding");
                        Map<String, Object> queryParams = new HashMap<>();
                        queryParams.put("cameraIndexCode", cameraIndexCode);
                        // Blocking execute inside the zipper function; it runs on the thread that
                        // delivered the last zipped value.
                        Response<HikApiResponse<EzvizValidateCode>> response = getVmsApiService(baseUrl)
                                .getEzvizValidateCode(headers,
                                        NetworkClient.getRequestBody(queryParams))
                                .execute();
                        HikApiResponse<EzvizValidateCode> hikApiResponse = HikApiResponse.create(response);
                        if (!hikApiResponse.isSuccess()) {
                            throw new HikApiException(hikApiResponse.errorCode(), hikApiResponse.getMsg());
                        }
                        EzvizValidateCode ezvizValidateCode =
                                successData(response.body());
                        // Example: isEncrypt 0 emits "", and isEncrypt 1 with an empty key fails.
                        // Any other combination continues to decryption, such as isEncrypt 1 with
                        // a non-empty key.
                        int isEncrypt = ezvizValidateCode.getIsEncrypt();
                        String ezvizSafeWatchKey = ezvizValidateCode.getEzvizSafeWatchKey();
                        if (isEncrypt == 0) {
                            return "";
                        }
                        if (isEncrypt == 1 && TextUtils.isEmpty(ezvizSafeWatchKey)) {
                            // Callers can distinguish this case by the code 63963157 and the
                            // message "need verifyCode".
                            throw new HikApiException(63963157, "need verifyCode");
                        }

                        //获取response的header
                        Headers headerList = response.headers();
                        // The key is decrypted only when the response carries headers; otherwise
                        // the value is returned exactly as the server sent it.
                        if (headerList != null && headerList.size() > 0) {
                            String serverPublicKey = headerList.get("PublicKey");
                            ezvizSafeWatchKey = DHUtils.decryptAES128(ezvizSafeWatchKey, serverPublicKey,
                                    dhKeyParams.p, dhKeyParams.g, dhKeyParams.privateKey);
                        }
                        return ezvizSafeWatchKey;
                    }
                });
    }

    /**
     * 通过设备indexCode获取设备详情
     * @param deviceIndexCode
     * @return
     */
    @Override
    public Single<DeviceInfoList> getDeviceDetails(@NonNull final String deviceIndexCode) {
        // Fetches one encoding device's details over the encrypted-header channel and attaches the
        // DH material, so consumers can decrypt device fields later.
        return Single.zip(getVmsObservable(), getEncryptTokenObservable(),
                new BiFunction<String, DHKeyParamsEx, DeviceInfoList>() {
                    @Override
                    public DeviceInfoList apply(String baseUrl, DHKeyParamsEx dhKeyParams)
                            throws Exception {
                        Map<String, Object> headers = new HashMap<>();
                        headers.put("Token", dhKeyParams.encryptToken);
                        headers.put("PublicKey", dhKeyParams.publicKey);
                        headers.put("P", dhKeyParams.p);
                        headers.put("G", dhKeyParams.g);
                        headers.put("AES-supports", "AES128/CBC/PKCS5Padding");

                        // A single code is wrapped in an array, matching the multi-code request
                        // shape; page 1 with size 1000 keeps the result in one page.
                        String[] resourceIndexCodes = new String[]{deviceIndexCode};
                        Map<String, Object> queryParams = new HashMap<>();
                        queryParams.put("resourceIndexCodes", resourceIndexCodes);
                        queryParams.put("resourceType", DEVICE_TYPE);
                        queryParams.put("pageNo", 1);
                        queryParams.put("pageSize", 1000);
                        Response<HikApiResponse<DeviceInfoList>> response = getVmsApiService(baseUrl)
                                .searchDevices(headers, NetworkClient.getRequestBody(queryParams))
                                .execute();
                        HikApiResponse<DeviceInfoList> hikApiResponse = HikApiResponse.create(response);
                        if (!hikApiResponse.isSuccess()) {
                            throw new HikApiException(hikApiResponse.errorCode(), hikApiResponse.getMsg());
                        }
                        DeviceInfoList deviceInfoList = successData(response.body());
                        //获取response的header
                        Headers headerList = response.headers();
                        // Note the mix: privateKey, p and g are the local values from this
                        // request, while publicKey is the server's key taken from the response
                        // header. Without headers, no key material is attached.
                        if (headerList != null && headerList.size() > 0 && deviceInfoList != null) {
                            deviceInfoList.privateKey = dhKeyParams.privateKey;
                            deviceInfoList.p = dhKeyParams.p;
                            deviceInfoList.g = dhKeyParams.g;
                            deviceInfoList.publicKey = headerList.get("PublicKey");
                        }
                        return deviceInfoList;
                    }
                });

    }

    /**
     * 获取设备详情及通道权限
     * @param resourceIndexCode
     * @param deviceIndexCode
     * @return
     */
    @Override
    public Single<DeviceInfoList> getFullDeviceDetails(@NonNull final String resourceIndexCode,
                                                       @NonNull final String deviceIndexCode) {
        // Device details and channel privilege are requested in parallel on io threads and
        // combined; no trace or span IDs are sent, and a failure of either request fails the whole
        // result.
        return Single
                .zip(getDeviceDetails(deviceIndexCode).subscribeOn(Schedulers.io()),
                        getResourcePrivilege(resourceIndexCode, null, null)
                                .subscribeOn(Schedulers.io()),
                        new BiFunction<DeviceInfoList, ResourcePrivilege, DeviceInfoList>() {
                            @Override
                            public DeviceInfoList apply(DeviceInfoList cameraDetailList,
                                                        ResourcePrivilege resourcePrivilege)
                                    throws Exception {
                                cameraDetailList.setResourcePrivilege(resourcePrivilege);
                                return cameraDetailList;
                            }
                        });
    }

    /**
     * 根据设备indexCode和通道indexCode获取相机监控点详细信息
     * @param deviceIndexCode
     * @param resourceIndexCode
     * @param isCheck
     * @return
     */
    @Override
    public Single<DeviceInfoList> getEzvizDeviceDetails(@NonNull final String deviceIndexCode,
                                                        @NonNull final String resourceIndexCode,
                                                        boolean isCheck) {
        // Either Single is only assembled here; nothing is sent until the version flatMap returns
        // it and the result is subscribed.
        Single<DeviceInfoList> single = isCheck ?
                getFullDeviceDetails(resourceIndexCode, deviceIndexCode) :
                getDeviceDetails(deviceIndexCode);
        return getVmsServiceVersion()
                .flatMap(new Function<String, SingleSource<DeviceInfoList>>() {
                    @Override
                    public SingleSource<DeviceInfoList> apply(
                            String vmsVersion) throws Exception {
                        // With no vms version known, the validate code is skipped and the details
                        // are emitted without it.
                        if (TextUtils.isEmpty(vmsVersion)) {
                            return single;
                        }
                        String targetVersion = "1.3.0";
                        // When HikUtils.compareVersion(vmsVersion, "1.3.0") returns 0 or more,
                        // details and validate code are fetched in parallel. An error from
                        // getEzvizValidateCode, such as "need verifyCode", then fails the whole
                        // result.
                        if (HikUtils.compareVersion(vmsVersion, targetVersion) >= 0) {
                            return Single
                                    .zip(single.subscribeOn(Schedulers.io()),
                                            getEzvizValidateCode(resourceIndexCode)
                                                    .subscribeOn(Schedulers.io()),
                                            new BiFunction<DeviceInfoList, String, DeviceInfoList>() {
                                                @Override
                                                public DeviceInfoList apply(
                                                        DeviceInfoList cameraDetailList,
                                                        String validateCode)
                                                        throws Exception {
                                                    cameraDetailList
                                                            .setValidateCode(validateCode);
                                                    return cameraDetailList;
                                                }
                                            });
                        } else {
                            return single;
                        }
                    }
                });
    }

    /**
     * 根据通道indexCode获取通道权限
     * @param resourceIndexCode
     * @param traceID
     * @param spanID
     * @return
     */
    @Override
    public Single<ResourcePrivilege> getResourcePrivilege(final String resourceIndexCode,
                                                          final String traceID,
                                                          final String spanID) {
        // Channel privilege comes from the upm service, not from vms; the request parameters go as
        // a map, and the headers carry the session token.
        return getAddressObservable("isupm", "upm")
                .flatMap(new Function<String, SingleSource<HikApiResponse<ResourcePrivilege>>>() {

                    @Override
                    public SingleSource<HikApiResponse<ResourcePrivilege>> apply(String baseUrl)
                            throws Exception {
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("resourceIndexCode", resourceIndexCode);
                        paramsMap.put("resourceType", RESOURCE_TYPE);
                        paramsMap.put("userId", HikDataResource.userIndexCode());
                        Map<String, Object> headers = new HashMap<>();
                        headers.put("token", HikDataResource.getToken());
                        // Trace and span headers are added only when non-empty, so null IDs, as
                        // passed by getFullDeviceDetails, send neither header.
                        if (!TextUtils.isEmpty(traceID)) {
                            headers.put("trace_id", traceID);

                        }
                        if (!TextUtils.isEmpty(spanID)) {
                            headers.put("span_id", spanID);
                        }
                        return getVmsApiService(baseUrl).resourcesPrivilege(headers, paramsMap);

                    }
                })
                .flatMap(
                        new Function<HikApiResponse<ResourcePrivilege>, SingleSource<ResourcePrivilege>>() {
                            @Override
                            public SingleSource<ResourcePrivilege> apply(HikApiResponse<ResourcePrivilege> resourcePrivilegeHikApiResponse)
                                    throws Exception {
                                // A failed envelope throws inside flatMap and becomes onError; a
                                // successful one emits the privilege data.
                                return Single.just(successData(resourcePrivilegeHikApiResponse));
                            }
                        });
    }

    @Override
    public Single<ResourcePrivilege> getDevicePrivilege(final String deviceCode,
                                                        final String traceID,
                                                        final String spanID){
        // Same as getResourcePrivilege, but asks about an encoding device by sending DEVICE_TYPE
        // as the resource type.
        return getAddressObservable("isupm", "upm")
                .flatMap(new Function<String, SingleSource<HikApiResponse<ResourcePrivilege>>>() {

                    @Override
                    public SingleSource<HikApiResponse<ResourcePrivilege>> apply(String baseUrl)
                            throws Exception {
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("resourceIndexCode", deviceCode);
                        paramsMap.put("resourceType", DEVICE_TYPE);
                        paramsMap.put("userId", HikDataResource.userIndexCode());
                        Map<String, Object> headers = new HashMap<>();
                        headers.put("token", HikDataResource.getToken());
                        if (!TextUtils.isEmpty(traceID)) {
                            headers.put("trace_id", traceID);

                        }
                        if (!TextUtils.isEmpty(spanID)) {
                            headers.put("span_id", spanID);
                        }

                        return getVmsApiService(baseUrl).resourcesPrivilege(headers, paramsMap);

                    }
                })
                .flatMap(
                        new Function<HikApiResponse<ResourcePrivilege>, SingleSource<ResourcePrivilege>>() {
                            @Override
                            public SingleSource<ResourcePrivilege> apply(HikApiResponse<ResourcePrivilege> resourcePrivilegeHikApiResponse)
                                    throws Exception {
                                return Single.just(successData(resourcePrivilegeHikApiResponse));
                            }
                        });
    }

    @Override
    public Single<TalkParam> getTalkParams( @NonNull final String cameraIndexCode,
                                            @NonNull final String talkIndexCode,
                                            final int transmode,
                                            final String talkTraceID,
                                            final String spanID) {
        // Requests intercom parameters from the vnsc service for the given camera and talk
        // channel, in the caller's network zone.
        return getVnscObservable()
                .flatMap(new Function<String, SingleSource<HikApiResponse<TalkParam>>>() {

                    @Override
                    public SingleSource<HikApiResponse<TalkParam>> apply(String baseUrl)
                            throws Exception {
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("cameraIndexCode", cameraIndexCode);
                        paramsMap.put("talkIndexCode", talkIndexCode);
                        // The stream type is always sent as 0; only transmode comes from the
                        // caller.
                        paramsMap.put("streamType", 0);
                        paramsMap.put("transmode", transmode);
                        paramsMap.put("netZoneCode", HikDataResource.multiRouteId());
                        VMSApiService vnscApiService = getVmsApiService(baseUrl);
                        // The token and tracing IDs travel as separate arguments of getTalkParam,
                        // while the channel parameters go in the JSON body.
                        String token = HikDataResource.getToken();
                        return vnscApiService
                                .getTalkParam(token, talkTraceID, spanID,
                                        NetworkClient.getRequestBody(paramsMap));
                    }
                })
                .map(new Function<HikApiResponse<TalkParam>, TalkParam>() {
                    @Override
                    public TalkParam apply(HikApiResponse<TalkParam> talkParamHikApiResponse)
                            throws Exception {
                        TalkParam talkParam = successData(talkParamHikApiResponse);
                        // The token current when the response is mapped is stored on the result,
                        // so a later playback step can reuse it.
                        talkParam.setToken(HikDataResource.getToken());
                        return talkParam;
                    }
                });
    }

    @Override
    public Single<PreviewParam> getPreviewParam(final String indexCode,
                                                final int streamType,
                                                final int transmode,
                                                final String expand,
                                                final String traceID,
                                                final String spanID) {
        // Builds the live-view request for one channel in the caller's network zone and returns
        // the decoded PreviewParam with the current token attached.
        return getVnscObservable()
                .flatMap(new Function<String, SingleSource<HikApiResponse<PreviewParam>>>() {

                    @Override
                    public SingleSource<HikApiResponse<PreviewParam>> apply(String baseUrl)
                            throws Exception {
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("indexCode", indexCode);
                        paramsMap.put("netZoneCode", HikDataResource.multiRouteId());
                        paramsMap.put("streamType", streamType);
                        paramsMap.put("transmode", transmode);
                        // The expand field is left out of the body when null or empty, not sent as
                        // an empty value.
                        if (!TextUtils.isEmpty(expand)) {
                            paramsMap.put("expand", expand);
                        }
                        VMSApiService  vnscApiService = getVmsApiService(baseUrl);
                        String token = HikDataResource.getToken();
                        return vnscApiService
                                .getPreviewParam(token, traceID, spanID,
                                        NetworkClient.getRequestBody(paramsMap));
                    }
                })
                .map(new Function<HikApiResponse<PreviewParam>, PreviewParam>() {
                    @Override
                    public PreviewParam apply(HikApiResponse<PreviewParam> previewParamHikApiResponse)
                            throws Exception {
                        PreviewParam previewParam = successData(previewParamHikApiResponse);
                        // The session token is copied onto the result after a successful response.
                        previewParam.setToken(HikDataResource.getToken());
                        return previewParam;
                    }
                });
    }

    @Override
    public Single<RecordParam> getRecordParam(final String indexCode,
                                              final int recordStyle,
                                              final int transmode,
                                              final String startTime,
                                              final String endTime,
                                              final String expand,
                                              final String traceID,
                                              final String spanID) {
        // Playback parameters come from the vnsc address or, for newer vnsc components, from the
        // sac service; the second flatMap sends the same request to whichever address the first
        // one emitted.
        return getVnscObservable()
                .flatMap(new Function<String, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(String defaultAddress) throws Exception {
                        // An empty vnsc version keeps the vnsc address. Otherwise the sac address
                        // is used when HikUtils.compareVersion(vnscVersion, "1.9.0") returns 0 or
                        // more, and the vnsc address when it returns less.
                        String vnscVersion = getComponentVersion("vnsc");

                        if (TextUtils.isEmpty(vnscVersion)) {
                            return Single.just(defaultAddress);
                        } else if (HikUtils.compareVersion(vnscVersion, "1.9.0") >= 0) {
                            GLog.i(TAG, "getRecordParam from sac service");
                            return getAddressObservable("sac", "sac");
                        } else {
                            return Single.just(defaultAddress);
                        }
                    }
                })
                .flatMap(new Function<String, SingleSource<HikApiResponse<RecordParam>>>() {

                    @Override
                    public SingleSource<HikApiResponse<RecordParam>> apply(String baseUrl)
                            throws Exception {
                        // dataType is always 0; the time range strings are forwarded as given,
                        // without parsing or validation.
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("indexCode", indexCode);
                        paramsMap.put("netZoneCode", HikDataResource.multiRouteId());
                        paramsMap.put("recordStyle", recordStyle);
                        paramsMap.put("transmode", transmode);
                        paramsMap.put("dataType", 0);
                        paramsMap.put("startTime", startTime);
                        paramsMap.put("endTime", endTime);
                        if (!TextUtils.isEmpty(expand)) {
                            paramsMap.put("expand", expand);
                        }
                        VMSApiService vnscApiService = getVmsApiService(baseUrl);
                        String token = HikDataResource.getToken();
                        return vnscApiService
                                .getPlaybackParam(token, traceID, spanID,
                                        NetworkClient.getRequestBody(paramsMap));
                    }
                })
                .map(new Function<HikApiResponse<RecordParam>, RecordParam>() {
                    @Override
                    public RecordParam apply(HikApiResponse<RecordParam> previewParamHikApiResponse)
                            throws Exception {
                        RecordParam recordParam = successData(previewParamHikApiResponse);
                        // As with preview, the current session token is stored on the playback
                        // result.
                        recordParam.setToken(HikDataResource.getToken());
                        return recordParam;
                    }
                });
    }

    @Override
    public Single<RecordParam> getEZRecordParam(final int recordStyle,
                                                final String deviceSerialNum,
                                                final int channelNum,
                                                final Calendar startTime,
                                                final Calendar endTime) {
        // Builds a RecordParam from the EZOpenSDK record search instead of the platform services.
        // The SDK calls are blocking and run on the io scheduler; an exception they throw reaches
        // onError through Single.create.
        return Single.create(new SingleOnSubscribe<RecordParam>() {
            @Override
            public void subscribe(SingleEmitter<RecordParam> e) throws Exception {

                RecordParam recordParam = new RecordParam();
                // Any recordStyle other than the two cases below emits a RecordParam with no
                // segment list set.
                switch (recordStyle) {
                    // 设备本地录像
                    case 1:
                        List<EZDeviceRecordFile> localRecordList = EZOpenSDK.getInstance()
                                .searchRecordFileFromDevice(deviceSerialNum, channelNum, startTime,
                                        endTime);
                        // No records is not an error: the Single succeeds with a null segment list
                        // and returns early, so the final onSuccess is not reached twice.
                        if (localRecordList == null || localRecordList.isEmpty()) {
                            recordParam.setSegmentList(null);
                            e.onSuccess(recordParam);
                            return;
                        }
                        LinkedList<RecordSegment> seg = new LinkedList<>();
                        for (EZDeviceRecordFile record : localRecordList) {
                            RecordSegment recordSeg = new RecordSegment();
                            // Each record's start and stop Calendars are formatted with
                            // HikTimeUtils into the string form that RecordSegment stores.
                            recordSeg.setBeginTime(
                                    HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(
                                            record.getStartTime()));
                            recordSeg.setEndTime(
                                    HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(
                                            record.getStopTime()));
                            seg.add(recordSeg);
                        }
                        recordParam.setSegmentList(seg);
                        break;
                    // 云存储录像
                    case 6:
                        List<EZCloudRecordFile> cloudRecordList = EZOpenSDK.getInstance()
                                .searchRecordFileFromCloud(deviceSerialNum, channelNum, startTime, endTime);
                        if (cloudRecordList == null || cloudRecordList.isEmpty()) {
                            recordParam.setSegmentList(null);
                            e.onSuccess(recordParam);
                            return;
                        }
                        LinkedList<RecordSegment> segments = new LinkedList<>();
                        for (EZCloudRecordFile cloudRecord : cloudRecordList) {
                            RecordSegment segment = new RecordSegment();
                            segment.setBeginTime(
                                    HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(
                                            cloudRecord.getStartTime()));
                            segment.setEndTime(
                                    HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(
                                            cloudRecord.getStopTime()));
                            segments.add(segment);
                        }
                        recordParam.setSegmentList(segments);
                        break;
                    default:
                        break;
                }
                e.onSuccess(recordParam);
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<PreviewParam> getFullPreviewParam(final String indexCode,
                                                    final int streamType,
                                                    final int transmode,
                                                    final String expand,
                                                    final String traceID,
                                                    final String spanID) {
        // A fresh span ID is generated for the privilege request, so it carries the caller's trace
        // ID under its own span while the preview request keeps the caller's span.
        final String newSpanID = HikUtils.UUID();
        // Both requests are subscribed by zip, and the privilege is set on the preview result; if
        // either fails, the combined Single fails.
        return Single.zip(getPreviewParam(indexCode, streamType, transmode,expand, traceID, spanID),
                getResourcePrivilege(indexCode, traceID, newSpanID),
                new BiFunction<PreviewParam, ResourcePrivilege, PreviewParam>() {
                    @Override
                    public PreviewParam apply(PreviewParam previewParam,
                                              ResourcePrivilege resourcePrivilege) throws Exception {
                        previewParam.setResourcePrivilege(resourcePrivilege);
                        return previewParam ;
                    }
                });

    }

    /**
     * 如果设备是萤石的，则返回playParam，ezvizCode
     * @param indexCode
     * @param streamType
     * @param transmode
     * @param expand
     * @param traceID
     * @param spanID
     * @param isCheck
     * @return
     */
    @Override
    public Single<PreviewParam> getPreviewParamAndVerifyCode(final String indexCode,
                                                             final int streamType,
                                                             final int transmode,
                                                             final String expand,
                                                             final String traceID,
                                                             final String spanID,
                                                             boolean  isCheck) {
        // The base request is either preview-plus-privilege or plain preview; it is only
        // subscribed once the vms version decides whether a validate code must be fetched too.
        Single<PreviewParam> single = isCheck ?
                getFullPreviewParam(indexCode,streamType, transmode,expand, traceID, spanID) :
                getPreviewParam(indexCode,streamType, transmode,expand, traceID, spanID);
        return getVmsServiceVersion()
                .flatMap(new Function<String, SingleSource<PreviewParam>>() {
                    @Override
                    public SingleSource<PreviewParam> apply(
                            String vmsVersion) throws Exception {
                        // An empty vms version emits the preview result without a validate code.
                        if (TextUtils.isEmpty(vmsVersion)) {
                            return single;
                        }
                        String targetVersion = "1.3.0";
                        // When HikUtils.compareVersion(vmsVersion, "1.3.0") returns 0 or more, the
                        // preview request and the validate code run in parallel on io threads; a
                        // validate-code error fails the whole result.
                        if (HikUtils.compareVersion(vmsVersion, targetVersion) >= 0) {
                            return Single
                                    .zip(single.subscribeOn(Schedulers.io()),
                                            getEzvizValidateCode(indexCode)
                                                    .subscribeOn(Schedulers.io()),
                                            new BiFunction<PreviewParam, String, PreviewParam>() {
                                                @Override
                                                public PreviewParam apply(PreviewParam previewParam, String validateCode) throws Exception {
                                                    previewParam.setValidateCode(validateCode);
                                                    return previewParam;
                                                }
                                            });
                        } else {
                            return single;
                        }
                    }
                });
    }

    @Override
    public Single<RecordParam> getFullRecordParam(final String indexCode,
                                                  final int recordStyle,
                                                  final int transmode,
                                                  final String startTime,
                                                  final String endTime,
                                                  final String expand,
                                                  final String traceID,
                                                  final String spanID) {
        // Same pattern as getFullPreviewParam: the privilege request gets a new span ID under the
        // caller's trace ID, and the privilege is attached to the playback result.
        final String newSpanID = HikUtils.UUID();
        return Single.zip(getRecordParam(indexCode, recordStyle, transmode, startTime, endTime,
                expand, traceID, spanID),
                getResourcePrivilege(indexCode, traceID, newSpanID),
                new BiFunction<RecordParam, ResourcePrivilege, RecordParam>() {
                    @Override
                    public RecordParam apply(RecordParam recordParam,
                                             ResourcePrivilege resourcePrivilege) throws Exception {
                        recordParam.setResourcePrivilege(resourcePrivilege);
                        return recordParam;
                    }
                });
    }

    /**
     * 如果设备是萤石的，则返回playParam，ezvizCode
     * @param indexCode
     * @param recordStyle
     * @param transmode
     * @param startTime
     * @param endTime
     * @param expand
     * @param traceID
     * @param spanID
     * @param isCheck
     * @return
     */
    @Override
    public Single<RecordParam> getRecordParamAndVerifyCode(final String indexCode,
                                                           final int recordStyle,
                                                           final int transmode,
                                                           final String startTime,
                                                           final String endTime,
                                                           final String expand,
                                                           final String traceID,
                                                           final String spanID,
                                                           boolean isCheck) {
        // Chooses playback with or without privilege, then adds the validate code for sufficiently
        // new vms versions, mirroring getPreviewParamAndVerifyCode.
        Single<RecordParam> single = isCheck ?
                getFullRecordParam(indexCode, recordStyle, transmode, startTime, endTime,
                        expand, traceID, spanID) :
                getRecordParam(indexCode, recordStyle, transmode, startTime, endTime,
                        expand, traceID, spanID);
        return getVmsServiceVersion()
                .flatMap(new Function<String, SingleSource<RecordParam>>() {
                    @Override
                    public SingleSource<RecordParam> apply(
                             String vmsVersion) throws Exception {
                        // With no vms version known, playback parameters are emitted without a
                        // validate code.
                        if (TextUtils.isEmpty(vmsVersion)) {
                            return single;
                        }
                        String targetVersion = "1.3.0";
                        // Parallel fetch of playback parameters and validate code when the version
                        // check passes; either failure fails the result.
                        if (HikUtils.compareVersion(vmsVersion, targetVersion) >= 0) {
                            return Single
                                    .zip(single.subscribeOn(Schedulers.io()),
                                            getEzvizValidateCode(indexCode)
                                                    .subscribeOn(Schedulers.io()),
                                            new BiFunction<RecordParam, String, RecordParam>() {
                                                @Override
                                                public RecordParam apply(RecordParam recordParam, String validateCode) throws Exception {
                                                    recordParam.setValidateCode(validateCode);
                                                    return recordParam;
                                                }
                                            });
                        } else {
                            return single;
                        }
                    }
                });
    }

    @Override
    public Single<RecordParam> getFullEZRecordParam(final int recordStyle,
                                                    final String indexCode,
                                                    final String deviceSerialNum,
                                                    final int channelNum,
                                                    final Calendar startTime,
                                                    final Calendar endTime) {
        // Combines the EZOpenSDK record search with the channel privilege from upm; no trace or
        // span IDs are sent, and either failure fails the combined Single.
        return Single.zip(getEZRecordParam(recordStyle, deviceSerialNum, channelNum, startTime, endTime),
                getResourcePrivilege(indexCode, null, null),
                new BiFunction<RecordParam, ResourcePrivilege, RecordParam>() {
                    @Override
                    public RecordParam apply(RecordParam recordParam,
                                             ResourcePrivilege resourcePrivilege) throws Exception {
                        recordParam.setResourcePrivilege(resourcePrivilege);
                        return recordParam;
                    }
                });
    }


    /**
     * HTTP请求失败时切换为HTTPS协议，并更新缓存的服务地址
     */
    private synchronized String modifyProtocol(final String url, final String mapKey) {
        // Works out the retry address after a failed control request. For an http address it
        // replaces "http" with "https" in the string and stores the result under mapKey, so later
        // lookups reuse it. An https address is returned unchanged, and any other scheme yields
        // null.
        URI uri = URI.create(url);
        String currentPro = uri.getScheme();
        String newAddress = null;
        if (TextUtils.equals(currentPro, "http")) {
            GLog.e(TAG,"HTTP request failed and changed to HTTPS request!");
            currentPro = "http";
            String targetPro = "https";
            newAddress = url.replace(currentPro, targetPro);
            // Overwriting the cached address means the next getDASAddress or
            // getNCGSubServiceAddress call for this channel starts from the new address.
            putServiceAddress(mapKey, newAddress);

        } else if (TextUtils.equals(currentPro, "https")) {
            GLog.e(TAG,"HTTPS request failed and retried with HTTPS request!");
            newAddress = url;
        }
        return newAddress;
    }

    //DAS
    /**
     * 根据监控通道indexCode获取dacdms服务并设置接口方法
     * @param indexCode
     * @return
     */
    @Override
    public Single<String> getDASAddress(String indexCode) {
        // Resolves and caches the DAS base URL for one channel. Both the bic and dms addresses
        // must resolve before anything else runs; the first is not used in the body, while the
        // second hosts the DAS query.
        return Single.zip(getAddressObservable("@bic", "bic"),
                getAddressObservable("dac", "dms"),
                new BiFunction<String, String, String>() {
                    @Override
                    public String apply(String oldDasServiceAddress,
                                        String dmsServiceAddress) throws Exception {
                        // Cache key per channel: index code "c1" gives "dacdmsc1". The PTZ retry
                        // path rebuilds the same key, which is how modifyProtocol updates this
                        // entry.
                        String mapKey2 = "dacdms" + indexCode;
                        String dasAddress2 = null;
                        if(!TextUtils.isEmpty(getServiceAddress(mapKey2))){
                            dasAddress2 = getServiceAddress(mapKey2);
                        }
                        if (!TextUtils.isEmpty(dasAddress2)) {
                            GLog.v(TAG, "subscribe: get DASAddress with " +
                                    "HashMap");
                            return dasAddress2;
                        }
                        // When HikUtils.compareVersion(bicVersion, "1.3.0") returns 0 or more, the
                        // DAS service is found by its service index code through the proxied
                        // address list instead of through dms address data.
                        String bicVersion = getComponentVersion("@bic");
                        if (HikUtils.compareVersion(bicVersion, "1.3.0") >= 0) {
                            GLog.v(TAG, "getDASAddress Current @bic version >= 1.3.0");
                            String queryDasServiceApiBelow1_5_0 = "dms/v2/das";
                            Map<String, Object> paramsMap = new HashMap<>();
                            paramsMap.put("serviceIndexCode", "vss_web");
                            paramsMap.put("channelIndexCode", indexCode);
                            paramsMap.put("multiRouteId", HikDataResource.multiRouteId());
                            // Blocking execute inside the zipper function; an IOException or a
                            // failed envelope fails the whole Single.
                            HikApiResponse<QueryDASService> response = HikApiResponse
                                    .create(getVmsApiService(dmsServiceAddress)
                                            .queryDasService(HikDataResource.getToken(), queryDasServiceApiBelow1_5_0,
                                                    paramsMap).execute());
                            QueryDASService dasService = successData(response);
                            String serviceIndexCode = dasService.getIndexCode();
                            GLog.v(TAG, "das serviceIndexCode = " + serviceIndexCode);
                            // Only the first proxied service is used; no services makes the zipper
                            // return null, and the address is not cached.
                            List<HiService> hiServiceList = HiCoreServerClient.getInstance()
                                    .queryProxyedAddresses(null, null, serviceIndexCode);
                            if (hiServiceList == null || hiServiceList.isEmpty()) {
                                return null;
                            }
                            String url = null;
                            HiService hiService = hiServiceList.get(0);
                            HiServiceAddress address = HikDataResource
                                    .getTargetServiceAddress(hiService.getServiceAddresses(),
                                            "webPort");
                            if (address != null) {
                                url = MessageFormat.format(
                                        "{0}://{1}:{2}{3}/",
                                        address.getNetProtocol(),
                                        HikDataResource.getServiceHost(address),
                                        String.valueOf(address.getPort()),
                                        address.getContext());

                            }
                            final String dasAddress = url;
                            // Only a non-empty URL is cached, so a lookup that found no address is
                            // tried again next time.
                            if(!TextUtils.isEmpty(dasAddress)) {
                                putServiceAddress(mapKey2,dasAddress);
                            }
                            return dasAddress;
                        }
                        String queryDasServiceApi;
                        // For older bic versions, the dac component version chooses between the v2
                        // and v1 DAS query paths and the two response shapes handled below.
                        String dacServiceVersion = getComponentVersion("dac");

                        //dac版本号1.5.0及以上
                        boolean isDacVersionAbove1_5_0 = HikUtils.compareVersion(dacServiceVersion,
                                "1.5.0") >= 0;
                        if (isDacVersionAbove1_5_0) {
                            queryDasServiceApi = "dms/v2/das";
                        } else {
                            queryDasServiceApi = "dms/v1/das";
                        }
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("serviceIndexCode", "vss_web");
                        paramsMap.put("channelIndexCode", indexCode);
                        paramsMap.put("multiRouteId", HikDataResource.multiRouteId());
                        HikApiResponse<QueryDASService> response = HikApiResponse
                                .create(getVmsApiService(dmsServiceAddress)
                                        .queryDasService(HikDataResource.getToken(), queryDasServiceApi,
                                                paramsMap).execute());
                        QueryDASService dasService = successData(response);
                        if (isDacVersionAbove1_5_0) {

                            // The dms address's protocol is used to prefer a DAS address with the
                            // same scheme.
                            URL urlOfDms = new URL(dmsServiceAddress);
                            String protocolOfDms = urlOfDms.getProtocol();
                            if (dasService == null || dasService.getAddressList() == null
                                    || dasService.getAddressList().isEmpty()) {
                                return null;
                            }
                            List<DACAddress> addressList = dasService.getAddressList();

                            DACAddress finalAddress = null;
                            // The loop has no break, so when several webPort entries match the dms
                            // protocol, the last one wins; with no match the first entry is used.
                            for (DACAddress dacAddress : addressList) {
                                if (TextUtils.equals(dacAddress.getKey(), "webPort") && TextUtils.equals(protocolOfDms, dacAddress.getNetprotocol())){
                                    finalAddress = dacAddress;
                                }
                            }
                            if (finalAddress == null) {
                                finalAddress = addressList.get(0);
                            }
                            // getServiceHost picks the IP or the domain name; an empty result
                            // makes the whole lookup return null without caching.
                            String dasAddress = getServiceHost(finalAddress);
                            if (TextUtils.isEmpty(dasAddress)) {
                                return null;
                            }
                            String subServiceProtocol = finalAddress.getNetprotocol();
                            String subServicePort = String.valueOf(finalAddress.getPort());
                            String url = MessageFormat.format(
                                    "{0}://{1}:{2}/",
                                    subServiceProtocol, dasAddress, subServicePort);
                            if (!TextUtils.isEmpty(url)) {
                                putServiceAddress(mapKey2, url);
                            }
                            return url;
                        } else {
                            // The v1 response nests addresses under a multi-route object; a
                            // missing level or a missing port makes the lookup return null.
                            if (dasService == null
                                    || dasService.getMultiRouteAddress() == null
                                    || dasService.getMultiRouteAddress().getAddressList() == null
                                    || dasService.getMultiRouteAddress().getAddressList().get(0)
                                    == null
                                    || dasService.getMultiRouteAddress().getAddressList().get(0)
                                    .getPort() == null) {
                                return null;
                            }
                            String dasAddress = getServiceHost(
                                    dasService.getMultiRouteAddress().getAddressList().get(0));
                            if (TextUtils.isEmpty(dasAddress)) {
                                return null;
                            }
                            int dasPort = dasService.getMultiRouteAddress().getAddressList().get(0)
                                    .getPort().getWebPort();
                            // This branch always builds an http URL from the first address's web
                            // port, whatever protocol the dms address uses.
                            String url = MessageFormat.format(
                                    "http://{0}:{1}/",
                                    dasAddress, String.valueOf(dasPort));
                            if (!TextUtils.isEmpty(url)) {
                                putServiceAddress(mapKey2,url);
                            }
                            return url;
                        }
                    }

                });
    }

    /**
     * Uses the IP when shouldUseIp() is true or no domain name is set, and the domain name
     * otherwise; a null address yields "", which callers treat as no address.
     */
    private String getServiceHost(DACAddress dacAddress) {
        if(dacAddress == null){
            return "";
        }
        String host = dacAddress.getIp();
        String domainName = dacAddress.getDomainName();
        return shouldUseIp() || TextUtils.isEmpty(domainName) ? host : domainName;
    }

    /**
     * Same host choice as the DACAddress overload, for the address type returned by the NCG
     * lookup.
     */
    private String getServiceHost(QueryAddress address){
        if(address == null){
            return "";
        }
        String host = address.getIp();
        String domainName = address.getDomainName();
        return shouldUseIp() || TextUtils.isEmpty(domainName) ? host : domainName;
    }

    private boolean sendDasRequest(String url, Map<String, Object> headers, Map<String, Object> body){
        // Posts one DAS JSON call synchronously; success means the envelope does not report a
        // failed response. An IOException is caught and reported as false, while other exceptions
        // propagate to the calling Rx chain.
        boolean succeed = false;
        try {
            Response<HikApiResponse<String>> response = getVmsApiService(url)
                    .daf(headers, NetworkClient.getRequestBody(body))
                    .execute();
            HikApiResponse<String> hikApiResponse = HikApiResponse.create(response);
            succeed = !hikApiResponse.isResponseFailed();
        } catch (IOException e) {
            e.printStackTrace();
            succeed = false;
        }
        return succeed;
    }

    @SuppressLint("CheckResult")
    private void sendPtzControlNotCascade(String indexCode, @PTZCmd.Action int action, @PTZCmd.Control int command, int speed, String cameraName) {
        // Non-cascaded PTZ move: the DAS address is resolved, the request is sent once, and it is
        // retried once on the address that modifyProtocol returns; the boolean result is only used
        // to complete the chain.
        getDASAddress(indexCode)
                .map(url -> {
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("command", command);
                    paramsMap.put("channelIndexCode", indexCode);
                    paramsMap.put("priority", "");
                    paramsMap.put("userId", "");
                    paramsMap.put("action", action);
                    paramsMap.put("speed", speed);
                    // Example body: {"method":"PTZControl","params":{command, channelIndexCode,
                    // action, speed, lockTime 0, empty priority and userId}}.
                    paramsMap.put("lockTime", 0);

                    Map<String, Object> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json");
                    // The DAS call carries its own headers, including the token from getToken()
                    // and the channel code, instead of using the platform's token argument form.
                    headers.put("Token", getToken());
                    headers.put("ChannelIndexCode", indexCode);
                    headers.put("Ability", "vss");

                    Map<String, Object> body = new HashMap<>();
                    body.put("method", "PTZControl");
                    // Wrapping the parameters in a JSONObject nests them as an object under
                    // "params" in the serialized body.
                    body.put("params", new JSONObject(paramsMap));

                    boolean success = sendDasRequest(url, headers, body);
                    // The retry key must match the cache key built in getDASAddress, so a switch
                    // to https updates the cached address for this channel.
                    if (!success) {
                        String mapKey2 = "dacdms" + indexCode;
                        success = sendDasRequest(modifyProtocol(url, mapKey2), headers, body);
                    }
                    return success;
                })
                .subscribe(new Consumer<Object>() {
                    // The operation log is written whether the chain succeeds or errors, including
                    // when the DAS address could not be resolved.
                    @Override
                    public void accept(Object o) throws Exception {
                        writePtzBLog(indexCode, action, command, cameraName, speed);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        writePtzBLog(indexCode, action, command, cameraName, speed);
                    }
                });

    }

    private void sendPtzPresetNotCascade(String indexCode, @PTZCmd.Preset int presentCmd, int presetIndex) {
        // Preset command over DAS, with the same resolve, send and single-retry flow as the PTZ
        // move; errors go to HikErrorConsumer and the result is otherwise discarded.
        getDASAddress(indexCode)
                .map(url -> {
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("channelIndexCode", indexCode);
                    paramsMap.put("priority", "");
                    paramsMap.put("userId", "");
                    paramsMap.put("presetIndex", presetIndex);

                    Map<String, Object> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json");
                    headers.put("Token", getToken());
                    headers.put("ChannelIndexCode", indexCode);
                    headers.put("Ability", "vss");

                    String method = "";

                    // The code's own comments name 8 and 39; any other presentCmd sends an empty
                    // method name.
                    if (presentCmd == 8) {
                        //设置预设点
                        method = "SetPreset";
                    } else if (presentCmd == 39) {
                        //转到预设点
                        method = "GotoPreset";
                    }
                    Map<String, Object> body = new HashMap<>();
                    body.put("method", method);
                    body.put("params", new JSONObject(paramsMap));

                    // A failed first attempt is retried once on the address that modifyProtocol
                    // returns.
                    boolean success = sendDasRequest(url, headers, body);
                    if (!success) {
                        String mapKey2 = "dacdms" + indexCode;
                        success = sendDasRequest(modifyProtocol(url, mapKey2), headers, body);
                    }
                    return success;
                })
                .subscribe(o -> { }, new HikErrorConsumer<Throwable>() { });
    }

    private void sendPtzSelZoomNotCascade(String indexCode, int startX, int startY, int endX, int endY) {
        // Area-zoom command over DAS, from the selected rectangle's start and end coordinates; the
        // same single retry applies, and nothing is logged.
        getDASAddress(indexCode)
                .map(url -> {
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("channelIndexCode", indexCode);
                    paramsMap.put("priority", "");
                    paramsMap.put("userId", "");
                    paramsMap.put("startX", startX);
                    paramsMap.put("startY", startY);
                    paramsMap.put("endX", endX);
                    paramsMap.put("endY", endY);


                    Map<String, Object> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json");
                    headers.put("Token", getToken());
                    headers.put("ChannelIndexCode", indexCode);
                    headers.put("Ability", "vss");


                    Map<String, Object> body = new HashMap<>();
                    body.put("method", "PTZSelZoom");
                    body.put("params", new JSONObject(paramsMap));

                    // One attempt on the cached DAS address, then one on the protocol-adjusted
                    // address.
                    boolean success = sendDasRequest(url, headers, body);
                    if (!success) {
                        String mapKey2 = "dacdms" + indexCode;
                        success = sendDasRequest(modifyProtocol(url, mapKey2), headers, body);
                    }
                    return success;
                })
                .subscribe(o -> { }, new HikErrorConsumer<Throwable>() { });

    }

    private boolean controlService(String url, String uriPath, Map<String, Object> body) {
        // Synchronous POST to an NCG control path; success is "envelope not marked failed".
        // IOException yields false, and other exceptions propagate to the calling chain.
        boolean succeed;
        try {
            Response<HikApiResponse<String>> response = getVmsApiService(url)
                    .controlService(getToken(), uriPath, NetworkClient.getRequestBody(body))
                    .execute();
            HikApiResponse<String> hikApiResponse = HikApiResponse.create(response);
            succeed = !hikApiResponse.isResponseFailed();
        } catch (IOException e) {
            e.printStackTrace();
            succeed = false;
        }
        return succeed;
    }

    @Override
    public Single<String> getNCGSubServiceAddress(String indexCode) {
        // Resolves and caches the NCG sub-service base URL for a cascaded channel; both the bic
        // and ncgweb addresses must resolve first, and the ncgweb address hosts the sub-service
        // query.
        return Single.zip(getAddressObservable("@bic", "bic"),
                getAddressObservable("ncg", "ncgweb"),
                new BiFunction<String, String, String>() {

                    @Override
                    public String apply(String oldNcgServiceAddress,
                                        String newNcgServiceAddress) throws Exception {
                        // Cache key per channel: index code "c1" gives "ncgncgwebc1", the key the
                        // cascaded PTZ retries pass to modifyProtocol.
                        String mapKey = "ncgncgweb" + indexCode;
                        String ncgSubServiceAddress = null;
                        if(!TextUtils.isEmpty(getServiceAddress(mapKey))){
                            ncgSubServiceAddress = getServiceAddress(mapKey);
                        }

                        if (!TextUtils.isEmpty(ncgSubServiceAddress)) {
                            GLog.v("ISMSDataResource", "subscribe: get NCGSubServiceAddress " +
                                    "with HashMap");
                            return ncgSubServiceAddress;
                        }

                        String bicVersion = getComponentVersion("@bic");
                        // When HikUtils.compareVersion(bicVersion, "1.3.0") returns 0 or more, the
                        // sub-service is found by service code among the proxied addresses, using
                        // its httpPort entry.
                        if (HikUtils.compareVersion(bicVersion, "1.3.0") >= 0) {
                            GLog.v(TAG, "getNCGSubServiceAddress Current @bic version >= 1.3.0");
                            HikApiResponse<QueryNCGService> hikApiResponse = HikApiResponse.create(
                                    getVmsApiService(newNcgServiceAddress)
                                            .querySubService(HikDataResource.getToken(), indexCode,
                                                    HikDataResource.multiRouteId())
                                            .execute());
                            QueryNCGService ncgSubService = successData(hikApiResponse);
                            String ncgServiceIndexCode = ncgSubService.getServiceCode();
                            GLog.v(TAG, "ncg serviceIndexCode = " + ncgServiceIndexCode);
                            List<HiService> hiServices = HiCoreServerClient.getInstance()
                                    .queryProxyedAddresses(null, null,
                                    ncgServiceIndexCode);
                            if (hiServices == null || hiServices.isEmpty()) {
                                return null;
                            }
                            String url = null;
                            HiService hiService = hiServices.get(0);
                            HiServiceAddress address = HikDataResource
                                    .getTargetServiceAddress(hiService.getServiceAddresses(),
                                            "httpPort");
                            if (address != null) {
                                url = MessageFormat.format(
                                        "{0}://{1}:{2}{3}/{4}/",
                                        address.getNetProtocol(),
                                        HikDataResource.getServiceHost(address),
                                        String.valueOf(address.getPort()),
                                        address.getContext(), ncgSubService.getServiceType());

                            }
                            if(!TextUtils.isEmpty(url)) {
                                putServiceAddress(mapKey,url);
                            }
                            return url;
                        } else {


                            // The same query is used for older versions, but the address is then
                            // taken from the multi-route list in the response.
                            HikApiResponse<QueryNCGService> response = HikApiResponse.create(
                                    getVmsApiService(newNcgServiceAddress)
                                            .querySubService(HikDataResource.getToken(), indexCode,
                                                    HikDataResource.multiRouteId())
                                            .execute());
                            QueryNCGService ncgSubService = successData(response);

                            if (ncgSubService == null
                                    || ncgSubService.getMultiRouteAddressList() == null
                                    || ncgSubService.getMultiRouteAddressList().isEmpty()) {
                                return null;
                            }
                            List<QueryMultiRouteAddress> multiRouteAddressList = ncgSubService
                                    .getMultiRouteAddressList();
                            QueryMultiRouteAddress multiRouteAddress = null;
                            // Picks the entry whose multi-route ID equals the session's
                            // multiRouteId parsed as an int; the first match ends the search.
                            for (QueryMultiRouteAddress address : multiRouteAddressList) {
                                if (Integer.parseInt(HikDataResource.multiRouteId()) == address.getMultiRouteId()) {
                                    multiRouteAddress = address;
                                    break;
                                }
                            }
                            // Among that route's addresses, the first one whose protocol matches
                            // the ncgweb address is preferred; otherwise the first address is
                            // used.
                            URL url = new URL(newNcgServiceAddress);
                            String protocol = url.getProtocol();
                            QueryAddress finalAddress = null;
                            if(multiRouteAddress != null && !multiRouteAddress.getAddressList().isEmpty()){
                                List<QueryAddress> queryAddressList = multiRouteAddress.getAddressList();
                                for(QueryAddress queryAddress : queryAddressList){
                                    if(protocol.equals( queryAddress.getNetprotocol())){
                                        finalAddress = queryAddress;
                                        break;
                                    }
                                }
                                if(finalAddress == null ){
                                    finalAddress = queryAddressList.get(0);
                                }
                            }
                            String subServiceAddress = getServiceHost(finalAddress);
                            // No matching route, an empty host or a missing port all end with
                            // null, and nothing is cached.
                            if (finalAddress == null || TextUtils.isEmpty(subServiceAddress)
                                    || finalAddress.getPort() == null) {
                                return null;
                            }
                            String subServiceProtocol = finalAddress.getNetprotocol();
                            String subServicePort = "" + finalAddress.getPort().getHttpPort();
                            String ncgUrl = null;
                            ncgUrl = MessageFormat.format(
                                    "{0}://{1}:{2}/{3}/", subServiceProtocol,
                                    subServiceAddress, String.valueOf(subServicePort),
                                    ncgSubService.getServiceType());

                            if(!TextUtils.isEmpty(ncgUrl)) {
                                putServiceAddress(mapKey,ncgUrl);
                            }
                            return ncgUrl;
                        }

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void sendPtzControlCascade(String indexCode, @PTZCmd.Action int action, @PTZCmd.Control int command, int speed, String cameraName) {
        // Cascaded PTZ move: the NCG sub-service address is resolved, the command is posted to the
        // camera's ptz control path, and it is retried once after modifyProtocol; the log is
        // written on success and on error.
        getNCGSubServiceAddress(indexCode)
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String url) throws Exception {
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("command", command);
                        paramsMap.put("channelIndexCode", indexCode);
                        paramsMap.put("priority", "");
                        paramsMap.put("userId", "");
                        paramsMap.put("action", action);
                        paramsMap.put("speed", speed);

                        Map<String, Object> body = new HashMap<>();
                        body.put("method", "PTZControl");
                        body.put("params", new JSONObject(paramsMap));

                        // For index code "c1" the path is "controlService/v1/camera/c1/ptz",
                        // relative to the NCG sub-service URL.
                        String uriPath = "controlService/v1/camera/" + indexCode + "/ptz";
                        boolean success = controlService(url, uriPath, body);
                        if (!success) {
                            String mapKey2 = "ncgncgweb" + indexCode;
                            success = controlService(modifyProtocol(url, mapKey2), uriPath, body);
                        }

                        return success;
                    }
                })
                .subscribe(new Consumer<Object>() {
                    // As in the non-cascaded path, the log entry is written regardless of the
                    // outcome.
                    @Override
                    public void accept(Object o) throws Exception {
                        writePtzBLog(indexCode, action, command, cameraName, speed);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        writePtzBLog(indexCode, action, command, cameraName, speed);
                    }
                });

    }

    private void sendPtzPresetCascade(String indexCode, @PTZCmd.Preset int presentCmd, int presetIndex) {
        // Cascaded preset command sent to the camera's presets path, with the same method mapping
        // as the DAS version; an unmapped presentCmd sends an empty method.
        getNCGSubServiceAddress(indexCode)
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String url) throws Exception {
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("channelIndexCode", indexCode);
                        paramsMap.put("priority", "");
                        paramsMap.put("userId", "");
                        paramsMap.put("presetIndex", presetIndex);

                        String method = "";

                        if (presentCmd == 8) {
                            //设置预设点
                            method = "SetPreset";
                        } else if (presentCmd == 39) {
                            //转到预设点
                            method = "GotoPreset";
                        }
                        Map<String, Object> body = new HashMap<>();
                        body.put("method", method);
                        body.put("params", new JSONObject(paramsMap));

                        String uriPath = "controlService/v1/camera/" + indexCode + "/presets";
                        // One attempt, then one retry on the protocol-adjusted address under the
                        // NCG cache key.
                        boolean success = controlService(url, uriPath, body);
                        if (!success) {
                            String mapKey2 = "ncgncgweb" + indexCode;
                            success = controlService(modifyProtocol(url, mapKey2), uriPath, body);
                        }

                        return success;
                    }
                })
                .subscribe(o -> { }, new HikErrorConsumer<Throwable>() { });
    }

    private void sendPtzSelZoomCascade(String indexCode, int startX, int startY, int endX, int endY) {
        // Cascaded area zoom uses the ptz path with method "PTZSelZoom"; the result is discarded
        // apart from error handling.
        getNCGSubServiceAddress(indexCode)
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String url) throws Exception {
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("channelIndexCode", indexCode);
                        paramsMap.put("priority", "");
                        paramsMap.put("userId", "");
                        paramsMap.put("startX", startX);
                        paramsMap.put("startY", startY);
                        paramsMap.put("endX", endX);
                        paramsMap.put("endY", endY);

                        Map<String, Object> body = new HashMap<>();
                        body.put("method", "PTZSelZoom");
                        body.put("params", new JSONObject(paramsMap));

                        String uriPath = "controlService/v1/camera/" + indexCode + "/ptz";
                        boolean success = controlService(url, uriPath, body);
                        if (!success) {
                            String mapKey2 = "ncgncgweb" + indexCode;
                            success = controlService(modifyProtocol(url, mapKey2), uriPath, body);
                        }

                        return success;
                    }
                })
                .subscribe(o -> { }, new HikErrorConsumer<Throwable>() { });
    }

    /**
     * 云台控制
     * isCascade为1时通过NCG级联服务下发，否则通过DAS下发
     */
    @Override
    public void sendPtzControl(String indexCode, int action, int command, int speed, int isCascade, String cameraName) {
        // Only 1 means cascaded; 0 and every other value send the command through DAS.
        if(isCascade == 1){
            sendPtzControlCascade(indexCode, action, command, speed, cameraName);
        }else{
            sendPtzControlNotCascade(indexCode, action, command, speed, cameraName);
        }
    }


    @Override
    public void sendPtzPreset(String indexCode, int presentCmd, int presetIndex, int isCascade) {
        // The same integer rule applies to presets: only 1 routes through NCG.
        if(isCascade == 1){
            sendPtzPresetCascade(indexCode, presentCmd, presetIndex);
        }else{
            sendPtzPresetNotCascade(indexCode, presentCmd, presetIndex);
        }
    }

    @Override
    public void sendPtzSelZoom(String indexCode, int startX, int startY, int endX, int endY, int isCascade) {
        // Area zoom follows the same integer rule, with only 1 meaning cascaded.
        if(isCascade == 1){
            sendPtzSelZoomCascade(indexCode, startX, startY, endX, endY);
        }else{
            sendPtzSelZoomNotCascade(indexCode, startX, startY, endX, endY);
        }
    }

    @Override
    public void sendPtzControl(String indexCode, int action, int command, int speed, boolean isCascade, String cameraName) {
        // Boolean overloads behave like the integer ones, with true in place of 1.
        if(isCascade){
            sendPtzControlCascade(indexCode, action, command, speed, cameraName);
        }else{
            sendPtzControlNotCascade(indexCode, action, command, speed, cameraName);
        }
    }

    @Override
    public void sendPtzPreset(String indexCode, int presentCmd, int presetIndex, boolean isCascade) {
        if(isCascade){
            sendPtzPresetCascade(indexCode, presentCmd, presetIndex);
        }else{
            sendPtzPresetNotCascade(indexCode, presentCmd, presetIndex);
        }
    }

    @Override
    public void sendPtzSelZoom(String indexCode, int startX, int startY, int endX, int endY, boolean isCascade) {
        if(isCascade){
            sendPtzSelZoomCascade(indexCode, startX, startY, endX, endY);
        }else{
            sendPtzSelZoomNotCascade(indexCode, startX, startY, endX, endY);
        }
    }

    private void writePtzBLog(String indexCode, @PTZCmd.Action int action, @PTZCmd.Control int command, String cameraName, int speed) {
        // Only commands mapped by getActionDetailByPTZCMD are logged, and only when action is 0;
        // everything else returns without writing. The detail is written as name and speed, such
        // as "Up,5".
        String detail = getActionDetailByPTZCMD(command);
        if(TextUtils.isEmpty(detail)){
            return;
        }
        if (action == 0) {
            HikBusinessLog.getIns().writeVMSPTZLog(
                    "log.moduleid.preview.displayName",
                    "log.objectType.camera.displayName",
                    cameraName,
                    indexCode,
                    "log.action.controlPtz.displayName",
                    detail + "," + speed,
                    "log.actionMessageId.vms_preview_control_ptz_detail.message", true);
        }
    }

    private String getActionDetailByPTZCMD(int command) {
        // Maps commands 21 to 28 to direction names; any other command gives "", which makes
        // writePtzBLog skip logging.
        String detail = "";
        switch (command) {
            case 21:
                detail = "Up";
                break;
            case 22:
                detail = "Down";
                break;
            case 23:
                detail = "Left";
                break;
            case 24:
                detail = "Right";
                break;
            case 25:
                detail = "Up Left";
                break;
            case 26:
                detail = "Up Right";
                break;
            case 27:
                detail = "Down Left";
                break;
            case 28:
                detail = "Down Right";
                break;
            default:
                break;
        }

        return detail;
    }

    //预设点
    @Override
    public Single<PtzPresets> getPresetPoints(final String indexCode) {
        // Reads the preset points of one camera with a blocking call inside map after the vms
        // address resolves; a failed envelope becomes onError.
        return getVmsObservable()
                .map(new Function<String, PtzPresets>() {
                    @Override
                    public PtzPresets apply(String baseUrl) throws Exception {
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("cameraIndexCode", indexCode);
                        Response<HikApiResponse<PtzPresets>> response = getVmsApiService(baseUrl)
                                .searchPresetPoints(getToken(), paramsMap).execute();

                        return successData(HikApiResponse.create(response));
                    }
                });
    }

    @Override
    public Single<Boolean> updatePresetPoint(final String indexCode,
                                             final String pointName,
                                             final int pointIndex) {
        // Renames or creates the preset at pointIndex for the current user. The Single emits true
        // or fails, and never emits false.
        return getVmsObservable()
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String baseUrl) throws Exception {
                        Map<String, Object> body = new HashMap<>();
                        body.put("cameraIndexCode", indexCode);
                        body.put("presetPointIndex", pointIndex);
                        body.put("presetPointName", pointName);
                        body.put("userId", userIndexCode());
                        Response<HikApiResponse<String>> response = getVmsApiService(baseUrl)
                        .updatePresetPoints(getToken(), NetworkClient.getRequestBody(body)).execute();
                        HikApiResponse<String> hikApiResponse = HikApiResponse.create(response);
                        if (!hikApiResponse.isSuccess()) {
                            throw new HikApiException(hikApiResponse.errorCode(), hikApiResponse.getMsg());

                        }
                        return true;
                    }
                });
    }

    @Override
    public Single<Boolean> deletePresetPoint(final String indexCode,
                                             final int pointIndex) {
        // Deletes the preset at pointIndex for the current user; as with update, a failed envelope
        // surfaces as a HikApiException rather than a false result.
        return getVmsObservable()
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String baseUrl) throws Exception {
                        Map<String, Object> body = new HashMap<>();
                        body.put("cameraIndexCode", indexCode);
                        body.put("presetPointIndex", pointIndex);
                        body.put("userId", userIndexCode());
                        Response<HikApiResponse<String>> response = getVmsApiService(baseUrl)
                        .deletePresetPoints(getToken(), NetworkClient.getRequestBody(body)).execute();
                        HikApiResponse<String> hikApiResponse = HikApiResponse.create(response);
                        if (!hikApiResponse.isSuccess()) {
                            throw new HikApiException(hikApiResponse.errorCode(), hikApiResponse.getMsg());

                        }
                        return true;
                    }
                });
    }


}
