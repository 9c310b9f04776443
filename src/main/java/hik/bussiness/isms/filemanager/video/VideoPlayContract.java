package hik.bussiness.isms.filemanager.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.widget.ImageView;

/**
 * The local video player screen: its view and its presenter.
 */
public interface VideoPlayContract {

    interface View {
        void setPresenter(Presenter presenter);

        boolean isActive();

        TextureView getSurfaceView();

        void setPlaySuccess();

        void setPlayEnd();

        void showToast(String toast);
    }

    interface Presenter {
        void start();

        void stopPlay();

        /**
         * @param progress the position as a fraction 0..1 of the video
         */
        void playByProgress(double progress);

        /**
         * Seconds, or -1 when not playing.
         */
        long getTotalTime();

        boolean pause();

        boolean resume();

        void setVideoWindow(SurfaceTexture surfaceTexture);

        void capture(Context context, ImageView flashView);

        boolean openAudio(boolean open);

        /**
         * Seconds played, or -1 when not playing.
         */
        int getPlayTime();
    }
}
