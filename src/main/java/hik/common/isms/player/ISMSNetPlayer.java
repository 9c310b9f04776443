/*
 * Wraps three video back ends behind one ISMSPlayer instance. HPSClient sessions (live, time-based
 * playback, voice talk) and HCNetSDK device logins both push header and stream data through
 * callbacks into one PlayM4 Player port, while EZOpenSDK's EZPlayer decodes on its own and reports
 * back through a main-looper Handler. The header packet drives port setup in handleHeaderData,
 * later packets go to handleStreamData, and the first displayed frame produces the SUCCESS
 * callback. Shared state is a set of handles and ports that use -1 for "none", plus the surface,
 * record, fisheye and audio-engine fields read by every path. setSurfaceTexture must come before
 * any start call, and each stop call undoes the matching start.
 */
package hik.common.isms.player;

import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altelor.GLog;
import com.hikvision.audio.AudioCodecParam;
import com.hikvision.audio.AudioEngine;
import com.hikvision.audio.AudioEngineCallBack;
import com.hikvision.netsdk.ExceptionCallBack;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_COMPRESSION_AUDIO;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.NET_DVR_POINT_FRAME;
import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;
import com.hikvision.netsdk.RealPlayCallBack;
import com.hikvision.netsdk.VoiceDataCallBack;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import hik.common.isms.hpsclient.AbsTime;
import hik.common.isms.hpsclient.AudioParam;
import hik.common.isms.hpsclient.HPSClient;
import hik.common.isms.hpsclient.HPSDataCallback;
import hik.common.isms.hpsclient.HPSVoiceDataCallBack;
import hik.common.isms.player.bean.CorrectType;
import hik.common.isms.player.bean.CustomRect;
import hik.common.isms.player.bean.EZDeviceInfo;
import hik.common.isms.player.bean.HC_DeviceInfo;
import hik.common.isms.player.bean.JPEGData;
import hik.common.isms.player.bean.PTZCmd;
import hik.common.isms.player.bean.PlaceType;
import hik.common.isms.player.bean.PlaybackSpeed;
import hik.common.isms.player.bean.StreamType;
import hik.common.isms.player.utils.FileUtils;
import hik.common.isms.player.utils.ISMSFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

/**
 * Methods that start or swap a stream are synchronized on this instance. The getters, pause,
 * resume and the fisheye calls are not, and the SDK callbacks run on SDK threads, which is why the
 * handle fields are volatile.
 */
final class ISMSNetPlayer implements ISMSPlayer {

    /**
     * 播放器打开流时的缓冲区大小
     */
    private static final int PLAY_BUFFER_SIZE = 5 * 1024 * 1024;

    private static final String TAG = "ISMSNetPlayer";

    private static final int CALL_SUCCESS = 0;

    /**
     * Sentinel shared by every handle and port here. createSession, getPort, NET_DVR_Login_V30,
     * NET_DVR_RealPlay_V40 and NET_DVR_StartVoiceCom_MR_V30 results are compared against it, and
     * every release method resets its handle to it.
     */
    private static final int HIK_PLAYER_INVALIDATE_PLAY_ID = -1;

    /**
     * Stored in mVoiceTalkType. The AudioEngine record callback reads it on each captured buffer
     * to pick HPSClient.sendVoiceData as the upload path.
     */
    private static final int VOICE_TALK_HPS_CLIENT = 0x21;

    /**
     * Counterpart of VOICE_TALK_HPS_CLIENT. With this value, captured microphone data goes to
     * NET_DVR_VoiceComSendData with mVoiceTalkId.
     */
    private static final int VOICE_TALK_HCNet = 0x22;

    /**
     * Used as FISHEYE_PARAM.updateType when handleFishEyeCorrect applies a pinch scale in correct
     * type 0.
     */
    private static final int FEC_UPDATE_PTZZOOM = 2;

    /**
     * Used as the update type for the 180 and 360 degree unrolled modes, where only wideScanOffset
     * changes.
     */
    private static final int FEC_UPDATE_WIDESCANOFFSET = 4;

    /**
     * Used as the update type for PTZ position changes: the plain drag in type 0 and the 0.49
     * nudge in setOriginalFECParam.
     */
    private static final int FEC_UPDATE_PTZPARAM = 8;

    /**
     * Session Handle 值
     */
    private volatile int mSessionHandle = HIK_PLAYER_INVALIDATE_PLAY_ID;

    /**
     * HCNet RealHandle 值
     */
    private volatile int mHCRealHandle = HIK_PLAYER_INVALIDATE_PLAY_ID;

    /**
     * HC UserId 值
     */
    private volatile int mHCUserId = HIK_PLAYER_INVALIDATE_PLAY_ID;

    /**
     * Player Port 值
     */
    private volatile int mPlayerPort = HIK_PLAYER_INVALIDATE_PLAY_ID;

    /**
     * Handle from NET_DVR_StartVoiceCom_MR_V30. The HCNet voice data callback and the HCNet
     * exception filter both compare against it, so a stale handle's events are dropped.
     */
    private volatile int mVoiceTalkId = HIK_PLAYER_INVALIDATE_PLAY_ID;

    /**
     * HPSClient session used only for voice talk. It is kept apart from mSessionHandle, so talk
     * can run beside live or playback video without sharing a session.
     */
    private volatile int mTalkSessionId = HIK_PLAYER_INVALIDATE_PLAY_ID;


    /**
     * 当前错误码
     */
    private int mErrorCode;

    /**
     * 当前流分离流的头信息，用于初始化播放器
     */
    private byte[] mHeaderData;

    /**
     * 当前是否为硬解模式
     */
    private boolean mIsHardDecode;

    /**
     * 当前是否为智能播放
     */
    private boolean mIsSmartDetect;

    /**
     * 当前播放加密流的密钥信息
     */
    private String mSecretKey;

    /**
     * 当前回放流的URL
     */
    private String mPlaybackUrl;

    /**
     * 当前回放流的截止时间
     */
    private String mEndTime;

    /**
     * 当前回放流的截止时间
     */
    private AbsTime mEndTimeAbs;

    /**
     * 播放显示的视频容器
     */
    private SurfaceTexture mSurfaceTexture;

    /**
     * 录像文件输出流
     */
    private FileOutputStream mRecordFileOutputStream;

    /**
     * 录像文件
     */
    private File mRecordFile;

    /**
     * OSD时间
     */
    private Calendar mOSDTime;

    /**
     * 播放器获取的时间参数
     */
    private Player.MPSystemTime mPlayBackSystemTime;

    /**
     * 回放是否播完结束标志
     */
    private boolean mIsPlaybackFinish;

    /**
     * 是否是录像状态
     */
    private boolean mIsRecord;

    /**
     * 播放器当前播放速度
     */
    @PlaybackSpeed
    private int mLastSpeed;

    /**
     * 鱼眼校正标志位
     */
    @CorrectType
    private int mCorrectType;

    /**
     * Surface width in pixels, set by setOriginalFECParam. handleFishEyeCorrect divides touch x by
     * it, so it must be set before a drag is handled.
     */
    private int mSurfaceWidth;

    /**
     * Surface height, set together with mSurfaceWidth. The type 0 PTZ mapping and the 3D scale
     * factors divide by it.
     */
    private int mSurfaceHeight;

    /**
     * Touch-down position for fisheye gestures. Type 0 stores it normalized to 0..1; the other
     * types store raw pixels. Drag offsets are measured from this point rather than from the
     * previous move.
     */
    private Player.PTZ_PARAM mDownPtzParam;

    /**
     * Current touch position for type 0 PTZ dragging, normalized by surface size. It is handed to
     * setPTZ2Window along with mDownPtzParam.
     */
    private Player.PTZ_PARAM mMovePtzParam;

    /**
     * Fisheye parameters read back from the player at touch-down. Wide-scan offsets are computed
     * as this baseline plus the whole drag distance.
     */
    private Player.FISHEYE_PARAM mFishEyeParam;

    /**
     * Output value filled by setPTZ2Window. It is then passed as the PTZ x position to
     * setParamFEC.
     */
    private Player.MPFloat mPositionX;

    /**
     * Output value filled by setPTZ2Window, used as the PTZ y position in the same setParamFEC
     * call.
     */
    private Player.MPFloat mPositionY;

    /**
     * FEC sub-port returned by getPortFEC and used by every setParamFEC, getParamFEC and
     * setFish3DRotate call. It is -1 while fisheye mode is off.
     */
    private int mFishEyePort;

    /**
     * Makes the display callback report SUCCESS only once. setPlayerDisplayCB clears it on each
     * registration, so a stream change or seek reports SUCCESS again.
     */
    private boolean onDisplayIsCall;

    /**
     * Set only on the soft-decode path once enableFEC succeeds. releasePlayerPort checks it to
     * close fisheye mode before the port goes away.
     */
    private boolean mIsFishEyeEnable;

    /**
     * Running total of stream bytes handed to handleStreamData. It is never reset in this class,
     * so the total spans every session this instance has played.
     */
    private long mCurrentDataLength;

    /**
     * Main-looper handler built by setEZHandler. It is created lazily by the EZ start methods and
     * set back to null by the EZ stop methods.
     */
    private Handler mVideoHandler;

    /**
     * The single EZOpenSDK player. Audio, zoom and capture methods use its play port in place of
     * mPlayerPort whenever it is non-null.
     */
    private EZPlayer mEZPlayer;

    /**
     * Set true when an EZ start begins and false on failure or exception. The SUCCESS callback
     * posted 500 ms after a success message fires only if it is still true.
     */
    private boolean mIsFirstPlay;

    /**
     * True once EZ playback has finished. Case 206 in the EZ handler uses it so a finished
     * playback is not also reported as FAILED.
     */
    private boolean mIsFinish;

    /**
     * 语音对讲类型：HCNetSDK还是HPSClient底座
     */
    private int mVoiceTalkType;

    /**
     * Created on the first openAudioEngine call and reused for later talk sessions of either kind.
     * It is reopened on each start.
     */
    private AudioEngine mAudioEngine;

    /**
     * A single worker thread, so audio frames from the SDK callbacks reach AudioEngine.inputData
     * one at a time and in arrival order.
     */
    private ExecutorService mTalkExecutorService;

    /**
     * Sets every handle to -1 and every flag to its idle value. The default voice talk type is
     * HPSClient. The executor is created per instance, and nothing in this class shuts it down.
     */
    protected ISMSNetPlayer() {
        mErrorCode = -1;
        mHeaderData = null;
        mIsHardDecode = false;
        mIsSmartDetect = false;
        mSurfaceTexture = null;
        mRecordFileOutputStream = null;
        mRecordFile = null;
        mOSDTime = null;
        mPlayBackSystemTime = null;
        mIsPlaybackFinish = false;
        mIsRecord = false;
        mLastSpeed = 0;
        mSurfaceWidth = 0;
        mSurfaceHeight = 0;
        mDownPtzParam = null;
        mMovePtzParam = null;
        mCurrentDataLength = 0;
        mVideoHandler = null;
        mEZPlayer = null;
        mIsFirstPlay = true;
        mIsFinish = false;
        mFishEyePort = HIK_PLAYER_INVALIDATE_PLAY_ID;
        mVoiceTalkType = VOICE_TALK_HPS_CLIENT;
        mTalkExecutorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Holds whichever error was stored last. It is set on failure paths only, so a later success
     * leaves the old code in place. The initial value is -1.
     */
    @Override
    public int getLastError() {
        return mErrorCode;
    }

    /**
     * Throws NullPointerException for null. The stored texture is used when a port starts playing
     * (playEx), by digital zoom, by fisheye windows and by EZPlayer.setSurfaceEx, so it must be
     * set before a start call.
     */
    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        mSurfaceTexture = checkNotNull(surfaceTexture, "SurfaceTexture is null");
    }

    /**
     * The key is applied only when the next header packet opens a port, and only if it is
     * non-empty. stopPlay clears it back to null.
     */
    @Override
    public void setSecretKey(String key) {
        mSecretKey = key;
    }

    /**
     * Read by handleHeaderData when it configures a new port. releasePlayerPort turns it back off,
     * except during the port swap inside handleHeaderData, which saves and restores it.
     */
    @Override
    public void setHardDecodePlay(boolean bHardDecode) {
        mIsHardDecode = bHardDecode;
    }

    /**
     * Chooses between the two renderPrivateData blocks in handleHeaderData, so it takes effect for
     * the next header only.
     */
    @Override
    public void setSmartDetect(boolean enable) {
        mIsSmartDetect = enable;
    }

