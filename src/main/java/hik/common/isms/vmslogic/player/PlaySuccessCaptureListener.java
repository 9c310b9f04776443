package hik.common.isms.vmslogic.player;

import java.util.HashMap;

/**
 * Gets the thumbnail taken when a window starts playing: camera index code to file path.
 */
public interface PlaySuccessCaptureListener {
    void showPlaySuccessCaptureThumbnail(HashMap<String, String> captureFileInfo);
}
