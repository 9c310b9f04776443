/*
 * Pairs a zip file on disk with the ZipOutputStream that writes to it, created fresh in a given
 * folder under a timestamped name. createArchive replaces any file already at that path, and
 * isReady tells the caller whether both parts exist before anything is written.
 */
package hik.common.gx.analytics.zip;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipOutputStream;

/**
 * 压缩包
 */
public class ZipArchive {

    private File file;
    private ZipOutputStream zipStream;

    public ZipArchive(File file, ZipOutputStream stream) {
        this.file = file;
        this.zipStream = stream;
    }

    public static ZipArchive createArchive(String folderPath) {
        boolean isSuccess = false;
        String msg = "";
        File zipFile = null;

        // The folder must already exist; otherwise createNewFile throws, the exception is caught
        // and the archive comes back not ready.
        String filePath = folderPath + File.separator + ZipUtil.generateArchiveName();

        ZipOutputStream zos = null;
        try {
            zipFile = new File(filePath);
            if (!zipFile.exists()) {
                isSuccess = zipFile.createNewFile();
                msg = "createNewFile::res = " + isSuccess;
            } else {
                if (zipFile.delete()) {
                    isSuccess = zipFile.createNewFile();
                    msg = "createNewFile::res = " + isSuccess;
                } else {
                    isSuccess = false;
                    msg = "delete zipFile failed ";
                }
            }
            Log.e("zipFolder", msg);

            //压缩文件
            if (isSuccess) {
                zos = new ZipOutputStream(new FileOutputStream(zipFile));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returned even on failure, with a null stream, so callers must check isReady before
        // writing.
        return new ZipArchive(zipFile, zos);
    }

    public ZipOutputStream getZipStream() {
        return zipStream;
    }

    /**
     * Check current zip file size is exceed the limit
     */
    public boolean exceedsSize(long maxSize) {
        // With maxSize 1000, a 0-byte file gives false, 800 bytes gives false and 1500 bytes gives
        // true; a null file counts as exceeded.
        if (file != null && file.length() == 0L) {
            return false;
        }
        if (file == null || file.length() > maxSize) {
            return true;
        }
        return false;
    }

    /**
     * Whether ZipFile and ZipStream is accessible
     */
    public boolean isReady() {
        return file != null && zipStream != null;
    }
}
