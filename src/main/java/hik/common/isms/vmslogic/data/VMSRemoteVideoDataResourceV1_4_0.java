/*
 * Fetches video-platform data for one server API version. Region trees and device details come
 * from the IRDS data source and are copied into this module's beans. Validate codes, config
 * values, platform time, capture resources and capture pictures come from HTTP calls on a service
 * address emitted by getVmsObservable. Calls that return encrypted fields first run getDataKey, an
 * ECDH negotiation that yields a token, a session id and a peer public key. That key then decrypts
 * the data key in the SecuDK response header, and the data key decrypts the field values.
 * Disposable-returning methods deliver results on the Android main thread, while the
 * Single-returning ones add no observeOn.
 */
package hik.common.isms.vmslogic.data;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import hik.common.hi.framework.manager.HiError;
import hik.common.hi.framework.manager.HiErrorManager;
import hik.common.isms.corewrapper.HikApiException;
import hik.common.isms.corewrapper.HikErrorConsumer;
import hik.common.isms.corewrapper.core.HikApiResponse;
import hik.common.isms.corewrapper.core.HikDataResource;
import hik.common.isms.corewrapper.network.NetworkClient;
import hik.common.isms.irdsservice.IRDSDataSource;
import hik.common.isms.irdsservice.IRDSInfoCallback;
import hik.common.isms.irdsservice.IRDSServiceDataSourceInjection;
import hik.common.isms.irdsservice.bean.DeviceBean;
import hik.common.isms.irdsservice.bean.ResourceType;
import hik.common.isms.security.DHKeyParams;
import hik.common.isms.security.DHSecretKey;
import hik.common.isms.security.DHUtils;
import hik.common.isms.vmslogic.data.bean.CapturePictureList;
import hik.common.isms.vmslogic.data.bean.CaptureResourceList;
import hik.common.isms.vmslogic.data.bean.CascadeType;
import hik.common.isms.vmslogic.data.bean.CurrentPlatformTime;
import hik.common.isms.vmslogic.data.bean.DeviceInfo;
import hik.common.isms.vmslogic.data.bean.DeviceInfoList;
import hik.common.isms.vmslogic.data.bean.EzvizConfig;
import hik.common.isms.vmslogic.data.bean.EzvizConfigConstant;
import hik.common.isms.vmslogic.data.bean.EzvizValidateCode;
import hik.common.isms.vmslogic.data.bean.NegotiateResult;
import hik.common.isms.vmslogic.data.bean.RegionBean;
import hik.common.isms.vmslogic.data.bean.RegionList;
import hik.common.isms.vmslogic.data.bean.SortType;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

/**
 * VMS V1.4.0接口数据获取实现
 *
 */
class VMSRemoteVideoDataResourceV1_4_0 extends VMSRemoteVideoDataResource {
    /**
     * AES加密算法：128 CBC
     */
    private static final String AES_128_CBC_PKCS_5_PADDING = "AES128/CBC/PKCS5Padding";

    /**
     * AES加密算法：256 CBC
     */
    private static final String AES_256_CBC_PKCS_5_PADDING = "AES256/CBC/PKCS5Padding";

    /**
     * IRDS设备中心数据源
     */
    private final IRDSDataSource mIrdsDataResource = IRDSServiceDataSourceInjection.provideIRDSDataSource();


