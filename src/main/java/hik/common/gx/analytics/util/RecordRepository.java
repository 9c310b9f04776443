package hik.common.gx.analytics.util;

import android.util.Log;

import hik.common.gx.analytics.GAnalyticsSDK;
import hik.common.gx.analytics.bean.BaseRecord;
import hik.common.gx.analytics.storage.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

/**
 * Keeps the records on disk until HandleUploadFile sends them: one line per record, appended to
 * one file per day under the app's record directory.
 */
public class RecordRepository {

    /**
     * Files waiting for upload, e.g. /${CACHE_APP_DIR}/record/20200506.txt.
     */
    public static final String RECORD_DIR = StoragePaths.appDir + "record" + File.separator;

    /**
     * The record is turned into its line at once, so the caller may reuse or reset the object
     * right after; the line is written on the SDK's single thread, in call order. Before init
     * there is no thread and the record is dropped. Records without a session get the current
     * session's id.
     */
    public static void save(BaseRecord record) {
        ExecutorService executor = GAnalyticsSDK.getInstance().getExecutor();
        if (record == null || executor == null) {
            return;
        }
        if (StringUtils2.isEmpty(record.getSessionId())) {
            record.setSessionId(GAnalyticsSDK.getInstance().getSdkRecord().getSessionId());
        }
        final String line = record.toString() + "\n";
        final String fileName = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + ".txt";
        executor.execute(new Runnable() {
            @Override
            public void run() {
                append(RECORD_DIR + fileName, line);
            }
        });
    }

    private static void append(String path, String line) {
        File file = FileHelper.createFile(path);
        if (file == null) {
            Log.e("RecordRepository", "cannot create " + path);
            return;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, true);
            fos.write(line.getBytes("UTF-8"));
            fos.flush();
        } catch (IOException e) {
            Log.e("RecordRepository", "write failed: " + e.getMessage());
        } finally {
            FileUtil2.close(fos);
        }
    }
}
