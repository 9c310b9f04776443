/*
 * Drives one playback window: it works out the camera's record location, queries the recorded
 * segments for a time window, starts playback on the shared ISMSPlayer and reports progress
 * through LiveData, listeners and the view. Recording queries take one of two routes: the platform
 * route, which gets a URL and token from the data source, or the direct EZ SDK route, which first
 * sets up the SDK and looks up the device serial. mPlayerStatus, set by the start methods and by
 * onPlayerStatus, gates every player control, which only works once playback has reported success.
 * mFetchStreamType records which route is active, so stop, seek, pause, record and OSD-time calls
 * use the matching player API. Call setCameraPlayCondition before a startPlay overload, because
 * its flags choose the route; release resets everything, including those flags.
 */
package hik.common.isms.vmslogic.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;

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
import hik.common.isms.corewrapper.core.HikDataResource;
import hik.common.isms.corewrapper.utils.HikTimeUtils;
import hik.common.isms.corewrapper.utils.HikUtils;
import hik.common.isms.hpsclient.AbsTime;
import hik.common.isms.player.ISMSPlayer;
import hik.common.isms.player.ISMSPlayerCallback;
import hik.common.isms.player.ISMSPlayerInjection;
import hik.common.isms.player.ISMSPlayerLib;
import hik.common.isms.player.bean.CustomRect;
import hik.common.isms.player.bean.EZDeviceInfo;
import hik.common.isms.player.bean.JPEGData;
import hik.common.isms.player.bean.PlaybackSpeed;
import hik.common.isms.player.utils.ISMSFileUtils;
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
import hik.common.isms.vmslogic.data.bean.RecordParam;
import hik.common.isms.vmslogic.data.bean.RecordQueryCondition;
import hik.common.isms.vmslogic.data.bean.ResourceBean;
import hik.common.isms.vmslogic.data.bean.ResourceList;
import hik.common.isms.vmslogic.data.bean.StringDataType;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Also acts as the player's status callback: each start or seek call passes this object to the
 * player, so results come back through onPlayerStatus.
 */
public final class PlaybackWindowPresenter implements PlaybackWindowContract.Presenter, ISMSPlayerCallback.PlayStatusCallback {
    private static final String TAG = "PlaybackWindowPresenter";

    /**
     * Fixed record location list put into the query condition whenever direct EZ playback applies,
     * in place of the resource's own locations.
     */
    private static final String[] EZ_RELOCATION = {"1", "6"};

    /**
     * Lifecycle value: 1 after construction and release, 2 when a start or requery begins, 3 after
     * the first SUCCESS callback, 4 after FAILED or EXCEPTION, 5 after stopPlay or FINISH. Most
     * controls run only at 3, and againPlay, stopPlay, release and seekPlayback do nothing at 1.
     */
    @PlayerStatus
    private int mPlayerStatus;
    /**
     * 0 is written just before a platform record query and 2 just before an EZ query, so it
     * reflects the last route tried even when that query later fails; stopPlay and the other
     * controls branch on it.
     */
    @FetchStreamType
    private int mFetchStreamType;

    private String mCameraIndexCode;
    private String mDeviceIndexCode;
    private String mCameraName;
    private String mDecodeTag;
    private int mChannelNo;
    private int mTransType;
    /**
     * Record position sent with every query. It comes from recordStyle or the first record
     * location, and direct EZ forces it to 1; 1 also makes EZ playback use its device mode and
     * makes capture log the device-storage message.
     */
    private int mRecordPos;

    @NonNull
    private final PlaybackWindowContract.View mView;
    @NonNull
    private final RemoteDataSource mDataSource;
    @NonNull
    private final CompositeDisposable mDisposable;

    /**
     * Media file of the local recording that is running or last finished, returned by stopEditing.
     */
    private HiMediaFile mRecordFile;
    /**
     * Wall-clock start of the local recording, used by stopEditing to log its duration in seconds.
     */
    private long mStartRecordTime;

    /**
     * URL prefix from the last successful platform query; nulled when a query fails and exposed
     * through getStringDataType(4).
     */
    private String mPlaybackUrl;
    /**
     * Error code from the last failed request, attached to the next FAILED state.
     */
    private int mQuestErrorCode;
    /**
     * Record locations split from the resource's underscore-joined string; the first entry becomes
     * the record position.
     */
    private String[] mRecLocation;
    /**
     * Privilege names from the last record response, checked by queryHaveControl and by the
     * playback privilege gate.
     */
    private String[] mResourcePrivilege;
    /**
     * Query window start; also handed to the query condition as its current calendar.
     */
    private Calendar mStartCalendar = Calendar.getInstance();
    private Calendar mEndCalendar = Calendar.getInstance();
    /**
     * Seek position: playback starts here when it falls inside the segment range, and stopPlay and
     * getSystemTime update it to the OSD time so a restart resumes there.
     */
    private Calendar mLocateCalendar = Calendar.getInstance();
    /**
     * Last record response, or null after a failed or empty query.
     */
    private MutableLiveData<RecordParam> mRecordData = new MutableLiveData<>();
    /**
     * Query condition published before each record query, so observers see the window being
     * searched.
     */
    private MutableLiveData<RecordQueryCondition> mQueryData = new MutableLiveData<>();
    private RecordQueryCondition mQueryCondition;
    private PlaySuccessCaptureListener mPlaySuccessCaptureListener;

    private ISMSPlayer mPlayer;
    /**
     * Player options copied from CameraPlayCondition and applied by startPlayback before each
     * platform start.
     */
    private boolean mIsHardDecode = false;
    private boolean mIsSmartDetect = false;
    private boolean mIsEzvizDirectPlayback = false;
    /**
     * Seek time requested at the last start or requery; FINISH moves the seek calendar back to it,
     * so a replay begins where the user asked, not where the stream ended.
     */
    private long mSeekTime;

    /**
     * Verify code set from outside; it wins over the code in the device list response.
     */
    private String mEZVerifyCode;
    private boolean mCheckResourcePrivilege = false;

    private OnRecordParamListener mRecordParamListener;

    /**
     * Trace id generated for each platform query and added to the playback URL as traceId.
     */
    private String mTraceID;

    /**
     * Cached EZ device serial, channel and verify code; null forces a device lookup on the next
     * direct EZ start.
     */
    private EZDeviceInfo mEZDeviceInfo;
    private MutableLiveData<ISMSState> mPlaybackState = new MutableLiveData<>();
    /**
     * Single state object, created on first use and changed in place for every status, then posted
     * to mPlaybackState.
     */
    private ISMSState mPlayState;

