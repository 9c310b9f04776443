package hik.common.isms.player;

import androidx.annotation.NonNull;

/**
 * Status callbacks of {@link ISMSPlayer}. Players report from their own threads.
 */
public interface ISMSPlayerCallback {

    /**
     * Play and talk states. The error code that goes with SUCCESS and FINISH is -1.
     */
    enum Status {
        SUCCESS,
        FAILED,
        EXCEPTION,
        FINISH
    }

    interface PlayStatusCallback {
        void onPlayerStatus(@NonNull Status status, int errorCode);
    }

    interface VoiceTalkCallback {
        void onTalkStatus(@NonNull Status status, int errorCode);
    }
}
