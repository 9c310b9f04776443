/*
 * Packs the files of one folder into zip archives in another folder, starting a new archive once
 * the current one passes a size limit. Archive names come from a millisecond timestamp, so
 * zipFolder waits for the clock to move before it creates each further archive. The method is
 * synchronized, so two calls in one process do not interleave. Only plain files directly inside
 * the folder are added, each under its bare name.
 */
package hik.common.gx.analytics.zip;

import android.util.Log;

import hik.common.gx.analytics.util.FileHelper;
import hik.common.gx.analytics.util.FileUtil2;
import hik.common.gx.analytics.util.StringUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zip压缩包工具
 */
public class ZipUtil {

    public static String generateArchiveName() {
        // Two calls within the same millisecond return the same name.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
        Date curDate = new Date();
        return "android_" + formatter.format(curDate) + ".zip";
    }

    /**
     * 压缩文件夹
     * 在指定目录下创建新的压缩文件
     */
    public static synchronized void zipFolder(String folderPath,
                                              String destFolderPath,
                                              long maxSize) {
        // Returns without creating anything when the source is not a non-empty directory or the
        // destination path is empty.
        if (!FileHelper.isDirNonEmpty(folderPath) || StringUtils2.isEmpty(destFolderPath)) {
            return;
        }

        ZipArchive archive = ZipArchive.createArchive(destFolderPath);
        // Taken right after the archive is created, so it is no earlier than that archive's own
        // name. Waiting past it ensures the next archive gets a different name, so createArchive
        // does not delete the archive that was just closed.
        String lastName = generateArchiveName();

        if (!archive.isReady()) {
            return;
        }

        File folderFile = new File(folderPath);
        String[] tempFileList = folderFile.list();
        Log.v("ZipUtil", "fileList length: " + (tempFileList != null ? tempFileList.length : null));

        if (null != tempFileList && tempFileList.length > 0) {
            /* 遍历将子文件压缩 */
            String tempFile;
            for (String fileName : tempFileList) {
                tempFile = fileName;
                Log.v("ZipUtil", "tempFile name:" + tempFile);

                // The size check runs before each file is added, so an archive can pass maxSize by
                // up to one file. With maxSize 1000, an archive at 900 bytes still takes the next
                // file, and only the file after that starts a new archive.
                if (archive.exceedsSize(maxSize)) {
                    FileUtil2.closeArchive(archive.getZipStream());
                    waitForNewName(lastName);
                    archive = ZipArchive.createArchive(destFolderPath);
                    lastName = generateArchiveName();
                }

                // If a new archive could not be created, the remaining files are skipped one at a
                // time instead of ending the loop.
                if (archive.isReady()) {
                    addFileToZip(folderPath, tempFile, archive.getZipStream());
                }
            }
        }
        FileUtil2.closeArchive(archive.getZipStream());
    }

    /**
     * Waits until generateArchiveName() no longer returns the given name.
     */
    private static void waitForNewName(String name) {
        // On interrupt the flag is restored and the loop keeps checking until the name changes, so
        // the wait never ends early.
        while (generateArchiveName().equals(name)) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * 压缩文件
     */
    private static void addFileToZip(String folderPath,
                                     String filePath,
                                     ZipOutputStream zos) {
        Log.d("ZipUtil", "folderPath = " + folderPath + ", filePath = " + filePath);
        if (zos == null) {
            return;
        }
        // Directories, and names that no longer exist since the listing, are skipped without
        // notice.
        File file = new File(folderPath + "/" + filePath);
        if (!file.exists() || !file.isFile()) {
            return;
        }
        // This entry is finished by the next putNextEntry call or when the caller closes the
        // stream.
        ZipEntry entry = new ZipEntry(filePath);
        FileInputStream fis = null;
        try {
            // Copies the file in chunks of 1 MiB.
            int bufSize = 1024 * 1024;
            fis = new FileInputStream(file);
            zos.putNextEntry(entry);
            int n;
            byte[] buf = new byte[bufSize];
            while ((n = fis.read(buf)) != -1) {
                zos.write(buf, 0, n);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // the zip stream stays open for the next entries; the caller closes it
            FileUtil2.closeQuietly(fis);
        }
    }
}
