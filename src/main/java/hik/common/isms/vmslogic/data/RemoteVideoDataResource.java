/*
 * Gives callers one RemoteDataSource that hands each remote video request to a concrete
 * implementation picked from the reported VMS component version. getDelegate first resolves the
 * vms/vmsweb address and then reads the vms version. On first success it builds either
 * VMSRemoteVideoDataResource or VMSRemoteVideoDataResourceV1_4_0 and keeps it in a volatile field
 * that later calls reuse. Methods that return Single chain the real call behind delegate selection
 * with flatMap, so the forwarded call waits for selection and its errors reach the subscriber.
 * Callback methods subscribe at once and report selection failures through onError, while the PTZ
 * commands report them to no caller.
 */
package hik.common.isms.vmslogic.data;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.altelor.GLog;

import hik.common.isms.corewrapper.HikErrorConsumer;
import hik.common.isms.corewrapper.core.HikDataResource;
import hik.common.isms.corewrapper.utils.HikUtils;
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
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Calendar;

/**
 * The delegate is picked once for each instance. No code here ever sets mRemoteResource back to
 * null, so a later change in the reported version does not swap the implementation an existing
 * object uses.
 */
public class RemoteVideoDataResource extends HikDataResource implements RemoteDataSource {

    private static final String TAG = "RemoteVideoDataResource";
    /**
     * Holds the chosen implementation and is null until the first successful version lookup. It is
     * volatile so that a thread which sees it non-null on the unlocked fast path in getDelegate
     * also sees a fully built object, not a partly constructed one.
     */
    private volatile RemoteDataSource mRemoteResource;
    /**
     * Zero-length array used only as the monitor that guards creation of mRemoteResource; it
     * carries no data, and no other code here locks on it.
     */
    private final byte[] lock = new byte[0];

    /**
     * 根据vms版本选择实际的数据源实现，创建后复用
     */
    @SuppressLint("CheckResult")
    private Single<RemoteDataSource> getDelegate() {
        // The version lookup runs on every call, even after a delegate exists, so every forwarded
        // request first waits for the address and version steps. If either fails, this Single
        // errors, no delegate is emitted, and the request is never made for that call. The version
        // only matters the first time; later emissions just return the stored object.
        return getVmsServiceVersion().map(new Function<String, RemoteDataSource>() {
            @Override
            public RemoteDataSource apply(String version) {
                GLog.d(TAG, "current vms version is------》" + version);
                // Fast path without locking: once any thread has stored a delegate, later calls
                // return it directly and never touch the lock.
                if (null != mRemoteResource) {
                    GLog.d(TAG, "mRemoteResource is reuse");
                    return mRemoteResource;
                }
                synchronized (lock) {
                    // Re-check under the lock. Two threads can both pass the first check while the
                    // field is still null. The first one to enter creates the instance; the second
                    // finds it here and returns the same object, so at most one delegate is ever
                    // created.
                    if (null != mRemoteResource) {
                        GLog.d(TAG, "mRemoteResource is created,reuse");
                        return mRemoteResource;
                    }
                    // A negative compareVersion result against "1.4.0" selects the older
                    // implementation; zero or a positive result selects the 1.4.0 one. Only the
                    // version seen by the first thread to reach this point decides the choice.
                    if (HikUtils.compareVersion(version, "1.4.0") < 0) {
                        GLog.d(TAG, "VMSRemoteVideoDataResource()  is created");
                        mRemoteResource = new VMSRemoteVideoDataResource();
                    } else {
                        GLog.d(TAG, "VMSRemoteVideoDataResourceV1_4_0()  is created");
                        mRemoteResource = new VMSRemoteVideoDataResourceV1_4_0();
                    }
                }
                // Read after the lock is released. The volatile write inside the block makes the
                // new instance visible here and on any other thread's fast path.
                return mRemoteResource;
            }
        });
    }


