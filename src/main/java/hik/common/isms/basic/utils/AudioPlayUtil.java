package hik.common.isms.basic.utils;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.annotation.RawRes;

/**
 * Plays short sounds, such as the shutter sound of a capture.
 */
public final class AudioPlayUtil {

    private AudioPlayUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Plays the raw sound once; the player is released when it ends. Nothing plays when the
     * sound cannot be opened.
     */
    public static void playAudioFile(Context context, @RawRes int rawId) {
        MediaPlayer player = MediaPlayer.create(context, rawId);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }
}
