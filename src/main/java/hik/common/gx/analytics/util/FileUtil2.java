package hik.common.gx.analytics.util;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.ZipOutputStream;

/**
 * Closing helpers for streams, readers and archives.
 */
public class FileUtil2 {

    /**
     * Closes and logs a failure. A null stream is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("FileUtil2", "close failed: " + e.getMessage());
        }
    }

    /**
     * Closes and ignores a failure.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Writes the zip's central directory and closes it, so the archive on disk is complete.
     */
    public static void closeArchive(ZipOutputStream zos) {
        if (zos == null) {
            return;
        }
        try {
            zos.finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
        close(zos);
    }
}
