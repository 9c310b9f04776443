/*
 * Defines how a playback window's view and its presenter work together. The view registers the
 * presenter through setPresenter, supplies the SurfaceTexture the video is drawn on and reports
 * through isActive whether results still matter. The presenter starts playback from a
 * ResourceBean, from an index code, or from an index code with a time range and decode options. It
 * then offers seek, pause, speed, capture, clip recording, audio and digital zoom. It publishes
 * search conditions, recordings and play state as LiveData, so observers follow changes without
 * polling.
 */
package hik.common.isms.vmslogic.player;

import android.content.Context;
import android.graphics.SurfaceTexture;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import hik.common.hi.core.function.media.entity.HiMediaFile;
import hik.common.isms.player.bean.CorrectType;
import hik.common.isms.player.bean.CustomRect;
import hik.common.isms.player.bean.PTZCmd;
import hik.common.isms.player.bean.PlaceType;
import hik.common.isms.player.bean.PlaybackSpeed;
import hik.common.isms.player.bean.StreamType;
import hik.common.isms.vmslogic.data.InfoCallback;
import hik.common.isms.vmslogic.data.bean.CameraPlayCondition;
import hik.common.isms.vmslogic.data.bean.ControlType;
import hik.common.isms.vmslogic.data.bean.FetchStreamType;
import hik.common.isms.vmslogic.data.bean.ISMSState;
import hik.common.isms.vmslogic.data.bean.PlayerStatus;
import hik.common.isms.vmslogic.data.bean.PtzPresets;
import hik.common.isms.vmslogic.data.bean.RecordParam;
import hik.common.isms.vmslogic.data.bean.RecordQueryCondition;
import hik.common.isms.vmslogic.data.bean.ResourceBean;
import hik.common.isms.vmslogic.data.bean.StringDataType;

/**
 * One playback window: the view that shows it and the presenter that drives its player.
 */
public interface PlaybackWindowContract {

    interface View {
        void setPresenter(Presenter presenter);

        /** False once the view is gone; late results are then dropped. */
        boolean isActive();

        SurfaceTexture getSurfaceTexture();
    }

    interface Presenter {
        void setCameraPlayCondition(@NonNull CameraPlayCondition condition);

        void startPlay(@NonNull ResourceBean resource);

        void startPlayByIndexCode(String indexCode);

        /**
         * formTime and toTime bound the recordings to search, and seekTime, which may be null, is
         * where to begin within them.
         */
        void startPlay(@NonNull String indexCode, @NonNull String decodeTag, int transType, @Nullable String recordStyle, @NonNull Long formTime, @NonNull Long toTime, Long seekTime);

        /**
         * Takes the same arguments as the previous startPlay plus deviceIndexCode and channelNO,
         * which identify the device channel directly.
         */
        void startPlay(@NonNull String indexCode, @NonNull String deviceIndexCode, int channelNO, @NonNull String decodeTag, int transType, @Nullable String recordStyle, @NonNull Long formTime, @NonNull Long toTime, Long seekTime);

        /**
         * Takes only the record style and times, with no camera argument.
         */
        void setQueryConditionAndPlay(String recordStyle, @NonNull Long formTime, @NonNull Long toTime, Long seekTime);

        void againPlay();

        void stopPlay();

        void release();

        boolean seekPlayback(Long from);

        boolean setVideoWindow(SurfaceTexture texture);

        long getSystemTime();

        boolean pause();

        boolean resume();

        @Nullable HiMediaFile capture(Context context);

        /**
         * startEditing and stopEditing bracket a clip: stopEditing returns the saved file, or
         * null.
         */
        boolean startEditing(Context context);

        @Nullable HiMediaFile stopEditing();

        boolean openAudio(boolean isOpen);

        boolean openDigitalZoom(CustomRect original, CustomRect current);

        boolean closeDigitalZoom();

        void setPlaybackSpeed(@PlaybackSpeed int speed);

        @PlaybackSpeed int getPlaybackSpeed();

        void setEzvizVerifyCode(String verifyCode);

        /**
         * Values are those of PlayerStatus: 1 idle, 2 starting, 3 playing, 4 failed, 5 stopped.
         */
        @PlayerStatus int getPlayerStatus();

        LiveData<RecordQueryCondition> getRecordQueryCondition();

        /**
         * getType picks a StringDataType code; for example 1 asks for the camera index code and 4
         * for the stream URL.
         */
        String getStringDataType(@StringDataType int getType);

        /**
         * 0 means the stream comes through the platform, 1 from the device directly, 2 from the
         * cloud video service.
         */
        @FetchStreamType int getFetchStreamType();

        LiveData<RecordParam> getRecordInfo();

        long getTotalTraffic();

        /**
         * controlType takes a ControlType string such as "playback" or "ptzControl".
         */
        boolean queryHaveControl(@ControlType String controlType);

        void setPlaySuccessCaptureListener(PlaySuccessCaptureListener playSuccessCaptureListener);

        LiveData<ISMSState> getPlaybackState();

        void setRecordParamListener(OnRecordParamListener listener);
    }
}