    /**
     * Asks the IRDS source for camera-type root regions whatever resourceType holds, converts the
     * reply through transformToVMSRegionList, and passes error code and message through unchanged.
     */
    @Override
    public void getRootRegions(String resourceType, InfoCallback<RegionList> callback) {
        ResourceType regionType = ResourceType.CAMERA;

        mIrdsDataResource.getRootRegion(regionType, new IRDSInfoCallback<hik.common.isms.irdsservice.bean.RegionList>() {
            @Override
            public void onSuccess(hik.common.isms.irdsservice.bean.RegionList regionList) {
                callback.onSuccess(transformToVMSRegionList(regionList));
            }

            @Override
            public void onError(int errorCode, @NotNull String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }


    /**
     * Delegates with CascadeType.ALL, which is also the value getRegionsByParentV140 falls back
     * to.
     */
    @Override
    public void getRegionsByParent(String parentIndexCode, int pageNo, String resourceType, InfoCallback<RegionList> callback) {
        getRegionsByParentV140(CascadeType.ALL,parentIndexCode,pageNo,resourceType,callback);
    }

    /**
     * @param cascadeType     级联类型
     * @param parentIndexCode 父级编号
     * @param curPage         页码
     * @param resourceType    资源类型
     * @param callback        回调
     */
    @Override
    public void getRegionsByParentV140(CascadeType cascadeType, String parentIndexCode, int curPage, String resourceType, InfoCallback<RegionList> callback) {
        // Maps this module's CascadeType onto the IRDS enum. Any value other than NOT_CASCADE or
        // CASCADE, including null, stays ALL.
        hik.common.isms.irdsservice.bean.CascadeType irdsCascadeType = hik.common.isms.irdsservice.bean.CascadeType.ALL;

        if (cascadeType == CascadeType.NOT_CASCADE) {
            irdsCascadeType = hik.common.isms.irdsservice.bean.CascadeType.NOT_CASCADE;
        } else if (cascadeType == CascadeType.CASCADE) {
            irdsCascadeType = hik.common.isms.irdsservice.bean.CascadeType.CASCADE;
        }

        ResourceType regionType = ResourceType.CAMERA;

        // Page size is fixed at 50, so curPage counts pages of 50 regions. Regions are always
        // requested as camera type here too.
        mIrdsDataResource.getRegionsByParent(parentIndexCode, curPage, 50, irdsCascadeType, regionType, new IRDSInfoCallback<hik.common.isms.irdsservice.bean.RegionList>() {
            @Override
            public void onSuccess(hik.common.isms.irdsservice.bean.RegionList regionList) {
                callback.onSuccess(transformToVMSRegionList(regionList));
            }

            @Override
            public void onError(int errorCode, @NotNull String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    /**
     * 获取安全验证码
     *
     * @return 安全验证码
     */
    @Override
    public Single<String> getEzvizValidateCode(@NonNull String cameraIndexCode) {
        // zip subscribes to the service-address Single and the encrypted-token Single and calls
        // apply only when both succeed, so a missing encrypted token fails the whole chain before
        // any request is sent. The DHKeyParamsEx value itself is not read inside apply.
        return Single.zip(getVmsObservable(), getEncryptTokenObservable(), new BiFunction<String, DHKeyParamsEx, String>() {
            @Override
            public String apply(String serviceIp, DHKeyParamsEx dhKeyParamsEx) throws Exception {

                // A fresh negotiation runs on every call. Its token and session id go into the
                // headers, and its public key is needed later to decrypt the code. The execute
                // calls here block the thread on which zip completes.
                NegotiateResult negoriteResult = getDataKey(serviceIp);

                Map<String, Object> headMap = new HashMap<>();
                headMap.put("Token", negoriteResult.getToken());
                headMap.put("SecuSID", negoriteResult.getNegotiateSecuSID());

                // 封装请求参数
                Map<String, Object> map = new HashMap<>();
                map.put("cameraIndexCode", cameraIndexCode);
                Response<HikApiResponse<EzvizValidateCode>> response = getVmsApiService(serviceIp)
                        .getEzvizValidateCode(headMap,NetworkClient.getRequestBody(map)).execute();

                // A non-success response is turned into an exception, which zip delivers to the
                // subscriber as onError.
                HikApiResponse<EzvizValidateCode> hikResponse = HikApiResponse.create(response);
                // 请求处理
                if (!hikResponse.isSuccess()) {
                    throw new HikApiException(hikResponse.errorCode(), hikResponse.getMsg());
                }

                EzvizValidateCode code = successData(response.body());
                int isEncrypt = code.getIsEncrypt();
                String verifyCode = code.getEzvizSafeWatchKey();
                // isEncrypt 0 means no code is set and yields an empty string. isEncrypt 1 with an
                // empty code fails with 63963157. Every other case, including values other than 0
                // and 1, goes to the decrypt branch.
                if (isEncrypt == 0) {
                    return "";
                } else if (isEncrypt == 1 && TextUtils.isEmpty(verifyCode)) {
                    throw new HikApiException(63963157, "need verifyCode");
                } else {
                    Headers headers = response.headers();
                    // Decryption happens only when the response has at least one header. With no
                    // headers the code is returned exactly as received.
                    if (headers != null && headers.size() > 0) {
                        String dY = negoriteResult.getPublicKey();
                        // Without the negotiated public key no shared key can be derived, so this
                        // fails with the same 63963157 error as a missing code.
                        if (TextUtils.isEmpty(dY)) {
                            throw new HikApiException(63963157, "need verifyCode");
                        }
                        // Uses the same chain as getEzvizConfigFromVMS. An AES-256 shared key and
                        // iv are derived from the negotiated public key. They decrypt the data key
                        // carried in the SecuDK header, and the data key plus the same iv decrypt
                        // the code.
                        String dataKey = headers.get("SecuDK"); // dataKey
                        // 采用ECDH协议生成共享密钥
                        DHSecretKey dhSecretKey = DHUtils.generateECDHShareKeyForAES256(dY);
                        // 解密数据密钥
                        byte[] decDataKey = DHUtils.decryptDataKey(dataKey, dhSecretKey.key, dhSecretKey.iv);
                        // 使用数据密钥解密验证码
                        verifyCode = DHUtils.decryptAES(verifyCode, decDataKey, dhSecretKey.iv);
                        return verifyCode;
                    } else {
                        return verifyCode;
                    }
                }
            }
        });
    }


    /**
     * Creates new ECDH key params on each subscription and asks for an encrypted token over
     * publicKey + p + g. Because p and g are empty, that string is just the public key. Emits the
     * token paired with the params. subscribeOn(Schedulers.io()) keeps this blocking work off the
     * caller's thread.
     */
    private Single<DHKeyParamsEx> getEncryptTokenObservable() {
        return Single.create(new SingleOnSubscribe<DHKeyParamsEx>() {

            @Override
            public void subscribe(SingleEmitter<DHKeyParamsEx> emitter) throws Exception {

                DHKeyParams dhKeyParams = getECDhKeyParams();

                String seriesData = dhKeyParams.publicKey + dhKeyParams.p + dhKeyParams.g;
                String encryptToken = HikDataResource.getEncryptToken(seriesData);
                if (TextUtils.isEmpty(encryptToken)) {
                    HiError hiError = HiErrorManager.getLastError();
                    if (hiError != null) {
                        // The error code's hexadecimal digits are read back as a decimal number.
                        // For example, 0x2002 (8194) becomes the string "2002" and then the int
                        // 2002.
                        int errorCode = Integer.valueOf(Integer.toHexString(hiError.getErrorCode()));
                        emitter.onError(new HikApiException(errorCode, hiError.getErrorMessage()));
                    } else {
                        // 2002 with "current not keepLive" is reported when the library has no
                        // recorded last error for the empty token.
                        emitter.onError(new HikApiException(2002, "current not keepLive"));
                    }
                } else {
                    emitter.onSuccess(new DHKeyParamsEx(encryptToken, dhKeyParams));
                }

            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * 通过ecdh算法生成公钥 PublicKey，
     * 椭圆曲线参数 P 与基点 G 置为空
     *
     * @return DHKeyParams
     */
    @NotNull
    private DHKeyParams getECDhKeyParams() {

        // The key is generated on the X9.62 prime256v1 curve. P and G stay empty because the curve
        // fixes them, so they add nothing to the concatenated strings built from these params.
        String ecPublicKey = DHUtils.generateECDHKey(DHUtils.ECDH_NID_X9_62_PRIME256V1);

        DHKeyParams dhKeyParams = new DHKeyParams();
        dhKeyParams.publicKey = ecPublicKey; //终端公钥dY

        dhKeyParams.p = "";
        dhKeyParams.g = "";
        return dhKeyParams;
    }


    /**
     * 获取萤石配置信息
     * Body: {"configNames":["ezviz_token","ezviz_app_key"]}
     */
    @Override
    protected EzvizConfig getEzvizConfigFromVMS(String serviceIp) throws IOException {

        // Requests the two named config values with the negotiated Token and SecuSID headers and
        // decrypts both values with the SecuDK data key. It writes the plain values into the
        // static constant fields and also back into the returned object. This is a blocking method
        // that throws IOException or an API exception on failure.
        NegotiateResult negoriteResult = getDataKey(serviceIp);

        Map<String, Object> headMap = new HashMap<>();
        headMap.put("Token", negoriteResult.getToken());

        headMap.put("SecuSID", negoriteResult.getNegotiateSecuSID());


        String[] qualifiedName = {"ezviz_token", "ezviz_app_key"};
        // 封装请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("configNames", qualifiedName);

        Response<HikApiResponse<EzvizConfig>> response = getVmsApiService(serviceIp)
                .ezvizConfigs(headMap, NetworkClient.getRequestBody(map)).execute();

        // A non-success response aborts with the server's error code and message, before any
        // header is read.
        HikApiResponse<EzvizConfig> hikResponse = HikApiResponse.create(response);
        // 请求处理
        if (!hikResponse.isSuccess()) {
            throw new HikApiException(hikResponse.errorCode(), hikResponse.getMsg());
        }

        EzvizConfig ezvizConfig = successData(response.body());

        Headers headers = response.headers();
        // If there are no headers or the body yields no config, the object is returned undecrypted
        // and the static fields keep whatever they held before.
        if (headers != null && headers.size() > 0 && ezvizConfig != null) {
            String dataKey = headers.get("SecuDK"); // dataKey
            String dY = negoriteResult.getPublicKey();
            // 采用ECDH协议生成共享密钥
            DHSecretKey dhSecretKey = DHUtils.generateECDHShareKeyForAES256(dY);
            // 解密数据密钥
            byte[] decDataKey = DHUtils.decryptDataKey(dataKey, dhSecretKey.key, dhSecretKey.iv);
            // 使用数据密钥解密AppKey和Token
            String appKey = DHUtils.decryptAES(ezvizConfig.getEzvizAppKey(), decDataKey, dhSecretKey.iv);
            // Both values are decrypted with the same data key and iv, so they must come from the
            // same response as the SecuDK header.
            String token = DHUtils.decryptAES(ezvizConfig.getEzvizToken(), decDataKey, dhSecretKey.iv);

            // 保存到内存中
            EzvizConfigConstant.EZVIZ_APP_KEY = appKey;
            EzvizConfigConstant.EZVIZ_ACESS_TOKEN = token;

            ezvizConfig.setEzvizAppKey(appKey);
            ezvizConfig.setEzvizToken(token);
        }
        return ezvizConfig;
    }

    /**
     * The negotiation steps must run in this order. It makes a session id and ECDH params,
     * encrypts a token over sessionId + publicKey, and posts them with AES-256 and CurveType "1".
     * It requires a SecuSID response header, derives a shared key from the response's public key,
     * encrypts a local data key with it, and encrypts a new token over the server's SecuSID. The
     * returned result carries the server public key, the encrypted data key, the server SecuSID
     * and that token.
     */
    private NegotiateResult getDataKey(String serviceIp) throws IOException {

        DHKeyParams dh = getECDhKeyParams();

        String negoSecuSID = DHUtils.SecuSID();

        // This is a second, separate SecuSID() value whose bytes act only as the local data key
        // encrypted further down. It is not the id sent in the request.
        byte[] dataKey = DHUtils.SecuSID().getBytes();

        // 获取Token密文
        String seriesData = negoSecuSID + dh.publicKey + dh.p + dh.g;

        // This uses the inherited getEncryptToken, not the static helper used in
        // getEncryptTokenObservable. Failure maps to the same error codes as there.
        String encryptToken = getEncryptToken(seriesData);
        if (TextUtils.isEmpty(encryptToken)) {
            HiError hiError = HiErrorManager.getLastError();
            if (hiError != null) {
                int errorCode = Integer.valueOf(Integer.toHexString(hiError.getErrorCode()));
                throw new HikApiException(errorCode, hiError.getErrorMessage());
            } else {
                throw new HikApiException(2002, "current not keepLive");
            }
        }
        // 封装请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("PublicKey", dh.publicKey);
        map.put("SecuSID", negoSecuSID);
        map.put("P", dh.p);
        map.put("G", dh.g);

        map.put("AES-supports", AES_256_CBC_PKCS_5_PADDING);

        map.put("CurveType", "1");

        Response<HikApiResponse<NegotiateResult>> response = getVmsApiService(serviceIp)
                .getDataKey(encryptToken, NetworkClient.getRequestBody(map)).execute();

        // A failure here throws before the SecuSID header is checked, so the server's own error
        // code wins over the 2002 "SecuSID is null" error.
        HikApiResponse<NegotiateResult> hikResponse = HikApiResponse.create(response);
        // 请求处理
        if (!hikResponse.isSuccess()) {
            throw new HikApiException(hikResponse.errorCode(), hikResponse.getMsg());
        }

        String SecuSIDStr = "";
        Headers headers = response.headers();
        if (headers != null && headers.size() > 0) {
            SecuSIDStr = headers.get("SecuSID");
        }
        // A missing or empty SecuSID header fails the negotiation with 2002, since every later
        // request must send that header.
        if (TextUtils.isEmpty(SecuSIDStr)) {
            throw new HikApiException(2002, "SecuSID is null");
        }

        NegotiateResult result = successData(response.body());

        // 使用服务端公钥生成共享密钥
        DHSecretKey dhSecretKey = DHUtils.generateECDHShareKeyForAES256(result.getPublicKey());

        String encrypted = DHUtils.encryptDataKey(dataKey, dhSecretKey.key, dhSecretKey.iv);

        // The token returned to callers is encrypted over the server-assigned SecuSID alone. That
        // is the value sent as the Token header in follow-up requests.
        String token = getEncryptToken(SecuSIDStr);

        result.setEncryptDataKey(encrypted);
        result.setNegotiateSecuSID(SecuSIDStr);
        result.setToken(token);

        return result;
    }

    /**
     * Wraps the single camera code in a one-element array for the IRDS lookup. An empty or null
     * reply gives a list with total 0 and no pageNo set. Otherwise only the first bean is
     * converted, with total 1 and pageNo 1, even if more beans were returned.
     */
    @Override
    public Single<DeviceInfoList> getDeviceDetails(@NonNull String cameraIndexCode) {

        String[] split = {cameraIndexCode};
        Single<DeviceBean[]> deviceDetails = mIrdsDataResource.getDeviceDetails(split);

        return deviceDetails.flatMap(new Function<DeviceBean[], SingleSource<? extends DeviceInfoList>>() {
            @Override
            public SingleSource<? extends DeviceInfoList> apply(DeviceBean[] deviceBeans) throws Exception {
                if (deviceBeans == null || deviceBeans.length == 0) {
                    DeviceInfoList emptyBean = new DeviceInfoList();
                    emptyBean.setTotal(0);
                    emptyBean.setList(new ArrayList<DeviceInfo>());
                    return Single.just(emptyBean);
                }
                DeviceInfoList testBean = new DeviceInfoList();
                testBean.setTotal(1);
                testBean.setPageNo(1);
                List<DeviceInfo> list = new ArrayList<>();
                DeviceInfo deviceInfo = copyToDeviceInfo(deviceBeans[0]);
                list.add(deviceInfo);
                testBean.setList(list);

                return Single.just(testBean);
            }
        });
    }

    /**
     * Copies device fields one by one. Port and netZoneId arrive as strings and are parsed, so a
     * null or non-numeric value throws NumberFormatException, which the enclosing flatMap turns
     * into onError.
     */
    private DeviceInfo copyToDeviceInfo(DeviceBean bean) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setIp(bean.getIp());
        deviceInfo.setPort(Integer.parseInt(bean.getPort()));
        deviceInfo.setDevSerialNum(bean.getDevSerialNum());
        deviceInfo.setDeviceIndexCode(bean.getDeviceCode());
        deviceInfo.setDeviceType(bean.getDeviceType());
        deviceInfo.setIndexCode(bean.getIndexCode());
        deviceInfo.setNetZoneId(Integer.parseInt(bean.getNetZoneId()));
        deviceInfo.setBelongIndexCode(bean.getBelongIndexCode());
        deviceInfo.setName(bean.getName());
        deviceInfo.setResourceType(bean.getResourceType());
        deviceInfo.setRegionIndexCode(bean.getRegionIndexCode());
        deviceInfo.setCreateTime(bean.getCreateTime());
        deviceInfo.setDeviceKey(bean.getDeviceKey());
        deviceInfo.setManufacturer(bean.getManufacturer());
        deviceInfo.setUpdateTime(bean.getUpdateTime());
        deviceInfo.setUserName(bean.getUserName());
        deviceInfo.setPassword(bean.getPassword());
        deviceInfo.setTreatyType(bean.getTreatyType());
        return deviceInfo;
    }

    /**
     * A null reply, a null list or an empty list returns a bare RegionList with no page or total
     * fields set, even if the source reported a nonzero total. Otherwise page data is copied,
     * cascadeType maps to isCascade, and sort maps to order.
     */
    private RegionList transformToVMSRegionList(hik.common.isms.irdsservice.bean.RegionList regionList) {

        if (regionList == null || regionList.getList() == null || regionList.getList().isEmpty()){
            return new RegionList();
        }

        RegionList vmsRegionList = new RegionList();
        vmsRegionList.setPageNo(regionList.getPageNo());
        vmsRegionList.setPageSize(regionList.getPageSize());
        vmsRegionList.setTotal(regionList.getTotal());

        List<RegionBean> vmsRegionBeanList = new ArrayList<>();
        RegionBean vmsRegionBean;
        for (hik.common.isms.irdsservice.bean.RegionBean regionBean : regionList.getList()) {
            vmsRegionBean = new RegionBean();
            vmsRegionBean.setName(regionBean.getName());
            vmsRegionBean.setIsCascade(regionBean.getCascadeType());
            vmsRegionBean.setExternalIndexCode(regionBean.getExternalIndexCode());
            vmsRegionBean.setParentIndexCode(regionBean.getParentIndexCode());
            vmsRegionBean.setRegionIndexCode(regionBean.getRegionIndexCode());
            vmsRegionBean.setRegionPath(regionBean.getRegionPath());
            vmsRegionBean.setOrder(regionBean.getSort());

            vmsRegionBeanList.add(vmsRegionBean);
        }

        vmsRegionList.setList(vmsRegionBeanList);
        return vmsRegionList;
    }


    /**
     * Sends the token and the URL-encoded user index code as headers and asks for page curPage of
     * 50 capture resources under regionIndexCode. Success goes through the inherited callback
     * helper on the main thread. The returned Disposable lets the caller cancel the request.
     */
    @Override
    public Disposable getCaptureResource(String indexCode, int curPage, InfoCallback<CaptureResourceList> callback) {
        return getVmsObservable()
                .flatMap(new Function<String, SingleSource<HikApiResponse<CaptureResourceList>>>() {
                    @Override
                    public SingleSource<HikApiResponse<CaptureResourceList>> apply(String serviceIp) throws Exception {
                        // 封装请求头参数
                        Map<String, Object> headMap = new HashMap<>();
                        headMap.put("token", HikDataResource.getToken());
                        // URL-encoding with UTF-8 makes the id fit in an HTTP header. For example,
                        // a space becomes "+".
                        String userId =URLEncoder.encode(HikDataResource.userIndexCode(), "UTF-8");
                        headMap.put("userId", userId);

                        // 封装请求参数
                        Map<String, Object>
                            map = new HashMap<>();
                        map.put("pageNo", curPage);
                        map.put("pageSize", 50);
                        map.put("regionIndexCode", indexCode);
                        return getVmsApiService(serviceIp)
                            .searchCaptureResources(headMap,NetworkClient.getRequestBody(map));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HikApiResponse<CaptureResourceList>>() {
                    @Override
                    public void accept(HikApiResponse<CaptureResourceList> response) throws Exception {
                        callback(callback, response);
                    }
                }, new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // super.accept(throwable) must run before apiException is read, because
                        // the code and message passed to callback.onError are taken from that
                        // field.
                        super.accept(throwable);
                        callback.onError(apiException.getErrorCode(), apiException.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public Disposable searchCaptureResource(String name, int curPage, InfoCallback<CaptureResourceList> callback) {
        // Uses the same endpoint and headers as getCaptureResource, but filters by searchName
        // instead of regionIndexCode, also in pages of 50.
        return getVmsObservable()
                .flatMap(new Function<String, SingleSource<HikApiResponse<CaptureResourceList>>>() {
                    @Override
                    public SingleSource<HikApiResponse<CaptureResourceList>> apply(String serviceIp) throws Exception {
                        // 封装请求头参数
                        Map<String, Object> headMap = new HashMap<>();
                        headMap.put("token", HikDataResource.getToken());
                        String userIndexCode =URLEncoder.encode(HikDataResource.userIndexCode(), "UTF-8");

                        headMap.put("userId", userIndexCode);

                        // 封装请求参数
                        Map<String, Object> map = new HashMap<>();
                        map.put("pageNo", curPage);
                        map.put("pageSize", 50);
                        map.put("searchName", name);
                        return getVmsApiService(serviceIp)
                                .searchCaptureResources(headMap, NetworkClient.getRequestBody(map));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HikApiResponse<CaptureResourceList>>() {
                    @Override
                    public void accept(HikApiResponse<CaptureResourceList> response) throws Exception {
                        callback(callback, response);
                    }
                }, new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        callback.onError(apiException.getErrorCode(), apiException.getMessage());
                    }
                });
    }

    /**
     * The platform-time request takes only the current token. The result is delivered through
     * callback on the main thread, and errors go through the same error consumer as the other
     * calls.
     */
    @Override
    public Disposable getCurrentPlatformTime(InfoCallback<CurrentPlatformTime> callback) {
        return getVmsObservable()
                .flatMap(new Function<String, SingleSource<HikApiResponse<CurrentPlatformTime>>>() {
                    @Override
                    public SingleSource<HikApiResponse<CurrentPlatformTime>> apply(String serviceIp) throws Exception {
                        return getVmsApiService(serviceIp).getCurrentPlatformTime(HikDataResource.getToken());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HikApiResponse<CurrentPlatformTime>>() {
                    @Override
                    public void accept(HikApiResponse<CurrentPlatformTime> response) throws Exception {
                        callback(callback, response);
                    }
                }, new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        callback.onError(apiException.getErrorCode(), apiException.getMessage());
                    }
                });
    }

    /**
     * Single form of the call above. successData unwraps the response body, and there is no
     * observeOn, so callers choose the thread they receive on.
     */
    @Override
    public Single<CurrentPlatformTime> getCurrentPlatformTime() {
        return getVmsObservable()
                .flatMap(new Function<String, SingleSource<? extends HikApiResponse<CurrentPlatformTime>>>() {
                    @Override
                    public SingleSource<? extends HikApiResponse<CurrentPlatformTime>> apply(String serviceIp) throws Exception {
                        return getVmsApiService(serviceIp).getCurrentPlatformTime(HikDataResource.getToken());
                    }
                })
                .map(new Function<HikApiResponse<CurrentPlatformTime>, CurrentPlatformTime>() {
                    @Override
                    public CurrentPlatformTime apply(HikApiResponse<CurrentPlatformTime> currentPlatformTimeHikApiResponse) throws Exception {
                        return successData(currentPlatformTimeHikApiResponse);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public Disposable getCapturePicture(String startTime, String endTime, String[] cameraIndexCodes, @SortType int type, int curPage, InfoCallback<CapturePictureList> callback) {
        // Sends the token, the URL-encoded user id and domainId as headers. domainId is
        // multiRouteId parsed as an int, so a non-numeric route id throws inside flatMap and
        // reaches the error consumer. The body holds page curPage of 50, the camera code array,
        // the time range, the login protocol and the sort type.
        return getVmsObservable()
                .flatMap(new Function<String, SingleSource<HikApiResponse<CapturePictureList>>>() {
                    @Override
                    public SingleSource<HikApiResponse<CapturePictureList>> apply(String serviceIp) throws Exception {
                        // 封装请求头参数
                        Map<String, Object> headMap = new HashMap<>();
                        headMap.put("token", HikDataResource.getToken());
                        String userIndexCode =URLEncoder.encode(HikDataResource.userIndexCode(), "UTF-8");

                        headMap.put("userId", userIndexCode);
                        headMap.put("domainId", Integer.parseInt(HikDataResource.multiRouteId()));
                        // 封装请求参数
                        Map<String, Object> map = new HashMap<>();
                        map.put("pageNo",curPage);
                        map.put("pageSize",50);
                        map.put("cameraIndexCodes",cameraIndexCodes);
                        map.put("startTime",startTime);
                        map.put("endTime",endTime);
                        map.put("netProtocol",HikDataResource.loginProtocol());
                        map.put("sort",type);
                        return getVmsApiService(serviceIp).getCapturePictures(headMap, NetworkClient.getRequestBody(map));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HikApiResponse<CapturePictureList>>() {
                    @Override
                    public void accept(HikApiResponse<CapturePictureList> response) throws Exception {
                        callback(callback, response);
                    }
                }, new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        callback.onError(apiException.getErrorCode(), apiException.getMessage());
                    }
                });
    }

}
