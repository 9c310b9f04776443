/*
 * Packs the plain files found directly inside one folder into zip archives named after a
 * millisecond timestamp. The three-argument zipFolder splits its output across several archives.
 * Before each file, it asks the current ZipFileWithZipOutputStream whether adding the file would
 * pass the size limit; if so, it finishes that archive and opens a new one through
 * getNewZipOutputStream. The two-argument zipFolder writes everything into one archive and returns
 * its path. Both hand each entry to zipFiles, and both are synchronized on the class, so two
 * archive runs never interleave.
 */
package com.altelor.send;

import android.util.Log;

import com.altelor.send.other.ZipFileWithZipOutputStream;
import com.altelor.util.ToolUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    private static final String TAG = "ZipUtil";

    /**
     * Does nothing unless the source is an existing directory with at least one entry and
     * zipFilePath is non-empty. Files go into one archive until the next file would push it past
     * maxSize bytes. An archive can still exceed maxSize when a single file is larger, because an
     * empty archive always accepts its first file.
     */
    public static synchronized void zipFolder(String srcFilePath, String zipFilePath, long maxSize) {
        Log.e(TAG, "zipFolder()");
        if (!isValidSourceFilePath(srcFilePath) || ToolUtils.isEmptyCharSequence(zipFilePath)) {
            return;
        }

        ZipFileWithZipOutputStream zipFileWithZipOutputStream = getNewZipOutputStream(zipFilePath);
        if (zipFileWithZipOutputStream.isValid()) {
            File srcFile = new File(srcFilePath);
            String[] fileList = srcFile.list();
            Log.e(TAG, "fileList length: " + (fileList != null ? fileList.length : null));
            if (fileList != null && fileList.length > 0) {
                for (String tempFile : fileList) {
                    Log.e(TAG, "tempFile name:" + tempFile);
                    //正面在压缩的源文件 & 已经超过分片大小，结束掉之前的，开始新的压缩包
                    if (zipFileWithZipOutputStream.isZipFileMoreThanMaxSize(maxSize, srcFilePath + "/" + tempFile)) {
                        // The old archive must be finished and closed before its reference is
                        // replaced, or its closing records are never written.
                        releaseZipOutputStream(zipFileWithZipOutputStream.getZipOutputStream());
                        zipFileWithZipOutputStream = getNewZipOutputStream(zipFilePath);
                    }

                    // When a replacement archive could not be opened, this file is left out.
                    if (zipFileWithZipOutputStream.isValid()) {
                        zipFiles(srcFilePath, tempFile, zipFileWithZipOutputStream.getZipOutputStream());
                    }
                }
            }
            // Closes the archive that is current at the end; earlier ones were already closed at
            // each split.
            releaseZipOutputStream(zipFileWithZipOutputStream.getZipOutputStream());
        }
    }

    /**
     * 获取要发送的日志文件
     *
     * @param srcFilePath 需要压缩的文件夹路径
     * @param zipFilePath 压缩文件存放的文件夹路径
     * @return 返回压缩后的文件
     */
    public static synchronized String zipFolder(String srcFilePath, String zipFilePath) {
        // Returns null on empty arguments, a missing or empty source folder, or any I/O failure;
        // otherwise returns the path of the written archive.
        if (srcFilePath == null || "".equals(srcFilePath) || zipFilePath == null || "".equals(zipFilePath)) {
            return null;
        }
        // 判断文件是否存在
        String zipPath = zipFilePath + File.separator + getZipFileName();
        ZipOutputStream outZip = null;
        try {
            File zipFile = new File(zipPath);
            if (!zipFile.exists()) {
                boolean res = zipFile.createNewFile();
                Log.e("zipFolder", "createNewFile::res = " + res);
            } else {
                // An existing directory with the generated name is replaced by a file, while an
                // existing plain file is reused and overwritten by the FileOutputStream below.
                if (zipFile.isDirectory()) {
                    if (zipFile.delete()) {
                        boolean res = zipFile.createNewFile();
                        Log.e("zipFolder", "createNewFile::res = " + res);
                    }
                }
            }
            // 创建 zip
            outZip = new ZipOutputStream(new FileOutputStream(zipFile));
            File srcFile = new File(srcFilePath);
            if (!srcFile.exists()) {
                return null;
            }
            // 压缩文件夹
            String[] fileList = srcFile.list();
            if (fileList != null && fileList.length > 0) {
                for (String tempFile : fileList) {
                    zipFiles(srcFilePath, tempFile, outZip);
                }
            } else {
                return null;
            }
            //完成和关闭
            outZip.finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (outZip != null) {
                    // Runs on every exit path, including the early null returns after the stream
                    // was opened, so that stream is always closed.
                    outZip.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return zipPath;
    }

    /**
     * 压缩文件
     *
     * @param folderPath 文件夹路径
     * @param filePath   文件名称
     * @param zipOut     输出流
     */
    private static void zipFiles(String folderPath, String filePath, ZipOutputStream zipOut) {
        Log.d(TAG, "folderPath = " + folderPath + ", filePath = " + filePath);
        if (zipOut == null) {
            return;
        }
        // Subdirectories and missing paths are skipped, so only the folder's top-level files are
        // archived, each under its bare name with no folder prefix.
        File file = new File(folderPath + "/" + filePath);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(filePath);
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                zipOut.putNextEntry(zipEntry);
                // zip 文件进行读写
                int len;
                // A fresh 1 MiB buffer is allocated for every file copied.
                byte[] buffer = new byte[1024 * 1024];
                while ((len = inputStream.read(buffer)) != -1) {
                    zipOut.write(buffer, 0, len);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // closeEntry sits in finally so that a failed read still ends the entry before
                    // the next putNextEntry; if the input never opened, no entry was started and
                    // the call has nothing to close.
                    zipOut.closeEntry();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 获取 zip 文件名称
     * 精确到毫秒
     *
     * @return 文件的名称
     */
    private static String getZipFileName() {
        // Names carry a 17-digit timestamp down to the millisecond, so two names made within the
        // same millisecond are identical.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
        Date date = new Date();
        return "android_" + df.format(date) + ".zip";
    }

    /**
     * True only for an existing directory that lists at least one entry, so an empty folder stops
     * zipFolder before any archive is created.
     */
    private static boolean isValidSourceFilePath(String sourceFilePath) {
        if (ToolUtils.isEmptyCharSequence(sourceFilePath)) {
            return false;
        }

        File srcFile = new File(sourceFilePath);
        if (srcFile.exists() && srcFile.isDirectory()) {
            String[] fileList = srcFile.list();
            if (fileList != null && fileList.length > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Always returns a wrapper. If the file can't be created or opened, the stream is null and
     * isValid() is false. A name that is already taken is passed over for a later time-based one;
     * a file still found at the chosen name is deleted first, and if that delete fails, no stream
     * is opened.
     */
    private static ZipFileWithZipOutputStream getNewZipOutputStream(String zipFilePath) {
        String zipFullPath = zipFilePath + File.separator + getZipFileName();
        // Names made within the same millisecond collide, so this loop repeats until the clock
        // reaches a name no file uses.
        while (new File(zipFullPath).exists()) {
            zipFullPath = zipFilePath + File.separator + getZipFileName();
        }
        ZipOutputStream outZip = null;
        boolean resForCreateZipFile;
        File zipFile = null;
        try {
            zipFile = new File(zipFullPath);
            if (!zipFile.exists()) {
                resForCreateZipFile = zipFile.createNewFile();
                Log.e("zipFolder", "createNewFile::res = " + resForCreateZipFile);
            } else {
                if (zipFile.delete()) {
                    resForCreateZipFile = zipFile.createNewFile();
                    Log.e("zipFolder", "createNewFile::res = " + resForCreateZipFile);
                } else {
                    resForCreateZipFile = false;
                    Log.e("zipFolder", "delete zipFile failed ");
                }
            }

            if (resForCreateZipFile) {
                // 创建 zip
                outZip = new ZipOutputStream(new FileOutputStream(zipFile));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ZipFileWithZipOutputStream(zipFile, outZip);
    }

    /**
     * Finishes first to write the archive's closing records, then closes in finally so the file
     * handle is released even if finishing fails; a null stream is ignored.
     */
    private static void releaseZipOutputStream(ZipOutputStream zipOutputStream) {
        try {
            if (zipOutputStream != null) {
                zipOutputStream.finish();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipOutputStream != null) {
                    zipOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the absolute path of a logZip or crashZip folder next to logsFile, creating it when
     * missing. For example, /data/logs/app.log with isLog true gives /data/logs/logZip. The path
     * is returned even if mkdirs fails.
     */
    public static String getZipFilePath(File logsFile, boolean isLog) {
        File zipFile;

        if (isLog) {
            zipFile = new File(logsFile.getParent() + "/logZip");
        } else {
            zipFile = new File(logsFile.getParent() + "/crashZip");
        }

        if (!zipFile.exists()) {
            boolean result = zipFile.mkdirs();
            Log.e(TAG, "file.mkdirs() result:" + result);
        }

        return zipFile.getAbsolutePath();
    }
}
