/*
 * Defines how a live view window's view and its presenter work together. The view registers the
 * presenter, supplies the SurfaceTexture and reports whether it is still active. The presenter
 * starts and stops the stream and switches between main and sub streams. It drives PTZ moves, area
 * zoom and presets, captures and records, and handles audio, digital zoom, fisheye correction and
 * voice talk. Preset queries and edits answer through InfoCallback. Play state and talk state are
 * published as separate LiveData.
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
 * One live view window: the view that shows it and the presenter that drives its player.
 */
public interface PreviewWindowContract {

    interface View {
        void setPresenter(Presenter presenter);

        /** False once the view is gone; late results are then dropped. */
        boolean isActive();

        SurfaceTexture getSurfaceTexture();
    }

    interface Presenter {
        void setCameraPlayCondition(@NonNull CameraPlayCondition playCondition);

        void startPlay(@NonNull ResourceBean resource);

        /**
         * streamType chooses main or sub stream at start; changeStream switches it later.
         */
        void startPlay(@NonNull String indexCode, String decodeTag, int transType, StreamType streamType);

        void againPlay();

        void stopPlay();

        void release();

        void changeStream(@NonNull StreamType stream);

        boolean setVideoWindow(SurfaceTexture surfaceTexture);

        @Nullable HiMediaFile capture(Context context);

        boolean startRecord(Context context);

        @Nullable HiMediaFile stopRecord();

        /**
         * action and command take PTZCmd annotation values; speed is passed through as a plain
         * int.
         */
        void ptzControl(@PTZCmd.Action int action, @PTZCmd.Control int command, int speed);

        void sendPtzSelZoom(int startX, int startY, int endX, int endY);

        /**
         * command takes a PTZCmd.Preset value and preset is the preset index it applies to.
         */
        void ptzPreset(@PTZCmd.Preset int command, int preset);

        /**
         * The preset calls answer through the callback, not by return value, so results may arrive
         * after the window is gone.
         */
        void getPresets(InfoCallback<PtzPresets> callback);

        void updatePreset(String presetName, int presetId, InfoCallback<Boolean> callback);

        void deletePreset(int presetId, InfoCallback<Boolean> callback);

        boolean openAudio(boolean state);

        boolean openDigitalZoom(CustomRect originalRect, CustomRect currentRect);

        boolean closeDigitalZoom();

        /**
         * alogryType takes a CorrectType value; closeFishEyeMode turns correction off again.
         */
        boolean openFishEyeMode(@CorrectType int alogryType);

        boolean closeFishEyeMode();

        /**
         * Sets the reference point and view size that handleFishEyePTZ offsets are measured
         * against, so call it before handleFishEyePTZ.
         */
        void setOriginalPTZParam(float sourceX, float souceY, int width, int height);

        boolean handleFishEyePTZ(boolean isPlace, float offsetX, float offsetY, float mOrginalX, float mOrginalY);

        long getTotalTraffic();

        /**
         * Returns no result; the talk state is published separately as the LiveData
         * getVoiceTalkState returns.
         */
        void openVoiceTalk();

        void closeVoiceTalk();

        void setEzvizVerifyCode(String verifyCode);

        /**
         * Values are those of PlayerStatus: 1 idle, 2 starting, 3 playing, 4 failed, 5 stopped.
         */
        @PlayerStatus int getPlayerStatus();

        /**
         * 0 platform, 1 device directly, 2 cloud video service, as FetchStreamType lists them.
         */
        @FetchStreamType int getFetchStreamType();

        @PlaceType int getFishEyeType();

        StreamType getStreamType();

        /**
         * controltype takes a ControlType string such as "ptzControl" or "intercom".
         */
        boolean queryHaveControl(@ControlType String controltype);

        /**
         * dataType picks a StringDataType code; for example 6 asks for the talk trace id and 7 for
         * the talk URL.
         */
        String getStringDataType(@StringDataType int dataType);

        void setPlaySuccessCaptureListener(PlaySuccessCaptureListener listener);

        LiveData<ISMSState> getPreviewState();

        LiveData<ISMSState> getVoiceTalkState();
    }
}