    /**
     * Starts released (status 1) on the platform route with default decode tag, trans type 1 and
     * record position 0, then registers with the view and takes a player from the injection
     * factory.
     */
    public PlaybackWindowPresenter(@NonNull PlaybackWindowContract.View view) {
        mPlayerStatus = 1;
        mFetchStreamType = 0;
        mDecodeTag = "hikvision";
        mTransType = 1;
        mRecordPos = 0;
        mView = view;
        mView.setPresenter(this);
        mDataSource = new RemoteVideoDataResource();
        mDisposable = new CompositeDisposable();
        mPlayer = ISMSPlayerInjection.provideNetPlayerFactory();
    }

    @Override
    public void setCameraPlayCondition(@NonNull CameraPlayCondition condition) {
        HikUtils.checkNotNull(condition, "CameraPlayCondition is empty!");
        mIsSmartDetect = condition.showSmartDetect;
        mIsHardDecode = condition.openHardDecode;
        mIsEzvizDirectPlayback = condition.ezvizDirectPlayback;
        mCheckResourcePrivilege = condition.checkResourcePrivilege;
    }

    @Override
    public void startPlay(@NonNull ResourceBean resource) {
        HikUtils.checkNotNull(resource, "ResourceBean is not empty!");
        mPlayerStatus = 2;
        mCameraName = resource.getName();
        mCameraIndexCode = resource.getIndexCode();
        mDecodeTag = resource.getDecodeTag();
        mTransType = resource.getTransType();
        mChannelNo = resource.getChannelNo();
        mDeviceIndexCode = resource.getParentIndexCode();
        // For example "2_0" gives {"2","0"}, so initRecordPos sets record position 2; an empty
        // string gives no locations and keeps the current position.
        mRecLocation = processArray(resource.getRecLocations());
        // Must follow the field copies: initQueryCondition reads mDecodeTag for isDirectEZ and
        // mRecLocation for the record position.
        initQueryCondition();
        getRecodeSegments();
    }