    /**
     * Emits the vms component version, read only after the vms address Single emits a value. A
     * failed address lookup therefore ends the chain with an error before any version is read, and
     * getDelegate passes that error on.
     */
    private Single<String> getVmsServiceVersion() {
        return getVmsObservable().flatMap(new Function<String, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(String address) throws Exception {
                // getComponentVersion runs inside flatMap, so it executes at subscription time,
                // after the address is known, and not when the chain is assembled.
                String versionName = getComponentVersion("vms");
                return Single.just(versionName);
            }
        });
    }

    private Single<String> getVmsObservable() {
        // Asks the base class for the address tied to the "vms" and "vmsweb" keys.
        // getVmsServiceVersion uses only whether this succeeds or fails, not the address value.
        return getAddressObservable("vms", "vmsweb");
    }

    /**
     * mgc子服务版本号：{version}
     */
    @Override
    public Single<String> getMGCServiceVersion() {
        // This is the pattern each Single method in this class follows: wait for delegate
        // selection, then return the delegate's own Single. Its result or error then reaches the
        // subscriber unchanged, and nothing here retries or maps errors.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getMGCServiceVersion();
            }
        });
    }


    /**
     * 获取当前用户权限下的根区域信息
     *
     * @param callback 获取到的根区域信息回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void getRootRegions(final String controlType, final InfoCallback<RegionList> callback) {
        // Subscribes at once and throws away the Disposable, so the caller cannot cancel delegate
        // selection. The delegate receives the same callback, so the region result and any request
        // error come from the delegate, not from this class.
        getDelegate().subscribe(new Consumer<RemoteDataSource>() {
            @Override
            public void accept(RemoteDataSource remoteDataSource) {
                remoteDataSource.getRootRegions(controlType, callback);
            }
        }, new HikErrorConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // super.accept runs first, and the handler then reads apiException from the
                // consumer to pass its code and message on. Only failures of delegate selection,
                // such as a failed address or version lookup, reach this handler; a failed region
                // request is reported by the delegate itself.
                super.accept(throwable);
                callback.onError(apiException.getErrorCode(), apiException.getMessage());
            }
        });
    }

    /**
     * 获取parentRegionCode下当前用户权限范围内第page页的区域信息
     */
    @SuppressLint("CheckResult")
    @Override
    public void getRegionsByParent(final String parentRegionCode, final int curPage, final String controlType, final InfoCallback<RegionList> callback) {
        // Parent code, page number and control type are forwarded unchanged; this class neither
        // checks page ranges nor validates codes.
        getDelegate().subscribe(new Consumer<RemoteDataSource>() {
            @Override
            public void accept(RemoteDataSource remoteDataSource) {
                remoteDataSource.getRegionsByParent(parentRegionCode, curPage, controlType, callback);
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
     * Variant that also carries a CascadeType. This class does not check the VMS version before
     * forwarding it; whichever implementation getDelegate picked receives the call. Selection
     * errors go to the callback in the same way as getRootRegions.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getRegionsByParentV140(CascadeType cascadeType, final String parentRegionCode, final int curPage,
                                       final String controlType, final InfoCallback<RegionList> callback) {
        getDelegate().subscribe(new Consumer<RemoteDataSource>() {
            @Override
            public void accept(RemoteDataSource remoteDataSource) {
                remoteDataSource.getRegionsByParentV140(cascadeType, parentRegionCode, curPage, controlType, callback);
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
     * 通过indexCode集合获取资源信息
     */
    @Override
    public Single<ResourceList> getResListByIndexCodes(final String[] indexList, final String controlType) {
        // The index-code array is handed to the delegate as the same reference, not a copy.
        // Because the call happens inside flatMap, changes made to the array before subscription
        // are what the delegate sees.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends ResourceList>>() {
            @Override
            public SingleSource<? extends ResourceList> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getResListByIndexCodes(indexList, controlType);
            }
        });
    }


    /**
     * 根据编码获取回放摄像机
     *
     * @param indexList   用于回放的摄像机编号
     */
    @Override
    public Single<ResourceList> getPlaybackCamsByCodes(final String[] indexList, final String controlType) {
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends ResourceList>>() {
            @Override
            public SingleSource<? extends ResourceList> apply(RemoteDataSource remoteDataSource) {
                return mRemoteResource.getPlaybackCamsByCodes(indexList, controlType);
            }
        });

    }

    /**
     * 获取regionCode下当前用户权限范围内第page页的预览资源信息
     */
    @Override
    public Single<ResourceList> getPreviewResources(final String regionCode, final int curPage, final String controlType) {
        // Drops controlType. For example, getPreviewResources("r1", 2, "x") becomes
        // getPreviewResources("r1", 2), which then goes through getDelegate, so the delegate never
        // receives the control type on this path.
        return getPreviewResources(regionCode, curPage);
    }

    /**
     * 获取regionCode下当前用户权限范围内第page页的回放资源信息
     */
    @Override
    public Single<ResourceList> getPlaybackResources(final String regionCode, final int curPage, final String controlType) {
        // Drops controlType in the same way as the preview overload above: the two-argument
        // playback method is the one that reaches the delegate.
        return getPlaybackResources(regionCode, curPage);
    }


    /**
     * 获取regionCode下当前用户权限范围内第page页的预览资源信息
     */
    @Override
    public Single<ResourceList> getPreviewResources(final String regionCode, final int curPage) {
        // Two-argument form that the three-argument overload above calls; it is the only
        // preview-resource path that reaches the delegate.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends ResourceList>>() {
            @Override
            public SingleSource<? extends ResourceList> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getPreviewResources(regionCode, curPage);
            }
        });
    }

    /**
     * Playback counterpart of the two-argument preview call, and the target of the three-argument
     * playback overload, which passes region code and page through it.
     */
    @Override
    public Single<ResourceList> getPlaybackResources(final String regionCode, final int curPage) {
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends ResourceList>>() {
            @Override
            public SingleSource<? extends ResourceList> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getPlaybackResources(regionCode, curPage);
            }
        });
    }


    /**
     * 获取regionCode下当前用户权限范围内第page页的资源信息
     */
    @SuppressLint("CheckResult")
    @Override
    public void getResourceList(final String regionCode, final int curPage, final String controlType
            , final InfoCallback<ResourceList> callback) {
        // Callback variant that reports only delegate-selection failures itself; page results and
        // request errors reach the caller through the same callback via the delegate.
        getDelegate().subscribe(new Consumer<RemoteDataSource>() {
            @Override
            public void accept(RemoteDataSource remoteDataSource) {
                remoteDataSource.getResourceList(regionCode, curPage, controlType, callback);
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
     * 根据关键字获取当前用户有权限的预览资源列表
     *
     * @param curPage     当前页数
     * @param keyword     关键字
     */
    @Override
    public Single<ResourceList> searchPreviewResources(final int curPage, final String keyword, final String controlType) {
        // Page, keyword and control type pass through untouched. This class applies no check to an
        // empty or null keyword before forwarding.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends ResourceList>>() {
            @Override
            public SingleSource<? extends ResourceList> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.searchPreviewResources(curPage, keyword, controlType);
            }
        });
    }


    /**
     * 根据关键字获取当前用户有权限的回放资源列表
     *
     * @param curPage     当前页数
     * @param keyword     关键字
     */
    @Override
    public Single<ResourceList> searchPlaybackResources(final int curPage, final String keyword, final String controlType) {

        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends ResourceList>>() {
            @Override
            public SingleSource<? extends ResourceList> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.searchPlaybackResources(curPage, keyword, controlType);
            }
        });
    }


    /**
     * 根据关键字获取当前用户有权限的资源列表
     *
     * @param curPage     当前页数
     * @param keyword     关键字
     * @param callback    获取到的资源列表回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void searchResources(final int curPage, final String keyword, final String controlType
            , final InfoCallback<ResourceList> callback) {
        // Callback search. The Disposable is dropped, so the search cannot be cancelled while the
        // version lookup is still running.
        getDelegate().subscribe(new Consumer<RemoteDataSource>() {
            @Override
            public void accept(RemoteDataSource remoteDataSource) {
                remoteDataSource.searchResources(curPage, keyword, controlType, callback);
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
     * 获取萤石配置
     *
     * @return {@link EzvizConfig}
     */
    @Override
    public Single<EzvizConfig> getEzvizConfig() {
        // Takes no arguments, yet it still waits for the address and version lookups before the
        // delegate is asked for the configuration.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends EzvizConfig>>() {
            @Override
            public SingleSource<? extends EzvizConfig> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getEzvizConfig();
            }
        });
    }

    /**
     * 获取萤石设备验证码
     *
     * @param cameraIndexCode 摄像头标识
     * @return 验证码
     */
    @Override
    public Single<String> getEzvizValidateCode(@NonNull final String cameraIndexCode) {
        // @NonNull is only an annotation for tools; nothing here checks cameraIndexCode before
        // forwarding it inside flatMap.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getEzvizValidateCode(cameraIndexCode);
            }
        });
    }

    /**
     * 获取设备详细信息
     *
     * @param deviceIndexCode 设备唯一标识
     * @return 返回设备信息{@link DeviceInfoList}
     */
    @Override
    public Single<DeviceInfoList> getDeviceDetails(@NonNull final String deviceIndexCode) {
        // Forwards the device code once selection succeeds; a selection failure reaches the
        // subscriber as the Single's error.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends DeviceInfoList>>() {
            @Override
            public SingleSource<? extends DeviceInfoList> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getDeviceDetails(deviceIndexCode);
            }
        });
    }

    /**
     * 获取设备详细信息
     *
     * @param resourceIndexCode 资源唯一标识
     * @param deviceIndexCode   设备唯一标识
     * @return 返回设备信息{@link DeviceInfoList}
     */
    @Override
    public Single<DeviceInfoList> getFullDeviceDetails(@NonNull final String resourceIndexCode, @NonNull final String deviceIndexCode) {
        // Resource and device codes are forwarded in the order the delegate method declares, the
        // same order as the parameters here.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends DeviceInfoList>>() {
            @Override
            public SingleSource<? extends DeviceInfoList> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getFullDeviceDetails(resourceIndexCode, deviceIndexCode);
            }
        });
    }


    /**
     * 获取萤石设备详细信息
     *
     * @param deviceIndexCode   设备唯一标识
     * @param resourceIndexCode 资源唯一标识
     * @param isCheck           是否校验
     * @return 返回设备信息{@link DeviceInfoList}
     */
    @Override
    public Single<DeviceInfoList> getEzvizDeviceDetails(@NonNull final String deviceIndexCode, @NonNull final String resourceIndexCode, boolean isCheck) {
        // isCheck is captured and forwarded exactly as given; this class adds no verification of
        // its own.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends DeviceInfoList>>() {
            @Override
            public SingleSource<? extends DeviceInfoList> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getEzvizDeviceDetails(deviceIndexCode, resourceIndexCode, isCheck);
            }
        });
    }


    /**
     * 获取对讲参数
     *
     * @param cameraIndexCode 摄像头资源编号
     * @param talkIndexCode   对讲唯一标识
     * @param transmode       传输方式
     * @param talkTraceID     traceId
     * @param spanID          spanId
     * @return 返回对讲参数
     */
    @Override
    public Single<TalkParam> getTalkParams(@NonNull final String cameraIndexCode, @NonNull final String talkIndexCode,
                                           final int transmode, final String talkTraceID, final String spanID) {
        // transmode and the trace and span IDs reach the delegate unchanged; null trace values are
        // not replaced here.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends TalkParam>>() {
            @Override
            public SingleSource<? extends TalkParam> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getTalkParams(cameraIndexCode, talkIndexCode, transmode, talkTraceID, spanID);
            }
        });
    }


    /**
     * 获取资源权限列表
     *
     * @param indexCode 资源编号
     * @param traceID   traceId
     * @param spanID    spanId
     * @return 资源权限
     */
    @Override
    public Single<ResourcePrivilege> getResourcePrivilege(String indexCode, String traceID, String spanID) {
        // Resource privilege query; the trace and span IDs pass through as given.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends ResourcePrivilege>>() {
            @Override
            public SingleSource<? extends ResourcePrivilege> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getResourcePrivilege(indexCode, traceID, spanID);
            }
        });
    }

    /**
     * 获取设备权限列表
     *
     * @param deviceCode 设备编号
     * @param traceID    traceId
     * @param spanID     spanId
     * @return 资源权限
     */
    @Override
    public Single<ResourcePrivilege> getDevicePrivilege(String deviceCode, String traceID, String spanID) {
        // Same shape as getResourcePrivilege but keyed by device code, and it yields the same
        // ResourcePrivilege type.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends ResourcePrivilege>>() {
            @Override
            public SingleSource<? extends ResourcePrivilege> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getDevicePrivilege(deviceCode, traceID, spanID);
            }
        });
    }

    /**
     * 获取预览码流参数
     *
     * @param indexCode  摄像头资源编号
     * @param streamType 码流类型，主码流或者子码流
     * @param transmode  传输方式
     * @param expand     扩展参数
     * @param traceID    traceId
     * @param spanID     spanId
     * @return 返回码流参数
     */
    @Override
    public Single<PreviewParam> getPreviewParam(String indexCode, int streamType, int transmode,
                                                String expand, String traceID, String spanID) {
        // All six stream parameters are captured by the inner function and used only at
        // subscription time, after delegate selection.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends PreviewParam>>() {
            @Override
            public SingleSource<? extends PreviewParam> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getPreviewParam(indexCode, streamType, transmode,
                        expand, traceID, spanID);
            }
        });
    }

    /**
     * 获取预览码流参数
     *
     * @param indexCode  摄像头资源编号
     * @param streamType 码流类型，主码流或者子码流
     * @param transmode  传输方式
     * @param expand     扩展参数
     * @param traceID    traceId
     * @param spanID     spanId
     * @return 预览码流参数
     */
    @Override
    public Single<PreviewParam> getFullPreviewParam(String indexCode, int streamType, int transmode,
                                                    String expand, String traceID, String spanID) {
        // Same arguments as getPreviewParam, forwarded to the delegate's full variant; which
        // fields end up filled depends on the delegate.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends PreviewParam>>() {
            @Override
            public SingleSource<? extends PreviewParam> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getFullPreviewParam(indexCode, streamType, transmode,
                        expand, traceID, spanID);
            }
        });
    }

    /**
     * 获取预览码流参数
     *
     * @param indexCode  摄像头资源编号
     * @param streamType 码流类型,主码流或子码流
     * @param transmode  传输方式
     * @param expand     扩展参数
     * @param traceID    traceId
     * @param spanID     spanId
     * @param isCheck    是否校验
     * @return 预览码流参数
     */
    @Override
    public Single<PreviewParam> getPreviewParamAndVerifyCode(String indexCode, int streamType, int transmode,
                                                             String expand, String traceID,
                                                             String spanID, boolean isCheck) {
        // Adds isCheck to the preview-parameter arguments and forwards it untouched.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends PreviewParam>>() {
            @Override
            public SingleSource<? extends PreviewParam> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getPreviewParamAndVerifyCode(indexCode, streamType, transmode,
                        expand, traceID, spanID, isCheck);
            }
        });
    }

    /**
     * 获取平台回放码流参数
     *
     * @param indexCode   摄像头资源编号
     * @param recordStyle 录像类型
     * @param transmode   传输方式
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param expand      扩展参数
     * @param traceID     traceId
     * @param spanID      spanId
     * @return 平台回放码流参数
     */
    @Override
    public Single<RecordParam> getRecordParam(String indexCode, int recordStyle, int transmode, String startTime, String endTime, String expand, String traceID, String spanID) {
        // Start and end times are strings here and are passed through without parsing or range
        // checks, so an end earlier than the start is not rejected by this class.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends RecordParam>>() {
            @Override
            public SingleSource<? extends RecordParam> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getRecordParam(indexCode, recordStyle, transmode, startTime, endTime,
                        expand, traceID, spanID);
            }
        });
    }

    /**
     * 获取萤石回放码流参数
     *
     * @param recordStyle     录像类型
     * @param deviceSerialNum 设备序列号
     * @param channelNum      通道号
     * @param startTime       开始时间
     * @param endTime         结束时间
     * @return 萤石回放码流参数
     */
    @Override
    public Single<RecordParam> getEZRecordParam(int recordStyle, String deviceSerialNum, int channelNum, Calendar startTime, Calendar endTime) {
        // The Calendar objects are captured by reference, and the delegate is called only at
        // subscription time. Changing either Calendar after this method returns but before
        // subscription therefore changes what the delegate receives.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends RecordParam>>() {
            @Override
            public SingleSource<? extends RecordParam> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getEZRecordParam(recordStyle, deviceSerialNum, channelNum, startTime, endTime);
            }
        });
    }

    /**
     * 获取平台回放码流参数
     *
     * @param indexCode   摄像头资源编号
     * @param recordStyle 录像类型
     * @param transmode   传输方式
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param expand      扩展参数
     * @param traceID     traceId
     * @param spanID      spanId
     * @return 平台回放码流参数
     */
    @Override
    public Single<RecordParam> getFullRecordParam(String indexCode, int recordStyle, int transmode,
                                                  String startTime, String endTime, String expand,
                                                  String traceID, String spanID) {
        // Eight arguments forwarded in declaration order; no defaults are filled in for null
        // expand or trace values.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends RecordParam>>() {
            @Override
            public SingleSource<? extends RecordParam> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getFullRecordParam(indexCode, recordStyle, transmode, startTime,
                        endTime, expand, traceID, spanID);
            }
        });
    }

    /**
     * 获取平台回放码流参数
     *
     * @param indexCode   摄像头资源编号
     * @param recordStyle 录像类型
     * @param transmode   传输方式
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param expand      扩展参数
     * @param traceID     traceId
     * @param spanID      spanId
     * @param isCheck     是否校验
     * @return 平台回放码流参数
     */
    @Override
    public Single<RecordParam> getRecordParamAndVerifyCode(String indexCode, int recordStyle, int transmode,
                                                           String startTime, String endTime, String expand,
                                                           String traceID, String spanID, boolean isCheck) {
        // Same as getFullRecordParam plus isCheck, which is forwarded without change.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends RecordParam>>() {
            @Override
            public SingleSource<? extends RecordParam> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getRecordParamAndVerifyCode(indexCode, recordStyle, transmode, startTime,
                        endTime, expand, traceID, spanID, isCheck);
            }
        });
    }

    /**
     * 获取萤石回放码流参数
     *
     * @param recordStyle     录像类型
     * @param indexCode       摄像头唯一标识
     * @param deviceSerialNum 设备序列号
     * @param channelNum      通道号
     * @param startTime       开始时间
     * @param endTime         结束时间
     * @return 萤石回放码流参数
     */
    @Override
    public Single<RecordParam> getFullEZRecordParam(int recordStyle, String indexCode, String deviceSerialNum,
                                                    int channelNum, Calendar startTime, Calendar endTime) {
        // Like getEZRecordParam, it holds Calendar references until subscription and also forwards
        // the camera index code.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends RecordParam>>() {
            @Override
            public SingleSource<? extends RecordParam> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getFullEZRecordParam(recordStyle, indexCode, deviceSerialNum, channelNum,
                        startTime, endTime);
            }
        });
    }


    /**
     * 获取DAS服务地址
     *
     * @param indexCode 资源编号
     * @return 地址
     */
    @Override
    public Single<String> getDASAddress(String indexCode) {
        // DAS address lookup for one resource, made only after the vms address and version lookups
        // succeed.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getDASAddress(indexCode);
            }
        });
    }


    /**
     * 获取ncg子服务地址
     *
     * @param indexCode 资源编号
     * @return 地址
     */
    @Override
    public Single<String> getNCGSubServiceAddress(String indexCode) {
        // The ncg sub-service address for a resource, resolved by the delegate after selection.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getNCGSubServiceAddress(indexCode);
            }
        });
    }

    /**
     * 发送ptz控制命令
     *
     * @param indexCode  资源编号
     * @param action     PTZ控制动作
     * @param command    PTZ命令
     * @param speed      PTZ速度
     * @param isCascade  级联类型，1 表示级联
     * @param cameraName 摄像头名称
     */
    @SuppressLint("CheckResult")
    @Override
    public void sendPtzControl(final String indexCode, final int action, final int command, final int speed, final int isCascade, final String cameraName) {
        // Int overload: isCascade == 1 becomes true, and any other value, such as 0 or 2, becomes
        // false. The error consumer overrides nothing, so a failed delegate selection gets only
        // the HikErrorConsumer base handling and the caller receives no signal.
        getDelegate().subscribe(new Consumer<RemoteDataSource>() {
            @Override
            public void accept(RemoteDataSource remoteDataSource) {
                remoteDataSource.sendPtzControl(indexCode, action, command, speed, isCascade == 1, cameraName);
            }
        }, new HikErrorConsumer<Throwable>() {
        });
    }


    @SuppressLint("CheckResult")
    @Override
    public void sendPtzControl(final String indexCode, final int action, final int command, final int speed,
                               final boolean isCascade, final String cameraName) {
        // Fire-and-forget: the Disposable is dropped, and the delegate's sendPtzControl returns
        // nothing, so no result reaches the caller either way.
        getDelegate().subscribe(new Consumer<RemoteDataSource>() {
            @Override
            public void accept(RemoteDataSource remoteDataSource) {
                remoteDataSource.sendPtzControl(indexCode, action, command, speed, isCascade, cameraName);
            }
        }, new HikErrorConsumer<Throwable>() {
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void sendPtzPreset(final String indexCode, final int presentCmd, final int presetIndex, final int isCascade) {
        // Converts isCascade as in sendPtzControl, 1 to true and anything else to false, then
        // reuses the boolean overload so only one path subscribes.
        sendPtzPreset(indexCode, presentCmd, presetIndex, isCascade == 1);
    }


    /**
     * 向摄像头发送预置点
     *
     * @param indexCode   资源编号
     * @param presentCmd  预置点指令
     * @param presetIndex 预置点
     * @param isCascade   是否为级联
     */
    @SuppressLint("CheckResult")
    @Override
    public void sendPtzPreset(final String indexCode, final int presentCmd, final int presetIndex, final boolean isCascade) {
        // As with the PTZ control commands, selection errors reach only the base error consumer
        // and the caller is told nothing.
        getDelegate().subscribe(new Consumer<RemoteDataSource>() {
            @Override
            public void accept(RemoteDataSource remoteDataSource) {
                remoteDataSource.sendPtzPreset(indexCode, presentCmd, presetIndex, isCascade);
            }
        }, new HikErrorConsumer<Throwable>() {
        });
    }


    @SuppressLint("CheckResult")
    @Override
    public void sendPtzSelZoom(final String indexCode, final int startX, final int startY, final int endX, final int endY,
                               final int isCascade) {
        // Applies the same int-to-boolean cascade rule (1 means true) and delegates to the boolean
        // overload below.
        sendPtzSelZoom(indexCode, startX, startY, endX, endY, isCascade == 1);
    }


    @SuppressLint("CheckResult")
    @Override
    public void sendPtzSelZoom(final String indexCode, final int startX, final int startY, final int endX, final int endY,
                               final boolean isCascade) {
        // Corner coordinates are forwarded as given; this class does not order or clamp start and
        // end points.
        getDelegate().subscribe(new Consumer<RemoteDataSource>() {
            @Override
            public void accept(RemoteDataSource remoteDataSource) {
                remoteDataSource.sendPtzSelZoom(indexCode, startX, startY, endX, endY, isCascade);
            }
        }, new HikErrorConsumer<Throwable>() {
        });
    }

    /**
     * 获取预设点
     *
     * @param indexCode 唯一标识
     */
    @Override
    public Single<PtzPresets> getPresetPoints(final String indexCode) {
        // Preset list query; both selection and request errors reach the subscriber.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends PtzPresets>>() {
            @Override
            public SingleSource<? extends PtzPresets> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.getPresetPoints(indexCode);
            }
        });
    }


    /**
     * 更新预设点
     *
     * @param indexCode  唯一标识
     * @param pointName  预置点名称
     * @param pointIndex 预置点
     */
    @Override
    public Single<Boolean> updatePresetPoint(final String indexCode, final String pointName, final int pointIndex) {
        // The Boolean returned comes from the delegate; this class adds no meaning to true or
        // false.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends Boolean>>() {
            @Override
            public SingleSource<? extends Boolean> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.updatePresetPoint(indexCode, pointName, pointIndex);
            }
        });
    }

    /**
     * 删除预设点
     *
     * @param indexCode  唯一标识
     * @param pointIndex 预置点
     */
    @Override
    public Single<Boolean> deletePresetPoint(final String indexCode, final int pointIndex) {
        // Delete by preset index; the index is forwarded with no range check here.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends Boolean>>() {
            @Override
            public SingleSource<? extends Boolean> apply(RemoteDataSource remoteDataSource) {
                return remoteDataSource.deletePresetPoint(indexCode, pointIndex);
            }
        });
    }

    /**
     * 获取抓拍设备
     *
     * @param regionCode 区域编号
     * @param curPage    当前页
     * @param callback   {@link CaptureResourceList}
     */
    @Override
    public Disposable getCaptureResource(final String regionCode, final int curPage, final InfoCallback<CaptureResourceList> callback) {
        // Returns the Disposable, so disposing it before the version lookup finishes stops the
        // delegate call from being made. Once the delegate has been invoked, the Single has
        // already finished, so disposing no longer affects the request the delegate started.
        return getDelegate().subscribe(new Consumer<RemoteDataSource>() {
            @Override
            public void accept(RemoteDataSource remoteDataSource) throws Exception {
                remoteDataSource.getCaptureResource(regionCode, curPage, callback);
            }
        }, new HikErrorConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                // As in the other callback methods, super.accept runs first, then apiException's
                // code and message go to the callback; only selection failures arrive here.
                callback.onError(apiException.getErrorCode(), apiException.getMessage());
            }
        });
    }

    /**
     * 搜索抓拍设备
     *
     * @param cameraName 摄像头名称关键字
     * @param curPage    当前页
     * @param callback   {@link CaptureResourceList}
     */
    @Override
    public Disposable searchCaptureResource(final String cameraName, final int curPage, final InfoCallback<CaptureResourceList> callback) {
        // Same shape as getCaptureResource, with a camera-name keyword in place of the region
        // code.
        return getDelegate().subscribe(new Consumer<RemoteDataSource>() {
            @Override
            public void accept(RemoteDataSource remoteDataSource) throws Exception {
                remoteDataSource.searchCaptureResource(cameraName, curPage, callback);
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
     * 获取当前平台时间
     *
     * @param callback {@link CurrentPlatformTime}
     */
    @Override
    public Disposable getCurrentPlatformTime(final InfoCallback<CurrentPlatformTime> callback) {
        // Callback form of the platform-time query; the returned Disposable can cancel only the
        // delegate-selection stage.
        return getDelegate().subscribe(new Consumer<RemoteDataSource>() {
            @Override
            public void accept(RemoteDataSource remoteDataSource) throws Exception {
                remoteDataSource.getCurrentPlatformTime(callback);
            }
        }, new HikErrorConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                callback.onError(apiException.getErrorCode(), apiException.getMessage());
            }
        });
    }

    @Override
    public Single<CurrentPlatformTime> getCurrentPlatformTime() {
        // Single form of the platform-time query. Unlike the callback overload, errors from both
        // selection and the request itself reach the subscriber through the returned Single.
        return getDelegate().flatMap(new Function<RemoteDataSource, SingleSource<? extends CurrentPlatformTime>>() {
            @Override
            public SingleSource<? extends CurrentPlatformTime> apply(RemoteDataSource remoteDataSource) throws Exception {
                return remoteDataSource.getCurrentPlatformTime();
            }
        });
    }

    /**
     * 获取抓拍图片
     *
     * @param startTime        开始时间
     * @param endTime          结束时间
     * @param cameraIndexCodes 相机index集合
     * @param sort             排序方式
     * @param curPage          分页
     */
    @Override
    public Disposable getCapturePicture(final String startTime, final String endTime, final String[] cameraIndexCodes, final int sort, final int curPage, final InfoCallback<CapturePictureList> callback) {
        // The time range, camera index codes, sort and page are forwarded unchanged; the array is
        // passed as the same reference.
        return getDelegate().subscribe(new Consumer<RemoteDataSource>() {
            @Override
            public void accept(RemoteDataSource remoteDataSource) throws Exception {
                remoteDataSource.getCapturePicture(startTime, endTime, cameraIndexCodes, sort, curPage, callback);
            }
        }, new HikErrorConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Selection failures are turned into the callback's onError with apiException's
                // code and message, after the base consumer has run.
                super.accept(throwable);
                callback.onError(apiException.getErrorCode(), apiException.getMessage());
            }
        });
    }
}
