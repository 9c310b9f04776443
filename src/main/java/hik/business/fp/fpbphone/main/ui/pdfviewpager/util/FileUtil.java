package hik.business.fp.fpbphone.main.ui.pdfviewpager.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the PDF pager.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * Copies an asset to the given path.
     */
    public static void copyAsset(Context context, String assetName, String destinationPath) throws IOException {
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(destinationPath)) {
            copy(in, out);
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * The last path segment of a URL, without its query. For example
     * "https://host/files/a.pdf?x=1" gives "a.pdf".
     */
    public static String extractFileNameFromURL(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        if (path == null || path.isEmpty()) {
            path = String.valueOf(url.hashCode());
        }
        return path;
    }

    /**
     * Where a downloaded file of this name is kept.
     */
    public static File cacheFile(Context context, String fileName) {
        return new File(context.getCacheDir(), fileName);
    }
}
