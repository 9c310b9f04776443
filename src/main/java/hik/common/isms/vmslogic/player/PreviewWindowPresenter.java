/*
 * Drives the live preview of one video window. It chooses how to fetch a camera's stream, starts
 * and stops the player, and offers capture, recording, PTZ, fish-eye, audio and voice talk once
 * the stream is playing. Input arrives through setCameraPlayCondition and startPlay. preparePlay
 * then routes to the platform URL path, a direct device login or the Ezviz SDK path, and each path
 * ends in a player start call that reports back through onPlayerStatus. mPlayerStatus and
 * mFetchStreamType are the shared state that the control methods check, and most controls act only
 * at status 3, which only a SUCCESS callback sets. Requests are held in mDisposable and return on
 * the main thread, player calls run on the io scheduler, and states reach the UI through two
 * LiveData fields.
 */
package hik.common.isms.vmslogic.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.FileUtils;
import com.altelor.GLog;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;

import hik.common.hi.core.function.media.entity.HiMediaFile;
import hik.common.hi.core.function.media.entity.HiPictureData;
import hik.common.hi.core.function.media.manager.HiMediaManager;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.isms.corewrapper.HikErrorConsumer;
import hik.common.isms.corewrapper.core.HikBusinessLog;
import hik.common.isms.corewrapper.utils.HikUtils;
import hik.common.isms.player.ErrorCode;
import hik.common.isms.player.ISMSPlayer;
import hik.common.isms.player.ISMSPlayerCallback;
import hik.common.isms.player.ISMSPlayerInjection;
import hik.common.isms.player.ISMSPlayerLib;
import hik.common.isms.player.bean.CorrectType;
import hik.common.isms.player.bean.CustomRect;
import hik.common.isms.player.bean.EZDeviceInfo;
import hik.common.isms.player.bean.HC_DeviceInfo;
import hik.common.isms.player.bean.JPEGData;
import hik.common.isms.player.bean.PTZCmd;
import hik.common.isms.player.bean.PlaceType;
import hik.common.isms.player.bean.StreamType;
import hik.common.isms.player.utils.ISMSFileUtils;
import hik.common.isms.security.DHUtils;
import hik.common.isms.vmslogic.data.InfoCallback;
import hik.common.isms.vmslogic.data.RemoteDataSource;
import hik.common.isms.vmslogic.data.RemoteVideoDataResource;
import hik.common.isms.vmslogic.data.bean.CameraPlayCondition;
import hik.common.isms.vmslogic.data.bean.ControlType;
import hik.common.isms.vmslogic.data.bean.DeviceInfo;
import hik.common.isms.vmslogic.data.bean.DeviceInfoList;
import hik.common.isms.vmslogic.data.bean.EzvizConfig;
import hik.common.isms.vmslogic.data.bean.FetchStreamType;
import hik.common.isms.vmslogic.data.bean.ISMSState;
import hik.common.isms.vmslogic.data.bean.PlayerStatus;
import hik.common.isms.vmslogic.data.bean.PreviewParam;
import hik.common.isms.vmslogic.data.bean.PtzPresets;
import hik.common.isms.vmslogic.data.bean.ResourceBean;
import hik.common.isms.vmslogic.data.bean.ResourcePrivilege;
import hik.common.isms.vmslogic.data.bean.StringDataType;
import hik.common.isms.vmslogic.data.bean.TalkParam;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

/**
 * <p>
 * 预览操作实现类
 */
