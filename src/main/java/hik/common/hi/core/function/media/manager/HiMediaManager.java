package hik.common.hi.core.function.media.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hik.common.hi.core.function.media.entity.HiMediaFile;
import hik.common.hi.core.function.media.entity.HiPictureData;
import hik.common.hi.framework.manager.HiErrorManager;
import hik.common.hi.framework.manager.HiModuleManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * The app's library of captured pictures and recorded videos, one folder per day
 * (&lt;external files&gt;/HiMedia/yyyy-MM-dd/): a picture is NAME.jpg with NAME_thumb.jpg, a video
 * NAME.mp4 with its cover NAME_cover.jpg and NAME_thumb.jpg. The players write the picture and
 * video files into the paths handed out here.
 */
public class HiMediaManager {
    private static final String ROOT = "HiMedia";
    private static final String JPG = ".jpg";
    private static final String MP4 = ".mp4";
    private static final String THUMB = "_thumb";
    private static final String COVER = "_cover";
    private static final int THUMB_WIDTH = 320;

    private static final int ERROR_FILE = 0x1001;

    private TreeMap<String, List<HiMediaFile>> mMediaFiles = new TreeMap<>();

    private HiMediaManager() {
    }

    public static HiMediaManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Paths for a new picture of today; null (and a last error) when the folder cannot be made.
     */
    public HiMediaFile generatePictureFile() {
        return newFile(HiMediaFile.TYPE_PICTURE, "IMG_");
    }

    /**
     * Paths for a new video of today, with its cover and thumbnail written from the frame; null
     * (and a last error) when they cannot be written.
     */
    public HiMediaFile generateVideoFile(HiPictureData cover) {
        HiMediaFile file = newFile(HiMediaFile.TYPE_VIDEO, "VID_");
        if (file == null) {
            return null;
        }
        if (!writeJpeg(cover, file.getVideoCoverFilePath(), file.getThumbnailFilePath())) {
            return null;
        }
        return file;
    }

    /**
     * Saves the frame as a new picture of today; null (and a last error) when it cannot be written.
     */
    public HiMediaFile savePicture(HiPictureData picture) {
        HiMediaFile file = generatePictureFile();
        if (file == null) {
            return null;
        }
        if (!writeJpeg(picture, file.getMediaFilePath(), file.getThumbnailFilePath())) {
            return null;
        }
        return file;
    }

    /**
     * Reads the library from storage; getMediaFiles then returns it.
     */
    public synchronized void loadMediaFiles() {
        TreeMap<String, List<HiMediaFile>> result = new TreeMap<>();
        File[] days = root().listFiles();
        if (days != null) {
            for (File day : days) {
                if (!day.isDirectory()) {
                    continue;
                }
                List<HiMediaFile> files = new ArrayList<>();
                File[] entries = day.listFiles();
                if (entries != null) {
                    for (File entry : entries) {
                        HiMediaFile mediaFile = fromFile(day.getName(), entry);
                        if (mediaFile != null) {
                            files.add(mediaFile);
                        }
                    }
                }
                Collections.sort(files, new Comparator<HiMediaFile>() {
                    @Override
                    public int compare(HiMediaFile a, HiMediaFile b) {
                        return Long.compare(b.getLastModified(), a.getLastModified());
                    }
                });
                result.put(day.getName(), files);
            }
        }
        mMediaFiles = result;
    }

    /**
     * The library as last loaded, by day (yyyy-MM-dd), newest file first within a day.
     */
    public synchronized TreeMap<String, List<HiMediaFile>> getMediaFiles() {
        return mMediaFiles;
    }

    /**
     * Deletes the file with its thumbnail and cover; false (and a last error) when the media file
     * could not be deleted.
     */
    public boolean deleteMediaFile(HiMediaFile mediaFile) {
        if (mediaFile == null || mediaFile.getMediaFilePath() == null) {
            HiErrorManager.setLastError(ERROR_FILE, "no media file given");
            return false;
        }
        File media = new File(mediaFile.getMediaFilePath());
        if (!media.delete() && media.exists()) {
            HiErrorManager.setLastError(ERROR_FILE, "cannot delete " + media.getPath());
            return false;
        }
        deleteQuietly(mediaFile.getThumbnailFilePath());
        deleteQuietly(mediaFile.getVideoCoverFilePath());
        return true;
    }

    private static void deleteQuietly(String path) {
        if (path != null && path.length() > 0) {
            new File(path).delete();
        }
    }

    private File root() {
        Context context = HiModuleManager.getInstance().getApplicationContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, ROOT);
    }

    private HiMediaFile newFile(int type, String prefix) {
        Date now = new Date();
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
        File day = new File(root(), date);
        if (!day.isDirectory() && !day.mkdirs()) {
            HiErrorManager.setLastError(ERROR_FILE, "cannot create " + day.getPath());
            return null;
        }
        String name = prefix + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(now);
        String base = new File(day, name).getPath();
        if (type == HiMediaFile.TYPE_VIDEO) {
            return new HiMediaFile(name, type, name, base + MP4, base + THUMB + JPG, base + COVER + JPG, date,
                    now.getTime());
        }
        return new HiMediaFile(name, type, name, base + JPG, base + THUMB + JPG, "", date, now.getTime());
    }

    private static HiMediaFile fromFile(String date, File entry) {
        String fileName = entry.getName();
        String base = entry.getPath();
        if (fileName.endsWith(MP4)) {
            String name = fileName.substring(0, fileName.length() - MP4.length());
            base = base.substring(0, base.length() - MP4.length());
            return new HiMediaFile(name, HiMediaFile.TYPE_VIDEO, name, entry.getPath(), base + THUMB + JPG,
                    base + COVER + JPG, date, entry.lastModified());
        }
        if (fileName.endsWith(JPG) && !fileName.endsWith(THUMB + JPG) && !fileName.endsWith(COVER + JPG)) {
            String name = fileName.substring(0, fileName.length() - JPG.length());
            base = base.substring(0, base.length() - JPG.length());
            return new HiMediaFile(name, HiMediaFile.TYPE_PICTURE, name, entry.getPath(), base + THUMB + JPG, "",
                    date, entry.lastModified());
        }
        return null;
    }

    /**
     * Writes the JPEG as it is to path, and a smaller copy to thumbPath.
     */
    private static boolean writeJpeg(HiPictureData picture, String path, String thumbPath) {
        if (picture == null || picture.getData() == null) {
            HiErrorManager.setLastError(ERROR_FILE, "no picture data");
            return false;
        }
        int size = Math.min(picture.getSize(), picture.getData().length);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(picture.getData(), 0, size);
        } catch (IOException e) {
            HiErrorManager.setLastError(ERROR_FILE, "cannot write " + path);
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(picture.getData(), 0, size);
        if (bitmap != null) {
            int height = Math.max(1, bitmap.getHeight() * THUMB_WIDTH / Math.max(1, bitmap.getWidth()));
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_WIDTH, height, true);
            try (FileOutputStream out = new FileOutputStream(thumbPath)) {
                thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (IOException e) {
                HiErrorManager.setLastError(ERROR_FILE, "cannot write " + thumbPath);
                return false;
            }
        }
        return true;
    }

    private static class InstanceHolder {
        private static final HiMediaManager INSTANCE = new HiMediaManager();
    }
}
