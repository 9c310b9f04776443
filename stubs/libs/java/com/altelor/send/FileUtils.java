// Stand-in for the log library's upload helpers: its file helper.
package com.altelor.send;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes a file or a folder with all it holds; true when it is gone. */
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete() || !dir.exists();
    }
}
