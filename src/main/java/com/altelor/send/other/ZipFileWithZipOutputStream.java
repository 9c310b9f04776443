/*
 * Pairs an archive file with the stream that writes it, so the splitting zip loop can check both
 * for validity and decide when the archive is full.
 */
package com.altelor.send.other;

import java.io.File;
import java.util.zip.ZipOutputStream;

public class ZipFileWithZipOutputStream {
    private File zipFile;
    private ZipOutputStream zipOutputStream;

    public ZipFileWithZipOutputStream(File zipFile, ZipOutputStream zipOutputStream) {
        this.zipFile = zipFile;
        this.zipOutputStream = zipOutputStream;
    }

    public File getZipFile() {
        return zipFile;
    }

    public ZipOutputStream getZipOutputStream() {
        return zipOutputStream;
    }

    /**
     * An empty or not-yet-written archive never counts as full, and a null file always does. A
     * directory adds 0, while for example an 8 MB archive, a 3 MB file and a maxSize of 10 MB give
     * true.
     */
    public boolean isZipFileMoreThanMaxSize(long maxSize, String compressingFilePath) {
        if (zipFile != null && zipFile.length() == 0) {
            return false;
        }
        long originFileSize = 0;
        File originFile = new File(compressingFilePath);
        if (!originFile.isDirectory()) {
            originFileSize = originFile.length();
        }
        return zipFile == null || zipFile.length() + originFileSize > maxSize;
    }

    public boolean isValid() {
        return zipFile != null && zipOutputStream != null;
    }
}
