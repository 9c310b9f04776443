package hik.common.isms.player.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import hik.common.isms.player.bean.JPEGData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the pictures and recordings the player makes.
 */
public final class ISMSFileUtils {

    /**
     * Thumbnails are at most this wide; the height keeps the picture's ratio.
     */
    private static final int THUMBNAIL_WIDTH = 320;

    private ISMSFileUtils() {
    }

    /**
     * A file name for a capture of the camera: its index code and the current time.
     */
    public static String getFileName(String indexCode) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        String code = TextUtils.isEmpty(indexCode) ? "" : indexCode.replaceAll("[^A-Za-z0-9_-]", "_");
        return code + "_" + time;
    }

    /**
     * Makes an empty file at the path, with its folders; an existing file is replaced. Null when
     * the file cannot be made.
     */
    public static File createNewFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        try {
            if (file.exists() && !file.delete()) {
                return null;
            }
            return file.createNewFile() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes the picture as the player gave it.
     */
    public static boolean createPictureFile(String path, JPEGData data) {
        if (data == null || data.mJpegBuffer == null || data.mJpegSize <= 0) {
            return false;
        }
        File file = createNewFile(path);
        if (file == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.mJpegBuffer, 0, Math.min(data.mJpegSize, data.mJpegBuffer.length));
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        }
    }

    /**
     * Writes a small JPEG copy of the picture.
     */
    public static boolean createThumbnailFile(String path, JPEGData data) {
        if (data == null || data.mJpegBuffer == null || data.mJpegSize <= 0) {
            return false;
        }
        Bitmap picture = BitmapFactory.decodeByteArray(data.mJpegBuffer, 0,
                Math.min(data.mJpegSize, data.mJpegBuffer.length));
        if (picture == null) {
            return false;
        }
        Bitmap thumbnail = picture;
        if (picture.getWidth() > THUMBNAIL_WIDTH) {
            int height = Math.max(1, picture.getHeight() * THUMBNAIL_WIDTH / picture.getWidth());
            thumbnail = Bitmap.createScaledBitmap(picture, THUMBNAIL_WIDTH, height, true);
        }
        File file = createNewFile(path);
        if (file == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                return true;
            }
        } catch (IOException e) {
            // falls through to the clean-up below
        }
        file.delete();
        return false;
    }
}
