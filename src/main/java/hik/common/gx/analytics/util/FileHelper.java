/*
 * File helpers for the analytics storage area. They create files together with their parent
 * directories, read the persistent device id file under the storage root (creating it on first
 * use), write a log entry to a file, and check, create or recursively delete directories. Most
 * methods report failure by returning null or false and print I/O exceptions instead of throwing
 * them. The device id is written and read as UTF-8, so the stored value round-trips.
 */
package hik.common.gx.analytics.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import hik.common.gx.analytics.bean.LogEntry;
import hik.common.gx.analytics.storage.StoragePaths;

public class FileHelper {
    private static final String deviceIdPath = StoragePaths.rootDir + "deviceId.dat";

    /**
     * An existing path is returned as it is, without checking that it is a regular file. Otherwise
     * missing parent directories are created first, then the file, and null is returned if either
     * step fails.
     */
    public static File createFile(String filePath) {
        File targetFile = new File(filePath);
        if (targetFile.exists()) {
            return targetFile;
        }
        if(targetFile.getParentFile() != null &&
                !targetFile.getParentFile().exists() &&
                !targetFile.getParentFile().mkdirs()) {

            return null;
        }
        try {
            if (targetFile.createNewFile()) {
                return targetFile.exists() ? targetFile : null;
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * When the file is missing, a new id is generated, saved and returned even if saving failed.
     * Later calls read only the first line of the file, and an I/O error gives null.
     */
    public static String readDeviceId() {
        File deviceIdFile = new File(deviceIdPath);
        if(!deviceIdFile.exists()) {
            String deviceId = DeviceIdGenerator.generate();
            saveDeviceId(deviceId);
            return deviceId;
        }

        String deviceId = null;
        BufferedReader reader = null;
        try{
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(deviceIdFile), "UTF-8"));
            deviceId = reader.readLine();
        }catch(IOException e) {
            e.printStackTrace();
        } finally {
            FileUtil2.close(reader);
        }
        return deviceId;
    }


    public static void saveCatchInfo(String targetPath, LogEntry logEntry) {
        if(StringUtils2.isEmpty(targetPath) || logEntry == null) {
            return ;
        }

        FileOutputStream fos = null;
        try {
            File file = createFile(targetPath);
            if(file == null) {
                return ;
            }
            // The stream is opened without append, so each call truncates the file and the new
            // entry replaces the previous content.
            fos = new FileOutputStream(file);
            fos.write(logEntry.toString().getBytes("UTF-8"));
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("crash", "saveCatchInfo2File() an error occured while writing file... Exception:" + "e = " + e.getMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean isNonEmptyDir(File file) {
        if (file == null || !file.exists() || !file.isDirectory()) {
            return false;
        }
        String[] children = file.list();
        return children != null && children.length > 0;
    }

    public static String getTempZipDir(File rootDir) {
        if (rootDir == null || !rootDir.exists()) {
            return null;
        }
        // The temp directory is a sibling of rootDir; for example, rootDir /data/x/logs gives
        // /data/x/tempZip.
        String dir = rootDir.getParent() + File.separator + "tempZip";
        return ensureDir(dir) ? dir : null;
    }

    public static boolean ensureDir(String dirPath) {
        if (StringUtils2.isEmpty(dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        // exists() is checked first because mkdirs() returns false for a directory that is already
        // there.
        return dir.exists() || dir.mkdirs();
    }

    /**
     * Deletes depth first and stops at the first child that cannot be removed, leaving the
     * remaining children and the directory itself in place. A null or missing file counts as
     * success.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        boolean result = true;
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children != null && children.length > 0) {
                for (String child : children) {
                    if(child == null) {
                        continue;
                    }

                    result = deleteRecursively(new File(file, child));
                    if (!result) {
                        break;
                    }
                }
            }
        }
        return result && file.delete();
    }

    public static boolean isDirNonEmpty(String dirPath) {
        if (StringUtils2.isEmpty(dirPath)) {
            return false;
        }
        File dirFile = new File(dirPath);
        return isNonEmptyDir(dirFile);
    }

    /**
     * Empty ids are not written, so the file stays absent and the next readDeviceId call generates
     * a new id.
     */
    private static void saveDeviceId(String deviceId) {
        if(StringUtils2.isEmpty(deviceId)) {
            return ;
        }

        FileOutputStream fos = null;
        try {
            File deviceIdFile = createFile(deviceIdPath);
            if(deviceIdFile == null) {
                return ;
            }

            fos = new FileOutputStream(deviceIdFile);
            fos.write(deviceId.getBytes("UTF-8"));
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AlteLor", "saveDeviceId2File() an error occured while writing file... Exception:" + "e = " + e.getMessage());
        } finally {
            FileUtil2.close(fos);
        }
    }
}
