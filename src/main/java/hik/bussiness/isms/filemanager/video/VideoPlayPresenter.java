/*
 * Drives one ISMSMediaPlayer for a local video on behalf of the view. start checks the file path
 * and opens playback on the view's TextureView, passing itself as the status callback.
 * onPlayerStatus then sets or clears mIsPlaying and tells the view that playback began or ended.
 * The other control methods (pause, resume, audio, times, window, capture) return a neutral value
 * or do nothing until that flag is set. Callbacks that arrive after the view goes inactive are not
 * shown.
 */
package hik.bussiness.isms.filemanager.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import hik.bussiness.isms.filemanager.R;
import hik.bussiness.isms.filemanager.data.bean.LocalPicture;
import hik.common.hi.core.function.media.entity.HiPictureData;
import hik.common.hi.core.function.media.manager.HiMediaManager;
import hik.common.isms.basic.utils.AnimationUtil;
import hik.common.isms.basic.utils.AudioPlayUtil;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.player.ISMSMediaPlayer;
import hik.common.isms.player.ISMSPlayerCallback;
import hik.common.isms.player.bean.JPEGData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;

public class VideoPlayPresenter implements VideoPlayContract.Presenter, ISMSPlayerCallback.PlayStatusCallback {

    private VideoPlayContract.View mView;
    /**
     * Set to true only by a SUCCESS status; cleared by stopPlay and by FINISH, FAILED and
     * EXCEPTION. All methods except start and playByProgress check it before touching the player.
     */
    private boolean mIsPlaying = false;
    private ISMSMediaPlayer mPlayer;
    private LocalPicture mLocalPicture;

    public VideoPlayPresenter(VideoPlayContract.View view, LocalPicture localPicture) {
        mView = view;
        mLocalPicture = localPicture;
        mPlayer = new ISMSMediaPlayer();
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // A null bean or an empty path ends here with a toast, and the player is never opened.
        if (mLocalPicture == null || TextUtils.isEmpty(mLocalPicture.getVideoPath())) {
            mView.showToast(ISMSUtils.getString(R.string.filemanager_not_exist));
            return;
        }

        // Playback opens with whatever texture the view's TextureView holds at this moment; the
        // view hands over later textures through setVideoWindow.
        mPlayer.playVideo(this, mLocalPicture.getVideoPath(), mView.getSurfaceView().getSurfaceTexture());
    }

    @Override
    public void stopPlay() {
        // The flag is cleared before the stop, so pause, resume and the time getters become no-ops
        // straight away.
        if (!mIsPlaying) {
            return;
        }

        mIsPlaying = false;
        mPlayer.stopVideo();
    }

    @Override
    public void playByProgress(final double progress) {
        // setCurrentFrame runs on an io-scheduler thread, off the caller's thread. progress is a
        // fraction, e.g. 30 of a 120 maximum gives 0.25.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                mPlayer.setCurrentFrame(progress);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public long getTotalTime() {
        // -1 marks "not playing"; the view treats any value of 0 or less as an unknown length.
        if (!mIsPlaying) {
            return -1;
        }
        return mPlayer.getTotalTime();
    }

    @Override
    public boolean pause() {
        if (!mIsPlaying) {
            return false;
        }
        return mPlayer.pause();
    }

    @Override
    public boolean resume() {
        if (!mIsPlaying) {
            return false;
        }
        return mPlayer.resume();
    }

    @Override
    public void setVideoWindow(SurfaceTexture surfaceTexture) {
        // Before SUCCESS the texture is not forwarded, so the player keeps the texture it was
        // opened with.
        if (mIsPlaying) {
            mPlayer.setVideoWindow(surfaceTexture);
        }
    }

    @Override
    public void capture(Context context, ImageView flashView) {
        if (!mIsPlaying) {
            return;
        }

        // With no frame available, the method returns before the shutter sound or flash, so the
        // user gets no feedback.
        JPEGData jpegData = mPlayer.getJPEGData();
        if (jpegData == null) {
            return;
        }

        HiPictureData pictureData = new HiPictureData(jpegData.mJpegBuffer, jpegData.mJpegSize,
                jpegData.mOriginalWidth, jpegData.mOriginalHeight);

        // The shutter sound and the flash animation run before the save; the flash is skipped only
        // when no view is given.
        AudioPlayUtil.playAudioFile(context, R.raw.isms_paizhao);
        if (flashView != null) {
            AnimationUtil.takePictureFlash(flashView);
        }
        HiMediaManager.getInstance().savePicture(pictureData);
    }

    @Override
    public boolean openAudio(boolean open) {
        if (!mIsPlaying) {
            return false;
        }

        return mPlayer.openAudio(open);
    }

    @Override
    public int getPlayTime() {
        if (!mIsPlaying) {
            return -1;
        }
        return mPlayer.getPlayedTime();
    }

    @Override
    public void onPlayerStatus(@NonNull ISMSPlayerCallback.Status status, int errorCode) {
        // Callbacks that arrive after the view detaches are dropped, so mIsPlaying keeps its last
        // value. A late SUCCESS still stops the player that opened in the meantime.
        if (!mView.isActive()) {
            if (status == ISMSPlayerCallback.Status.SUCCESS) {
                mPlayer.stopVideo();
            }
            return;
        }

        // Each terminal status clears the flag before the view is told, so later control calls
        // from the view see "not playing".
        switch (status) {
            case SUCCESS:
                mIsPlaying = true;
                mView.setPlaySuccess();
                break;
            case FINISH:
                mIsPlaying = false;
                mView.setPlayEnd();
                break;
            case FAILED:
            case EXCEPTION:
                // FAILED and EXCEPTION end playback the same way as FINISH, and also show a toast
                // that puts errorCode into the play-fail string through MessageFormat.
                mIsPlaying = false;
                mView.setPlayEnd();
                //CHECKSTYLE:OFF
                mView.showToast(MessageFormat.format(ISMSUtils.getString(R.string.filemanager_play_fail), errorCode));
                //CHECKSTYLE:ON
                break;
            default:
                break;
        }
    }
}
