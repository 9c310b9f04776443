package hik.common.isms.player.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers of the player.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes the file at the path. A path that names no file counts as deleted.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || (file.isFile() && file.delete());
    }
}