    /**
     * 开启实时流解码同时设置解码回调
     *
     * @param liveRtspUrl 实时流RTSP地址
     */
    @Override
    public synchronized boolean startRealPlay(@NonNull String liveRtspUrl, @Nullable String appKey,
            @Nullable ISMSPlayerCallback.PlayStatusCallback liveCallback) {
        // checkStringNotNull uses TextUtils.isEmpty, so an empty URL throws NullPointerException
        // just as null does.
        checkStringNotNull(liveRtspUrl, "startRealPlay failed! liveRtspUrl is null");
        // Mode 0 for live and 1 for playback. The value travels through the data callback into
        // handleHeaderData, which passes it to setStreamOpenMode.
        int streamMode = 0;
        //解码过程中继续解码播放是接口非法操作，必须前一个stop()后开启新的
        if (HIK_PLAYER_INVALIDATE_PLAY_ID != mSessionHandle) {
            GLog.i(TAG, "Current SessionHandle :" + mSessionHandle +
                    "--->Release this SessionHandle that is previewing........................");
            stopPlay();
        }
        // true here only means the session request was accepted. The player port opens later, when
        // the header packet arrives on an SDK thread, and SUCCESS comes from the first displayed
        // frame.
        mSessionHandle = HPSClient.getIns().createSession();
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mSessionHandle) {
            mErrorCode = -1;
            GLog.e(TAG, "startRealPlay failed! createSession() ErrorCode=" + mErrorCode);
            return false;
        }
        if (!startRealPlay(mSessionHandle, liveRtspUrl, appKey, streamMode, liveCallback)) {
            // The error is read from the session before destroySession, because afterwards the
            // handle would no longer be valid to query.
            mErrorCode = HPSClient.getIns().getLastError(mSessionHandle);
            GLog.e(TAG, "startRealPlay failed! "
                    + "SessionHandle=" + mSessionHandle
                    + ",startRealPlay() ErrorCode=" + Integer.toHexString(mErrorCode));
            HPSClient.getIns().destroySession(mSessionHandle);
            mSessionHandle = HIK_PLAYER_INVALIDATE_PLAY_ID;
            return false;
        }
        GLog.i(TAG, "startRealPlay success! SessionHandle=" + mSessionHandle);
        return true;
    }

    /**
     * Switches the live stream without closing the player port first. The new session is started,
     * the existing port gets a fresh display callback, and only then is the old session released.
     * If the new header equals mHeaderData, openFetchStream skips it and data flows into the same
     * port; a different header makes handleHeaderData rebuild the port.
     */
    @Override
    public synchronized boolean changeStream(@NonNull String liveRtspUrl, @Nullable String appKey,
            @Nullable ISMSPlayerCallback.PlayStatusCallback liveCallback) {
        checkStringNotNull(liveRtspUrl, "changeStream failed! liveRtspUrl is null");
        int streamMode = 0;
        // Copied once so the whole method works on one port even though mPlayerPort is volatile
        // and callbacks may change it. A -1 port means nothing is playing, so there is nothing to
        // change.
        int tempPort = mPlayerPort;
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == tempPort) {
            GLog.i(TAG, "Current PlayerPort is -1, changeStream invalid!");
            return false;
        }
        int newSessionHandle = HPSClient.getIns().createSession();
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == newSessionHandle) {
            mErrorCode = -1;
            GLog.e(TAG, "startPlaybackEx failed! createSession() ErrorCode=" + mErrorCode);
            return false;
        }
        if (!startRealPlay(newSessionHandle, liveRtspUrl, appKey, streamMode, liveCallback)) {
            mErrorCode = HPSClient.getIns().getLastError(newSessionHandle);
            GLog.e(TAG, "startRealPlay failed! "
                    + "SessionHandle=" + newSessionHandle
                    + ",startRealPlay() ErrorCode=" + Integer.toHexString(mErrorCode));
            HPSClient.getIns().destroySession(newSessionHandle);
            return false;
        }

        // Re-registering clears onDisplayIsCall, so the caller receives SUCCESS again when the new
        // stream's first frame is shown.
        if (!setPlayerDisplayCB(tempPort, liveCallback)) {
            mErrorCode = ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
            GLog.e(TAG, "handleHeaderData failed! Port=" + tempPort
                    + " ,setDisplayCB() ErrorCode is = " + mErrorCode);
            HPSClient.getIns().stop(newSessionHandle);
            HPSClient.getIns().destroySession(newSessionHandle);
            // When the callback cannot be set, the new session is torn down and stopPlay also
            // stops the old session and the port, leaving the player idle.
            stopPlay();
            return false;
        }
        // The old session stops only after the new one is running. The gap between streams is then
        // limited to the new stream's start-up time.
        releaseSessionHandle();
        mSessionHandle = newSessionHandle;
        GLog.i(TAG, "changeStream success! SessionHandle=" + mSessionHandle);
        return true;
    }

    /**
     * 开启回放流解码同时设置解码回调
     *
     * @param playbackUrl 回放流RTSP地址
     * @param startAbs    回放流的起始时间
     */
    @Override
    public synchronized boolean startPlayback(@NonNull String playbackUrl, @Nullable String appKey,
            @NonNull AbsTime startAbs, @NonNull AbsTime endAbs,
            ISMSPlayerCallback.PlayStatusCallback callback) {
        // The end time is not null-checked here; it is passed through to HPSClient.playbackByTime
        // as given.
        checkStringNotNull(playbackUrl, "startPlayback failed!  playbackUrl is null");
        checkNotNull(startAbs, "startPlayback failed!  start time is null");
        int streamMode = 1;
        //解码过程中继续解码播放是接口非法操作，必须前一个stop()后开启新的
        if (HIK_PLAYER_INVALIDATE_PLAY_ID != mSessionHandle) {
            GLog.i(TAG, "Current SessionHandle :" + mSessionHandle +
                    "--->Stop this SessionHandle that is playbacking........................");
            stopPlay();
        }
        // Same create, start and roll-back sequence as live play, but streamMode 1 makes the
        // player open the stream in playback mode.
        mSessionHandle = HPSClient.getIns().createSession();
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mSessionHandle) {
            mErrorCode = -1;
            GLog.e(TAG, "startPlayback failed! createSession() ErrorCode=" + mErrorCode);
            return false;
        }
        if (!playbackByTime(mSessionHandle, playbackUrl, appKey, startAbs, endAbs, streamMode,
                callback)) {
            mErrorCode = HPSClient.getIns().getLastError(mSessionHandle);
            GLog.e(TAG, "startPlayback failed! "
                    + "SessionHandle=" + mSessionHandle
                    + ",playbackByTime() ErrorCode=" + Integer.toHexString(mErrorCode));
            HPSClient.getIns().destroySession(mSessionHandle);
            mSessionHandle = HIK_PLAYER_INVALIDATE_PLAY_ID;
            return false;
        }
        // The URL and end time are kept so seekAbsPlayback can restart the same recording from a
        // new start time.
        mPlaybackUrl = playbackUrl;
        mEndTimeAbs = endAbs;
        GLog.i(TAG, "startPlayback success! SessionHandle=" + mSessionHandle);
        return true;
    }

    /**
     * String-time variant of startPlayback. It stores mEndTime for seekAbsPlaybackEx instead of
     * mEndTimeAbs, so each seek method pairs with its own start method.
     */
    @Override
    public synchronized boolean startPlaybackEx(@NonNull String playbackUrl, @Nullable String appKey,
            @NonNull String start, @NonNull String end,
            ISMSPlayerCallback.PlayStatusCallback callback) {
        checkStringNotNull(playbackUrl, "startPlaybackEx failed!  playbackUrl is null");
        checkNotNull(start, "startPlaybackEx failed!  start time is null");
        int streamMode = 1;
        //解码过程中继续解码播放是接口非法操作，必须前一个stop()后开启新的
        if (HIK_PLAYER_INVALIDATE_PLAY_ID != mSessionHandle) {
            GLog.i(TAG, "Current SessionHandle :" + mSessionHandle +
                    "--->Stop this SessionHandle that is playbacking........................");
            stopPlay();
        }
        mSessionHandle = HPSClient.getIns().createSession();
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mSessionHandle) {
            mErrorCode = -1;
            GLog.e(TAG, "startPlaybackEx failed! createSession() ErrorCode=" + mErrorCode);
            return false;
        }
        if (!playbackByTimeEx(mSessionHandle, playbackUrl, appKey, start, end, streamMode,
                callback)) {
            mErrorCode = HPSClient.getIns().getLastError(mSessionHandle);
            GLog.e(TAG, "startPlaybackEx failed! "
                    + "SessionHandle=" + mSessionHandle
                    + ",playbackByTimeEx() ErrorCode=" + Integer.toHexString(mErrorCode));
            HPSClient.getIns().destroySession(mSessionHandle);
            mSessionHandle = HIK_PLAYER_INVALIDATE_PLAY_ID;
            return false;
        }
        mPlaybackUrl = playbackUrl;
        mEndTime = end;
        GLog.i(TAG, "startPlayback success! SessionHandle=" + mSessionHandle);
        return true;
    }

    /**
     * Logs in to the device directly, then starts real play. The device's header and stream data
     * go through the same handleHeaderData and handleStreamData as HPS streams. The order is:
     * exception callback, login, real play. A login is undone if real play fails.
     */
    @Override
    public synchronized boolean startRealPlayDE(@NonNull HC_DeviceInfo deviceInfo,
            ISMSPlayerCallback.PlayStatusCallback liveCallback,
            ISMSPlayerCallback.VoiceTalkCallback voiceTalkCallback) {
        checkNotNull(deviceInfo, "startRealPlayDE fail! HC_DeviceInfo is null");
        // Only an existing real-play handle triggers the stop. stopPlayDE logs out and releases
        // the player port before the new login.
        if (HIK_PLAYER_INVALIDATE_PLAY_ID != mHCRealHandle) {
            GLog.i(TAG, "Current SessionHandle :" + mSessionHandle +
                    "--->Release this SessionHandle that is previewing........................");
            stopPlayDE();
        }

        // The exception callback is registered with the SDK as a whole, not per login. Its handler
        // filters events by the current user ID and handles.
        if (!setHCNetExceptionCallback(liveCallback, voiceTalkCallback)) {
            mErrorCode = ErrorCode.getHCNetErrorCode(
                    HCNetSDK.getInstance().NET_DVR_GetLastError());
            GLog.e(TAG,
                    "startRealPlayDE fail! NET_DVR_SetExceptionCallBack() ErrorCode=" + mErrorCode);
            return false;
        }

        // Filled by the login call and not read afterwards in this method.
        NET_DVR_DEVICEINFO_V30 ptrDeviceInfo = new NET_DVR_DEVICEINFO_V30();
        mHCUserId = HCNetSDK.getInstance()
                .NET_DVR_Login_V30(deviceInfo.deviceIp, deviceInfo.devicePort,
                        deviceInfo.deviceUsername, deviceInfo.devicePassword, ptrDeviceInfo);
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mHCUserId) {
            mErrorCode = ErrorCode.getHCNetErrorCode(
                    HCNetSDK.getInstance().NET_DVR_GetLastError());
            GLog.e(TAG, "startRealPlayDE fail! NET_DVR_Login_V30() ErrorCode=" + mErrorCode);
            return false;
        }
        NET_DVR_PREVIEWINFO ptrPreviewinfo = new NET_DVR_PREVIEWINFO();
        ptrPreviewinfo.bBlocked = 0;
        ptrPreviewinfo.lChannel = deviceInfo.channelNum;
        // 子码流为1，主码流为0
        switch (deviceInfo.streamType) {
            case SUB_STREAM_LOW:
                ptrPreviewinfo.dwStreamType = 1;
                break;
            case SUB_STREAM_STANDARD:
                ptrPreviewinfo.dwStreamType = 1;
                break;
            case MAIN_STREAM_HIGH:
                ptrPreviewinfo.dwStreamType = 0;
                break;
            default:
                break;
        }
        // The data callback passes the header to handleHeaderData with stream mode 0, which opens
        // the player port asynchronously, as in the HPS live path.
        mHCRealHandle = startHCNetRealPlay(liveCallback, ptrPreviewinfo);
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mHCRealHandle) {
            mErrorCode = ErrorCode.getHCNetErrorCode(
                    HCNetSDK.getInstance().NET_DVR_GetLastError());
            GLog.e(TAG, "startRealPlayDE fail! NET_DVR_RealPlay_V40() ErrorCode=" +
                    mErrorCode);
            // A login without a running stream is logged out at once, so mHCUserId never refers to
            // an idle login after a failed start.
            HCNetSDK.getInstance().NET_DVR_Logout_V30(mHCUserId);
            mHCUserId = HIK_PLAYER_INVALIDATE_PLAY_ID;
            return false;
        }
        GLog.i(TAG, "startRealPlayDE success! HC_NET_UserId=" + mHCUserId
                + "<----->RealHandle=" +
                mHCRealHandle);
        return true;
    }

    @Override
    public synchronized void startRealPlayEZ(EZDeviceInfo deviceInfo,
            ISMSPlayerCallback.PlayStatusCallback callback,
            ISMSPlayerCallback.VoiceTalkCallback voiceTalkCallback) {
        // These checks throw NullPointerException when the SDK or access token is missing, instead
        // of returning false or calling back.
        checkNotNull(getEZOpenSDK(), "EZOpenSDK is not init");
        checkNotNull(getEZAccessToken(), "EZOpenSDK do not have AccessToken");
        checkNotNull(deviceInfo, "ezDeviceInfo is null ");
        // The handler and its callbacks are made only when none exists. A player that is still
        // running is stopped first, which also clears the handler.
        if (null != mEZPlayer) {
            stopRealPlayEZ();
        }
        if (null == mVideoHandler) {
            mVideoHandler = setEZHandler(callback, voiceTalkCallback);
        }
        // A null player is reported through the status callback, not a return value, because this
        // method returns void.
        mEZPlayer =
                EZOpenSDK.getInstance().createPlayer(deviceInfo.deviceSerial, deviceInfo.channelNum);
        if (mEZPlayer == null) {
            if (callback != null) {
                callback.onPlayerStatus(ISMSPlayerCallback.Status.FAILED, ErrorCode.EZ_ERROR_INNER_PARAM_NULL);
            }
            return;
        }
        // Reset so that the delayed SUCCESS posted by the handler will fire for this new start.
        mIsFirstPlay = true;
        mEZPlayer.setPlayVerifyCode(deviceInfo.verifyCode);
        //设置消息处理的Handler
        mEZPlayer.setHandler(mVideoHandler);
        //设置播放的视频显示View
        mEZPlayer.setSurfaceEx(mSurfaceTexture);
        //开始播放
        mEZPlayer.startRealPlay();
    }

    /**
     * Changes the video level on the EZ service side, mapped from StreamType by getVideoLevel. It
     * does not touch mEZPlayer, and SDK failures surface as BaseException.
     */
    @Override
    public boolean changeStreamEZ(EZDeviceInfo deviceInfo) throws BaseException {
        checkNotNull(getEZOpenSDK(), "EZOpenSDK is not init");
        checkNotNull(getEZAccessToken(), "EZOpenSDK do not have AccessToken");
        checkNotNull(deviceInfo, "ezDeviceInfo is null ");
        return EZOpenSDK.getInstance().setVideoLevel(deviceInfo.deviceSerial, deviceInfo.channelNum,
                getVideoLevel(deviceInfo.streamType));
    }

    /**
     * Recording is stopped first because stopRecord needs a valid mPlayerPort to clear the
     * pre-record callback. The session is released before the port, so no more data is fed into a
     * port that is closing. It always returns true.
     */
    @Override
    public synchronized boolean stopPlay() {
        //如果正在录像，先停止录像
        if (mIsRecord) {
            GLog.i(TAG, "Current SessionHandle :" + mSessionHandle +
                    "--->This player stopping record........................");
            stopRecord();
        }
        releaseSessionHandle();
        releasePlayerPort();
        mLastSpeed = 0;
        mSecretKey = null;
        // Reset to an empty string, not null, so a seek after stop passes "" as the URL rather
        // than a null.
        mPlaybackUrl = "";
        mEndTime = null;
        mEndTimeAbs = null;
        mHeaderData = null;
        return true;
    }

    /**
     * Tears down the HCNet stream and login, then the shared player port. The HPS-only fields such
     * as the secret key and playback URL are left as they are.
     */
    @Override
    public synchronized boolean stopPlayDE() {
        //如果正在录像，先停止录像
        if (mIsRecord) {
            GLog.i(TAG, "Current SessionHandle :" + mSessionHandle +
                    "--->This player stopping record........................");
            stopRecord();
        }
        logoutHCNet();
        releasePlayerPort();
        return true;
    }

    /**
     * Order: stop any local recording, stop the stream, detach the surface, release the player in
     * the SDK, then drop the handler. Clearing mVideoHandler makes the next start build a handler
     * bound to its own callbacks.
     */
    @Override
    public synchronized boolean stopRealPlayEZ() {
        if (null == mEZPlayer) {
            GLog.i(TAG, "Current EZPlayer is null, stopRealPlay invalid!");
            return false;
        }
        //如果正在录像，先停止录像
        if (mIsRecord) {
            GLog.i(TAG, "This EZPlayer stopping record........................");
            stopRecordEZ();
            mIsRecord = false;
        }
        //停止播放
        mEZPlayer.stopRealPlay();
        //停止播放后可释放EZPlayer对象
        mEZPlayer.setSurfaceEx(null);
        mEZPlayer.release();
        EZOpenSDK.getInstance().releasePlayer(mEZPlayer);
        mEZPlayer = null;
        mVideoHandler = null;
        mIsFirstPlay = true;
        return true;
    }

    /**
     * Not synchronized, and mEZPlayer is replaced directly. stopPlaybackEZ or stopRealPlayEZ is
     * what releases an earlier player. An existing mVideoHandler is reused, so it keeps the
     * callbacks it was built with.
     */
    @Override
    public boolean startPlaybackEZ(EZDeviceInfo deviceInfo, Calendar start, Calendar end,
            boolean deviceFile, ISMSPlayerCallback.PlayStatusCallback callback) {
        checkNotNull(getEZOpenSDK(), "EZOpenSDK is not init");
        checkNotNull(getEZAccessToken(), "EZOpenSDK do not have AccessToken");
        checkNotNull(deviceInfo, "ezDeviceInfo is null ");
        if (null == mVideoHandler) {
            mVideoHandler = setEZHandler(callback, null);
        }
        mEZPlayer =
                EZOpenSDK.getInstance().createPlayer(deviceInfo.deviceSerial, deviceInfo.channelNum);
        if (mEZPlayer == null) {
            if (callback != null) {
                callback.onPlayerStatus(ISMSPlayerCallback.Status.FAILED, ErrorCode.EZ_ERROR_INNER_PARAM_NULL);
            }
            return false;
        }
        mIsFirstPlay = true;
        mEZPlayer.setPlayVerifyCode(deviceInfo.verifyCode);

        // 设置消息处理的Handler
        mEZPlayer.setHandler(mVideoHandler);
        // 设置播放的视频显示View
        mEZPlayer.setSurfaceEx(mSurfaceTexture);
        // 按照设备文件回放
        if (deviceFile) {
            EZDeviceRecordFile ezDeviceRecordFile = new EZDeviceRecordFile();
            ezDeviceRecordFile.setStartTime(start);
            ezDeviceRecordFile.setStopTime(end);
            mEZPlayer.startPlayback(ezDeviceRecordFile);
        } else {
            // 按照云存储文件回放
            EZCloudRecordFile cloudRecordFile = new EZCloudRecordFile();
            cloudRecordFile.setStartTime(start);
            cloudRecordFile.setStopTime(end);
            cloudRecordFile.setEncryption("");
            mEZPlayer.startPlayback(cloudRecordFile);
        }
        return true;
    }

    /**
     * Mirrors stopRealPlayEZ but calls stopPlayback, so it must be paired with startPlaybackEZ.
     */
    @Override
    public synchronized boolean stopPlaybackEZ() {
        if (null == mEZPlayer) {
            GLog.i(TAG, "Current EZPlayer is null, stopPlayback invalid!");
            return false;
        }
        //如果正在录像，先停止录像
        if (mIsRecord) {
            GLog.i(TAG, "This EZPlayer stopping record........................");
            stopRecordEZ();
            mIsRecord = false;
        }
        //停止播放
        mEZPlayer.stopPlayback();
        //停止播放后可释放EZPlayer对象
        mEZPlayer.setSurfaceEx(null);
        mEZPlayer.release();
        EZOpenSDK.getInstance().releasePlayer(mEZPlayer);
        mEZPlayer = null;
        mVideoHandler = null;
        mIsFirstPlay = true;
        return true;
    }

    /**
     * Seeks by opening a new HPS playback session from the seek time to the stored end time,
     * reusing mPlaybackUrl. The current port stays open and its display callback is replaced. If
     * the new header equals mHeaderData the port is reused. Otherwise handleHeaderData rebuilds
     * it.
     */
    @Override
    public synchronized boolean seekAbsPlayback(@NonNull AbsTime seekTimeAbs, String appKey,
            @NonNull ISMSPlayerCallback.PlayStatusCallback callback) {
        checkNotNull(seekTimeAbs, "seekTime is null");
        int streamMode = 1;
        // A seek needs a running port; with -1 nothing has been decoded yet and the method returns
        // false.
        int tempPort = mPlayerPort;
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == tempPort) {
            GLog.i(TAG, "Current PlayerPort is -1, setPlaybackPos invalid!");
            return false;
        }
        int newSessionHandle = HPSClient.getIns().createSession();
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == newSessionHandle) {
            mErrorCode = -1;
            GLog.e(TAG, "seekAbsPlayback failed! createSession() ErrorCode=" + mErrorCode);
            return false;
        }
        if (!playbackByTime(newSessionHandle, mPlaybackUrl, appKey, seekTimeAbs, mEndTimeAbs,
                streamMode, callback)) {
            mErrorCode = HPSClient.getIns().getLastError(newSessionHandle);
            GLog.e(TAG, "seekAbsPlayback failed! "
                    + "SessionHandle=" + newSessionHandle
                    + ",playbackByTimeEx() ErrorCode=" + Integer.toHexString(mErrorCode));
            HPSClient.getIns().destroySession(newSessionHandle);
            return false;

        }
        if (!setPlayerDisplayCB(tempPort, callback)) {
            mErrorCode = ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
            GLog.e(TAG, "handleHeaderData failed! Port=" + tempPort
                    + " ,setDisplayCB() ErrorCode is = " + mErrorCode);
            HPSClient.getIns().stop(newSessionHandle);
            HPSClient.getIns().destroySession(newSessionHandle);
            stopPlay();
            return false;
        }

        releaseSessionHandle();
        // Clears data already buffered from the old position, so playback continues from the seek
        // point instead of draining stale frames first.
        Player.getInstance().resetSourceBuffer(tempPort);
        mSessionHandle = newSessionHandle;
        GLog.i(TAG, "seekAbsPlayback success! SessionHandle=" + mSessionHandle + ", PlayerPort="
                + mPlayerPort);
        return true;

    }

    /**
     * Unlike seekAbsPlayback, the old session is released and the buffer reset before the new
     * session exists. If creation or playbackByTimeEx then fails, the port stays open with no
     * session feeding it.
     */
    @Override
    public synchronized boolean seekAbsPlaybackEx(@NonNull String seekTime, String appKey,
            @NonNull ISMSPlayerCallback.PlayStatusCallback callback) {
        checkNotNull(seekTime, "seekTime is null");
        int streamMode = 1;
        int tempPort = mPlayerPort;
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == tempPort) {
            GLog.i(TAG, "Current PlayerPort is -1, setPlaybackPos invalid!");
            return false;
        }
        releaseSessionHandle();
        Player.getInstance().resetSourceBuffer(tempPort);
        mSessionHandle = HPSClient.getIns().createSession();
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mSessionHandle) {
            mErrorCode = -1;
            GLog.e(TAG, "seekAbsPlayback failed! createSession() ErrorCode=" + mErrorCode);
            return false;
        }
        if (!playbackByTimeEx(mSessionHandle, mPlaybackUrl, appKey, seekTime, mEndTime, streamMode,
                callback)) {
            mErrorCode = HPSClient.getIns().getLastError(mSessionHandle);
            GLog.e(TAG, "seekAbsPlayback failed! "
                    + "SessionHandle=" + mSessionHandle
                    + ",playbackByTimeEx() ErrorCode=" + Integer.toHexString(mErrorCode));
            HPSClient.getIns().destroySession(mSessionHandle);
            mSessionHandle = HIK_PLAYER_INVALIDATE_PLAY_ID;
            return false;
        }
        if (!setPlayerDisplayCB(tempPort, callback)) {
            mErrorCode = ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
            GLog.e(TAG, "handleHeaderData failed! Port=" + tempPort
                    + " ,setDisplayCB() ErrorCode is = " + mErrorCode);
            stopPlay();
            return false;
        }
        GLog.i(TAG, "seekAbsPlayback success! SessionHandle=" + mSessionHandle + ", PlayerPort="
                + mPlayerPort);
        return true;
    }

    /**
     * Passes the calendar straight to EZPlayer.seekPlayback and returns its result.
     */
    @Override
    public synchronized boolean seekPlaybackEZ(Calendar calendar) {
        if (mEZPlayer == null) {
            GLog.e(TAG, "EZPlayer seekPlayback failed, mEZPlayer is null");
            return false;
        }
        return mEZPlayer.seekPlayback(calendar);
    }

    /**
     * Pauses both the network session and the decoder. A failure in either is logged and stored in
     * mErrorCode, but the method still returns true once both handles are valid.
     */
    @Override
    public boolean pause() {
        int currentPlayerPort = mPlayerPort;
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mSessionHandle
                || HIK_PLAYER_INVALIDATE_PLAY_ID == currentPlayerPort) {
            GLog.i(TAG, "Current SessionHandle or PlayerPort is -1, pause invalid!");
            return false;
        }
        if (!HPSClient.getIns().pause(mSessionHandle)) {
            mErrorCode = HPSClient.getIns().getLastError(mSessionHandle);
            GLog.e(TAG,
                    "pause fail! SessionHandle=" + mSessionHandle + ",playerPort=" + currentPlayerPort +
                            "pause() ErrorCode=" + Integer.toHexString(mErrorCode));
        }
        // The second argument 1 pauses the port; resume() calls the same method with 0 to
        // continue.
        if (!Player.getInstance().pause(currentPlayerPort, 1)) {
            mErrorCode =
                    ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(currentPlayerPort));
            GLog.e(
                    TAG, "pause fail! SessionHandle=" + mSessionHandle + ",playerPort=" + currentPlayerPort +
                            "pause() ErrorCode=" + mErrorCode);
        }
        GLog.i(TAG, "Player pausing play! SessionHandle=" +
                mSessionHandle + "----playerPort=" + currentPlayerPort);
        return true;
    }

    /**
     * Returns EZPlayer.pausePlayback's result, or false when no EZ player exists.
     */
    @Override
    public boolean pauseEZ() {
        if (null == mEZPlayer) {
            GLog.e(TAG, "EZPlayer pause failed ,EZPlayer is null");
            return false;
        }
        return mEZPlayer.pausePlayback();
    }

    /**
     * Mirror of pause(): resumes the session, then un-pauses the port. It returns true regardless
     * of either call's outcome.
     */
    @Override
    public boolean resume() {
        int currentPlayerPort = mPlayerPort;
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mSessionHandle
                || HIK_PLAYER_INVALIDATE_PLAY_ID == currentPlayerPort) {
            GLog.i(TAG, "Current SessionHandle or PlayerPort is -1, resume invalid!");
            return false;
        }
        if (!HPSClient.getIns().resume(mSessionHandle)) {
            mErrorCode = HPSClient.getIns().getLastError(mSessionHandle);
            GLog.e(TAG,
                    "Player resume fail! SessionHandle=" + mSessionHandle + ",playerPort=" + currentPlayerPort +
                            "resume() ErrorCode=" + Integer.toHexString(mErrorCode));
        }
        if (!Player.getInstance().pause(currentPlayerPort, 0)) {
            mErrorCode =
                    ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(currentPlayerPort));
            GLog.e(TAG, "Player resume fail! SessionHandle=" + mSessionHandle + ",playerPort="
                    + currentPlayerPort + "resume() ErrorCode=" + mErrorCode);
        }
        GLog.i(TAG, "Player resume play! SessionHandle=" + mSessionHandle + "----playerPort="
                + currentPlayerPort);
        return true;
    }

    @Override
    public boolean resumeEZ() {
        if (null == mEZPlayer) {
            GLog.e(TAG, "EZPlayer resume failed ,EZPlayer is null");
            return false;
        }
        return mEZPlayer.resumePlayback();
    }

    /**
     * Stops and destroys the main HPS session. Failures are logged only, and the handle is always
     * reset to -1. Clearing mIsPlaybackFinish lets the next playback session report FINISH again.
     */
    private boolean releaseSessionHandle() {
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mSessionHandle) {
            GLog.i(TAG, "Current SessionHandle is -1, releaseSessionHandle invalid!");
            return false;
        }
        if (!HPSClient.getIns().stop(mSessionHandle)) {
            mErrorCode = HPSClient.getIns().getLastError(mSessionHandle);
            GLog.e(TAG, "HPSClient stop() failed! SessionHandle=" + mSessionHandle
                    + ",mErrorCode is " + Integer.toHexString(mErrorCode));
        }

        if (!HPSClient.getIns().destroySession(mSessionHandle)) {
            mErrorCode = HPSClient.getIns().getLastError(mSessionHandle);
            GLog.e(TAG, "HPSClient destroySession() failed! SessionHandle=" + mSessionHandle
                    + ",mErrorCode is " + Integer.toHexString(mErrorCode));
        }

        GLog.i(TAG, "Current SessionHandle ：" + mSessionHandle + "，releaseSessionHandle success!");
        mSessionHandle = HIK_PLAYER_INVALIDATE_PLAY_ID;
        mIsPlaybackFinish = false;
        return true;
    }

    /**
     * Keyed on the real-play handle: without one it returns false and leaves mHCUserId untouched.
     * It stops the stream before logging out, because the stream belongs to the login. Voice talk
     * started on the same login is not stopped here.
     */
    private boolean logoutHCNet() {
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mHCRealHandle) {
            GLog.i(TAG, "Current RealHandle is -1, logoutHCNet invalid!");
            return false;
        }
        if (!HCNetSDK.getInstance().NET_DVR_StopRealPlay(mHCRealHandle)) {
            mErrorCode = ErrorCode.getHCNetErrorCode(HCNetSDK.getInstance().NET_DVR_GetLastError());
            GLog.e(TAG, "NET_DVR_StopRealPlay is failed!ErrorCode:" + mErrorCode);
        }
        if (!HCNetSDK.getInstance().NET_DVR_Logout_V30(mHCUserId)) {
            GLog.e(TAG, "NET_DVR_Logout_V30 is failed!");
        }
        GLog.i(TAG, "Current HCRealHandle ：" + mHCRealHandle + "，logoutHCNet success!");
        mHCRealHandle = HIK_PLAYER_INVALIDATE_PLAY_ID;
        mHCUserId = HIK_PLAYER_INVALIDATE_PLAY_ID;
        return true;
    }

    /**
     * Order matters. Fisheye mode closes first because closeFishEyeMode reads mPlayerPort, which
     * is still valid here. Then stop, then clear hard decode, then closeStream, then freePort.
     * Each failure is logged and the next step still runs, so the port is always released.
     */
    private boolean releasePlayerPort() {
        int tempPort = mPlayerPort;
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == tempPort) {
            GLog.i(TAG, "Current PlayerPort is -1, releasePlayerPort invalid!");
            return false;
        }
        //释放前需要停止鱼眼校正
        if (mIsFishEyeEnable) {
            closeFishEyeMode();
        }

        if (!Player.getInstance().stop(tempPort)) {
            mErrorCode = ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
            GLog.e(TAG,
                    "Player stop() failed! PlayerPort=" + tempPort + ",mErrorCode is " + mErrorCode);
        }
        //释放port时将硬解模式标志位重置
        if (mIsHardDecode) {
            Player.getInstance().setHardDecode(tempPort, 0);
            mIsHardDecode = false;
        }
        if (!Player.getInstance().closeStream(tempPort)) {
            mErrorCode = ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
            GLog.e(TAG, "Player closeStream() failed! PlayerPort=" + tempPort
                    + ",mErrorCode is " + mErrorCode);
        }

        if (!Player.getInstance().freePort(tempPort)) {
            mErrorCode = ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
            GLog.e(TAG,
                    "Player freePort() failed! PlayerPort=" + tempPort + ",mErrorCode is " + mErrorCode);
        }
        GLog.i(TAG, "PlayerPort=" + tempPort + "，releasePlayerPort success!");
        mPlayerPort = HIK_PLAYER_INVALIDATE_PLAY_ID;
        return true;
    }

    /**
     * Passes command before action, matching the order NET_DVR_PTZControlWithSpeed takes, even
     * though this method's own parameters list the action first.
     */
    @Override
    public boolean ptzControlDE(@PTZCmd.Action int action, @PTZCmd.Control int command, int speed) {
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mHCRealHandle) {
            GLog.i(TAG, "Current RealHandle is -1, ptzControlDE invalid!");
            return false;
        }

        if (!HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(mHCRealHandle, command, action, speed)) {
            mErrorCode = ErrorCode.getHCNetErrorCode(HCNetSDK.getInstance().NET_DVR_GetLastError());
            GLog.e(TAG, "Player ptzControlDE fail! mErrorCode is " + mErrorCode);
            return false;
        }
        GLog.d(TAG, "Player ptzControlDE success! command is " + command);
        return true;
    }

    /**
     * The rectangle corners go to the device exactly as given. No scaling to picture or surface
     * size is done here.
     */
    @Override
    public boolean ptzSelZoomDE(int startX, int startY, int endX, int endY) {
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mHCRealHandle) {
            GLog.i(TAG, "Current RealHandle is -1, ptzControlDE invalid!");
            return false;
        }
        NET_DVR_POINT_FRAME mStPointFrame = new NET_DVR_POINT_FRAME();
        mStPointFrame.xTop = startX;
        mStPointFrame.yTop = startY;
        mStPointFrame.xBottom = endX;
        mStPointFrame.yBottom = endY;
        if (!HCNetSDK.getInstance().NET_DVR_PTZSelZoomIn(mHCRealHandle, mStPointFrame)) {
            mErrorCode = ErrorCode.getHCNetErrorCode(HCNetSDK.getInstance().NET_DVR_GetLastError());
            GLog.e(TAG, "Player ptzSelZoomDe fail! mErrorCode is " + mErrorCode);
            return false;
        }
        GLog.d(TAG, "Player ptzSelZoomDe success!");
        return true;
    }

    @Override
    public boolean ptzPresetDE(@PTZCmd.Preset int concreteCmd, int index) {
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mHCRealHandle) {
            GLog.i(TAG, "Current RealHandle is -1, ptzControlDE invalid!");
            return false;
        }

        if (!HCNetSDK.getInstance().NET_DVR_PTZPreset(mHCRealHandle, concreteCmd, index)) {
            mErrorCode = ErrorCode.getHCNetErrorCode(HCNetSDK.getInstance().NET_DVR_GetLastError());
            GLog.e(TAG, "Player ptzPresetDE fail! mErrorCode is " + mErrorCode);
            return false;
        }
        GLog.d(TAG, "Player ptzPresetDE success! presetCmd is " + concreteCmd);
        return true;
    }

    /**
     * channel is narrowed to a byte, so values above 127 wrap: 200 becomes -56.
     */
    @Override
    public boolean ptzCruiseDE(@PTZCmd.Cruise int cruiseCmd, int channel) {
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mHCRealHandle) {
            GLog.e(TAG, "Current RealHandle is -1, ptzControlDE invalid!");
            return false;
        }

        if (!HCNetSDK.getInstance()
                .NET_DVR_PTZCruise(mHCRealHandle, cruiseCmd, (byte) channel, (byte) 1, (short) 1)) {
            mErrorCode = ErrorCode.getHCNetErrorCode(HCNetSDK.getInstance().NET_DVR_GetLastError());
            GLog.e(TAG, "Player ptzCruiseDE fail! mErrorCode is " + mErrorCode);
            return false;
        }
        GLog.d(TAG, "Player ptzCruiseDE success! cruiseCmd is " + cruiseCmd);
        return true;
    }

    /**
     * Translates this player's action and command codes into EZ enums and sends the request
     * through EZOpenSDK with a fixed speed of 1.
     */
    @Override
    public boolean ptzControlEZ(EZDeviceInfo ezDeviceInfo, int action, int command)
            throws BaseException {
        checkNotNull(getEZOpenSDK(), "EZOpenSDK is not init");
        checkNotNull(ezDeviceInfo, "ezDeviceInfo is null ");
        return EZOpenSDK.getInstance().controlPTZ(ezDeviceInfo.deviceSerial, ezDeviceInfo.channelNum,
                getEzvizCommandByCmd(command), getEzvizAction(action), 1);
    }

    /**
     * Returns the level last set through setPlaybackSpeed, or 0 when no port is open. It does not
     * query the player.
     */
    @Override
    @PlaybackSpeed
    public int getPlaybackSpeed() {
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mPlayerPort) {
            GLog.i(TAG, "Current PlayerPort is -1, getPlaybackSpeed invalid!");
            return 0;
        }
        return mLastSpeed;
    }

    /**
     * Levels run from -2 to 2, and the player is moved one step per level of difference. From 0 to
     * 2: playFast(2, 1.0) sets rates 2 then 4 and calls fast() twice. From 2 to -1: playSlow(3,
     * 4.0) sets rates 2, 1 and 0.5 with three slow() calls.
     */
    @Override
    public boolean setPlaybackSpeed(@PlaybackSpeed int speed) {
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mPlayerPort) {
            GLog.i(TAG, "Current PlayerPort is -1, setPlaybackSpeed invalid!");
            return false;
        }

        if (speed > mLastSpeed) {
            playFast(speed - mLastSpeed, getRate(mLastSpeed));
        } else if (speed < mLastSpeed) {
            playSlow(mLastSpeed - speed, getRate(mLastSpeed));
        }
        mLastSpeed = speed;
        return true;
    }

    /**
     * Each loop step doubles the HPS delivery rate and moves the decoder one notch faster, so the
     * network rate and the decode speed change together.
     */
    private void playFast(int speed, float lastRate) {
        if (speed <= 0) {
            return;
        }
        float rate = lastRate * 2;
        for (int i = 0; i < speed; i++) {
            HPSClient.getIns().changeRate(mSessionHandle, rate);
            Player.getInstance().fast(mPlayerPort);
            rate = rate * 2;
        }
    }

    /**
     * Halves the rate on each step. Starting from lastRate / 2 means the first step already lands
     * on the next slower level.
     */
    private void playSlow (int speed, float lastRate) {
        if (speed <= 0) {
            return;
        }

        float rate = lastRate / 2;
        for (int i = 0; i < speed; i++) {
            HPSClient.getIns().changeRate(mSessionHandle, rate);
            Player.getInstance().slow(mPlayerPort);
            rate = rate / 2;
        }
    }

    /**
     * Maps a speed level to a rate multiplier: -2 is 0.25, 0 is 1.0, 2 is 4.0. Any level outside
     * -2..2 falls back to 1.0.
     */
    private float getRate(int speed) {
        float rate = 1.0f;
        switch (speed) {
            case -2:
                rate = 0.25f;
                break;
            case -1:
                rate = 0.5f;
                break;
            case 0:
                rate = 1.0f;
                break;
            case 1:
                rate = 2.0f;
                break;
            case 2:
                rate = 4.0f;
                break;
            default:
                break;
        }
        return rate;
    }

    /**
     * Order: create the talk session, start talk with a callback for received audio, read the
     * stream's audio format, map it to codec settings, open AudioEngine. Any failure after the
     * session exists stops and destroys it, so mTalkSessionId is -1 after a false return.
     */
    @Override
    public synchronized boolean startVoiceTalk(@NonNull String playUrl, @Nullable String appkey,
            ISMSPlayerCallback.VoiceTalkCallback voiceTalkCallback) {
        // Set first so the record callback installed by openAudioEngine uploads microphone data
        // through HPSClient.
        mVoiceTalkType = VOICE_TALK_HPS_CLIENT;
        checkStringNotNull(playUrl, "talkUrl is null");
        mTalkSessionId = HPSClient.getIns().createSession();
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mTalkSessionId) {
            mErrorCode = -1;
            GLog.e(TAG, "startVoiceTalk createSession fail! createSession ErrorCode=" +
                    mErrorCode);
            return false;
        }

        if (!HPSClient.getIns().startVoiceTalk(mTalkSessionId, new HPSVoiceDataCallBack() {
            @Override
            public void onHPSVoiceData(int sessionHandle, int dataType, byte[] bytes, int length) {
                // Audio from a session other than the current talk session is dropped, so a late
                // callback from a previous talk is not played.
                if (mTalkSessionId == sessionHandle) {
                    inputAudioData(bytes, length);
                }
            }

            @Override
            public void onHPSVoiceException(int handle, int msgType, int errCode) {
                GLog.e(TAG, "HPSClient startVoiceTalk occur an exception" +
                        " ,SessionHandle=" + handle + "，ErrorCode=" + Integer.toHexString(errCode));
                if (voiceTalkCallback != null && mTalkSessionId == handle) {
                    voiceTalkCallback.onTalkStatus(ISMSPlayerCallback.Status.EXCEPTION, errCode);
                }
            }
        }, playUrl, appkey)) {
            mErrorCode = HPSClient.getIns().getLastError(mTalkSessionId);
            HPSClient.getIns().destroySession(mTalkSessionId);
            mTalkSessionId = HIK_PLAYER_INVALIDATE_PLAY_ID;
            GLog.e(TAG, "startVoiceTalk failed, startVoiceTalk ErrorCode:"
                    + Integer.toHexString(mErrorCode));
            return false;
        }

        AudioParam audioParam = new AudioParam();
        if (!HPSClient.getIns().getAudioInfo(mTalkSessionId, audioParam)) {
            mErrorCode = HPSClient.getIns().getLastError(mTalkSessionId);
            HPSClient.getIns().stop(mTalkSessionId);
            HPSClient.getIns().destroySession(mTalkSessionId);
            mTalkSessionId = HIK_PLAYER_INVALIDATE_PLAY_ID;
            GLog.e(TAG,
                    "startVoiceTalk failed, getAudioInfo ErrorCode:" + Integer.toHexString(mErrorCode));
            return false;
        }

        // Returns null for an encode type it does not support, after storing
        // PLAYER_AUDIO_CODE_TYPE_NOT_SUPPORT in mErrorCode.
        AudioCodecParam audioCodecParam = getHPSAudioCodecParam(audioParam.encodeType);
        if (audioCodecParam == null) {
            HPSClient.getIns().stop(mTalkSessionId);
            HPSClient.getIns().destroySession(mTalkSessionId);
            mTalkSessionId = HIK_PLAYER_INVALIDATE_PLAY_ID;
            return false;
        }
        if (!openAudioEngine(audioCodecParam)) {
            HPSClient.getIns().stop(mTalkSessionId);
            HPSClient.getIns().destroySession(mTalkSessionId);
            mTalkSessionId = HIK_PLAYER_INVALIDATE_PLAY_ID;
            return false;
        }
        return true;
    }

    /**
     * Recording stops before the session is destroyed, so the record callback no longer sends data
     * to the session as it goes away. The engine object itself is kept for the next talk.
     */
    @Override
    public synchronized boolean stopVoiceTalk() {
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mTalkSessionId) {
            GLog.i(TAG, "Current PlayerPort is -1, stopVoiceTalk invalid!");
            return false;
        }
        if (mAudioEngine == null) {
            GLog.i(TAG, "Current AudioEngine is null, stopVoiceTalk invalid!");
            return false;
        }
        mAudioEngine.stopRecord();
        mAudioEngine.stopPlay();
        mAudioEngine.close();
        HPSClient.getIns().stop(mTalkSessionId);
        HPSClient.getIns().destroySession(mTalkSessionId);
        mTalkSessionId = HIK_PLAYER_INVALIDATE_PLAY_ID;
        GLog.d(TAG, "stopVoiceTalk success!");
        return true;
    }

    /**
     * Needs an HCNet login from startRealPlayDE, since the audio format is read from mHCUserId.
     * Unlike the HPS path, AudioEngine opens before the device voice channel starts.
     */
    @Override
    public synchronized boolean startVoiceTalkDE(int channelNo) {
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mHCUserId) {
            GLog.i(TAG, "Current PlayerPort is -1, startVoiceTalkDE invalid!");
            return false;
        }
        mVoiceTalkType = VOICE_TALK_HCNet;
        NET_DVR_COMPRESSION_AUDIO netCompressionAudio = new NET_DVR_COMPRESSION_AUDIO();
        if (!HCNetSDK.getInstance().NET_DVR_GetCurrentAudioCompress(mHCUserId, netCompressionAudio)) {
            mErrorCode = ErrorCode.getHCNetErrorCode(HCNetSDK.getInstance().NET_DVR_GetLastError());
            GLog.e(TAG, "NET_DVR_GetCurrentAudioCompress failed, error:" + mErrorCode);
            return false;
        }
        AudioCodecParam audioCodecParam =
                getHCNetAudioCodecParam(netCompressionAudio.byAudioEncType);
        if (audioCodecParam == null) {
            return false;
        }
        if (!openAudioEngine(audioCodecParam)) {
            return false;
        }

        // Received device audio is accepted only when the callback's handle equals mVoiceTalkId.
        mVoiceTalkId = HCNetSDK.getInstance()
                .NET_DVR_StartVoiceCom_MR_V30(mHCUserId, channelNo, new VoiceDataCallBack() {
                    @Override
                    public void fVoiceDataCallBack(int voiceComHandle, byte[] pDataBuffer, int size,
                            int audioFlag) {
                        if (mVoiceTalkId == voiceComHandle) {
                            inputAudioData(pDataBuffer, size);
                        }
                    }
                });
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mVoiceTalkId) {
            mErrorCode = ErrorCode.getHCNetErrorCode(HCNetSDK.getInstance().NET_DVR_GetLastError());
            GLog.e(TAG, "NET_DVR_StartVoiceCom_MR_V30 failed,error:" + mErrorCode);
            // 对讲未建立，关闭已打开的音频引擎
            if (mAudioEngine != null) {
                mAudioEngine.stopRecord();
                mAudioEngine.stopPlay();
                mAudioEngine.close();
            }
            return false;
        }
        return true;
    }

    /**
     * The SDK callback thread only queues the work and returns. The single-thread executor decodes
     * frames in order. mAudioEngine is checked when the task runs, not when it is queued.
     */
    private void inputAudioData(byte[] pDataBuffer, int size) {
        mTalkExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                if (mAudioEngine != null) {
                    mAudioEngine.inputData(pDataBuffer, size);
                }
            }
        });
    }

    /**
     * Stops capture and playback before NET_DVR_StopVoiceCom, so no more microphone data is sent
     * to the closing handle.
     */
    @Override
    public synchronized boolean stopVoiceTalkDE() {
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == mVoiceTalkId) {
            GLog.i(TAG, "Current PlayerPort is -1, stopVoiceTalkDE invalid!");
            return false;
        }
        if (mAudioEngine == null) {
            GLog.i(TAG, "Current AudioEngine is null, stopVoiceTalkDE invalid!");
            return false;
        }
        mAudioEngine.stopRecord();
        mAudioEngine.stopPlay();
        mAudioEngine.close();
        HCNetSDK.getInstance().NET_DVR_StopVoiceCom(mVoiceTalkId);
        mVoiceTalkId = HIK_PLAYER_INVALIDATE_PLAY_ID;
        GLog.d(TAG, "VoiceTalkHelper stopVoiceTalkDE success!");
        return true;
    }

    /**
     * Starts talk on the current EZ player. SUCCESS and FAILED arrive later as handler messages
     * 113 and 114.
     */
    @Override
    public synchronized boolean startVoiceTalkEZ() {
        if (null == mEZPlayer) {
            GLog.e(TAG, "EZPlayer resume failed ,EZPlayer is null");
            return false;
        }
        return mEZPlayer.startVoiceTalk();
    }

    @Override
    public synchronized boolean stopVoiceTalkEZ() {
        if (null == mEZPlayer) {
            GLog.e(TAG, "EZPlayer resume failed ,EZPlayer is null");
            return false;
        }
        return mEZPlayer.stopVoiceTalk();
    }

    /**
     * Opens the engine, sets the same codec for playback and capture, installs the capture
     * callback, starts playback, then starts capture. A failure at any step closes the engine, and
     * a failed capture start also stops playback first, so a false return leaves the engine
     * closed.
     */
    private boolean openAudioEngine(AudioCodecParam audioCodecParam) {
        if (mAudioEngine == null) {
            mAudioEngine = new AudioEngine(AudioEngine.CAE_INTERCOM);
        }
        int code = mAudioEngine.open();
        if (code != 0) {
            mErrorCode = code;
            GLog.e(TAG, "audio engine open failed, error:" + code);
            return false;
        }
        // 2：播放参数
        code = mAudioEngine.setAudioParam(audioCodecParam, AudioEngine.PARAM_MODE_PLAY);
        if (code != 0) {
            mErrorCode = code;
            GLog.e(TAG, "audio.setAudioParam PARAM_MODE_PLAY failed, error:" + code);
            mAudioEngine.close();
            return false;
        }
        // 1：采集参数
        code = mAudioEngine.setAudioParam(audioCodecParam, AudioEngine.PARAM_MODE_RECORDE);
        if (code != 0) {
            mErrorCode = code;
            GLog.e(TAG, "audio.setAudioParam PARAM_MODE_RECORDE failed, error:" + code);
            mAudioEngine.close();
            return false;
        }
        code = mAudioEngine.setAudioCallBack(new AudioEngineCallBack.RecordDataCallBack() {
            @Override
            public void onRecordDataCallBack(byte[] pDataBuffer, int size) {
                // Read on every captured buffer, so the upload target follows whichever talk type
                // was started last.
                switch (mVoiceTalkType) {
                    case VOICE_TALK_HCNet:
                        HCNetSDK.getInstance().NET_DVR_VoiceComSendData(mVoiceTalkId,
                                pDataBuffer, size);
                        break;
                    case VOICE_TALK_HPS_CLIENT:
                        HPSClient.getIns().sendVoiceData(mTalkSessionId, pDataBuffer, size);
                        break;
                    default:
                        break;
                }

            }
        }, AudioEngine.RECORDE_DATA_CALLBACK);
        if (code != 0) {
            mErrorCode = code;
            GLog.e(TAG, "audio.setAudioCallBack RECORDE_DATA_CALLBACK failed, error:" + code);
            mAudioEngine.close();
            return false;
        }

        code = mAudioEngine.startPlay();
        if (code != 0) {
            mErrorCode = code;
            GLog.e(TAG, "audio.startPlay failed, error:" + code);
            mAudioEngine.close();
            return false;
        }

        code = mAudioEngine.startRecord();
        if (code != 0) {
            mErrorCode = code;
            GLog.e(TAG, "audio.startRecord failed, error:" + code);
            mAudioEngine.stopPlay();
            mAudioEngine.close();
            return false;
        }
        GLog.e(TAG, "ISMSNetPlayer" + " openAudioEngine success!");
        return true;
    }

    /**
     * Maps the HPS stream's audio encode type to engine settings. All supported types share mono,
     * 2-byte samples and volume 100. Four encode values are accepted, each with its own codec
     * type, sample rate and bit rate. Any other value returns null.
     */
    private AudioCodecParam getHPSAudioCodecParam(int audioEncodeType) {
        GLog.i(TAG, "current audioEncodeType is " + Integer.toHexString(audioEncodeType));
        AudioCodecParam audioCodecParam = new AudioCodecParam();
        audioCodecParam.nVolume = 100;
        audioCodecParam.nChannel = 1;
        audioCodecParam.nBitWidth = 2; // 位宽
        if (audioEncodeType == 49155) {
            audioCodecParam.nCodecType = 3;
            audioCodecParam.nSampleRate = 16000; // 采样率
            audioCodecParam.nBitRate = 16000; // 比特率
        } else if (audioEncodeType == 49153) {
            audioCodecParam.nCodecType = 2;
            audioCodecParam.nSampleRate = 8000; // 采样率
            audioCodecParam.nBitRate = 64000; // 比特率
        } else if (audioEncodeType == 49154) {
            audioCodecParam.nCodecType = 1;
            audioCodecParam.nSampleRate = 8000; // 采样率
            audioCodecParam.nBitRate = 64000; // 比特率
        } else if (audioEncodeType == 49156) {
            audioCodecParam.nCodecType = 4;
            audioCodecParam.nSampleRate = 8000; // 采样率
            audioCodecParam.nBitRate = 16000; // 比特率
        } else {
            GLog.e(TAG,
                    "the device audio type is not support by AudioEngineSDK for android ,type : " +
                            audioEncodeType);
            mErrorCode = ErrorCode.PLAYER_AUDIO_CODE_TYPE_NOT_SUPPORT;
            return null;
        }
        return audioCodecParam;
    }

    /**
     * Maps the device's audio compression type to engine settings. Types 0, 1 and 2 are accepted;
     * any other value returns null and leaves mErrorCode as it was.
     */
    private AudioCodecParam getHCNetAudioCodecParam(int audioEncodeType) {
        GLog.i(TAG, "current audioEncodeType is " + Integer.toHexString(audioEncodeType));
        AudioCodecParam audioCodecParam = new AudioCodecParam();
        audioCodecParam.nVolume = 100;
        audioCodecParam.nChannel = 1;
        audioCodecParam.nBitWidth = 2; // 位宽
        if (audioEncodeType == 0) {
            audioCodecParam.nCodecType = 3;
            audioCodecParam.nSampleRate = 16000; // 采样率
            audioCodecParam.nBitRate = 16000; // 比特率
        } else if (audioEncodeType == 1) {
            audioCodecParam.nCodecType = 2;
            audioCodecParam.nSampleRate = 8000; // 采样率
            audioCodecParam.nBitRate = 16000; // 比特率
        } else if (audioEncodeType == 2) {
            audioCodecParam.nCodecType = 1;
            audioCodecParam.nSampleRate = 8000; // 采样率
            audioCodecParam.nBitRate = 16000; // 比特率
        } else {
            GLog.e(TAG,
                    "the device audio type is not support by AudioEngineSDK for android ,type : " +
                            audioEncodeType);
            return null;
        }
        return audioCodecParam;
    }

    @Override
    public EZOpenSDK getEZOpenSDK() {
        return EZOpenSDK.getInstance();
    }

    /**
     * The token is set only when getEZOpenSDK returns a non-null instance; otherwise the call does
     * nothing.
     */
    @Override
    public void setEZAccessToken(String token) {
        EZOpenSDK openSDK = getEZOpenSDK();
        if (openSDK != null) {
            openSDK.setAccessToken(token);
        }
    }

    @Override
    public EZAccessToken getEZAccessToken() {
        EZOpenSDK openSDK = getEZOpenSDK();
        return openSDK != null ? openSDK.getEZAccessToken() : null;
    }

    /**
     * Returns the cumulative byte count kept by handleStreamData for HPS and HCNet streams. EZ
     * traffic comes from getTotalTrafficEZ instead.
     */
    @Override
    public long getTotalTraffic() {
        return mCurrentDataLength;
    }

    @Override
    public long getTotalTrafficEZ() {
        return mEZPlayer != null ? mEZPlayer.getStreamFlow() : 0;
    }

    /**
     * Moves display region 0 of the current port onto a new surface. A null surface is passed
     * through unchanged, and mSurfaceTexture is not updated.
     */
    @Override
    public boolean setVideoWindow(@Nullable SurfaceTexture surfaceTexture) {
        int currentPlayerPort = mPlayerPort;
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == currentPlayerPort) {
            GLog.i(TAG, "Current PlayerPort is -1, setVideoWindow invalid!");
            return false;
        }

        if (!Player.getInstance().setVideoWindowEx(currentPlayerPort, 0, surfaceTexture)) {
            mErrorCode =
                    ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(currentPlayerPort));
            GLog.i(TAG, "setVideoWindow fail! playerPort=" + currentPlayerPort +
                    "setVideoWindow() ErrorCode=" + mErrorCode);
            return false;
        }
        return true;
    }

    /**
     * Uses the EZ player's port when an EZ player exists, otherwise the HPS/HCNet port. Enabling
     * sound names the port, but stopSound takes no port argument.
     */
    @Override
    public boolean enableAudio(boolean bOpen) {
        int tempPort = mPlayerPort;
        if (null != mEZPlayer) {
            tempPort = mEZPlayer.getPlayPort();
        }
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == tempPort) {
            GLog.e(TAG, "Current PlayerPort is -1, openAudio invalid!");
            return false;
        }

        if (bOpen) {
            if (!Player.getInstance().playSound(tempPort)) {
                mErrorCode =
                        ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
                GLog.e(TAG, "playSound failed! Port=" + tempPort + "，ErrorCode = " + mErrorCode);
                return false;
            }
        } else {
            if (!Player.getInstance().stopSound()) {
                mErrorCode =
                        ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
                GLog.e(TAG, "stopSound failed! Port=" + tempPort + "，ErrorCode = " + mErrorCode);
                return false;
            }
        }
        GLog.i(TAG, "声音操作 success! playerPort=" + tempPort);
        return true;
    }

    /**
     * The picture is cropped by the ratio of the two rectangles. Example: register width 200, now
     * width 400 gives geoX 0.5, so a 1920x1080 picture yields w 960 and h 540. A left difference
     * of 100 gives left = 1920 * 100 / 400 = 480. A top difference of 50 with now height 300 gives
     * top = 1080 * 50 / 300 = 180. Region: 480,180 to 1440,720.
     */
    @Override
    public boolean openDigitalZoom(@NonNull CustomRect register, @NonNull CustomRect now) {
        checkNotNull(register, "CustomRect is null");
        checkNotNull(now, "CustomRect is null");
        int tempPort = mPlayerPort;
        if (null != mEZPlayer) {
            tempPort = mEZPlayer.getPlayPort();
        }
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == tempPort) {
            GLog.i(TAG, "Current PlayerPort is -1, openDigitalZoom invalid!");
            return false;
        }
        Player.MPInteger mMPw = new Player.MPInteger();
        Player.MPInteger mMPh = new Player.MPInteger();
        if (!Player.getInstance().getPictureSize(tempPort, mMPw, mMPh)) {
            mErrorCode =
                    ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
            GLog.e(TAG, "getPictureSize failed! Port=" + tempPort + "，ErrorCode = " + mErrorCode);
            return false;
        }
        float geoX = (float) (register.getWidth() * 1.0 / now.getWidth());
        float w = geoX * mMPw.value;
        // Height uses the width ratio geoX too, so the cropped region keeps the picture's aspect
        // ratio.
        float h = geoX * mMPh.value;
        float left = (float) (mMPw.value * Math.abs(now.getLeft() - register.getLeft()) * 1.0 /
                now.getWidth());
        float top = (float) (mMPh.value * Math.abs(now.getTop() - register.getTop()) * 1.0 /
                now.getHeight());
        float right = left + w;
        float bottom = top + h;
        Player.MPRect oRect = new Player.MPRect();
        oRect.left = 0;
        oRect.top = 0;
        oRect.right = mMPw.value;
        oRect.bottom = mMPh.value;
        Player.MPRect cRect = new Player.MPRect();
        cRect.left = (int) left;
        cRect.top = (int) top;
        cRect.right = (int) right;
        cRect.bottom = (int) bottom;

        // Display region 0 is replaced with the crop, and the last argument enables the region.
        if (!Player.getInstance()
                .setDisplayRegionEx(tempPort, 0, cRect, mSurfaceTexture, 1)) {
            mErrorCode =
                    ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
            GLog.e(TAG, "setDisplayRegion failed! Port=" + tempPort + "，ErrorCode = " + mErrorCode
                    + "，openDigitalZoom failed");
            return false;
        }
        GLog.i(TAG, "Player openDigitalZoom success! playerPort=" + tempPort);
        return true;
    }

    /**
     * Passing a null rectangle to region 0 shows the whole picture again on mSurfaceTexture.
     */
    @Override
    public boolean closeDigitalZoom() {
        int tempPort = mPlayerPort;
        if (null != mEZPlayer) {
            tempPort = mEZPlayer.getPlayPort();
        }
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == tempPort) {
            GLog.i(TAG, "Current PlayerPort is -1, closeDigitalZoom invalid!");
            return false;
        }
        if (!Player.getInstance()
                .setDisplayRegionEx(tempPort, 0, null, mSurfaceTexture, 1)) {
            mErrorCode =
                    ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
            GLog.e(TAG, "setDisplayRegion failed! Port=" + tempPort + "，ErrorCode = " + mErrorCode
                    + "，closeDigitalZoom failed");
            return false;
        }
        GLog.i(TAG, "Player closeDigitalZoom success! playerPort=" + tempPort);
        return true;
    }

    /**
     * For soft decode the buffer size is width * height * 4 + 54 bytes; 1920x1080 gives 8,294,454.
     * For hard decode the size is read first with a null buffer. getBMP writes the image's real
     * length into jpegAgr, which becomes mJpegSize; the buffer may be longer than that.
     */
    @Override
    public JPEGData getJPEGData() {
        int tempPort = mPlayerPort;
        if (null != mEZPlayer) {
            tempPort = mEZPlayer.getPlayPort();
        }
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == tempPort) {
            GLog.i(TAG, "Current PlayerPort is -1, getJPEGData invalid!");
            return null;
        }
        JPEGData data = new JPEGData();
        Player.MPInteger width = new Player.MPInteger();
        Player.MPInteger height = new Player.MPInteger();
        Player.MPInteger jpegAgr = new Player.MPInteger();
        //原始画面的长宽
        if (!Player.getInstance().getPictureSize(tempPort, width, height)) {
            mErrorCode =
                    ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
            GLog.d(TAG, "Player getPictureSize fail! playerPort=" + tempPort);
            return null;
        }
        data.mOriginalHeight = height.value;
        data.mOriginalWidth = width.value;
        int bmpSize = width.value * height.value * 4 + 54;
        //硬解时先获取图片的字节数组大小
        if (Player.getInstance().getDecoderType(tempPort) == 1) {
            if (!Player.getInstance().getBMP(tempPort, null, 0, jpegAgr)) {
                mErrorCode = ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
                GLog.d(TAG, "Player getJPEG fail! playerPort=" + tempPort);
            }
            bmpSize = jpegAgr.value;
        }
        if (bmpSize <= 0) {
            mErrorCode =
                    ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
            return null;
        }
        //获取图片的字节数组
        byte[] bufferData = new byte[bmpSize];
        if (!Player.getInstance().getBMP(tempPort, bufferData, bufferData.length, jpegAgr)) {
            mErrorCode =
                    ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
            GLog.d(TAG, "Player getJPEG fail! playerPort=" + tempPort);
            return null;
        }
        if (jpegAgr.value <= 0) {
            mErrorCode =
                    ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
            return null;
        }
        data.mJpegBuffer = bufferData;
        data.mJpegSize = jpegAgr.value;
        GLog.d(TAG, "Player getJPEGData success! playerPort=" + tempPort);
        return data;
    }

    /**
     * Writes only a thumbnail. getJPEGData may return null, and that value is passed on to
     * createThumbnailFile as is.
     */
    @Override
    public boolean captureThumb(@NonNull String place) {
        int tempPort = mPlayerPort;
        if (null != mEZPlayer) {
            tempPort = mEZPlayer.getPlayPort();
        }
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == tempPort) {
            GLog.i(TAG, "Current PlayerPort is -1, capture invalid!");
            return false;
        }
        if (TextUtils.isEmpty(place)) {
            GLog.e(TAG, "Player captureThumb failed, thumbnailPath is empty!");
            return false;
        }
        return ISMSFileUtils.createThumbnailFile(place, getJPEGData());
    }

    /**
     * The picture is written before the thumbnail. If the thumbnail fails, the picture file is
     * deleted, so the method leaves both files or neither.
     */
    @Override
    public boolean captureBitmap(@NonNull String place, @NonNull String thumb) {
        int tempPort = mPlayerPort;
        if (null != mEZPlayer) {
            tempPort = mEZPlayer.getPlayPort();
        }
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == tempPort) {
            GLog.i(TAG, "Current PlayerPort is -1, capture invalid!");
            return false;
        }
        if (TextUtils.isEmpty(place) || TextUtils.isEmpty(thumb)) {
            GLog.e(TAG, "Player captureBitmap failed, path is empty!");
            return false;
        }

        JPEGData data = getJPEGData();
        if (data == null) {
            GLog.e(TAG, "Player captureBitmap getJPEGData failed !");
            return false;
        }

        if (ISMSFileUtils.createPictureFile(place, data)) {
            if (ISMSFileUtils.createThumbnailFile(thumb, data)) {
                GLog.d(TAG, "Player createPictureFile success ! bitmapPath = " + place);
                return true;
            } else {
                FileUtils.deleteFile(place);
                GLog.e(TAG, "Player createThumbnailFile failed !");
                return false;
            }
        } else {
            GLog.e(TAG, "Player createPictureFile failed !");
            return false;
        }
    }

    /**
     * Recording uses the player's pre-record callback: the decoder hands back stream data and
     * inputStream appends it to the file. The file is created now, but the output stream opens on
     * the first callback. mIsRecord becomes true only when data first arrives.
     */
    @Override
    public boolean startRecord(@NonNull String place) {
        int tempPort = mPlayerPort;
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == tempPort) {
            GLog.i(TAG, "Current PlayerPort is -1, startRecord invalid!");
            return false;
        }
        if (TextUtils.isEmpty(place)) {
            GLog.e(TAG, "Player startRecord failed, mediaFilePath is empty!");
            return false;
        }
        mRecordFile = ISMSFileUtils.createNewFile(place);
        if (mRecordFile == null) {
            GLog.e(TAG, "Player create mediaFile failed!");
            return false;
        }
        if (!Player.getInstance().setPreRecordFlag(tempPort, true)) {
            mErrorCode =
                    ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
            GLog.e(TAG, "Player setPreRecordFlag fail! mErrorCode is " + mErrorCode);
            mRecordFile = null;
            return false;
        }
        if (!Player.getInstance().setPreRecordCallBack(tempPort, new PlayerCallBack.PlayerPreRecordCB() {
            @Override
            public void onPreRecord(int port, byte[] preRecordData, int size) {
                // Data for an older port, or data arriving after stopRecord cleared mRecordFile,
                // is not written.
                if (port == mPlayerPort && mRecordFile != null) {
                    inputStream(preRecordData, size);
                    mIsRecord = true;
                }
            }
        })) {
            mErrorCode =
                    ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
            GLog.e(TAG, "Player setPreRecordCallBack fail! mErrorCode is " + mErrorCode);
            // Turns the flag back off when the callback cannot be set, so the port is not left in
            // pre-record mode with nothing consuming the data.
            Player.getInstance().setPreRecordFlag(tempPort, false);
            mRecordFile = null;
            return false;
        }
        GLog.i(TAG, "Player start record! playerPort=" + tempPort);
        return true;
    }

    /**
     * EZPlayer writes the file itself. mIsRecord is set as soon as the start call succeeds, unlike
     * the HPS path, which waits for data.
     */
    @Override
    public boolean startRecordEZ(@NonNull String place) {
        if (TextUtils.isEmpty(place)) {
            GLog.e(TAG, "Player startRecord failed, mediaFilePath is empty!");
            return false;
        }
        if (null == mEZPlayer) {
            GLog.e(TAG, "EZPlayer startRecord failed, EZPlayer is null!");
            return false;
        }
        if (!mEZPlayer.startLocalRecordWithFile(place)) {
            GLog.e(TAG, "EZPlayer startLocalRecordWithFile failed!");
            return false;
        }
        mIsRecord = true;
        return true;
    }

    /**
     * The callback is cleared before the flag is turned off and the file is closed, so no callback
     * writes to a stream that is closing.
     */
    @Override
    public boolean stopRecord() {
        int tempPort = mPlayerPort;
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == tempPort) {
            GLog.i(TAG, "Current PlayerPort is -1, stopRecord invalid!");
            return false;
        }
        Player.getInstance().setPreRecordCallBack(tempPort, null);
        Player.getInstance().setPreRecordFlag(tempPort, false);
        mIsRecord = false;
        stopWriteStreamData();
        GLog.i(TAG, "Player stop record! playerPort=" + tempPort);
        return true;
    }

    @Override
    public boolean stopRecordEZ() {
        if (null == mEZPlayer) {
            GLog.e(TAG, "EZPlayer stopRecord failed, EZPlayer is null!");
            return false;
        }
        mEZPlayer.stopLocalRecord();
        mIsRecord = false;
        GLog.i(TAG, "EZPlayer stop record! ");
        return true;
    }

    /**
     * The same MPSystemTime object is reused. Its fields are zeroed before each query so that a
     * year of 0 afterwards means the player returned no time, and the method returns -1. The
     * player's month is 1-based and Calendar's is 0-based: month 3 becomes index 2.
     */
    @Override
    public long getOSDTime() {
        int tempPort = mPlayerPort;
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == tempPort) {
            GLog.i(TAG, "Current PlayerPort is -1, getOSDTime invalid!");
            return -1;
        }
        if (mPlayBackSystemTime == null) {
            mPlayBackSystemTime = new Player.MPSystemTime();
        }
        mPlayBackSystemTime.year = 0;
        mPlayBackSystemTime.month = 0;
        mPlayBackSystemTime.day = 0;
        mPlayBackSystemTime.hour = 0;
        mPlayBackSystemTime.min = 0;
        mPlayBackSystemTime.sec = 0;
        if (!Player.getInstance().getSystemTime(tempPort, mPlayBackSystemTime)) {
            mErrorCode =
                    ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
            return -1;
        }

        int year = mPlayBackSystemTime.year;
        int month = mPlayBackSystemTime.month;
        int day = mPlayBackSystemTime.day;
        int hour = mPlayBackSystemTime.hour;
        int min = mPlayBackSystemTime.min;
        int sec = mPlayBackSystemTime.sec;
        if (year == 0) {
            mErrorCode =
                    ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
            return -1;
        }
        if (mOSDTime == null) {
            mOSDTime = new GregorianCalendar();
        }
        // The GregorianCalendar uses the default time zone, so the millisecond result is the OSD
        // wall time read as local time.
        mOSDTime.set(year, month - 1, day, hour, min, sec);
        return mOSDTime.getTimeInMillis();
    }

    /**
     * Returns -1 when there is no EZ player or it has no OSD time yet.
     */
    @Override
    public long getOSDTimeEZ() {
        if (mEZPlayer == null) {
            return -1;
        }
        if (mEZPlayer.getOSDTime() == null) {
            return -1;
        }
        return mEZPlayer.getOSDTime().getTimeInMillis();
    }

    /**
     * With decoder type 1 (hard decode) the FEC sub-port is requested directly. With soft decode,
     * FEC is enabled once, any previous sub-port is deleted, a new one is created, and the surface
     * moves from the main window to the sub-port. Failures roll back to the main window with FEC
     * disabled.
     */
    @Override
    public boolean openFishEyeMode(@CorrectType int correctType, @PlaceType int placeType) {
        int currentPort = mPlayerPort;
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == currentPort) {
            GLog.i(TAG, "Current PlayerPort is -1, openFishEyeMode invalid!");
            return false;
        }
        int mPortFEC = HIK_PLAYER_INVALIDATE_PLAY_ID;
        // 硬解
        if (Player.getInstance().getDecoderType(currentPort) == 1) {
            mPortFEC = Player.getInstance().getPortFEC(currentPort, placeType, correctType);
            GLog.e(TAG, "openFishEyeMode Player getPortFEC=" + mPortFEC);
            if (mPortFEC < 0) {
                // A negative port fails the call; getPortFEC is then called again with 0, 0, the
                // same call closeFishEyeMode uses on the hard-decode path.
                Player.getInstance()
                        .getPortFEC(currentPort, 0, 0);
                mIsFishEyeEnable = false;
                return false;
            }
        } else {
            if (!mIsFishEyeEnable) {
                if (!setFishEyeEnable()) {
                    return false;
                }
            }
            // Only one sub-port is kept. Opening a new correction type deletes the old one first,
            // so repeated calls do not leave extra ports.
            if (HIK_PLAYER_INVALIDATE_PLAY_ID != mFishEyePort) {
                GLog.i(TAG, "PortFEC:" + mFishEyePort + "--->Current playing FEC ，deleting this port........................");
                Player.getInstance().delPortFEC(currentPort, mFishEyePort);
                mFishEyePort = HIK_PLAYER_INVALIDATE_PLAY_ID;
            }
            mPortFEC = Player.getInstance().getPortFEC(currentPort, placeType, correctType);
            GLog.e(TAG, "openFishEyeMode Player getPortFEC=" + mPortFEC);
            // Results outside 2..5 disable FEC and clear mIsFishEyeEnable, but the window steps
            // below still run with that value.
            if (mPortFEC > 5 || mPortFEC < 2) {
                Player.getInstance().disableFEC(currentPort);
                mIsFishEyeEnable = false;
            }
            // The main window is detached first so the surface can be attached to the FEC sub-port
            // next.
            if (!Player.getInstance().setVideoWindowEx(currentPort, 0, null)) {
                mErrorCode = ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(currentPort));
                GLog.e(TAG, "openFishEyeMode failed! Port=" + currentPort + " ,setWnd() ErrorCode is = " + mErrorCode);
                Player.getInstance().delPortFEC(currentPort, mPortFEC);
                Player.getInstance().disableFEC(currentPort);
                mIsFishEyeEnable = false;
                return false;
            }

            if (!Player.getInstance().setWndEx(currentPort, mPortFEC, mSurfaceTexture)) {
                mErrorCode = ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(currentPort));
                GLog.e(TAG, "openFishEyeMode failed! Port=" + currentPort + " ,setWnd() ErrorCode is = "
                        + mErrorCode);
                Player.getInstance().delPortFEC(currentPort, mPortFEC);
                Player.getInstance().disableFEC(currentPort);
                mIsFishEyeEnable = false;
                // Attaching to the sub-port failed, so the surface goes back to the main window
                // and normal video is shown again.
                Player.getInstance().setVideoWindowEx(currentPort, 0, mSurfaceTexture);
                return false;
            }
        }

        // The sub-port and correction type are stored only on success. setOriginalFECParam and
        // handleFishEyeCorrect choose their math from mCorrectType.
        mFishEyePort = mPortFEC;
        mCorrectType = correctType;
        GLog.i(TAG, "openFishEyeMode success! FishEyePort=" + mFishEyePort);
        return true;
    }

    /**
     * Undoes openFishEyeMode. The hard-decode path calls getPortFEC(port, 0, 0). The soft-decode
     * path deletes the sub-port, disables FEC and returns the surface to the main window, logging
     * each failure and continuing. Gesture state is cleared either way, so the next gesture starts
     * from setOriginalFECParam again.
     */
    @Override
    public boolean closeFishEyeMode() {
        int tempPort = mPlayerPort;
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == tempPort) {
            GLog.e(TAG, "Current PlayerPort is -1, closeFishEyeMode invalid!");
            return false;
        }
        // 硬解
        if (Player.getInstance().getDecoderType(tempPort) == 1) {
            Player.getInstance()
                    .getPortFEC(tempPort, 0, 0);
        } else {
            if (!Player.getInstance().delPortFEC(tempPort, mFishEyePort)) {
                mErrorCode = ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
                GLog.e(TAG,
                        "closeFishEyeMode failed! Port=" + tempPort + " ,delPortFEC() ErrorCode is = "
                                + mErrorCode);
            }
            if (!Player.getInstance().disableFEC(tempPort)) {
                mErrorCode = ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
                GLog.e(TAG,
                        "closeFishEyeMode failed! Port=" + tempPort + " ,disableFEC() ErrorCode is = "
                                + mErrorCode);
            }
            if (!Player.getInstance().setVideoWindowEx(tempPort, 0, mSurfaceTexture)) {
                mErrorCode = ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(tempPort));
                GLog.e(TAG,
                        "closeFishEyeMode failed! Port=" + tempPort + " ,setVideoWindowEx() ErrorCode is = "
                                + mErrorCode);
            }
        }
        mFishEyePort = HIK_PLAYER_INVALIDATE_PLAY_ID;
        mIsFishEyeEnable = false;
        mDownPtzParam = null;
        mMovePtzParam = null;
        mPositionX = null;
        mPositionY = null;
        GLog.i(TAG, "closeFishEyeMode success！");
        return true;
    }

    /**
     * Records the touch-down point and reloads the current fisheye parameters as the drag
     * baseline. Type 0 normalizes the point, so a press at 540,960 on a 1080x1920 surface becomes
     * 0.5,0.5. Types 1 and 2 keep raw x only; types 4 to 7 keep raw x and y.
     */
    @Override
    public void setOriginalFECParam(float oriX, float oriY, int surfaceWidth, int surfaceHeight) {

        if (mDownPtzParam == null) {
            mDownPtzParam = new Player.PTZ_PARAM();
        }
        if (mMovePtzParam == null) {
            mMovePtzParam = new Player.PTZ_PARAM();
        }
        if (mPositionX == null) {
            mPositionX = new Player.MPFloat();
        }
        if (mPositionY == null) {
            mPositionY = new Player.MPFloat();
        }

        mSurfaceWidth = surfaceWidth;
        mSurfaceHeight = surfaceHeight;
        mFishEyeParam = getParamFEC();

        switch (mCorrectType) {
            case 0:
                mDownPtzParam.ptzPositionX = oriX / mSurfaceWidth;
                mDownPtzParam.ptzPositionY = oriY / mSurfaceHeight;
                if (mFishEyeParam != null) {
                    // An exact 0.5,0.5 PTZ centre is moved to 0.49,0.49, and the parameters are
                    // read back so mFishEyeParam matches what the player now holds.
                    if (mFishEyeParam.ptzParam.ptzPositionX == 0.5 &&
                            mFishEyeParam.ptzParam.ptzPositionY == 0.5) {
                        setParamFEC(FEC_UPDATE_PTZPARAM, 0, 0, 0.49f, 0.49f, 0, 0, 0, 0);
                        mFishEyeParam = getParamFEC();
                    }
                }
                break;

            case 1:
            case 2:
                mDownPtzParam.ptzPositionX = oriX;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                mDownPtzParam.ptzPositionX = oriX;
                mDownPtzParam.ptzPositionY = oriY;
                break;
            default:
                break;
        }
    }

    /**
     * Applies one drag or pinch update from the press recorded in setOriginalFECParam. Types 0, 1
     * and 2 do nothing until mFishEyeParam has been loaded. Each failing SDK call returns false
     * right away.
     */
    @Override
    public boolean handleFishEyeCorrect(boolean scaled, float scale, float diffRadius, float x,
            float y) {

        switch (mCorrectType) {
            //PTZ矫正
            case 0:
                // setPTZ2Window turns the down and move points into a new PTZ position in
                // mPositionX and mPositionY. A pinch sends that position with the zoom, and a drag
                // sends the position alone.
                if (mFishEyeParam != null) {
                    mMovePtzParam.ptzPositionX = x / mSurfaceWidth;
                    mMovePtzParam.ptzPositionY = y / mSurfaceHeight;
                    if (!Player.getInstance()
                            .setPTZ2Window(mPlayerPort, mFishEyePort, mFishEyeParam.ptzParam, mDownPtzParam,
                                    mMovePtzParam, mPositionX, mPositionY)) {
                        mErrorCode = Player.getInstance().getLastError(mPlayerPort);
                        GLog.e(TAG, "handleFishEyePTZ FEC_CORRECT_PTZ failed! " +
                                " setPTZ2Window() ErrorCode is = " + mErrorCode);
                        return false;
                    }
                    if (scaled) {
                        if (!setParamFEC(FEC_UPDATE_PTZZOOM, scale, 0, mPositionX.fValue,
                                mPositionY.fValue, 0, 0, 0, 0)) {
                            GLog.e(TAG, "setParamFEC FEC_CORRECT_PTZ failed!");
                            return false;
                        }
                    } else {
                        if (!setParamFEC(FEC_UPDATE_PTZPARAM, 0, 0, mPositionX.fValue, mPositionY.fValue, 0, 0,
                                0,
                                0)) {
                            GLog.e(TAG, "setParamFEC FEC_CORRECT_PTZ failed!");
                            return false;
                        }
                    }
                }
                break;

            case 1:
                //180度展开
                if (mFishEyeParam != null) {
                    float diffX = x - mDownPtzParam.ptzPositionX;
                    // Example: baseline offset 90, surface width 1080, drag of +540 px gives 90 +
                    // 180 / 1080 * 540 = 180. Results are clamped to 0..180.
                    float wideScanOffset = mFishEyeParam.wideScanOffset + (180 / (mSurfaceWidth * 1.0f)) * diffX;
                    if (wideScanOffset < 0) {
                        wideScanOffset = 0;
                    } else if (wideScanOffset > 180) {
                        wideScanOffset = 180;
                    }
                    if (!setParamFEC(FEC_UPDATE_WIDESCANOFFSET, 0, wideScanOffset, 0, 0, 0, 0, 0, 0)) {
                        GLog.e(TAG, "setParamFEC FEC_CORRECT_180 failed!");
                        return false;
                    }
                }
                break;

            case 2:
                //360度展开
                if (mFishEyeParam != null) {
                    float diff = x - mDownPtzParam.ptzPositionX;
                    // Out-of-range values snap to the other end instead of wrapping: baseline 10
                    // with a drag of -54 px on a 1080 px surface gives 10 - 18 = -8, which becomes
                    // 360.
                    float offset = mFishEyeParam.wideScanOffset + (360 / (mSurfaceWidth * 1.0f)) * diff;
                    if (offset < 0) {
                        offset = 360;
                    } else if (offset > 360) {
                        offset = 0;
                    }

                    if (!setParamFEC(FEC_UPDATE_WIDESCANOFFSET, 0, offset, 0, 0, 0, 0, 0, 0)) {
                        GLog.e(TAG, "setParamFEC FEC_CORRECT_360 failed!");
                        return false;
                    }
                }
                break;

            case 4:
            case 5:
            case 6:
            case 7:
                // For types 4, 5 and 6, a pinch divides the radius change by the surface height
                // and multiplies it by 3, 4 or 2: 100 px on a 1000 px surface in type 4 gives 0.3.
                // Type 7 passes diffRadius unchanged.
                float mDiff = diffRadius;
                float mDiffX = 0;
                float mDiffY = 0;
                if (scaled) {
                    if (mCorrectType == 4) {

                        mDiff = 3 * diffRadius / (mSurfaceHeight * 1.0f);
                    } else if (mCorrectType == 5) {

                        mDiff = 4 * diffRadius / (mSurfaceHeight * 1.0f);
                    } else if (mCorrectType == 6) {

                        mDiff = 2 * diffRadius / (mSurfaceHeight * 1.0f);
                    }
                    if (!setFish3DRotate(mDiffX, mDiffY, 0, mDiff, 0)) {
                        GLog.e(TAG, "setFish3DRotate FEC_CORRECT_PTZ failed!");
                        return false;
                    }
                } else {
                    // Moves under 5 px on either axis count as 0. A drag of 300 px on a 1080 px
                    // wide surface gives 300 / 3240, about 0.093. The vertical value is passed as
                    // the first axis and the horizontal value as the second.
                    mDiffX = x - mDownPtzParam.ptzPositionX;
                    if (Math.abs(mDiffX) < 5) {
                        mDiffX = 0;
                    }
                    mDiffY = y - mDownPtzParam.ptzPositionY;
                    if (Math.abs(mDiffY) < 5) {
                        mDiffY = 0;
                    }
                    float diffPtzX = (mDiffX * 1.0f) / (mSurfaceWidth * 3);
                    float diffPtzY = (mDiffY * 1.0f) / (mSurfaceHeight * 3);
                    if (!setFish3DRotate(diffPtzY, diffPtzX, 0, 0, 0)) {
                        GLog.e(TAG, "setFish3DRotate FEC_CORRECT_PTZ failed!");
                        return false;
                    }
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Enables FEC on the current port and records the outcome in mIsFishEyeEnable, so
     * openFishEyeMode enables it only once per port.
     */
    private boolean setFishEyeEnable() {
        int playPort = mPlayerPort;
        if (!Player.getInstance().enableFEC(playPort)) {
            mIsFishEyeEnable = false;
            mErrorCode = ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(playPort));
            GLog.e(TAG,
                    "setFishEyeMode failed! Port=" + playPort + " ,enableFEC() ErrorCode is = " + mErrorCode);
            return false;
        }
        mIsFishEyeEnable = true;
        return true;
    }

    /**
     * Builds a complete FISHEYE_PARAM each time. updateType tells the player which fields to
     * apply. The cycle arguments map port 0 x to left, port 1 x to right, port 0 y to top and port
     * 1 y to bottom; every caller in this class passes 0 for them.
     */
    private boolean setParamFEC(int pFECUpdateType, float zoom, float offset, float xPosition,
            float yPosition, float cyclePort0X, float cyclePort0Y, float cyclePort1X, float cyclePort1Y) {
        Player.PTZ_PARAM ptzParam = new Player.PTZ_PARAM();
        ptzParam.ptzPositionX = xPosition;
        ptzParam.ptzPositionY = yPosition;

        Player.CYCLE_PARAM cycleParam = new Player.CYCLE_PARAM();
        cycleParam.radiusLeft = cyclePort0X;
        cycleParam.radiusRight = cyclePort1X;
        cycleParam.radiusTop = cyclePort0Y;
        cycleParam.radiusBottom = cyclePort1Y;

        Player.FISHEYE_PARAM fishParam = new Player.FISHEYE_PARAM();
        fishParam.updateType = pFECUpdateType;
        fishParam.zoom = zoom;
        fishParam.wideScanOffset = offset;
        fishParam.ptzParam = ptzParam;
        fishParam.cycleParam = cycleParam;

        if (!Player.getInstance().setParamFEC(mPlayerPort, mFishEyePort, fishParam)) {
            mErrorCode = Player.getInstance().getLastError(mPlayerPort);
            GLog.e(TAG, "setParamFEC is failed! Port=" + mPlayerPort + " , ErrorCode is = " + mErrorCode);
            return false;
        }
        return true;
    }

    /**
     * Nested structures are allocated before the call for the player to fill. On failure the error
     * is stored but the object is still returned with its default values, never null.
     */
    private Player.FISHEYE_PARAM getParamFEC() {
        Player.FISHEYE_PARAM fishEyeParam = new Player.FISHEYE_PARAM();
        fishEyeParam.cycleParam = new Player.CYCLE_PARAM();
        fishEyeParam.ptzParam = new Player.PTZ_PARAM();
        boolean returnValue = Player.getInstance().getParamFEC(mPlayerPort, mFishEyePort, fishEyeParam);
        if (!returnValue) {
            mErrorCode = Player.getInstance().getLastError(mPlayerPort);
            GLog.e(TAG,
                    "getParamFEC is failed!Port=" + mPlayerPort + " , ErrorCode is = " + mErrorCode);
        }
        return fishEyeParam;
    }

    /**
     * Wraps one rotation or scale step into SRTRANS_PARAM for the current sub-port.
     * handleFishEyeCorrect passes the axis values for drags and length for pinches.
     */
    private boolean setFish3DRotate(float x, float y, float z, float length, int nTranceCount) {
        Player.SRTRANS_PARAM sRTransParam = new Player.SRTRANS_PARAM();
        sRTransParam.srtransElement = new Player.SRTRANS_ELEMENT();
        sRTransParam.srtransElement.fAxisX = x;
        sRTransParam.srtransElement.fAxisY = y;
        sRTransParam.srtransElement.fAxisZ = z;
        sRTransParam.srtransElement.fValue = length;
        sRTransParam.nTransCount = nTranceCount;

        boolean result = Player.getInstance().setFish3DRotate(mPlayerPort, mFishEyePort, sRTransParam);
        if (!result) {
            mErrorCode = Player.getInstance().getLastError(mPlayerPort);
            GLog.e(TAG, "setFish3DRotate is failed with: Port=" + mPlayerPort + " , ErrorCode is = "
                    + mErrorCode);
            return false;
        }
        return true;
    }

    /**
     * 调用hps接口完成开启实时流
     */
    private boolean startRealPlay(int streamHandle, String liveRtspUrl, String appKey,
            int streamMode, @Nullable ISMSPlayerCallback.PlayStatusCallback liveCallback) {

        // The callback compares the SDK's handle with the one it was created for. During
        // changeStream or a seek, the old and new sessions each feed openFetchStream only with
        // their own packets.
        return HPSClient.getIns().startRealPlay(streamHandle, new HPSDataCallback() {
            @Override
            public void onHPSStreamData(int sessionHandle, int type, byte[] data, int length) {
                if (sessionHandle == streamHandle) {
                    openFetchStream(sessionHandle, type, data, length, streamMode, liveCallback);
                }
            }

            @Override
            public void onHPSException(int sessionHandle, int type, int errCode) {
                if (sessionHandle == streamHandle) {
                    GLog.e(TAG, "HPSClient startRealPlay occur an exception ,StreamHandle=" + sessionHandle + "，ErrorCode=" + Integer.toHexString(errCode));
                    if (liveCallback != null) {
                        liveCallback.onPlayerStatus(ISMSPlayerCallback.Status.EXCEPTION, errCode);
                    }
                }
            }

        }, liveRtspUrl, appKey);
    }

    /**
     * 调用hps接口按时间拉取回放流
     */
    private boolean playbackByTime(int streamHandle, String url, String token, AbsTime absTimeGMT,
            AbsTime targetAbsTimeGMT, int streamMode,
            ISMSPlayerCallback.PlayStatusCallback playbackCallback) {

        // Same callback shape as the live start, with the start and end AbsTime values passed to
        // HPSClient for time-ranged playback.
        return HPSClient.getIns()
                .playbackByTime(streamHandle, new HPSDataCallback() {
                    @Override
                    public void onHPSStreamData(int sessionHandle, int type, byte[] data, int length) {
                        if (sessionHandle == streamHandle) {
                            openFetchStream(sessionHandle, type, data, length, streamMode, playbackCallback);
                        }
                    }

                    @Override
                    public void onHPSException(int sessionHandle, int type, int errCode) {
                        if (sessionHandle == streamHandle) {
                            GLog.e(TAG,
                                    "HPSClient playbackByTime occur an exception ,StreamHandle=" + sessionHandle +
                                            "，ErrorCode=" + Integer.toHexString(errCode));
                            if (playbackCallback != null) {
                                playbackCallback.onPlayerStatus(ISMSPlayerCallback.Status.EXCEPTION, errCode);
                            }
                        }
                    }

                }, url, token, absTimeGMT, targetAbsTimeGMT);
    }

    /**
     * 调用hps接口按时间字符串拉取回放流
     */
    private boolean playbackByTimeEx(int streamHandle, String url, String token, String time,
            String targetTime, int streamMode,
            ISMSPlayerCallback.PlayStatusCallback playbackCallback) {

        // String-time twin of playbackByTime; the time strings are forwarded unchanged to
        // HPSClient.playbackByTimeEx.
        return HPSClient.getIns()
                .playbackByTimeEx(streamHandle, new HPSDataCallback() {
                    @Override
                    public void onHPSStreamData(int sessionHandle, int type, byte[] data, int length) {
                        if (sessionHandle == streamHandle) {
                            openFetchStream(sessionHandle, type, data, length, streamMode, playbackCallback);
                        }
                    }

                    @Override
                    public void onHPSException(int sessionHandle, int type, int errCode) {
                        if (sessionHandle == streamHandle) {
                            GLog.e(TAG,
                                    "HPSClient playbackByTimeEx occur an exception ,StreamHandle=" + sessionHandle +
                                            "，ErrorCode=" + Integer.toHexString(errCode));
                            if (playbackCallback != null) {
                                playbackCallback.onPlayerStatus(ISMSPlayerCallback.Status.EXCEPTION, errCode);
                            }
                        }
                    }

                }, url, token, time, targetTime);
    }

    /**
     * 解码开始播放流
     * 头数据用于初始化播放器，失败时回调FAILED；
     * 流数据送入播放器解码；回放结束时回调FINISH
     */
    private void openFetchStream(int sessionHandle, int dataType, byte[] dataBuffer, int dataSize,
            int streamMode, ISMSPlayerCallback.PlayStatusCallback callback) {

        // Runs on the HPS callback thread. Type 1 is the header, 2 and 18 are stream data, and 100
        // is the end of playback, as the case comments mark.
        switch (dataType) {
            // 头数据
            case 1:
                /* --- 当headerData没变化时，用来防止header流的重复播放 --- */
                if (Arrays.equals(mHeaderData, dataBuffer)) {
                    return;
                }
                // A failed header leaves the session useless, so it is released and the failure is
                // reported with the code stored during setup.
                if (!handleHeaderData(sessionHandle, dataBuffer, dataSize, streamMode, callback)) {
                    releaseSessionHandle();
                    if (callback != null) {
                        callback.onPlayerStatus(ISMSPlayerCallback.Status.FAILED, getLastError());
                    }
                }
                break;

            // 流数据
            case 2:
            case 18:
                handleStreamData(dataBuffer, dataSize);
                break;

            // 回放结束
            case 100:
                // FINISH is reported once per session. releaseSessionHandle clears the flag for
                // the next session.
                if (!mIsPlaybackFinish) {
                    mIsPlaybackFinish = true;
                    if (callback != null) {
                        callback.onPlayerStatus(ISMSPlayerCallback.Status.FINISH, -1);
                    }
                }
                break;
            default:
                GLog.e(TAG, dataType + " is no existing data type.");
                break;
        }
    }


    /**
     * 处理拉流时头流数据，重新分配播放端口并开始播放
     */
    private boolean handleHeaderData(int sessionHandle, byte[] headerData, int dataSize, int
            streamMode, ISMSPlayerCallback.PlayStatusCallback callback) {
        //换流的时候对原先的流进行释放
        if (mPlayerPort != HIK_PLAYER_INVALIDATE_PLAY_ID) {
            // releasePlayerPort clears mIsHardDecode, so it is saved here and restored afterwards,
            // and the new port keeps the caller's decode choice.
            boolean isHardDecode = mIsHardDecode;
            // Drops the old port's buffered data before it is released.
            Player.getInstance().resetSourceBuffer(mPlayerPort);
            releasePlayerPort();
            mIsHardDecode = isHardDecode;
        }
        //分配一个播放端口
        int playerPort = Player.getInstance().getPort();
        if (HIK_PLAYER_INVALIDATE_PLAY_ID == playerPort) {
            GLog.e(TAG, "handleHeaderData fail! Player getPort is -1");
            return false;
        }
        //设置打开流模式
        if (!Player.getInstance().setStreamOpenMode(playerPort, streamMode)) {
            mErrorCode =
                    ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(playerPort));
            GLog.e(TAG, "handleHeaderData failed! Port=" + playerPort
                    + " ,setStreamOpenMode() ErrorCode is = " + mErrorCode);
            Player.getInstance().freePort(playerPort);
            return false;
        }
        if (!TextUtils.isEmpty(mSecretKey)) {
            // The key is passed as the bytes of the string in the platform default charset, with a
            // fixed length argument of 128.
            Player.getInstance().setSecretKey(playerPort, 1, mSecretKey.getBytes(), 128);
        }
        //打开流接口
        if (!Player.getInstance().openStream(playerPort, headerData, dataSize, PLAY_BUFFER_SIZE)) {
            mErrorCode =
                    ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(playerPort));
            GLog.e(TAG, "handleHeaderData failed! Port=" + playerPort
                    + " ,openStream() ErrorCode is = " + mErrorCode);
            Player.getInstance().freePort(playerPort);
            return false;
        }

        //跳过错误数据
        Player.getInstance().skipErrorData(playerPort, 1);

        //设置硬解或软解
        Player.getInstance().setHardDecode(playerPort, mIsHardDecode ? 1 : 0);
        GLog.i(TAG, "setHardDecode is " + (mIsHardDecode ? "Hard decode!" : "Soft decode！") +
                "Port=" + playerPort);

        // Each flag value is switched off when smart detect is off, or on when it is on, together
        // with its sub-flags, and a font file under the system root is set for the overlay.
        if (!mIsSmartDetect) {
            //关闭私有信息显示
            Player.getInstance().renderPrivateData(playerPort, 1, 0);
            Player.getInstance().renderPrivateData(playerPort, 2, 0);
            Player.getInstance().renderPrivateData(playerPort, 4, 0);
            Player.getInstance().renderPrivateData(playerPort, 8, 0);
            Player.getInstance().renderPrivateData(playerPort, 16, 0);
            Player.getInstance().renderPrivateData(playerPort, 32, 0);
        } else {
            //开启私有信息显示
            Player.getInstance().renderPrivateData(playerPort, 1, 1);
            Player.getInstance().renderPrivateData(playerPort, 2, 1);
            Player.getInstance().renderPrivateData(playerPort, 4, 1);
            Player.getInstance().renderPrivateData(playerPort, 8, 1);
            Player.getInstance().renderPrivateData(playerPort, 16, 1);
            Player.getInstance().renderPrivateDataEx(playerPort, 16, 1, 1);
            Player.getInstance().renderPrivateDataEx(playerPort, 16, 2, 1);
            Player.getInstance().renderPrivateDataEx(playerPort, 16, 4, 1);
            Player.getInstance().renderPrivateDataEx(playerPort, 16, 8, 1);
            Player.getInstance().renderPrivateData(playerPort, 32, 1);
            Player.getInstance().renderPrivateDataEx(playerPort, 32, 1, 1);
            Player.getInstance().renderPrivateDataEx(playerPort, 32, 2, 1);
            Player.getInstance().renderPrivateDataEx(playerPort, 32, 4, 1);
            //设置自定义字体
            Player.getInstance().setOverlayPriInfoFlag(playerPort, 32,
                    1,
                    Environment.getRootDirectory().getAbsolutePath() + File.separator + "fonts"
                            + File.separator + "Roboto-Black.ttf");
        }

        // The display callback is set before playEx, so the very first decoded frame can report
        // SUCCESS.
        if (!setPlayerDisplayCB(playerPort, callback)) {
            mErrorCode =
                    ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(playerPort));
            GLog.e(TAG, "handleHeaderData failed! Port=" + playerPort
                    + " ,setDisplayCB() ErrorCode is = " + mErrorCode);
            Player.getInstance().closeStream(playerPort);
            Player.getInstance().freePort(playerPort);
            return false;
        }

        //播放开始
        if (!Player.getInstance().playEx(playerPort, mSurfaceTexture)) {
            mErrorCode =
                    ErrorCode.getPlayerErrorCode(Player.getInstance().getLastError(playerPort));
            GLog.e(TAG, "handleHeaderData failed! Port=" + playerPort
                    + " ,playEx() ErrorCode is = " + mErrorCode);
            Player.getInstance().closeStream(playerPort);
            Player.getInstance().freePort(playerPort);
            return false;
        }

        // Stored only after playEx succeeds. Stream data that arrives before this line goes to
        // whatever mPlayerPort held at that moment.
        mPlayerPort = playerPort;
        mHeaderData = headerData;
        GLog.i(TAG, "Hi boy！Next, StreamHandle=" + sessionHandle + "<--with-->PlayerPort=" +
                mPlayerPort + "   will decode and play video！");
        return true;
    }

    /**
     * 设置解码显示回调，首次显示时回调一次播放成功
     */
    private boolean setPlayerDisplayCB(int playerPort, ISMSPlayerCallback.PlayStatusCallback callback) {
        // onDisplayIsCall is one field shared by every registration, so the most recent
        // setPlayerDisplayCB call decides whether SUCCESS is still due.
        onDisplayIsCall = false;
        return Player.getInstance().setDisplayCB(playerPort, new PlayerCallBack.PlayerDisplayCB() {
            @Override
            public void onDisplay(int nPort, byte[] pBuf, int nSize, int nWidth, int nHeight,
                    int nStamp, int nType, int nReserved) {
                if (nPort == playerPort) {
                    if (callback != null && !onDisplayIsCall) {
                        GLog.i(TAG, "SessionHandle = " + mSessionHandle +
                                " <---> PlayerPort = " + nPort + " ,Player decode success, this player displaying···········");
                        onDisplayIsCall = true;
                        callback.onPlayerStatus(ISMSPlayerCallback.Status.SUCCESS, -1);
                    }
                }
            }
        });

    }

    /**
     * Bytes are counted before inputData, so getTotalTraffic includes data the player rejected. A
     * rejection is logged only.
     */
    private void handleStreamData(byte[] dataBuffer, int dataSize) {
        mCurrentDataLength += dataSize;

        if (!Player.getInstance().inputData(mPlayerPort, dataBuffer, dataSize)) {
            mErrorCode = Player.getInstance().getLastError(mPlayerPort);
            GLog.e(TAG, "An exception occurs with Player inputData(), PlayerPort=" +
                    mPlayerPort + ",ErrorCode is = " + mErrorCode);
        }
    }

    /**
     * The callback drops packets whose handle is not mHCRealHandle. That field is assigned from
     * this call's return value, so packets arriving before the assignment are dropped. Headers
     * open the port with stream mode 0. On failure the login is dropped and FAILED is reported.
     */
    private int startHCNetRealPlay(@Nullable ISMSPlayerCallback.PlayStatusCallback callback,
            NET_DVR_PREVIEWINFO previewinfo) {
        return HCNetSDK.getInstance().NET_DVR_RealPlay_V40(mHCUserId, previewinfo,
                new RealPlayCallBack() {
                    @Override
                    public void fRealDataCallBack(int realHandle, int dataType, byte[] dataBuffer,
                            int dataSize) {
                        boolean tips = true;
                        if (realHandle != mHCRealHandle) {
                            return;
                        }
                        switch (dataType) {
                            // 头数据
                            case 1:
                                tips = handleHeaderData(realHandle, dataBuffer, dataSize, 0, callback);
                                if (!tips) {
                                    logoutHCNet();
                                    if (callback != null) {
                                        callback.onPlayerStatus(ISMSPlayerCallback.Status.FAILED,
                                                mErrorCode);
                                    }
                                }
                                break;

                            // 流数据
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 112:
                                handleStreamData(dataBuffer, dataSize);
                                break;

                            default:
                                GLog.e(TAG, dataType + " is no existing data type.");
                                break;
                        }
                    }
                });
    }

    private boolean setHCNetExceptionCallback(@Nullable ISMSPlayerCallback.PlayStatusCallback callback,
            ISMSPlayerCallback.VoiceTalkCallback voiceTalkCallback) {
        return HCNetSDK.getInstance().NET_DVR_SetExceptionCallBack(new ExceptionCallBack() {
            @Override
            public void fExceptionCallBack(int type, int userId, int handle) {
                // Exceptions count only when the user ID and the real-play or voice-talk handle
                // match the current ones. Events for earlier logins or streams are ignored.
                if (userId != mHCUserId || (handle != mHCRealHandle && handle != mVoiceTalkId)) {
                    return;
                }
                // The SDK exception type is translated for the callbacks, but the switch below
                // chooses between preview and talk by the raw type.
                int errCode = ErrorCode.getHCNetErrorCode(type);
                GLog.e(TAG,
                        "HCNet occur an exception" + " ,hcNet error type：" + type + ",isms errorCode:" +
                                errCode);
                switch (type) {
                    // 预览异常
                    case 32768:
                    case 32771:
                    case 32772:
                        if (callback != null) {
                            callback.onPlayerStatus(ISMSPlayerCallback.Status.EXCEPTION, errCode);
                        }
                        break;
                    // 对讲异常
                    case 32769:
                        if (voiceTalkCallback != null) {
                            voiceTalkCallback.onTalkStatus(ISMSPlayerCallback.Status.EXCEPTION, errCode);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The output stream opens lazily in append mode on the first callback. On a write failure it
     * is closed and set to null, so the next callback opens the same file again.
     */
    private boolean inputStream(byte[] preRecordData, int size) {
        try {
            if (mRecordFileOutputStream == null) {
                mRecordFileOutputStream = new FileOutputStream(mRecordFile, true);
            }
            mRecordFileOutputStream.write(preRecordData, 0, size);
        } catch (Exception e) {
            e.printStackTrace();
            if (null == mRecordFileOutputStream) {
                return false;
            }
            try {
                mRecordFileOutputStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            mRecordFileOutputStream = null;
            GLog.e(TAG, "录像写流数据失败了");
            return false;
        }
        return true;
    }

    /**
     * Flushes, then closes in finally, so the stream and file references are cleared even when the
     * flush fails. Calling it with no open stream does nothing.
     */
    private void stopWriteStreamData() {
        if (null == mRecordFileOutputStream) {
            return;
        }
        try {
            mRecordFileOutputStream.flush();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            try {
                mRecordFileOutputStream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            mRecordFileOutputStream = null;
            mRecordFile = null;
        }
    }

    /**
     * Throws NullPointerException with the given message and otherwise returns the argument, so it
     * can be used inside an assignment.
     */
    private static <T> T checkNotNull(T object, @Nullable String errorMessage) {
        if (null == object) {
            throw new NullPointerException(errorMessage);
        }
        return object;
    }

    /**
     * An empty string also throws NullPointerException, because the test is TextUtils.isEmpty.
     */
    private static String checkStringNotNull(String object, @Nullable String errorMessage) {
        if (TextUtils.isEmpty(object)) {
            throw new NullPointerException(errorMessage);
        }
        return object;
    }

    /**
     * msg.obj must be an ErrorInfo; any other type throws ClassCastException on the main thread
     * inside the handler.
     */
    private int getErrorCode(Object msgObj) {
        ErrorInfo errorInfo = (ErrorInfo) msgObj;
        return ErrorCode.getEZErrorCode(errorInfo.errorCode);
    }

    /**
     * Maps each StreamType to an EZ video level. Any unmatched type falls back to the balanced
     * level.
     */
    private int getVideoLevel(StreamType streamType) {
        int videoLevel;
        switch (streamType) {
            case SUB_STREAM_LOW:
                videoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel();
                break;
            case SUB_STREAM_STANDARD:
                videoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel();
                break;
            case MAIN_STREAM_HIGH:
                videoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel();
                break;
            case STREAM_SUPER_CLEAR:
                videoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR.getVideoLevel();
                break;
            default:
                videoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel();
                break;
        }
        return videoLevel;
    }

    /**
     * 0 maps to start and 1 to stop. Any other value also means start.
     */
    private EZConstants.EZPTZAction getEzvizAction(int action) {
        EZConstants.EZPTZAction ezAction = EZConstants.EZPTZAction.EZPTZActionSTART;
        switch (action) {
            case 0:
                ezAction = EZConstants.EZPTZAction.EZPTZActionSTART;
                break;
            case 1:
                ezAction = EZConstants.EZPTZAction.EZPTZActionSTOP;
                break;
            default:
                break;
        }
        return ezAction;
    }

    /**
     * Codes 21 to 24 map to up, down, left and right, 11 and 12 to zoom in and out. Any other code
     * falls back to left.
     */
    private EZConstants.EZPTZCommand getEzvizCommandByCmd(int command) {
        EZConstants.EZPTZCommand ezcommand = EZConstants.EZPTZCommand.EZPTZCommandLeft;
        switch (command) {
            case 21:
                ezcommand = EZConstants.EZPTZCommand.EZPTZCommandUp;
                break;
            case 22:
                ezcommand = EZConstants.EZPTZCommand.EZPTZCommandDown;
                break;
            case 23:
                ezcommand = EZConstants.EZPTZCommand.EZPTZCommandLeft;
                break;
            case 24:
                ezcommand = EZConstants.EZPTZCommand.EZPTZCommandRight;
                break;
            case 11:
                ezcommand = EZConstants.EZPTZCommand.EZPTZCommandZoomIn;
                break;
            case 12:
                ezcommand = EZConstants.EZPTZCommand.EZPTZCommandZoomOut;
                break;
        }
        return ezcommand;
    }

    /**
     * Handles EZPlayer messages on the main looper, so the status callbacks run on the UI thread.
     * Failures and exceptions clear mIsFirstPlay. Success posts the SUCCESS callback after 500 ms,
     * and it fires only if mIsFirstPlay is still true by then.
     */
    private Handler setEZHandler(ISMSPlayerCallback.PlayStatusCallback callback,
            ISMSPlayerCallback.VoiceTalkCallback voiceTalkCallback) {
        Handler.Callback ezCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // 播放异常
                    case 208:
                        mIsFirstPlay = false;
                        mErrorCode = getErrorCode(msg.obj);
                        if (callback != null) {
                            callback.onPlayerStatus(ISMSPlayerCallback.Status.EXCEPTION, mErrorCode);
                        }
                        break;

                    // 播放结束
                    case 201:
                        mIsFinish = true;
                        if (callback != null) {
                            callback.onPlayerStatus(ISMSPlayerCallback.Status.FINISH, -1);
                        }
                        break;

                    // 预览失败
                    case 103:
                        mIsFirstPlay = false;
                        mErrorCode = getErrorCode(msg.obj);
                        if (callback != null) {
                            callback.onPlayerStatus(ISMSPlayerCallback.Status.FAILED, mErrorCode);
                        }
                        // A failed preview releases the EZ player right away, which also clears
                        // mVideoHandler.
                        stopRealPlayEZ();
                        break;

                    // 预览成功
                    case 102:
                        // The handler returned by this method is stored in mVideoHandler by the
                        // caller. While it is still null, SUCCESS is reported at once instead of
                        // after the delay.
                        if (null == mVideoHandler) {
                            if (callback != null && mIsFirstPlay) {
                                callback.onPlayerStatus(ISMSPlayerCallback.Status.SUCCESS, -1);
                            }
                        } else {
                            mVideoHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null && mIsFirstPlay) {
                                        callback.onPlayerStatus(ISMSPlayerCallback.Status.SUCCESS, -1);
                                    }
                                }
                            }, 500);
                        }
                        break;

                    // 停止预览成功
                    case 133:
                        GLog.d(TAG, "EZPlayer stop RealPlay success!");
                        break;

                    case 124:
                        int videoWidth = msg.arg1;
                        break;

                    // 回放成功
                    case 205:
                        GLog.d(TAG, "EZPlayer playback success!");
                        mIsFinish = false;
                        if (null == mVideoHandler) {
                            if (callback != null && mIsFirstPlay) {
                                callback.onPlayerStatus(ISMSPlayerCallback.Status.SUCCESS, -1);
                            }
                        } else {
                            mVideoHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null && mIsFirstPlay) {
                                        callback.onPlayerStatus(ISMSPlayerCallback.Status.SUCCESS, -1);
                                    }
                                }
                            }, 500);
                        }
                        break;

                    // 回放失败
                    case 206:
                        GLog.d(TAG, "EZPlayer playback fail!");
                        mIsFirstPlay = false;
                        mErrorCode = getErrorCode(msg.obj);
                        if (callback != null) {
                            if (mErrorCode == 380355 /* 该错误码视为回放结束 */) {
                                callback.onPlayerStatus(ISMSPlayerCallback.Status.FINISH, -1);
                                mIsFinish = true;
                            }
                            // FAILED is skipped once mIsFinish is set, so a playback that reached
                            // its end is reported as FINISH only. The player is released only when
                            // a callback was supplied.
                            if (!mIsFinish) {
                                callback.onPlayerStatus(ISMSPlayerCallback.Status.FAILED,
                                        mErrorCode);
                            }
                            stopPlaybackEZ();
                        }
                        break;

                    // 停止回放成功
                    case 221:
                        GLog.d(TAG, "EZPlayer stop playback success!");
                        break;

                    // 对讲失败
                    case 114:
                        mErrorCode = getErrorCode(msg.obj);
                        if (voiceTalkCallback != null) {
                            voiceTalkCallback.onTalkStatus(ISMSPlayerCallback.Status.FAILED, mErrorCode);
                        }
                        break;

                    // 对讲成功
                    case 113:
                        if (voiceTalkCallback != null) {
                            voiceTalkCallback.onTalkStatus(ISMSPlayerCallback.Status.SUCCESS, -1);
                        }
                        break;

                    default:
                        break;
                }
                return true;
            }
        };
        // Bound to the main looper no matter which thread calls the start method.
        return new Handler(Looper.getMainLooper(), ezCallback);
    }


}
