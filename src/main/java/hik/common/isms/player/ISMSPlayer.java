/*
 * Contract for playing one stream into a SurfaceTexture and acting on it. Stream methods come in
 * variants by source. Plain names take a URL plus an optional app key, DE names take device info
 * or a channel, and EZ names take EZDeviceInfo or Calendar times. Playback ranges and seeks are
 * given as AbsTime or, in the Ex variants, as strings. Many methods report success as a boolean,
 * while two EZ methods declare the checked BaseException.
 */
package hik.common.isms.player;

import android.graphics.SurfaceTexture;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZAccessToken;

import hik.common.isms.hpsclient.AbsTime;
import hik.common.isms.player.bean.CorrectType;
import hik.common.isms.player.bean.CustomRect;
import hik.common.isms.player.bean.EZDeviceInfo;
import hik.common.isms.player.bean.HC_DeviceInfo;
import hik.common.isms.player.bean.JPEGData;
import hik.common.isms.player.bean.PTZCmd;
import hik.common.isms.player.bean.PlaceType;
import hik.common.isms.player.bean.PlaybackSpeed;

import java.util.Calendar;

/**
 * One video window's player. Streams come from the platform (HPS session, PlayM4 decoding), from
 * the device directly (methods ending in DE) or from the cloud video SDK (methods ending in EZ).
 */
public interface ISMSPlayer {
    int getLastError();
    void setSurfaceTexture(SurfaceTexture surfaceTexture);
    void setSecretKey(String key);
    void setHardDecodePlay(boolean bHardDecode);
    void setSmartDetect(boolean enable);
    boolean startRealPlay(@NonNull String liveRtspUrl, @Nullable String appKey, @Nullable ISMSPlayerCallback.PlayStatusCallback liveCallback);
    boolean changeStream(@NonNull String liveRtspUrl, @Nullable String appKey, @Nullable ISMSPlayerCallback.PlayStatusCallback liveCallback);
    boolean startPlayback(@NonNull String playbackUrl, @Nullable String appKey, @NonNull AbsTime startAbs, @NonNull AbsTime endAbs, ISMSPlayerCallback.PlayStatusCallback callback);
    /**
     * Like startPlayback, but the range is given as strings instead of AbsTime.
     */
    boolean startPlaybackEx(@NonNull String playbackUrl, @Nullable String appKey, @NonNull String start, @NonNull String end, ISMSPlayerCallback.PlayStatusCallback callback);
    boolean startRealPlayDE(@NonNull HC_DeviceInfo deviceInfo, ISMSPlayerCallback.PlayStatusCallback liveCallback, ISMSPlayerCallback.VoiceTalkCallback voiceTalkCallback);
    /**
     * Returns nothing, unlike startRealPlayDE, so the caller gets no immediate success flag.
     */
    void startRealPlayEZ(EZDeviceInfo deviceInfo, ISMSPlayerCallback.PlayStatusCallback callback, ISMSPlayerCallback.VoiceTalkCallback voiceTalkCallback);
    /**
     * BaseException is checked, so every caller must catch or declare it. ptzControlEZ does the
     * same.
     */
    boolean changeStreamEZ(EZDeviceInfo deviceInfo) throws BaseException;
    boolean stopPlay();
    boolean stopPlayDE();
    boolean stopRealPlayEZ();
    boolean startPlaybackEZ(EZDeviceInfo deviceInfo, Calendar start, Calendar end, boolean deviceFile, ISMSPlayerCallback.PlayStatusCallback callback);
    boolean stopPlaybackEZ();
    boolean seekAbsPlayback(@NonNull AbsTime seekTimeAbs, String appKey, @NonNull ISMSPlayerCallback.PlayStatusCallback callback);
    boolean seekAbsPlaybackEx(@NonNull String seekTime, String appKey, @NonNull ISMSPlayerCallback.PlayStatusCallback callback);
    boolean seekPlaybackEZ(Calendar calendar);
    boolean pause();
    boolean pauseEZ();
    boolean resume();
    boolean resumeEZ();
    boolean ptzControlDE(@PTZCmd.Action int action, @PTZCmd.Control int command, int speed);
    /**
     * Takes the start and end corners of a selected rectangle as two x/y pairs.
     */
    boolean ptzSelZoomDE(int startX, int startY, int endX, int endY);
    boolean ptzPresetDE(@PTZCmd.Preset int concreteCmd, int index);
    boolean ptzCruiseDE(@PTZCmd.Cruise int cruiseCmd, int channel);
    boolean ptzControlEZ(EZDeviceInfo ezDeviceInfo, int action, int command) throws BaseException;
    @PlaybackSpeed int getPlaybackSpeed();
    boolean setPlaybackSpeed(@PlaybackSpeed int speed);
    boolean startVoiceTalk(@NonNull String playUrl, @Nullable String appkey, ISMSPlayerCallback.VoiceTalkCallback voiceTalkCallback);
    boolean stopVoiceTalk();
    boolean startVoiceTalkDE(int channelNo);
    boolean stopVoiceTalkDE();
    boolean startVoiceTalkEZ();
    boolean stopVoiceTalkEZ();
    EZOpenSDK getEZOpenSDK();
    void setEZAccessToken(String token);
    EZAccessToken getEZAccessToken();
    long getTotalTraffic();
    long getTotalTrafficEZ();
    boolean setVideoWindow(@Nullable SurfaceTexture surfaceTexture);
    boolean enableAudio(boolean bOpen);
    boolean openDigitalZoom(@NonNull CustomRect register, @NonNull CustomRect now);
    boolean closeDigitalZoom();
    JPEGData getJPEGData();
    boolean captureThumb(@NonNull String place);
    /**
     * Takes two path strings, place and thumb, where captureThumb takes only place.
     */
    boolean captureBitmap(@NonNull String place, @NonNull String thumb);
    boolean startRecord(@NonNull String place);
    boolean startRecordEZ(@NonNull String place);
    boolean stopRecord();
    boolean stopRecordEZ();
    long getOSDTime();
    long getOSDTimeEZ();
    boolean openFishEyeMode(@CorrectType int correctType, @PlaceType int placeType);
    boolean closeFishEyeMode();
    /**
     * Takes the origin as floats together with the surface width and height as ints.
     */
    void setOriginalFECParam(float oriX, float oriY, int surfaceWidth, int surfaceHeight);
    boolean handleFishEyeCorrect(boolean scaled, float scale, float diffRadius, float x, float y);
}