public final class PreviewWindowPresenter implements PreviewWindowContract.Presenter,
        ISMSPlayerCallback.PlayStatusCallback, ISMSPlayerCallback.VoiceTalkCallback {
    private static final String TAG = "PreviewWindowPresenter";

    /**
     * View served by this presenter; nearly every async result first checks mView.isActive() so
     * that responses arriving after the view is gone are dropped.
     */
    private final PreviewWindowContract.View mView;

    @NonNull
    private final RemoteDataSource mDataSource;
    /**
     * Holds request and player-start subscriptions; stopPlay clears it, which cancels pending
     * parameter and device lookups as well as in-flight start calls.
     */
    @NonNull
    private final CompositeDisposable mDisposable;

    /**
     * Camera identity and talk resource copied from the ResourceBean; they are reused by every
     * later request, log entry and retry until release or a new startPlay.
     */
    private String mCameraIndexCode;
    private String mCameraName;
    private String mTalkIndexCode;
    private String mDeviceIndexCode;
    /**
     * A fresh UUID per preview or talk attempt is sent with the request and appended as traceId to
     * the stream or talk URL; getStringDataType exposes both ids.
     */
    private String mTalkTraceID;
    private String mPlayTraceID;
    private String mTalkUrl;
    private String mPreviewUrl;

    /**
     * Cached login data for the direct-device and Ezviz paths, so againPlay and changeStream can
     * skip the device lookup; release clears both.
     */
    private EZDeviceInfo mEZDeviceInfo;
    private HC_DeviceInfo mHCDeviceInfo;
    private HiMediaFile mRecordFile;
    private PlaySuccessCaptureListener mPlaySuccessCaptureListener;
    /**
     * Wall-clock start of the current recording, used by stopRecord to compute the logged duration
     * in seconds.
     */
    private long mStartTimeMillis;

    /**
     * This class sets it to 1 at construction and release, 2 while preparing, 3 on a SUCCESS
     * callback, 4 on FAILED or EXCEPTION and 5 in stopPlay. Most controls need 3, and againPlay,
     * stopPlay, release and changeStream do nothing at 1.
     */
    @PlayerStatus
    private int mPlayerStatus = 1;
    @PlaceType
    private int mFEPlaceType = 0;
    /**
     * Source of the running stream as the start methods set it: 0 platform URL, 1 direct device
     * login, 2 Ezviz SDK. Stop, record, PTZ, talk and traffic calls branch on it.
     */
    @FetchStreamType
    private int mFetchStreamType = 0;
    private StreamType mCurStream = StreamType.SUB_STREAM_STANDARD;

    /**
     * Verify code given through setEzvizVerifyCode; when non-empty it takes precedence over the
     * code returned with the Ezviz device details.
     */
    private String mEZVerifyCode;
    /**
     * These defaults match what release restores; preparePlay compares mDecodeTag with "hikvision"
     * and "ezviz_net", and getUrlExpand compares it with "dahua".
     */
    private String mDecodeTag = "hikvision";
    private int mTransType = 1;
    private int mIsCascade = 0;
    private int mChannelNo;
    /**
     * Player obtained once from the injection factory and reused for every play, stop and stream
     * change of this window.
     */
    @NonNull
    private final ISMSPlayer mPlayer;
    private boolean mIsHardDecode = false;
    private boolean mIsSmartDetect = false;
    /**
     * Path-selection flags from CameraPlayCondition; each direct path is taken only when its flag
     * and the decode tag match and the resource is not cascaded.
     */
    private boolean mIsDeviceDirectlyConnect = false;
    private boolean mIsEzvizDirectPreview = false;
    private boolean mCheckResourcePrivilege = false;

    /**
     * Privilege names from the last parameter or device lookup; queryHaveControl searches them,
     * and a null value fails the "preview" check whenever privilege checking is on.
     */
    private String[] mResourcePrivilege;
    /**
     * Server error code of the most recent failed request; it is copied into FAILED states so the
     * view can show it beside the player error code.
     */
    private int mQuestErrorCode;
    /**
     * Fed with postValue, which hands the value to the main thread, so the talk paths may post
     * from io threads.
     */
    private MutableLiveData<ISMSState> mPreviewState = new MutableLiveData<>();
    private MutableLiveData<ISMSState> mVoiceTalkState = new MutableLiveData<>();


    /**
     * One ISMSState per stream, created lazily and then mutated and reposted on every callback, so
     * observers always receive the same instance.
     */
    private ISMSState mPlayState;
    private ISMSState mVoiceState;

    /**
     * Registers itself with the view first so the view can call back at once; the data source and
     * player are created here and are never replaced.
     */
    public PreviewWindowPresenter(PreviewWindowContract.View view) {
        this.mView = view;
        view.setPresenter(this);

        this.mDataSource = new RemoteVideoDataResource();
        this.mDisposable = new CompositeDisposable();
        this.mPlayer = ISMSPlayerInjection.provideNetPlayerFactory();
    }

    // <editor-fold defaultstate="collapsed" desc="外部方法接入">
    @Override
    public void setCameraPlayCondition(@NonNull CameraPlayCondition playCondition) {
        // Only stores the flags that choose the fetch path and decoding options; they take effect
        // at the next preparePlay or start call.
        HikUtils.checkNotNull(playCondition, "CameraPlayCondition is empty!");

        mIsSmartDetect = playCondition.showSmartDetect;
        mIsHardDecode = playCondition.openHardDecode;
        mCheckResourcePrivilege = playCondition.checkResourcePrivilege;
        mIsDeviceDirectlyConnect = playCondition.deviceDirectlyConnect;
        mIsEzvizDirectPreview = playCondition.ezvizDirectPreview;
        // The chosen stream type replaces the default and stays until changeStream or release
        // changes it.
        mCurStream = playCondition.streamType;
    }

    /**
     * Full entry point: stores the camera, its related talk resource, decode tag, cascade flag,
     * transfer type, parent device and channel so every fetch path has what it needs, then runs
     * preparePlay as a fresh start.
     */
    @Override
    public void startPlay(@NonNull ResourceBean resource) {
        HikUtils.checkNotNull(resource, "ResourceBean is empty!");
        mCameraIndexCode = resource.getIndexCode();
        mCameraName = resource.getName();
        mTalkIndexCode = resource.getCameraRelateTalk();
        mDecodeTag = resource.getDecodeTag();
        mIsCascade = resource.getIsCascade();
        mTransType = resource.getTransType();

        // The parent index code names the device that is looked up for direct or Ezviz preview and
        // for voice-talk privileges.
        mDeviceIndexCode = resource.getParentIndexCode();
        mChannelNo = resource.getChannelNo();
        preparePlay(false);
    }

    /**
     * Short entry point that skips preparePlay and always takes the platform URL path; device and
     * talk fields keep their earlier values, and a null streamType keeps the current stream.
     */
    @Override
    public void startPlay(@NonNull String indexCode, String decodeTag, int transType, StreamType streamType) {
        HikUtils.checkStringNotNull(indexCode, "Resource indexCode is empty!");
        mPlayerStatus = 2;
        if (streamType != null) {
            mCurStream = streamType;
        }
        this.mCameraIndexCode = indexCode;
        this.mDecodeTag = decodeTag;
        this.mTransType = transType;
        getPreviewParam(false);
    }

    /**
     * 准备播放之前分为三种流程
     * 一种为走平台
     * 一种为走前端直连
     * 一种为走萤石直连
     *
     * @param isChangeStream 是否是切换码流
     */
    private void preparePlay(boolean isChangeStream) {
        // Tests in order: direct login needs its flag, tag "hikvision" and no cascade; Ezviz
        // direct needs its flag, tag "ezviz_net" and no cascade; a non-cascaded "ezviz_net"
        // resource otherwise goes to the platform but also fetches a verify code; everything else,
        // including every cascaded resource, uses plain platform parameters. Example: tag
        // "ezviz_net", cascade 0, Ezviz flag off → getPreviewParamAndVerifyCode.
        GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>Preparation work before real play");
        mPlayerStatus = 2;
        if (mIsDeviceDirectlyConnect &&
                TextUtils.equals(mDecodeTag, "hikvision")
                && mIsCascade != 1) {
            // Cached login info is reused; otherwise getDeviceDetails fetches it and calls
            // startPreviewDE itself.
            if (mHCDeviceInfo != null) {
                startPreviewDE();
            } else {
                getDeviceDetails(mDeviceIndexCode);
            }
        } else if (mIsEzvizDirectPreview
                && TextUtils.equals(mDecodeTag, "ezviz_net")
                && mIsCascade != 1) {
            // Steps in turn: initialise the SDK when it has no access token, else look up the
            // device serial, else start; each step calls the next on success, so a single call
            // covers a cold start.
            if (shouldInitEZ()) {
                initEZOpenSDK();
            } else if (mEZDeviceInfo == null) {
                getEzvizDeviceDetails(mDeviceIndexCode);
            } else {
                startPreviewEZ();
            }
        } else if (TextUtils.equals(mDecodeTag, "ezviz_net") && mIsCascade != 1) {
            getPreviewParamAndVerifyCode(isChangeStream);
        } else {
            getPreviewParam(isChangeStream);
        }
    }


    /**
     * With privilege checking on, the full variant also returns the privilege list that
     * startPreview then checks; the result arrives on the main thread and is ignored once the view
     * is inactive.
     */
    private void getPreviewParam(final boolean isChangeStream) {
        // New trace id per request, so a retry or a stream change is traced separately.
        mPlayTraceID = HikUtils.UUID();
        String spanID = HikUtils.UUID();
        Single<PreviewParam> preParam;
        if (mCheckResourcePrivilege) {
            preParam = mDataSource.getFullPreviewParam(mCameraIndexCode, mCurStream.stream, mTransType, getUrlExpand(), mPlayTraceID, spanID);
        } else {
            preParam = mDataSource.getPreviewParam(mCameraIndexCode, mCurStream.stream, mTransType, getUrlExpand(), mPlayTraceID, spanID);
        }

        mDisposable.add(preParam.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PreviewParam>() {
            @Override
            public void accept(PreviewParam previewParam) throws Exception {
                if (!mView.isActive()) {
                    return;
                }
                if (previewParam.getResourcePrivilege() != null) {
                    mResourcePrivilege = previewParam.getResourcePrivilege().getList();
                }
                // isChangeStream is carried through so that a stream switch reuses the running
                // player via changeStream instead of a new real play.
                startPreview(previewParam.getUrl(), previewParam.getToken(), previewParam.getValidateCode(), isChangeStream);
            }
        }, new HikErrorConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // super.accept runs first, and the apiException read below is the one that
                // HikErrorConsumer holds after handling this throwable.
                super.accept(throwable);
                if (mView.isActive()) {
                    mQuestErrorCode = apiException.getErrorCode();
                    mPreviewUrl = null;
                    // Clearing the URL makes getStringDataType(4) return null after a failed
                    // request.
                    onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963143);
                }
            }
        }));
    }

    /**
     * Same flow as getPreviewParam, but the privilege flag is passed to a single data-source call,
     * and the returned validate code becomes the player's secret key in startPreview.
     */
    private void getPreviewParamAndVerifyCode(final boolean isChangeStream) {
        mPlayTraceID = HikUtils.UUID();
        String spanID = HikUtils.UUID();
        mDisposable.add(mDataSource.getPreviewParamAndVerifyCode(mCameraIndexCode, mCurStream.stream, mTransType,
                getUrlExpand(), mPlayTraceID, spanID, mCheckResourcePrivilege).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PreviewParam>() {
            @Override
            public void accept(PreviewParam previewParam) throws Exception {
                if (!mView.isActive()) {
                    return;
                }
                if (previewParam.getResourcePrivilege() != null) {
                    mResourcePrivilege = previewParam.getResourcePrivilege().getList();
                }
                startPreview(previewParam.getUrl(), previewParam.getToken(), previewParam.getValidateCode(), isChangeStream);
            }
        }, new HikErrorConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (!mView.isActive()) {
                    return;
                }
                mQuestErrorCode = apiException.getErrorCode();
                mPreviewUrl = null;
                onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963143);
            }
        }));
    }

    /**
     * Fetches login details of the parent device for a direct connection. When no device or no
     * usable credentials come back, it falls back to the platform URL path, so a direct preview
     * degrades instead of failing; only a request error reports FAILED.
     */
    private void getDeviceDetails(String deviceIndexCode) {
        Single<DeviceInfoList> deviceInfo;
        if (mCheckResourcePrivilege) {
            deviceInfo = mDataSource.getFullDeviceDetails(mCameraIndexCode, deviceIndexCode);
        } else {
            deviceInfo = mDataSource.getDeviceDetails(deviceIndexCode);
        }
        mDisposable.add(deviceInfo.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DeviceInfoList>() {
            @Override
            public void accept(DeviceInfoList deviceInfoList) throws Exception {
                if (!mView.isActive()) {
                    return;
                }
                // A null list ends quietly and posts no status.
                if (deviceInfoList == null) {
                    return;
                }
                if (deviceInfoList.getResourcePrivilege() != null) {
                    mResourcePrivilege = deviceInfoList.getResourcePrivilege().getList();
                }
                if (deviceInfoList.getTotal() == 0 || deviceInfoList.getList().isEmpty()) {
                    GLog.e(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>No query of the device of the camera!");
                    // The fallback is a fresh platform start, not a stream change, whatever the
                    // caller asked for.
                    getPreviewParam(false);
                    mHCDeviceInfo = null;
                    return;
                }
                DeviceInfo info = deviceInfoList.getList().get(0);
                // User name, password and IP must all be non-empty; the port is taken as returned.
                if (info == null
                        || TextUtils.isEmpty(info.getUserName())
                        || TextUtils.isEmpty(info.getPassword())
                        || TextUtils.isEmpty(info.getIp())) {
                    GLog.e(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>The device password or ip is empty!");
                    getPreviewParam(false);
                    mHCDeviceInfo = null;
                    return;
                }
                String username = info.getUserName();
                // The password arrives encrypted and is decrypted with the publicKey, p, g and
                // privateKey values delivered in the same list.
                String password = DHUtils.decryptAES128(info.getPassword(), deviceInfoList.publicKey, deviceInfoList.p,
                        deviceInfoList.g, deviceInfoList.privateKey);

                // The channel comes from the resource, not the device record, so one device entry
                // serves whichever of its channels is being played.
                HC_DeviceInfo deviceInfo = new HC_DeviceInfo();
                deviceInfo.channelNum = mChannelNo;
                deviceInfo.deviceIp = info.getIp();
                deviceInfo.devicePort = info.getPort();
                deviceInfo.deviceUsername = username;
                deviceInfo.devicePassword = password;
                // Cached so that later againPlay or changeStream calls skip the lookup.
                mHCDeviceInfo = deviceInfo;
                startPreviewDE();
            }
        }, new HikErrorConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                if (mView.isActive()) {
                    mQuestErrorCode = apiException.getErrorCode();
                    onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963142);
                    mHCDeviceInfo = null;
                }
            }
        }));
    }

    /**
     * Looks up the Ezviz serial number of the parent device; an empty list or serial falls back to
     * the platform path with a verify code, and a request error reports FAILED.
     */
    private void getEzvizDeviceDetails(String deviceIndexCode) {
        mDisposable.add(mDataSource.getEzvizDeviceDetails(deviceIndexCode, mCameraIndexCode, mCheckResourcePrivilege)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DeviceInfoList>() {
                    @Override
                    public void accept(DeviceInfoList deviceInfoList) throws Exception {
                        if (!mView.isActive()) {
                            return;
                        }
                        if (deviceInfoList.getResourcePrivilege() != null) {
                            mResourcePrivilege = deviceInfoList.getResourcePrivilege().getList();
                        }
                        if (deviceInfoList.getTotal() == 0 || deviceInfoList.getList().isEmpty()) {
                            GLog.e(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>No query of the device of the camera!");
                            getPreviewParamAndVerifyCode(false);
                            mEZDeviceInfo = null;
                            return;
                        }
                        DeviceInfo info = deviceInfoList.getList().get(0);
                        if (info == null || TextUtils.isEmpty(info.getDevSerialNum())) {
                            GLog.e(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>The device DevSerialNum  is empty!");
                            getPreviewParamAndVerifyCode(false);
                            mEZDeviceInfo = null;
                            return;
                        }
                        String serialNum = info.getDevSerialNum();
                        EZDeviceInfo inDevice = new EZDeviceInfo();
                        inDevice.deviceSerial = serialNum;
                        inDevice.channelNum = mChannelNo;
                        // Example: after setEzvizVerifyCode("x") the device uses "x" even when the
                        // server returns another code; with no code set, the server's code is
                        // used.
                        inDevice.verifyCode = !TextUtils.isEmpty(mEZVerifyCode) ? mEZVerifyCode : deviceInfoList.getValidateCode();
                        inDevice.streamType = mCurStream;

                        mEZDeviceInfo = inDevice;
                        startPreviewEZ();
                    }
                }, new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        if (mView.isActive()) {
                            mQuestErrorCode = apiException.getErrorCode();
                            onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963142);
                            mEZDeviceInfo = null;
                        }
                    }
                }));
    }

    /**
     * Platform path. With privilege checking on, a missing list or no "preview" entry fails with a
     * privilege code before anything else. An empty URL fails with the same code as a failed
     * parameter request. Options and surface are set on the calling thread, the blocking start
     * runs on io, and only a false result is reported here; success arrives later through
     * onPlayerStatus.
     */
    private void startPreview(final String previewUrl, final String token, final String varifyCode, boolean isChangeStream) {
        GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>RealPlay fetching stream from platform");
        if (mCheckResourcePrivilege) {
            if (mResourcePrivilege == null || !queryHaveControl("preview")) {
                onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963161);
                return;
            }
        }
        if (TextUtils.isEmpty(previewUrl)) {
            onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963143);
            mPreviewUrl = null;
            return;
        }
        mPreviewUrl = previewUrl;
        // Set before starting so that stopPlay, even after a failed start, calls the platform
        // stop.
        mFetchStreamType = 0;
        // An empty verify code leaves any earlier secret key on the player.
        if (!TextUtils.isEmpty(varifyCode)) {
            mPlayer.setSecretKey(varifyCode);
        }
        mPlayer.setSmartDetect(mIsSmartDetect);
        mPlayer.setHardDecodePlay(mIsHardDecode);
        mPlayer.setSurfaceTexture(mView.getSurfaceTexture());

        mDisposable.add(Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> e) throws Exception {
                // Example: URL "u" with trace id T becomes "u?traceId=T&spanId=<new uuid>";
                // getUrlExpand's text goes to the parameter request, not here.
                String temPreviewUrl = previewUrl + "?traceId=" + mPlayTraceID + "&spanId=" + HikUtils.UUID();
                if (isChangeStream) {
                    e.onSuccess(mPlayer.changeStream(temPreviewUrl, token, PreviewWindowPresenter.this));
                } else {
                    e.onSuccess(mPlayer.startRealPlay(temPreviewUrl, token, PreviewWindowPresenter.this));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Exception {
                if (!result) {
                    onPlayerStatus(ISMSPlayerCallback.Status.FAILED, mPlayer.getLastError());
                }
            }
        }));
    }

    /**
     * Direct-device path with the same privilege gate; mHCDeviceInfo is set by getDeviceDetails or
     * the cache before this is called, and the stream type is written into it on the io thread
     * just before login and play.
     */
    private void startPreviewDE() {
        GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>RealPlay fetching stream from device");
        if (mCheckResourcePrivilege) {
            if (mResourcePrivilege == null || !queryHaveControl("preview")) {
                onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963161);
                return;
            }
        }
        mFetchStreamType = 1;
        mPlayer.setSmartDetect(mIsSmartDetect);
        mPlayer.setHardDecodePlay(mIsHardDecode);
        mPlayer.setSurfaceTexture(mView.getSurfaceTexture());

        mDisposable.add(Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> e) throws Exception {
                // Updated on every call so that a changeStream on this path plays the new stream
                // type.
                mHCDeviceInfo.streamType = mCurStream;
                e.onSuccess(mPlayer.startRealPlayDE(mHCDeviceInfo,
                        PreviewWindowPresenter.this,
                        PreviewWindowPresenter.this));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Exception {
                if (!result) {
                    onPlayerStatus(ISMSPlayerCallback.Status.FAILED, mPlayer.getLastError());
                }
            }
        }));
    }

    /**
     * Ezviz path: changeStreamEZ first applies the stream level on io, then the success consumer
     * starts real play, still on io, whatever boolean came back. An Ezviz BaseException is mapped
     * through ErrorCode.getEZErrorCode and reported as FAILED; other errors go only to
     * HikErrorConsumer.
     */
    private void startPreviewEZ() {
        GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>RealPlay fetching stream from ezviz");
        if (mCheckResourcePrivilege) {
            if (mResourcePrivilege == null || !queryHaveControl("preview")) {
                onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963161);
                return;
            }
        }
        mFetchStreamType = 2;
        mPlayer.setSurfaceTexture(mView.getSurfaceTexture());
        // Set on the calling thread before the async step reads the device info.
        mEZDeviceInfo.streamType = mCurStream;
        mDisposable.add(Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> e) throws Exception {
                e.onSuccess(mPlayer.changeStreamEZ(mEZDeviceInfo));
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Exception {
                mPlayer.startRealPlayEZ(mEZDeviceInfo,
                        PreviewWindowPresenter.this,
                        PreviewWindowPresenter.this);
            }
        }, new HikErrorConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof BaseException) {
                    BaseException base1 = (BaseException) throwable;
                    ErrorInfo info = base1.getErrorInfo();
                    GLog.e(TAG, "setEZVideoLevel failed. error " + info.toString());
                    onPlayerStatus(ISMSPlayerCallback.Status.FAILED, ErrorCode.getEZErrorCode(info.errorCode));
                } else {
                    super.accept(throwable);
                }
            }
        }));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="视频控制">

    private boolean shouldInitEZ() {
        // True when the player has no SDK instance yet or the SDK has no access token; preparePlay
        // and initEZOpenSDK both use it to decide whether initialisation is still needed.
        return mPlayer.getEZOpenSDK() == null || mPlayer.getEZOpenSDK().getEZAccessToken() == null;
    }

    /**
     * Fetches the app key and token, initialises the SDK if needed, then continues to
     * getEzvizDeviceDetails. A null config or a request error falls back to the platform path; an
     * empty key or token falls back only while the SDK is uninitialised, otherwise the existing
     * SDK is used.
     */
    private void initEZOpenSDK() {
        GLog.i(TAG, "start to get ezvizConfig");
        mDisposable.add(mDataSource.getEzvizConfig().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EzvizConfig>() {
                    @Override
                    public void accept(EzvizConfig ezvizConfig) throws Exception {
                        if (!mView.isActive()) {
                            return;
                        }

                        if (ezvizConfig == null) {
                            GLog.e(TAG, "get ezvizConfig failed! EzvizAppKey or EzvizToken is null ");
                            getPreviewParam(false);
                            return;
                        }
                        String appKey = ezvizConfig.getEzvizAppKey();
                        String accessToken = ezvizConfig.getEzvizToken();
                        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(accessToken)) {
                            if (shouldInitEZ()) {
                                GLog.e(TAG, "get ezvizConfig failed! StreamType change to Platform");
                                getPreviewParam(false);
                            } else {
                                GLog.e(TAG, "get ezvizConfig failed but EzSDK"
                                        + " has init! go to getEzvizDeviceDetails");
                                getEzvizDeviceDetails(mDeviceIndexCode);
                            }
                            return;
                        }
                        if (shouldInitEZ()) {
                            Log.i(TAG, "EZOpenSDK init");
                            // Initialised with the application instance rather than a view
                            // context; the token is set right after, so shouldInitEZ turns false
                            // for later plays.
                            ISMSPlayerLib.initEZ(HiFrameworkApplication.getInstance(), appKey);
                            mPlayer.setEZAccessToken(accessToken);
                            ISMSPlayerLib.setPrintEZ(true);
                        }
                        getEzvizDeviceDetails(mDeviceIndexCode);
                    }
                }, new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        GLog.e(TAG, "get ezvizConfig failed! StreamType change to Platform");
                        getPreviewParam(false);
                    }
                }));
    }

    /**
     * Restarts through preparePlay as a fresh start, reusing cached device info; it does nothing
     * after release.
     */
    @Override
    public void againPlay() {
        if (mPlayerStatus == 1) {
            return;
        }
        GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>RealPlay again fetch stream");
        mPlayerStatus = 2;
        preparePlay(false);
    }

    /**
     * Cancels every pending request and start call, then stops the player on io with the stop call
     * that matches mFetchStreamType. This Single is not added to mDisposable, so a later clear
     * cannot cancel it. onPlayerStatus also calls this on failure.
     */
    @Override
    public void stopPlay() {
        if (mPlayerStatus == 1) {
            return;
        }
        GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>RealPlay stop fetch stream");
        mPlayerStatus = 5;
        mDisposable.clear();
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> e) throws Exception {
                // Fetch types other than 0, 1 or 2 give the Single no value, and the subscription
                // just stays pending.
                switch (mFetchStreamType) {
                    case 0:
                        e.onSuccess(mPlayer.stopPlay());
                        break;
                    case 1:
                        e.onSuccess(mPlayer.stopPlayDE());
                        break;
                    case 2:
                        e.onSuccess(mPlayer.stopRealPlayEZ());
                        break;
                    default:
                        break;
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Resets status, stream, decode tag, flags, cached device info and privileges so the presenter
     * can serve another camera. It neither stops the player nor clears mDisposable, so callers
     * stop first; camera name, talk trace id and talk URL keep their values.
     */
    @Override
    public void release() {
        if (mPlayerStatus == 1) {
            return;
        }
        GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>RealPlay release current window");
        mPlayerStatus = 1;
        mFetchStreamType = 0;
        mFEPlaceType = 0;
        mCurStream = StreamType.SUB_STREAM_STANDARD;
        mIsCascade = 0;
        mDecodeTag = "hikvision";
        mTransType = 1;
        mDeviceIndexCode = null;
        mChannelNo = 0;
        mCameraIndexCode = null;
        mTalkIndexCode = null;
        mResourcePrivilege = null;
        mHCDeviceInfo = null;
        mEZDeviceInfo = null;
        mEZVerifyCode = null;
        mPreviewUrl = null;
        mRecordFile = null;
        mCheckResourcePrivilege = false;
        mIsHardDecode = false;
        mIsSmartDetect = false;
        mIsDeviceDirectlyConnect = false;
        mIsEzvizDirectPreview = false;
        mPlayTraceID = "";
    }

    /**
     * After a failure (status 4) there is no running stream to switch, so it starts anew;
     * otherwise the platform path switches in place. On the Ezviz path the current play is stopped
     * synchronously on the calling thread before preparePlay restarts it at the new level.
     */
    @Override
    public void changeStream(@NonNull StreamType stream) {
        if (mPlayerStatus == 1) {
            return;
        }
        boolean isChangeStream = true;
        if (mPlayerStatus == 4) {
            isChangeStream = false;
        }
        GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>RealPlay switch stream of " + stream.toString());
        mPlayerStatus = 2;
        mCurStream = stream;
        if (mFetchStreamType == 2) {
            mPlayer.stopRealPlayEZ();
        }
        preparePlay(isChangeStream);
    }

    /**
     * Works only while playing. A null surface pauses the player and a non-null one resumes it
     * before the surface is handed over; the player's result is returned.
     */
    @Override
    public boolean setVideoWindow(SurfaceTexture surfaceTexture) {
        if (mPlayerStatus != 3) {
            return false;
        }
        if (surfaceTexture == null) {
            mPlayer.pause();
        } else {
            mPlayer.resume();
        }
        return mPlayer.setVideoWindow(surfaceTexture);
    }

    /**
     * Asks the media manager for a new picture file, has the player write the picture and its
     * thumbnail to the two paths, and logs the capture. Returns null when not playing, when no
     * file can be made or when the capture fails.
     */
    @Override
    @Nullable
    public HiMediaFile capture(Context context) {
        if (mPlayerStatus != 3) {
            return null;
        }

        HiMediaFile hiMediaFile = HiMediaManager.getInstance().generatePictureFile();
        if (hiMediaFile == null) {
            GLog.e(TAG, "HiMediaManager generatePictureFile failed !");
            return null;
        }
        if (mPlayer.captureBitmap(hiMediaFile.getMediaFilePath(), hiMediaFile.getThumbnailFilePath())) {
            HikBusinessLog.getIns().writeVMSLog(
                    "log.moduleid.preview.displayName",
                    "log.objectType.camera.displayName",
                    mCameraName,
                    mCameraIndexCode,
                    "log.action.localCapturePicture.displayName",
                    hiMediaFile.getMediaFilePath() + "," + hiMediaFile.getFileName() + ".jpg",
                    "log.actionMessageId.vms_preview_local_capture_pic_detail.message",
                    true,
                    ""
            );
            return hiMediaFile;
        } else {
            GLog.e(TAG, "captureBitmap failed !");
            return null;
        }
    }

    /**
     * A current frame from the player is needed to create the video file entry, so a missing frame
     * fails the start. mRecordFile and the start time are set before the player call, so
     * stopRecord can return the file even if that call returned false.
     */
    @Override
    public boolean startRecord(Context context) {
        if (mPlayerStatus != 3) {
            return false;
        }
        // Cleared first so that a failed start does not leave the previous file for stopRecord.
        mRecordFile = null;
        JPEGData jpegData = mPlayer.getJPEGData();
        if (jpegData == null) {
            GLog.e(TAG, "Player getJPEGData failed !");
            return false;
        }
        HiMediaFile hiMediaFile = HiMediaManager.getInstance().generateVideoFile(
                new HiPictureData(
                        jpegData.mJpegBuffer,
                        jpegData.mJpegSize,
                        jpegData.mOriginalWidth,
                        jpegData.mOriginalHeight));
        if (hiMediaFile == null) {
            GLog.e(TAG, "HiMediaManager generate VideoFile failed !");
            return false;
        }
        mRecordFile = hiMediaFile;
        mStartTimeMillis = System.currentTimeMillis();
        // Ezviz streams record through the SDK's own recorder; the other fetch types use the
        // player's recorder.
        return mFetchStreamType == 2 ?
                mPlayer.startRecordEZ(hiMediaFile.getMediaFilePath()) :
                mPlayer.startRecord(hiMediaFile.getMediaFilePath());
    }

    /**
     * Stops the matching recorder, logs the duration and returns the file from startRecord; the
     * field is not cleared here, so a second call returns the same file again.
     */
    @Override
    @Nullable
    public HiMediaFile stopRecord() {
        if (mPlayerStatus != 3) {
            return null;
        }
        if (mFetchStreamType == 2) {
            mPlayer.stopRecordEZ();
        } else {
            mPlayer.stopRecord();
        }
        long stopTimeMillis = System.currentTimeMillis();
        if (mRecordFile != null) {
            // Whole seconds, truncated: start 10,000 ms and stop 75,500 ms give 65, logged as
            // "65,<path>,<name>.mp4".
            long video_time = (stopTimeMillis - mStartTimeMillis) / 1000;
            HikBusinessLog.getIns().writeVMSLog(
                    "log.moduleid.preview.displayName",
                    "log.objectType.camera.displayName",
                    mCameraName,
                    mCameraIndexCode,
                    "log.action.stopLocalRecord.displayName",
                    String.valueOf(video_time) + "," + mRecordFile.getMediaFilePath() + "," + mRecordFile.getFileName() + ".mp4",
                    "log.actionMessageId.vms_preview_stop_local_record_detail.message",
                    true,
                    ""
            );
        }
        return mRecordFile;
    }

    /**
     * Platform commands go through the data source with a rescaled speed; device commands go to
     * the player; Ezviz commands run on io. For device and Ezviz, the log entry is written at
     * once, not after the result.
     */
    @Override
    public void ptzControl(@PTZCmd.Action int action, @PTZCmd.Control int command, int speed) {
        if (mPlayerStatus != 3) {
            return;
        }
        switch (mFetchStreamType) {
            case 0:
                // Integer rescale speed*100/7: 7 gives 100, 3 gives 42 and 1 gives 14.
                int cmdSpeed = speed * 100 / 7;
                mDataSource.sendPtzControl(mCameraIndexCode, action, command, cmdSpeed, mIsCascade == 1, mCameraName);
                break;
            case 1:
                mPlayer.ptzControlDE(action, command, speed);
                writePtzDEBLog(action, command, speed);
                break;
            case 2:
                // Not added to mDisposable, so stopPlay does not cancel an Ezviz PTZ call in
                // flight; its result is only logged.
                Single.create(new SingleOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(SingleEmitter<Boolean> e) throws Exception {
                        e.onSuccess(mPlayer.ptzControlEZ(mEZDeviceInfo, action, command));
                    }
                }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        GLog.i(TAG, "ezviz ptzControl commond is " + command + ",result is :" + aBoolean);
                    }
                }, new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof BaseException) {
                            BaseException base1 = (BaseException) throwable;
                            ErrorInfo info = base1.getErrorInfo();
                            GLog.e(TAG, "ezviz ptzControl failed. error " + info.toString());
                        } else {
                            super.accept(throwable);
                        }
                    }
                });
                writePtzDEBLog(action, command, speed);
                break;
            default:
                break;
        }
    }

    /**
     * Region zoom is sent for the platform and device paths only, yet the log entry is written for
     * every fetch type once playing.
     */
    @Override
    public void sendPtzSelZoom(int startX, int startY, int endX, int endY) {
        if (mPlayerStatus != 3) {
            return;
        }
        switch (mFetchStreamType) {
            case 0:
                mDataSource.sendPtzSelZoom(mCameraIndexCode, startX, startY, endX, endY, mIsCascade == 1);
                break;
            case 1:
                mPlayer.ptzSelZoomDE(startX, startY, endX, endY);
                break;
            default:
                break;
        }
        HikBusinessLog.getIns().writeVMSLog(
                "log.moduleid.preview.displayName",
                "log.objectType.camera.displayName",
                mCameraName,
                mCameraIndexCode,
                "log.action.zoomIn3D.displayName",
                "",
                "",
                true,
                ""
        );
    }

    /**
     * Preset commands go only through the platform or the device; an Ezviz stream ignores them.
     */
    @Override
    public void ptzPreset(@PTZCmd.Preset int command, int preset) {
        if (mPlayerStatus != 3) {
            return;
        }
        switch (mFetchStreamType) {
            case 0:
                mDataSource.sendPtzPreset(mCameraIndexCode, command, preset, mIsCascade == 1);
                break;
            case 1:
                mPlayer.ptzPresetDE(command, preset);
                break;
            default:
                break;
        }
    }

    /**
     * Works only for platform streams; for other fetch types it returns without calling the
     * callback. Results and errors are delivered on the main thread.
     */
    @Override
    public void getPresets(final InfoCallback<PtzPresets> callback) {
        if (mFetchStreamType != 0) {
            return;
        }
        mDisposable.add(mDataSource.getPresetPoints(mCameraIndexCode)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onSuccess, new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        callback.onError(apiException.getErrorCode(), apiException.getMessage());
                    }
                }));
    }

    /**
     * The guard checks the fetch type, not the player status, so after release (fetch type 0) the
     * request is still sent for whatever camera index code is set.
     */
    @Override
    public void updatePreset(String presetName, int presetId, final InfoCallback<Boolean> callback) {
        if (mFetchStreamType != 0) {
            return;
        }
        mDisposable.add(mDataSource.updatePresetPoint(mCameraIndexCode, presetName, presetId)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onSuccess, new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        callback.onError(apiException.getErrorCode(), apiException.getMessage());
                    }
                }));
    }

    /**
     * Same rules as updatePreset: platform streams only, and the callback result arrives on the
     * main thread.
     */
    @Override
    public void deletePreset(int presetId, final InfoCallback<Boolean> callback) {
        if (mFetchStreamType != 0) {
            return;
        }
        mDisposable.add(mDataSource.deletePresetPoint(mCameraIndexCode, presetId)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onSuccess, new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        callback.onError(apiException.getErrorCode(), apiException.getMessage());
                    }
                }));
    }

    /**
     * Turns stream audio on or off only while playing; returns the player's result, or false
     * otherwise.
     */
    @Override
    public boolean openAudio(boolean state) {
        if (mPlayerStatus != 3) {
            return false;
        }
        return mPlayer.enableAudio(state);
    }

    /**
     * Digital zoom maps the current rectangle within the original one; both rectangles pass
     * straight to the player while playing.
     */
    @Override
    public boolean openDigitalZoom(CustomRect originalRect, CustomRect currentRect) {
        if (mPlayerStatus != 3) {
            return false;
        }
        return mPlayer.openDigitalZoom(originalRect, currentRect);
    }

    @Override
    public boolean closeDigitalZoom() {
        if (mPlayerStatus != 3) {
            return false;
        }
        return mPlayer.closeDigitalZoom();
    }

    /**
     * Passes the correction type together with a fixed second argument to the player; returns
     * false when not playing.
     */
    @Override
    public boolean openFishEyeMode(@CorrectType int alogryType) {
        if (mPlayerStatus != 3) {
            return false;
        }

        return mPlayer.openFishEyeMode(alogryType, 3);
    }

    @Override
    public boolean closeFishEyeMode() {
        if (mPlayerStatus != 3) {
            return false;
        }
        return mPlayer.closeFishEyeMode();
    }

    /**
     * Hands the fish-eye origin and size to the player; it does nothing unless playing.
     */
    @Override
    public void setOriginalPTZParam(float sourceX, float souceY, int width, int height) {
        if (mPlayerStatus != 3) {
            return;
        }
        mPlayer.setOriginalFECParam(sourceX, souceY, width, height);
    }

    /**
     * Forwards a fish-eye drag or placement with its offsets and origin to the player's correction
     * call.
     */
    @Override
    public boolean handleFishEyePTZ(boolean isPlace, float offsetX, float offsetY, float mOrginalX, float mOrginalY) {
        if (mPlayerStatus != 3) {
            return false;
        }
        return mPlayer.handleFishEyeCorrect(isPlace, offsetX, offsetY, mOrginalX, mOrginalY);
    }

    /**
     * Returns 0 when not playing; Ezviz streams read the SDK's counter and the others read the
     * player's.
     */
    @Override
    public long getTotalTraffic() {
        if (mPlayerStatus != 3) {
            return 0;
        }
        return mFetchStreamType == 2 ? mPlayer.getTotalTrafficEZ() : mPlayer.getTotalTraffic();
    }

    /**
     * Chain: device privileges, then the "intercom" check, then getTalkParams, then
     * startVoiceTalk; each failure posts FAILED with its own code to mVoiceTalkState. One talk
     * trace id covers the whole chain, and it starts only while playing.
     */
    @Override
    public void openVoiceTalk() {
        if (mPlayerStatus != 3) {
            return;
        }
        mTalkTraceID = HikUtils.UUID();
        String spanID = HikUtils.UUID();
        mDisposable.add(mDataSource.getDevicePrivilege(mDeviceIndexCode, mTalkTraceID, spanID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResourcePrivilege>() {
                    @Override
                    public void accept(ResourcePrivilege privilege) throws Exception {
                        String[] privilegeList = privilege.getList();
                        if (queryHaveTalkControl("intercom", privilegeList)) {
                            getTalkParams();
                        } else {
                            // The missing-privilege branch posts without checking isActive, unlike
                            // the error branch below.
                            ISMSState state = new ISMSState(ISMSPlayerCallback.Status.FAILED,
                                    63963163);
                            mVoiceTalkState.postValue(state);
                        }
                    }
                }, new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        super.accept(t);
                        if (mView.isActive()) {
                            mQuestErrorCode = apiException.getErrorCode();
                            ISMSState state = new ISMSState(ISMSPlayerCallback.Status.FAILED,
                                    63963145);
                            state.setQuestErrorCode(mQuestErrorCode);
                            mVoiceTalkState.postValue(state);
                        }
                    }
                }));
    }


    /**
     * Ezviz streams skip the parameter request. For the others, the related talk index code is
     * checked before anything else, so even the device path needs one.
     */
    private void getTalkParams() {
        if (mFetchStreamType == 2) {
            startVoiceTalkEZ();
            return;
        }
        if (TextUtils.isEmpty(mTalkIndexCode)) {
            mVoiceTalkState.postValue(new ISMSState(ISMSPlayerCallback.Status.FAILED,
                    63963156));
            return;
        }
        String spanID = HikUtils.UUID();
        mDisposable.add(mDataSource.getTalkParams(mCameraIndexCode, mTalkIndexCode,
                mTransType, mTalkTraceID, spanID).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TalkParam>() {
                    @Override
                    public void accept(TalkParam talkParam) throws Exception {
                        if (mView.isActive()) {
                            startVoiceTalk(talkParam);
                        }
                    }
                }, new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        if (mView.isActive()) {
                            mQuestErrorCode = apiException.getErrorCode();
                            ISMSState state = new ISMSState(ISMSPlayerCallback.Status.FAILED,
                                    63963145);
                            state.setQuestErrorCode(mQuestErrorCode);
                            mVoiceTalkState.postValue(state);
                        }
                    }
                }));
    }

    /**
     * Starts SDK talk on io; the Single never emits, so no state is posted from here, and any talk
     * status has to come from the player through onTalkStatus.
     */
    private void startVoiceTalkEZ() {
        mDisposable.add(Single.create(new SingleOnSubscribe<Void>() {
            @Override
            public void subscribe(SingleEmitter<Void> e) throws Exception {
                mPlayer.startVoiceTalkEZ();
            }
        }).subscribeOn(Schedulers.io()).subscribe());
    }

    /**
     * Runs on io. The platform path needs a talk URL and appends traceId and spanId as the preview
     * does; the device path uses the channel from mHCDeviceInfo. Results reach onTalkStatus on the
     * main thread, and success passes -1 as its code.
     */
    private void startVoiceTalk(final TalkParam talkParam) {
        mDisposable.add(Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                switch (mFetchStreamType) {
                    case 0:
                        if (talkParam == null || TextUtils.isEmpty(talkParam.getUrl())) {
                            mVoiceTalkState.postValue(new ISMSState(ISMSPlayerCallback.Status.FAILED,
                                    63963156));
                            // Returning without emitting leaves the Single pending; the FAILED
                            // state has already been posted.
                            return;
                        }
                        mTalkUrl = talkParam.getUrl();
                        String temp = mTalkUrl + "?traceId=" + mTalkTraceID + "&spanId=" + HikUtils.UUID();
                        emitter.onSuccess(mPlayer.startVoiceTalk(temp, talkParam.getToken(),
                                PreviewWindowPresenter.this));
                        break;
                    case 1:
                        emitter.onSuccess(mPlayer.startVoiceTalkDE(mHCDeviceInfo.channelNum));
                        break;
                    default:
                        break;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        if (!result) {
                            onTalkStatus(ISMSPlayerCallback.Status.FAILED, mPlayer.getLastError());
                        } else {
                            onTalkStatus(ISMSPlayerCallback.Status.SUCCESS, -1);
                        }
                    }
                }));
    }

    /**
     * Stops talk on io with the call for the current fetch type. It has no status gate and is not
     * in mDisposable, so stopPlay's clear does not cancel it.
     */
    @Override
    public void closeVoiceTalk() {
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> e) throws Exception {
                switch (mFetchStreamType) {
                    case 0:
                        mPlayer.stopVoiceTalk();
                        break;
                    case 2:
                        mPlayer.stopVoiceTalkEZ();
                        break;
                    case 1:
                        mPlayer.stopVoiceTalkDE();
                        break;
                    default:
                        break;
                }
                e.onSuccess(true);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Stored for later lookups and also written into the cached device info, so the next
     * startPreviewEZ uses it without a new lookup.
     */
    @Override
    public void setEzvizVerifyCode(String verifyCode) {
        this.mEZVerifyCode = verifyCode;
        if (mEZDeviceInfo != null) {
            mEZDeviceInfo.verifyCode = verifyCode;
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="对外状态获取接口">
    @Override
    public @PlayerStatus
    int getPlayerStatus() {
        return this.mPlayerStatus;
    }

    @Override
    public @FetchStreamType
    int getFetchStreamType() {
        return this.mFetchStreamType;
    }

    @Override
    public
    @PlaceType
    int getFishEyeType() {
        return this.mFEPlaceType;
    }

    @Override
    public StreamType getStreamType() {
        return this.mCurStream;
    }


    /**
     * Linear exact-match search; an empty type or an empty or null list gives false. Example:
     * {"preview","playback"} with "preview" → true.
     */
    @Override
    public boolean queryHaveControl(@ControlType String controltype) {
        if (TextUtils.isEmpty(controltype) || mResourcePrivilege == null
                || mResourcePrivilege.length == 0) {
            return false;
        }
        for (String controlTypeStr : mResourcePrivilege) {
            if (TextUtils.equals(controlTypeStr, controltype)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same search over a separately fetched list, used for the "intercom" check of voice talk.
     */
    private boolean queryHaveTalkControl(@ControlType String controltype, String[] mTalkPrivilege) {
        if (TextUtils.isEmpty(controltype) || mTalkPrivilege == null || mTalkPrivilege.length == 0) {
            return false;
        }
        for (String controlTypeStr : mTalkPrivilege) {
            if (TextUtils.equals(controlTypeStr, controltype)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown types give "", but mapped fields can be null, such as the preview URL after a
     * failure or the camera index code after release.
     */
    @Override
    public String getStringDataType(@StringDataType int dataType) {
        String data = "";
        switch (dataType) {
            case 1:
                data = mCameraIndexCode;
                break;
            case 3:
                data = mDecodeTag;
                break;
            case 4:
                data = mPreviewUrl;
                break;
            case 5:
                data = mPlayTraceID;
                break;
            case 6:
                data = mTalkTraceID;
                break;
            case 7:
                data = mTalkUrl;
                break;
            default:
                break;
        }
        return data;
    }

    // </editor-fold>

    @Override
    public void setPlaySuccessCaptureListener(PlaySuccessCaptureListener listener) {
        // The listener receives the thumbnail path after each successful start; while it is null,
        // captureThumbnail does nothing.
        mPlaySuccessCaptureListener = listener;
    }

    @Override
    public LiveData<ISMSState> getPreviewState() {
        return mPreviewState;
    }

    @Override
    public LiveData<ISMSState> getVoiceTalkState() {
        return mVoiceTalkState;
    }
    // <editor-fold defaultstate="collapsed" desc="播放状态回调">

    @Override
    public void onPlayerStatus(@NonNull ISMSPlayerCallback.Status status, int code) {
        if (!mView.isActive()) {
            return;
        }
        if (mPlayState == null) {
            mPlayState = new ISMSState();
        }
        switch (status) {
            case SUCCESS:
                GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>RealPlay window is playing");
                mPlayerStatus = 3;
                mPlayState.setStatus(ISMSPlayerCallback.Status.SUCCESS);
                mPreviewState.postValue(mPlayState);
                captureThumbnail();
                break;
            case FAILED:
                stopPlay();
                mPlayerStatus = 4;
                mPlayState.setStatus(ISMSPlayerCallback.Status.FAILED);
                mPlayState.setErrorCode(code);
                mPlayState.setQuestErrorCode(mQuestErrorCode);
                mPreviewState.postValue(mPlayState);
                break;
            case EXCEPTION:
                GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>an exception occurs from RealPlay playing ");
                stopPlay();
                mPlayerStatus = 4;
                mPlayState.setStatus(ISMSPlayerCallback.Status.EXCEPTION);
                mPlayState.setErrorCode(code);
                mPreviewState.postValue(mPlayState);
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors onPlayerStatus for voice talk. Failures close talk before posting; success changes
     * only the status, so the reused state object keeps any earlier error codes.
     */
    @Override
    public void onTalkStatus(@NonNull ISMSPlayerCallback.Status status, int errorCode) {
        if (!mView.isActive()) {
            return;
        }
        if (mVoiceState == null) {
            mVoiceState = new ISMSState();
        }
        switch (status) {
            case SUCCESS:
                mVoiceState.setStatus(ISMSPlayerCallback.Status.SUCCESS);
                mVoiceTalkState.postValue(mVoiceState);
                break;
            case FAILED:
                closeVoiceTalk();
                mVoiceState.setStatus(ISMSPlayerCallback.Status.FAILED);
                mVoiceState.setErrorCode(errorCode);
                mVoiceState.setQuestErrorCode(mQuestErrorCode);
                mVoiceTalkState.postValue(mVoiceState);
                break;
            case EXCEPTION:
                closeVoiceTalk();
                mVoiceState.setStatus(ISMSPlayerCallback.Status.EXCEPTION);
                mVoiceState.setErrorCode(errorCode);
                mVoiceTalkState.postValue(mVoiceState);
                break;
            default:
                break;
        }
    }
    // </editor-fold>

    /**
     * 播放成功后抓拍最近播放的缩略图
     */
    private void captureThumbnail() {
        if (mPlaySuccessCaptureListener == null) {
            return;
        }
        Single.create(new SingleOnSubscribe<HashMap<String, String>>() {
            @Override
            public void subscribe(SingleEmitter<HashMap<String, String>> e) throws Exception {
                HashMap<String, String> map = new HashMap<>();
                // The directory string is joined directly to "recent.thumbnail", followed by a
                // separator and "preview".
                String recentThumbBasePath = HiModuleManager.getInstance().getCurrentModuleExternalPrivateDirectory(HiFrameworkApplication.getInstance().getApplicationContext())
                        + "recent.thumbnail"
                        + File.separator
                        + "preview";
                // The file name is derived from the camera index code with a ".jpg" suffix.
                String fileName = ISMSFileUtils.getFileName(mCameraIndexCode) + ".jpg";
                if (!FileUtils.createOrExistsDir(recentThumbBasePath)) {
                    return;
                }
                String tempName = recentThumbBasePath + File.separator + fileName;
                if (mPlayer.captureThumb(tempName)) {
                    GLog.i(TAG, "captureThumb recent thumbnail success ," + tempName);
                    map.put(mCameraIndexCode, tempName);
                    e.onSuccess(map);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> filePath) throws Exception {
                // Checked again on the main thread because the listener may have been set to null
                // while the capture ran.
                if (mPlaySuccessCaptureListener != null) {
                    mPlaySuccessCaptureListener.showPlaySuccessCaptureThumbnail(filePath);
                }
            }
        });
    }

    // <editor-fold defaultstate="collapsed" desc="内部辅助方法">

    private String getUrlExpand() {
        String transmitData = "";
        if (TextUtils.equals(mDecodeTag, "dahua")) {
            transmitData = "&transcode=1&videotype=h264";
        }
        return transmitData;
    }

    /**
     * Logs only action 0 with one of the eight direction commands; other actions and commands
     * write nothing. The detail is "<direction>,<speed>", e.g. command 25 with speed 4 gives "Up
     * Left,4".
     */
    private void writePtzDEBLog(@PTZCmd.Action int action, @PTZCmd.Control int command, int speed) {
        String actionDetail = getActionDetailByPTZCMD(command);
        if (TextUtils.isEmpty(actionDetail)) {
            return;
        }
        if (action == 0) {
            HikBusinessLog.getIns().writeVMSLog(
                    "log.moduleid.preview.displayName",
                    "log.objectType.camera.displayName",
                    mCameraName,
                    mCameraIndexCode,
                    "log.action.controlPtz.displayName",
                    actionDetail + "," + speed,
                    "log.actionMessageId.vms_preview_control_ptz_detail.message",
                    true,
                    ""
            );
        }
    }

    /**
     * Maps commands 21 to 28 to direction names; anything else gives "", which makes
     * writePtzDEBLog skip the entry.
     */
    private String getActionDetailByPTZCMD(int ptzCMD) {
        String actionDetail = "";
        switch (ptzCMD) {
            case 21:
                actionDetail = "Up";
                break;
            case 25:
                actionDetail = "Up Left";
                break;
            case 26:
                actionDetail = "Up Right";
                break;
            case 22:
                actionDetail = "Down";
                break;
            case 27:
                actionDetail = "Down Left";
                break;
            case 28:
                actionDetail = "Down Right";
                break;
            case 23:
                actionDetail = "Left";
                break;
            case 24:
                actionDetail = "Right";
                break;
            default:
                break;
        }
        return actionDetail;
    }
    // </editor-fold>
}