    @Override
    public void startPlayByIndexCode(String indexCode) {
        mDisposable.add(mDataSource.getPlaybackCamsByCodes(new String[]{indexCode}, "playback")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResourceList>() {
                    @Override
                    public void accept(ResourceList resourceList) throws Exception {
                        // Results that arrive after the view is gone are dropped, so no state
                        // changes for a dead window.
                        if (!mView.isActive()) {
                            return;
                        }

                        // Only the first resource is used, although the list may hold more.
                        List<ResourceBean> resources = resourceList.getList();
                        if (resources != null && !resources.isEmpty()) {
                            ResourceBean resourceBean = resources.get(0);
                            String[] recLocations = processArray(resourceBean.getRecLocations());
                            if (recLocations.length == 0) {
                                onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963155);
                            } else {
                                startPlay(resourceBean);
                            }
                        } else {
                            onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963155);
                        }
                    }
                }, new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        if (!mView.isActive()) {
                            return;
                        }
                        // apiException is read after super.accept has handled the throwable; this
                        // code travels with FAILED as the quest error code.
                        mQuestErrorCode = apiException.getErrorCode();
                        onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963141);
                    }
                }));
    }

    @Override
    public void startPlay(@NonNull String indexCode, @NonNull String decodeTag, int transType, @Nullable String recordStyle, @NonNull Long formTime, @NonNull Long toTime, Long seekTime) {
        HikUtils.checkStringNotNull(indexCode, "Resource indexCode is not empty!");
        HikUtils.checkNotNull(formTime, "startPlay startTime is not empty!");
        HikUtils.checkNotNull(toTime, "startPlay endTime is not empty!");
        mPlayerStatus = 2;
        mCameraIndexCode = indexCode;
        mDecodeTag = decodeTag;
        mTransType = transType;
        // An empty recordStyle keeps the current position and "1" sets 1. Integer.valueOf throws
        // NumberFormatException on text such as "abc", unlike setQueryConditionAndPlay, which
        // falls back to 1.
        mRecordPos = TextUtils.isEmpty(recordStyle) ? mRecordPos : Integer.valueOf(recordStyle);
        setQueryCondition(formTime, toTime, seekTime);
        getRecodeSegmentsFromVnsc();
    }

    @Override
    public void startPlay(@NonNull String indexCode, @NonNull String deviceIndexCode, int channelNO, @NonNull String decodeTag,
                          int transType, @Nullable String recordStyle, @NonNull Long formTime, @NonNull Long toTime, Long seekTime) {
        HikUtils.checkStringNotNull(indexCode, "Resource indexCode is not empty!");
        HikUtils.checkStringNotNull(deviceIndexCode, "Resource deviceIndexCode is not empty!");
        HikUtils.checkNotNull(formTime, "startPlay startTime is not empty!");
        HikUtils.checkNotNull(toTime, "startPlay endTime is not empty!");
        mPlayerStatus = 2;
        mCameraIndexCode = indexCode;
        mDeviceIndexCode = deviceIndexCode;
        mChannelNo = channelNO;
        mDecodeTag = decodeTag;
        mTransType = transType;
        mRecordPos = TextUtils.isEmpty(recordStyle) ? mRecordPos : Integer.valueOf(recordStyle);
        setQueryCondition(formTime, toTime, seekTime);
        getRecodeSegments();
    }

    /**
     * Default window: from HikTimeUtils' default start calendar to the end of that same day,
     * seeking to the window start.
     */
    private void initQueryCondition() {
        GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>Playback init query condition of record");
        initRecordPos(isDirectEZ());
        Calendar defaultStartCalendar = HikTimeUtils.getDefaultStartCalendar();
        long startLongTime = defaultStartCalendar.getTimeInMillis();
        setQueryCondition(startLongTime, getCurrEndCalendar(defaultStartCalendar).getTimeInMillis(), startLongTime);
    }

    /**
     * Direct EZ always uses record position 1. Otherwise the first record location is parsed, and
     * with no locations the current position stays; a non-numeric first location throws
     * NumberFormatException.
     */
    private void initRecordPos(boolean isDirectEZ) {
        if (isDirectEZ) {
            mRecordPos = 1;
        } else {
            mRecordPos = mRecLocation == null || mRecLocation.length == 0 ? mRecordPos : Integer.valueOf(mRecLocation[0]);
        }
    }

    /**
     * Switches the record position and location list between the EZ and platform routes. The EZ
     * fallbacks call it with false so the platform query uses the resource's locations instead of
     * EZ_RELOCATION.
     */
    private void resetRecLocation(boolean isDirectEZ) {
        initRecordPos(isDirectEZ);
        // Before any query condition exists there is nothing to patch; setQueryCondition will read
        // the new mRecordPos when it creates one.
        if (mQueryCondition != null) {
            mQueryCondition.setRecordPos(mRecordPos);
            mQueryCondition.setRecLocation(isDirectEZ ? EZ_RELOCATION : mRecLocation);
        }
    }

    /**
     * A null seekTime means start at the window start: from=1000, to=2000, seek null gives locate
     * 1000 and mSeekTime 1000.
     */
    private void setQueryCondition(long formTime, long toTime, Long seekTime) {
        mStartCalendar.setTimeInMillis(formTime);
        mEndCalendar.setTimeInMillis(toTime);
        mLocateCalendar.setTimeInMillis(seekTime == null ? formTime : seekTime);
        mSeekTime = mLocateCalendar.getTimeInMillis();

        // The condition is created once and then updated in place, so the LiveData keeps
        // publishing the same object.
        if (mQueryCondition == null) {
            mQueryCondition = new RecordQueryCondition();
        }

        mQueryCondition.setCurrCalendar(mStartCalendar);
        mQueryCondition.setRecLocation(isDirectEZ() ? EZ_RELOCATION : mRecLocation);
        mQueryCondition.setRecordPos(mRecordPos);
    }

    @Override
    public void setQueryConditionAndPlay(String recordStyle, @NonNull Long formTime, @NonNull Long toTime, Long seekTime) {
        GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>Playback set query condition of record");
        mPlayerStatus = 2;
        this.mRecordData.setValue(null);
        mStartCalendar.setTimeInMillis(formTime);
        mEndCalendar.setTimeInMillis(toTime);
        mLocateCalendar.setTimeInMillis(seekTime == null ? formTime : seekTime);
        mSeekTime = mLocateCalendar.getTimeInMillis();
        if (!TextUtils.isEmpty(recordStyle)) {
            try {
                // "1" gives 1; text such as "abc" is caught below and falls back to 1; an empty
                // style keeps the current position.
                mRecordPos = Integer.parseInt(recordStyle);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                mRecordPos = 1;
            }
        }

        // The location list is not changed here, only the window and position, and only on an
        // existing condition.
        if (mQueryCondition != null) {
            mQueryCondition.setCurrCalendar(mStartCalendar);
            mQueryCondition.setRecordPos(mRecordPos);
        }
        // A running EZ stream is stopped here before the requery; the platform stream goes through
        // stopPlay on the next failure or restart.
        if (mFetchStreamType == 2) {
            mPlayer.stopPlaybackEZ();
        }
        getRecodeSegments();
    }

    /**
     * Picks the record query. Without direct EZ, the EZ decode tag goes to the verify-code query
     * and every other tag to the plain platform query. With direct EZ the chain is SDK setup, then
     * device lookup, then the EZ query; each step is skipped once the SDK holds a token or a
     * device is cached.
     */
    private void getRecodeSegments() {
        if (!isDirectEZ()) {   //不需要使用萤石直连回放
            if (TextUtils.equals(mDecodeTag, "ezviz_net")) {
                getRecordParamAndVerifyCode();
            } else {
                getRecodeSegmentsFromVnsc();
            }
        } else {    //需要使用萤石直连回放
            if (shouldInitEZ()) {   //校验萤石SDK是否初始化
                initEZOpenSDK();
            } else {    //EZ SDK已初始化
                if (mEZDeviceInfo == null) {
                    getEzDeviceDetails();
                } else {
                    getEZRecodeSegments();
                }
            }
        }
    }

    /**
     * True when the player has no EZ SDK instance or the SDK has no access token; either case
     * needs the config request.
     */
    private boolean shouldInitEZ() {
        return mPlayer.getEZOpenSDK() == null || mPlayer.getEZOpenSDK().getEZAccessToken() == null;
    }

    /**
     * Loads the EZ app key and token and sets up the SDK before the device lookup. A null config,
     * a request error, or empty key or token with no working SDK all fall back to the platform
     * route, switching the record location first.
     */
    private void initEZOpenSDK() {
        GLog.i(TAG, "start to get ezvizConfig");
        mDisposable.add(
                mDataSource.getEzvizConfig()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<EzvizConfig>() {
                            @Override
                            public void accept(EzvizConfig ezvizConfig) throws Exception {
                                // The error branch below has no such check and falls back even
                                // when the view is gone.
                                if (!mView.isActive()) {
                                    return;
                                }

                                if (ezvizConfig == null) {
                                    GLog.e(TAG, "get ezvizConfig failed! EzvizAppKey or EzvizToken is null ");
                                    resetRecLocation(false);
                                    getRecodeSegmentsFromVnsc();
                                    return;
                                }

                                String appKey = ezvizConfig.getEzvizAppKey();
                                String accessToken = ezvizConfig.getEzvizToken();
                                if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(accessToken)) {
                                    // Checked again because the SDK may already have a token; then
                                    // the missing config is ignored and the device lookup goes
                                    // ahead.
                                    if (shouldInitEZ()) {
                                        GLog.e(TAG, "get ezvizConfig failed! StreamType change to Platform");
                                        resetRecLocation(false);
                                        getRecodeSegmentsFromVnsc();
                                    } else {
                                        GLog.e(TAG, "get ezvizConfig failed but EzSDK has init! go to getEzvizDeviceDetails");
                                        getEzDeviceDetails();
                                    }

                                } else {
                                    // Re-checked so an SDK that already holds a token is not set
                                    // up a second time; the token is applied right after the SDK
                                    // is set up.
                                    if (shouldInitEZ()) {
                                        ISMSPlayerLib.initEZ(HiFrameworkApplication.getInstance(), appKey);
                                        mPlayer.setEZAccessToken(accessToken);
                                        ISMSPlayerLib.setPrintEZ(true);
                                    }

                                    getEzDeviceDetails();
                                }
                            }
                        }, new HikErrorConsumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                super.accept(throwable);
                                GLog.e(TAG, "get ezvizConfig failed! StreamType change to Platform");
                                // getEZConfig失败后，回退到平台拉流
                                resetRecLocation(false);
                                getRecodeSegmentsFromVnsc();
                            }
                        })
        );
    }

    /**
     * Resolves the device serial for the camera. No device or an empty serial falls back to the
     * platform route; otherwise the serial, the current channel number and a verify code are
     * cached and the EZ record query runs. A request error ends in FAILED with no fallback.
     */
    private void getEzDeviceDetails() {
        mDisposable.add(
                mDataSource.getEzvizDeviceDetails(mDeviceIndexCode, mCameraIndexCode, false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<DeviceInfoList>() {
                            @Override
                            public void accept(DeviceInfoList deviceInfoList) throws Exception {
                                if (!mView.isActive()) {
                                    return;
                                }

                                // Either a zero total or an empty list counts as no device.
                                if (deviceInfoList.getTotal() == 0 || deviceInfoList.getList().isEmpty()) {
                                    GLog.e(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>No query of the device of the camera!");
                                    resetRecLocation(false);
                                    getRecodeSegmentsFromVnsc();
                                    // Cleared after the fallback starts; the fallback query is
                                    // asynchronous and never reads the device cache.
                                    mEZDeviceInfo = null;
                                    return;
                                }

                                // Only the first device is used; a null entry is treated like a
                                // missing serial.
                                DeviceInfo deviceDetail = deviceInfoList.getList().get(0);
                                if (deviceDetail == null || TextUtils.isEmpty(deviceDetail.getDevSerialNum())) {
                                    GLog.e(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>The device DevSerialNum is empty!");
                                    resetRecLocation(false);
                                    getRecodeSegmentsFromVnsc();
                                    mEZDeviceInfo = null;
                                    return;
                                }
                                String devSerialNum = deviceDetail.getDevSerialNum();
                                EZDeviceInfo ezDeviceInfo = new EZDeviceInfo();
                                ezDeviceInfo.deviceSerial = devSerialNum;
                                ezDeviceInfo.channelNum = mChannelNo;
                                // A verify code stored by setEzvizVerifyCode comes first, else the
                                // one from the list response.
                                ezDeviceInfo.verifyCode = !TextUtils.isEmpty(mEZVerifyCode) ? mEZVerifyCode : deviceInfoList.getValidateCode();
                                mEZDeviceInfo = ezDeviceInfo;
                                getEZRecodeSegments();
                            }
                        }, new HikErrorConsumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                super.accept(throwable);
                                if (!mView.isActive()) {
                                    return;
                                }
                                mQuestErrorCode = apiException.getErrorCode();
                                onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963142);
                                mEZDeviceInfo = null;
                            }
                        })
        );
    }

    /**
     * Needs mEZDeviceInfo filled in. The fetch type is set to EZ before the request, so a stopPlay
     * after a failure uses the EZ stop. With privilege checking on, the full variant, which also
     * takes the camera index code, is asked for so the response carries privileges for the
     * playback gate.
     */
    private void getEZRecodeSegments() {
        mFetchStreamType = 2;
        mQueryData.setValue(mQueryCondition);

        Single<RecordParam> recordParamSingle;

        if (mCheckResourcePrivilege) {
            recordParamSingle = mDataSource.getFullEZRecordParam(mRecordPos, mCameraIndexCode,
                    mEZDeviceInfo.deviceSerial, mEZDeviceInfo.channelNum, mStartCalendar, mEndCalendar);
        } else {
            recordParamSingle = mDataSource.getEZRecordParam(mRecordPos, mEZDeviceInfo.deviceSerial,
                    mEZDeviceInfo.channelNum, mStartCalendar, mEndCalendar);
        }

        mDisposable.add(
                recordParamSingle
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<RecordParam>() {
                            @Override
                            public void accept(RecordParam info) throws Exception {
                                if (!mView.isActive()) {
                                    return;
                                }
                                // A null response, a missing segment list and an empty list all
                                // count as no recordings: FAILED, and observers and the listener
                                // get null.
                                if (info == null || info.getSegmentList() == null || info.getSegmentList().isEmpty()) {
                                    onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963153);
                                    mRecordData.setValue(null);
                                    if (mRecordParamListener != null) {
                                        mRecordParamListener.onChange(null);
                                    }
                                } else {
                                    if (info.getResourcePrivilege() != null) {
                                        mResourcePrivilege = info.getResourcePrivilege().getList();
                                    }

                                    // postValue hands the value to the main thread for a later
                                    // delivery, so the listener below gets the response before
                                    // LiveData observers do.
                                    mRecordData.postValue(info);
                                    if (mRecordParamListener != null) {
                                        mRecordParamListener.onChange(info);
                                    }
                                    // Record position 1 starts EZ playback in device mode; any
                                    // other position passes false.
                                    startPlaybackEZ(mRecordPos == 1);
                                }

                            }
                        }, new HikErrorConsumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // SDK errors carry their own ErrorInfo code; other throwables go
                                // through the shared handler and its parsed code. The code is
                                // stored before the view check, so it is kept even for a dead
                                // view.
                                if (throwable instanceof BaseException) {
                                    throwable.printStackTrace();
                                    BaseException baseException = (BaseException) throwable;
                                    ErrorInfo errorInfo = baseException.getErrorInfo();
                                    mQuestErrorCode = errorInfo.errorCode;
                                    GLog.e(TAG, "search file list failed. error " + errorInfo.toString());
                                } else {
                                    super.accept(throwable);
                                    mQuestErrorCode = apiException.getErrorCode();
                                }
                                if (!mView.isActive()) {
                                    return;
                                }
                                onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963144);
                                mRecordData.setValue(null);
                                if (mRecordParamListener != null) {
                                    mRecordParamListener.onChange(null);
                                }
                            }
                        })
        );
    }

    /**
     * Platform record query. Each call makes a new trace id, which startPlayback puts into the
     * URL, and a span id that goes with the request. On success the first segment's begin and last
     * segment's end set the playback range: segments 10:00–10:30 and 11:00–11:45 give 10:00 to
     * 11:45.
     */
    private void getRecodeSegmentsFromVnsc() {
        mTraceID = HikUtils.UUID();
        String spanID = HikUtils.UUID();
        mFetchStreamType = 0;
        mQueryData.setValue(mQueryCondition);

        Single<RecordParam> recordParamSingle;

        // On this route the EZ decode tag uses the verify-code request, which takes the privilege
        // flag as an argument instead of calling a different method.
        if (TextUtils.equals(mDecodeTag, "ezviz_net")) {
            recordParamSingle = mDataSource
                    .getRecordParamAndVerifyCode(
                            mCameraIndexCode,
                            mRecordPos,
                            mTransType,
                            HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(mStartCalendar),
                            HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(mEndCalendar),
                            getUrlExpand(),
                            mTraceID,
                            spanID,
                            mCheckResourcePrivilege);
        } else {
            // The full variant is used when privileges must be checked, so the response carries
            // the privilege list read below.
            if (mCheckResourcePrivilege) {
                recordParamSingle = mDataSource
                        .getFullRecordParam(
                                mCameraIndexCode,
                                mRecordPos,
                                mTransType,
                                HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(mStartCalendar),
                                HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(mEndCalendar),
                                getUrlExpand(),
                                mTraceID,
                                spanID);
            } else {
                recordParamSingle = mDataSource
                        .getRecordParam(
                                mCameraIndexCode,
                                mRecordPos,
                                mTransType,
                                HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(mStartCalendar),
                                HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(mEndCalendar),
                                getUrlExpand(),
                                mTraceID,
                                spanID);
            }
        }

        mDisposable.add(
                recordParamSingle
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<RecordParam>() {
                            @Override
                            public void accept(RecordParam info) throws Exception {
                                if (!mView.isActive()) {
                                    return;
                                }
                                if (info == null || info.getSegmentList() == null || info.getSegmentList().isEmpty()) {
                                    // Cleared so getStringDataType(4) does not return the URL of
                                    // an earlier recording.
                                    mPlaybackUrl = null;
                                    onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963153);
                                    mRecordData.setValue(null);
                                    if (mRecordParamListener != null) {
                                        mRecordParamListener.onChange(null);
                                    }
                                } else {
                                    if (info.getResourcePrivilege() != null) {
                                        mResourcePrivilege = info.getResourcePrivilege().getList();
                                    }

                                    mRecordData.setValue(info);
                                    if (mRecordParamListener != null) {
                                        mRecordParamListener.onChange(info);
                                    }
                                    String playbackUrl = info.getPrefix();
                                    GLog.i(TAG, "PlaybackUrl=" + playbackUrl);

                                    // getFirst and getLast are reached only after the empty check
                                    // above, so the list has at least one segment.
                                    String startTime = info.getSegmentList().getFirst().getBeginTime();
                                    String endTime = info.getSegmentList().getLast().getEndTime();
                                    startPlayback(info.getToken(), playbackUrl, info.getValidateCode(), startTime, endTime);
                                }

                            }
                        }, new HikErrorConsumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                super.accept(throwable);
                                if (!mView.isActive()) {
                                    return;
                                }
                                mQuestErrorCode = apiException.getErrorCode();
                                mPlaybackUrl = null;
                                onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963144);
                                mRecordData.setValue(null);
                                if (mRecordParamListener != null) {
                                    mRecordParamListener.onChange(null);
                                }
                            }
                        })
        );
    }

    /**
     * Same request and result handling as the EZ-tag branch of getRecodeSegmentsFromVnsc;
     * getRecodeSegments calls it directly for that tag when direct EZ is off.
     */
    private void getRecordParamAndVerifyCode() {
        mTraceID = HikUtils.UUID();
        String spanID = HikUtils.UUID();
        mFetchStreamType = 0;
        mQueryData.setValue(mQueryCondition);
        mDisposable.add(
                mDataSource
                        .getRecordParamAndVerifyCode(
                                mCameraIndexCode,
                                mRecordPos,
                                mTransType,
                                HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(mStartCalendar),
                                HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(mEndCalendar),
                                getUrlExpand(),
                                mTraceID,
                                spanID,
                                mCheckResourcePrivilege)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<RecordParam>() {
                                       @Override
                                       public void accept(RecordParam info) throws Exception {
                                           if (!mView.isActive()) {
                                               return;
                                           }

                                           if (info == null || info.getSegmentList() == null || info.getSegmentList().isEmpty()) {
                                               mPlaybackUrl = null;
                                               onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963153);
                                               mRecordData.setValue(null);
                                               if (mRecordParamListener != null) {
                                                   mRecordParamListener.onChange(null);
                                               }
                                           } else {
                                               if (info.getResourcePrivilege() != null) {
                                                   mResourcePrivilege = info.getResourcePrivilege().getList();
                                               }

                                               mRecordData.setValue(info);
                                               if (mRecordParamListener != null) {
                                                   mRecordParamListener.onChange(info);
                                               }
                                               String playbackUrl = info.getPrefix();
                                               GLog.i(TAG, "PlaybackUrl=" + playbackUrl);

                                               String startTime = info.getSegmentList().getFirst().getBeginTime();
                                               String endTime = info.getSegmentList().getLast().getEndTime();
                                               startPlayback(info.getToken(), playbackUrl, info.getValidateCode(), startTime, endTime);
                                           }
                                       }
                                   }
                                , new HikErrorConsumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        super.accept(throwable);
                                        if (!mView.isActive()) {
                                            return;
                                        }
                                        mQuestErrorCode = apiException.getErrorCode();
                                        mPlaybackUrl = null;
                                        onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963144);
                                        mRecordData.setValue(null);
                                        if (mRecordParamListener != null) {
                                            mRecordParamListener.onChange(null);
                                        }
                                    }
                                }
                        )
        );
    }

    /**
     * Starts platform playback once the privilege gate and URL check pass. It sets the player's
     * secret key and options, then asks for the MGC service version to choose between the
     * string-time API and the AbsTime API. A false result means FAILED with the player's last
     * error.
     */
    private void startPlayback(String token, String playbackUrl, String varifyCode, String startTime, String endTime) {
        GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>Playback fetching stream from platform");

        // With privilege checking on, playback needs "playback" in the response's privilege list;
        // a missing list fails the same way.
        if (mCheckResourcePrivilege &&
                (mResourcePrivilege == null || !queryHaveControl("playback"))) {
            onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963162);
            return;
        }

        if (TextUtils.isEmpty(playbackUrl)) {
            mPlaybackUrl = null;
            onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963154);
            mRecordData.setValue(null);
            return;
        } else {
            mPlaybackUrl = playbackUrl;
        }

        // An empty verify code leaves whatever secret key the player already holds.
        if (!TextUtils.isEmpty(varifyCode)) {
            mPlayer.setSecretKey(varifyCode);
        }

        mPlayer.setSmartDetect(mIsSmartDetect);
        mPlayer.setHardDecodePlay(mIsHardDecode);
        // The surface is attached before starting so the first frames have somewhere to render.
        mPlayer.setSurfaceTexture(mView.getSurfaceTexture());

        final String seekTime = HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(mLocateCalendar);

        GLog.e(TAG, "startPlayback: seek time = " + HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(mLocateCalendar));

        mDisposable.add(mDataSource.getMGCServiceVersion()
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String version) throws Exception {
                        Calendar endCalender = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Calendar(endTime);
                        Calendar startCalender = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Calendar(startTime);

                        // A seek outside the segment range starts from the range start: range
                        // 10:00–11:45 with locate 12:00 starts at 10:00, while locate 10:20 starts
                        // at 10:20.
                        boolean isSeekOverEnd = mLocateCalendar.getTimeInMillis() > endCalender.getTimeInMillis()
                                || mLocateCalendar.getTimeInMillis() < startCalender.getTimeInMillis();


                        // Adds trace parameters to the prefix as a query string:
                        // "<prefix>?traceId=<mTraceID>&spanId=<new id>", with a new span id for
                        // every start.
                        String playbackUrlTemp = playbackUrl + "?traceId=" + mTraceID + "&spanId=" + HikUtils.UUID();
                        boolean result;
                        // A version equal to or above "5.6.0", such as "5.7.1", uses the Ex API
                        // with formatted time strings; older versions get AbsTime values.
                        if (HikUtils.compareVersion(version, "5.6.0") >= 0) {
                            String startPlayTime = (TextUtils.isEmpty(seekTime) || isSeekOverEnd) ? startTime : seekTime;

                            result = mPlayer
                                    .startPlaybackEx(
                                            playbackUrlTemp,
                                            token,
                                            startPlayTime,
                                            endTime,
                                            PlaybackWindowPresenter.this);
                        } else {
                            // calendarToABS keeps whole seconds only, so this path starts and
                            // seeks at second precision.
                            AbsTime start = yyyyMMddTHHmmSSSZ2ABSTime(startTime);
                            AbsTime end = yyyyMMddTHHmmSSSZ2ABSTime(endTime);
                            AbsTime seekTime = calendarToABS(mLocateCalendar);
                            AbsTime startPlayTime = (seekTime == null || isSeekOverEnd) ? start : seekTime;
                            result = mPlayer
                                    .startPlayback(
                                            playbackUrlTemp,
                                            token,
                                            startPlayTime,
                                            end,
                                            PlaybackWindowPresenter.this);
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        if (!result) {
                            onPlayerStatus(ISMSPlayerCallback.Status.FAILED, mPlayer.getLastError());
                        }
                    }
                }, new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        onPlayerStatus(ISMSPlayerCallback.Status.FAILED, apiException.getErrorCode());
                    }
                }));
    }

    /**
     * Starts EZ playback from the seek calendar to the window end. The Single's result is not
     * observed; success or failure arrives only through the player's callback on this presenter.
     */
    private void startPlaybackEZ(boolean isEZDevice) {
        GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>Playback fetching stream from ezviz");

        // Same privilege gate as the platform route, using the privileges stored from the EZ
        // record response.
        if (mCheckResourcePrivilege &&
                (mResourcePrivilege == null || !queryHaveControl("playback"))) {
            onPlayerStatus(ISMSPlayerCallback.Status.FAILED, 63963162);
            return;
        }

        mPlayer.setSurfaceTexture(mView.getSurfaceTexture());

        // The SDK call runs on the IO scheduler so it does not block the main thread; it is added
        // to mDisposable so stopPlay's clear can cancel it.
        mDisposable.add(
                Single
                        .create(new SingleOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(@io.reactivex.annotations.NonNull SingleEmitter<Boolean> e) throws Exception {
                                e.onSuccess(
                                        mPlayer.startPlaybackEZ(
                                                mEZDeviceInfo,
                                                mLocateCalendar == null ? mStartCalendar : mLocateCalendar,
                                                mEndCalendar,
                                                isEZDevice,
                                                PlaybackWindowPresenter.this));

                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe()

        );
    }

    @Override
    public void againPlay() {
        if (mPlayerStatus == 1) {
            return;
        }

        GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>Playback again fetch stream");

        mPlayerStatus = 2;

        boolean isEzFetch = mFetchStreamType == 2;
        if (isDirectEZ() ^ isEzFetch) {
            resetRecLocation(isDirectEZ());
        }
        getRecodeSegments();
    }

    @Override
    public void stopPlay() {
        // A released window has nothing to stop.
        if (mPlayerStatus == 1) {
            return;
        }
        GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>Playback stop fetch stream");

        // When playing, the current OSD time is saved as the seek position so againPlay resumes
        // where the picture was; getSystemTime already writes it, and this line makes it explicit.
        if (mPlayerStatus == 3) {
            mLocateCalendar.setTimeInMillis(getSystemTime());
        }
        mPlayerStatus = 5;
        // clear cancels pending queries and version lookups but keeps the container usable for the
        // next start; without it a late response could restart playback after stop.
        mDisposable.clear();

        // The stop call runs on IO and is not added to mDisposable, so a later clear cannot cancel
        // it. Only the fetch type that was active is stopped.
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull SingleEmitter<Boolean> e) throws Exception {
                switch (mFetchStreamType) {
                    case 0:
                        e.onSuccess(mPlayer.stopPlay());
                        break;

                    case 2:
                        e.onSuccess(mPlayer.stopPlaybackEZ());
                        break;
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    public void release() {
        if (mPlayerStatus == 1) {
            return;
        }
        GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>Playback release current window");

        mPlayerStatus = 1;
        mFetchStreamType = 0;

        mRecordPos = 0;
        mDecodeTag = "hikvision";
        mTransType = 1;
        mDeviceIndexCode = null;
        mChannelNo = 0;

        mCameraIndexCode = null;
        mRecordData.setValue(null);
        mRecLocation = null;
        mResourcePrivilege = null;
        mPlaybackUrl = null;

        mQueryCondition = null;
        mQueryData.setValue(null);
        // New Calendar instances are made instead of resetting the old ones, which the previous
        // query condition was given.
        mStartCalendar = Calendar.getInstance();
        mEndCalendar = Calendar.getInstance();
        mLocateCalendar = Calendar.getInstance();
        mSeekTime = mLocateCalendar.getTimeInMillis();
        mRecordFile = null;

        mCheckResourcePrivilege = false;
        mIsHardDecode = false;
        mIsSmartDetect = false;
        mIsEzvizDirectPlayback = false;
        mEZDeviceInfo = null;
        mEZVerifyCode = null;
        mTraceID = "";

    }

    @Override
    public boolean seekPlayback(Long from) {
        if (mPlayerStatus == 1) {
            return false;
        }
        // Stored first so a failed seek followed by againPlay starts from the requested time.
        mLocateCalendar.setTimeInMillis(from);

        GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>Playback seek to "
                + HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(mLocateCalendar));
        switch (mFetchStreamType) {
            case 0:
                final String seekTime = HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(mLocateCalendar);
                mDisposable.add(mDataSource.getMGCServiceVersion()
                        .map(new Function<String, Boolean>() {
                            @Override
                            public Boolean apply(String version) throws Exception {
                                boolean result;
                                // Same version split as startPlayback. The token comes from
                                // HikDataResource, not from the record response.
                                if (HikUtils.compareVersion(version, "5.6.0") >= 0) {
                                    result = mPlayer
                                            .seekAbsPlaybackEx(
                                                    seekTime,
                                                    HikDataResource.getToken(),
                                                    PlaybackWindowPresenter.this);
                                } else {
                                    AbsTime seekAbs = calendarToABS(mLocateCalendar);
                                    result = mPlayer
                                            .seekAbsPlayback(
                                                    seekAbs,
                                                    HikDataResource.getToken(),
                                                    PlaybackWindowPresenter.this);
                                }
                                return result;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean result) throws Exception {
                                if (!result) {
                                    onPlayerStatus(ISMSPlayerCallback.Status.FAILED, mPlayer.getLastError());
                                }
                            }
                        }, new HikErrorConsumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                super.accept(throwable);
                                onPlayerStatus(ISMSPlayerCallback.Status.FAILED, apiException.getErrorCode());
                            }
                        }));
                break;

            // EZ seek runs on IO with its result ignored and reports only through the callback.
            case 2:
                Single.create(new SingleOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull SingleEmitter<Boolean> e) throws Exception {
                        e.onSuccess(mPlayer.seekPlaybackEZ(mLocateCalendar));
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .subscribe();
                break;

        }
        return true;
    }

    @Override
    public boolean setVideoWindow(SurfaceTexture texture) {
        if (mPlayerStatus != 3) {
            return false;
        }

        if (texture == null) {
            mPlayer.pause();
        } else {
            mPlayer.resume();
        }
        return mPlayer.setVideoWindow(texture);
    }

    @Override
    public long getSystemTime() {
        if (mPlayerStatus != 3) {
            return -1;
        }
        long systemTime;
        if (mFetchStreamType == 2) {
            systemTime = mPlayer.getOSDTimeEZ();
        } else {
            systemTime = mPlayer.getOSDTime();
        }
        mLocateCalendar.setTimeInMillis(systemTime);
        return systemTime;
    }

    @Override
    public boolean pause() {
        if (mPlayerStatus != 3) {
            return false;
        }
        return mFetchStreamType == 2 ?
                mPlayer.pauseEZ() : mPlayer.pause();
    }

    @Override
    public boolean resume() {
        if (mPlayerStatus != 3) {
            return false;
        }
        return mFetchStreamType == 2 ?
                mPlayer.resumeEZ() : mPlayer.resume();
    }

    @Override
    @Nullable
    public HiMediaFile capture(Context context) {
        if (mPlayerStatus != 3) {
            return null;
        }

        HiMediaFile captureFile = HiMediaManager.getInstance().generatePictureFile();
        if (captureFile == null) {
            GLog.e(TAG, "HiMediaManager generatePictureFile failed !");
            return null;
        }

        if (!mPlayer.captureBitmap(captureFile.getMediaFilePath(), captureFile.getThumbnailFilePath())) {
            GLog.e(TAG, "captureBitmap failed !");
            return null;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mFetchStreamType == 2 ? mPlayer.getOSDTimeEZ() : mPlayer.getOSDTime());
        String actionDetail = HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(calendar);
        String actionDetailId = "log.actionMessageId.vms_playback_central_storage_detail_2.message";
        // Record position 1 logs the device-storage message; every other position logs the
        // central-storage one.
        if (mRecordPos == 1) {
            actionDetailId = "log.actionMessageId.vms_playback_device_storage_detail_2.message";
        }
        HikBusinessLog.getIns().writeVMSLog(
                "log.moduleid.playback.displayName",
                "log.objectType.camera.displayName",
                mCameraName, mCameraIndexCode,
                "log.action.localCapturePicture.displayName",
                actionDetail,
                actionDetailId,
                true,
                ""
        );

        return captureFile;
    }

    @Override
    public boolean startEditing(Context context) {
        if (mPlayerStatus != 3) {
            return false;
        }

        // Cleared first so a failed start does not leave stopEditing returning the previous
        // recording.
        mRecordFile = null;

        JPEGData jpegData = mPlayer.getJPEGData();
        if (jpegData == null) {
            GLog.e(TAG, "Player getJPEGData failed !");
            return false;
        }

        HiPictureData pictureData = new HiPictureData(jpegData.mJpegBuffer,
                jpegData.mJpegSize,
                jpegData.mOriginalWidth,
                jpegData.mOriginalHeight);

        HiMediaFile hiMediaFile = HiMediaManager.getInstance().generateVideoFile(pictureData);
        if (hiMediaFile == null) {
            GLog.e(TAG, "HiMediaManager generate VideoFile failed !");
            return false;
        }

        mRecordFile = hiMediaFile;

        mStartRecordTime = System.currentTimeMillis();
        return mFetchStreamType == 2 ?
                mPlayer.startRecordEZ(hiMediaFile.getMediaFilePath()) : mPlayer.startRecord(hiMediaFile.getMediaFilePath());
    }

    @Override
    @Nullable
    public HiMediaFile stopEditing() {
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
            long fileTime = (stopTimeMillis - mStartRecordTime) / 1000;

            HikBusinessLog.getIns().writeVMSLog(
                    "log.moduleid.preview.displayName",
                    "log.objectType.camera.displayName",
                    mCameraName, mCameraIndexCode,
                    "log.action.stopLocalRecord.displayName",
                    String.valueOf(fileTime)
                            + ","
                            + mRecordFile.getMediaFilePath()
                            + ","
                            + mRecordFile.getFileName()
                            + ".mp4",
                    "log.actionMessageId.vms_preview_stop_local_record_detail.message",
                    true,
                    ""
            );
        }

        return mRecordFile;
    }

    @Override
    public boolean openAudio(boolean isOpen) {
        if (mPlayerStatus != 3) {
            return false;
        }

        return mPlayer.enableAudio(isOpen);
    }

    @Override
    public boolean openDigitalZoom(CustomRect original, CustomRect current) {
        if (mPlayerStatus != 3) {
            return false;
        }
        return mPlayer.openDigitalZoom(original, current);
    }

    @Override
    public boolean closeDigitalZoom() {
        if (mPlayerStatus != 3) {
            return false;
        }
        return mPlayer.closeDigitalZoom();
    }

    @Override
    public void setPlaybackSpeed(@PlaybackSpeed int speed) {
        if (mPlayerStatus != 3) {
            return;
        }
        mPlayer.setPlaybackSpeed(speed);
    }

    @Override
    @PlaybackSpeed
    public int getPlaybackSpeed() {
        if (mPlayerStatus != 3) {
            return 0;
        }
        return mPlayer.getPlaybackSpeed();
    }

    @Override
    public void setEzvizVerifyCode(String verifyCode) {
        mEZVerifyCode = verifyCode;
        if (mEZDeviceInfo != null) {
            mEZDeviceInfo.verifyCode = verifyCode;
        }
    }

    @Override
    @PlayerStatus
    public int getPlayerStatus() {
        return mPlayerStatus;
    }

    @Override
    public LiveData<RecordQueryCondition> getRecordQueryCondition() {
        return mQueryData;
    }

    @Override
    public String getStringDataType(@StringDataType int getType) {
        String data = "";
        switch (getType) {
            case 1:
                data = mCameraIndexCode;
                break;
            case 3:
                data = mDecodeTag;
                break;
            case 4:
                data = mPlaybackUrl;
                break;
            case 5:
                data = mTraceID;
                break;
            default:
                break;
        }
        return data;
    }

    @Override
    @FetchStreamType
    public int getFetchStreamType() {
        return mFetchStreamType;
    }

    @Override
    public LiveData<RecordParam> getRecordInfo() {
        return mRecordData;
    }

    @Override
    public long getTotalTraffic() {
        if (mPlayerStatus != 3) {
            return 0;
        }
        return mPlayer.getTotalTraffic();
    }

    @Override
    public boolean queryHaveControl(@ControlType String controlType) {
        if (TextUtils.isEmpty(controlType) || mResourcePrivilege == null || mResourcePrivilege.length == 0) {
            return false;
        }

        for (String privilege : mResourcePrivilege) {
            if (TextUtils.equals(privilege, controlType)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void setPlaySuccessCaptureListener(PlaySuccessCaptureListener playSuccessCaptureListener) {
        mPlaySuccessCaptureListener = playSuccessCaptureListener;
    }

    @Override
    public LiveData<ISMSState> getPlaybackState() {
        return mPlaybackState;
    }

    @Override
    public void setRecordParamListener(OnRecordParamListener listener) {
        mRecordParamListener = listener;
    }

    @Override
    public void onPlayerStatus(@NonNull ISMSPlayerCallback.Status status, int errorCode) {
        if (!mView.isActive()) {
            return;
        }
        if (mPlayState == null) {
            mPlayState = new ISMSState();
        }

        switch (status) {
            case SUCCESS:
                // Status 3 is set only here, so this branch tells a first start apart from a seek
                // result.
                if (mPlayerStatus != 3) {
                    GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>Playback window is playing");
                    mPlayerStatus = 3;
                    mPlayState.setStatus(ISMSPlayerCallback.Status.SUCCESS);
                    mPlayState.setExtraCode(0);
                    // postValue can be called from any thread, which matters because player
                    // callbacks may arrive from the player's own threads.
                    mPlaybackState.postValue(mPlayState);
                    captureThumbnail();
                } else {
                    GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>Playback seek play success");
                    mPlayState.setStatus(ISMSPlayerCallback.Status.SUCCESS);
                    mPlayState.setExtraCode(ISMSState.PLAYBACK_SEEK_SUCCESS);
                    mPlaybackState.postValue(mPlayState);
                }
                break;

            case FAILED:
                // stopPlay runs while the status is still the old one, so a failure during
                // playback saves the OSD position before the status becomes 4.
                stopPlay();
                mPlayerStatus = 4;
                mPlayState.setStatus(ISMSPlayerCallback.Status.FAILED);
                mPlayState.setErrorCode(errorCode);
                // Only FAILED carries the quest error code; EXCEPTION sends just the player's
                // code.
                mPlayState.setQuestErrorCode(mQuestErrorCode);
                mPlaybackState.postValue(mPlayState);
                break;

            case EXCEPTION:
                GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>an exception occurs from Playback playing ");
                stopPlay();
                mPlayerStatus = 4;
                mPlayState.setStatus(ISMSPlayerCallback.Status.EXCEPTION);
                mPlayState.setErrorCode(errorCode);
                mPlaybackState.postValue(mPlayState);
                break;

            case FINISH:
                GLog.i(TAG, mCameraName + "[" + mCameraIndexCode + "]-->>Playback playing finish");
                stopPlay();
                mPlayerStatus = 5;
                // Overrides the OSD time stopPlay just saved, so a replay starts from the
                // requested seek time rather than the end.
                mLocateCalendar.setTimeInMillis(mSeekTime);
                mPlayState.setStatus(ISMSPlayerCallback.Status.FINISH);
                mPlaybackState.postValue(mPlayState);
                break;

            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void captureThumbnail() {
        if (mPlaySuccessCaptureListener == null) {
            return;
        }
        Single.create(new SingleOnSubscribe<HashMap<String, String>>() {

            @Override
            public void subscribe(@io.reactivex.annotations.NonNull SingleEmitter<HashMap<String, String>> e) throws Exception {
                HashMap<String, String> captureThumbnailMap = new HashMap<>();
                String privatePath = HiModuleManager.getInstance().getCurrentModuleExternalPrivateDirectory(
                        HiFrameworkApplication.getInstance().getApplicationContext())
                        + "recent.thumbnail" + File.separator + "playback";

                // The file name comes from the camera index code, so each camera keeps one
                // thumbnail that each new start overwrites.
                String thumbName = ISMSFileUtils.getFileName(mCameraIndexCode) + ".jpg";
                if (FileUtils.createOrExistsDir(privatePath)) {
                    String thumbnailPath = privatePath + File.separator + thumbName;
                    if (mPlayer.captureThumb(thumbnailPath)) {
                        GLog.i(TAG, "captureThumb recent thumbnail success ," + thumbnailPath);
                        captureThumbnailMap.put(mCameraIndexCode, thumbnailPath);
                        e.onSuccess(captureThumbnailMap);
                    }
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<String, String>>() {
                    @Override
                    public void accept(HashMap<String, String> captureThumbnailMap) throws Exception {
                        // Checked again on the main thread because the listener may have been
                        // replaced by null while the capture ran.
                        if (mPlaySuccessCaptureListener != null) {
                            mPlaySuccessCaptureListener.showPlaySuccessCaptureThumbnail(captureThumbnailMap);
                        }
                    }
                });

    }

    /**
     * Splits an underscore-joined list: "1_6" gives {"1","6"} and null or "" gives an empty array.
     * String.split drops trailing empty parts, so "1_" gives {"1"}.
     */
    private String[] processArray(String arrayString) {
        if (TextUtils.isEmpty(arrayString)) {
            return new String[0];
        } else {
            return arrayString.split("_");
        }
    }

    /**
     * Builds a new calendar at HikTimeUtils' end of the start's day; a null start throws at once.
     */
    private Calendar getCurrEndCalendar(Calendar start) {
        if (start == null) {
            throw new NullPointerException("start Calendar is null");
        }
        long endTime = HikTimeUtils.getDayEndTime(start.getTimeInMillis());
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endTime);
        return end;
    }

    /**
     * Gives extra URL parameters for one decode tag and an empty string for every other tag; it is
     * passed along with each platform record query.
     */
    private String getUrlExpand() {
        String expand = "";
        if (TextUtils.equals(mDecodeTag, "dahua")) {
            expand = "&transcode=1&videotype=h264";
        }

        return expand;
    }

    /**
     * Direct EZ needs both the condition flag and the EZ decode tag; either alone keeps the
     * platform route.
     */
    private boolean isDirectEZ() {
        return mIsEzvizDirectPlayback && TextUtils.equals(mDecodeTag, "ezviz_net");
    }

    /**
     * Parses a formatted time into a Calendar and converts it; a Calendar that does not parse
     * gives null through calendarToABS.
     */
    private AbsTime yyyyMMddTHHmmSSSZ2ABSTime(String formatTime) {
        Calendar calendar = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Calendar(formatTime);
        return calendarToABS(calendar);
    }

    /**
     * Copies the date and time fields into an AbsTime, dropping milliseconds, and returns null for
     * a null calendar.
     */
    private AbsTime calendarToABS(Calendar calenderTime) {
        if (calenderTime == null) {
            GLog.e(TAG, "calendarToABS：The calender time is null");
            return null;
        }

        AbsTime startTimeST = new AbsTime();
        startTimeST.setYear(calenderTime.get(Calendar.YEAR));
        // Calendar months start at zero, so March is 2 here and becomes 3.
        startTimeST.setMonth(calenderTime.get(Calendar.MONTH) + 1);
        startTimeST.setDay(calenderTime.get(Calendar.DAY_OF_MONTH));
        startTimeST.setHour(calenderTime.get(Calendar.HOUR_OF_DAY));
        startTimeST.setMinute(calenderTime.get(Calendar.MINUTE));
        startTimeST.setSecond(calenderTime.get(Calendar.SECOND));

        return startTimeST;
    }

}
