package hik.common.gx.analytics.upload;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import hik.common.gx.analytics.GAnalyticsSDK;
import hik.common.gx.analytics.bean.DeviceEvent;
import hik.common.gx.analytics.storage.StoragePaths;
import hik.common.gx.analytics.util.FileHelper;
import hik.common.gx.analytics.util.FileUtil2;
import hik.common.gx.analytics.util.PreferenceStore;
import hik.common.gx.analytics.util.RecordRepository;
import hik.common.gx.analytics.util.StringUtils2;
import hik.common.gx.analytics.zip.ZipUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传记录
 * At start the records and crash logs that earlier runs left are zipped and sent, one archive per
 * request, to the server set by setServerURLWithCertificatePath. A sent archive is deleted; one
 * that fails waits for the next start. Without a server address everything stays on disk.
 */
public class HandleUploadFile {

    /**
     * Archives are split at 5 MB.
     */
    private static final long MAX_ZIP_SIZE = 5 * 1024 * 1024;

    private static final MediaType ZIP = MediaType.parse("application/zip");

    /**
     * Runs on the SDK's thread, so it comes before any record of this run is written.
     */
    public static void uploadPendingFiles() {
        ExecutorService executor = GAnalyticsSDK.getInstance().getExecutor();
        if (executor == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        });
    }

    private static void upload() {
        String url = PreferenceStore.getInstance().getString("sp_key_upload_url");
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        OkHttpClient client;
        try {
            client = buildClient(PreferenceStore.getInstance().getString("sp_key_upload_certificate_path"));
        } catch (IOException | GeneralSecurityException e) {
            Log.e("HandleUploadFile", "certificate unusable: " + e.getMessage());
            return;
        }
        // the temp dir beside the record dir is made even when no record is pending, so archives
        // left by a failed upload are retried
        FileHelper.ensureDir(RecordRepository.RECORD_DIR);
        String zipDir = FileHelper.getTempZipDir(new File(RecordRepository.RECORD_DIR));
        if (zipDir == null) {
            return;
        }
        zip(RecordRepository.RECORD_DIR, zipDir);
        zip(StoragePaths.crashDir, zipDir);
        File[] zips = new File(zipDir).listFiles();
        if (zips == null) {
            return;
        }
        Arrays.sort(zips);
        for (File zip : zips) {
            if (!send(client, url, zip)) {
                return;
            }
            if (!zip.delete()) {
                Log.e("HandleUploadFile", "cannot delete " + zip);
            }
        }
    }

    /**
     * Moves the folder's files into archives in the temp dir.
     */
    private static void zip(String folder, String zipDir) {
        if (!FileHelper.isDirNonEmpty(folder)) {
            return;
        }
        // archive names differ only by the millisecond, and a new archive replaces one of the same
        // name: let one pass since the last archive
        SystemClock.sleep(2);
        String[] before = new File(zipDir).list();
        int count = before == null ? 0 : before.length;
        ZipUtil.zipFolder(folder, zipDir, MAX_ZIP_SIZE);
        String[] after = new File(zipDir).list();
        if (after != null && after.length > count) {
            FileHelper.deleteRecursively(new File(folder));
        }
    }

    private static boolean send(OkHttpClient client, String url, File zip) {
        Context context = GAnalyticsSDK.getInstance().getContext();
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("appKey", GAnalyticsSDK.getInstance().getAppKey())
                .addFormDataPart("device", DeviceEvent.create(context).toString())
                .addFormDataPart("modules", PreferenceStore.getInstance().getString("sp_key_modules", "[]"))
                .addFormDataPart("file", zip.getName(), RequestBody.create(ZIP, zip))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        Response response = null;
        try {
            response = client.newCall(request).execute();
            Log.d("HandleUploadFile", zip.getName() + " -> " + response.code());
            return response.isSuccessful();
        } catch (IOException e) {
            Log.e("HandleUploadFile", "upload failed: " + e.getMessage());
            return false;
        } finally {
            FileUtil2.closeQuietly(response);
        }
    }

    /**
     * An HTTPS server with its own certificate is trusted through the file given with the address.
     */
    private static OkHttpClient buildClient(String certificatePath) throws IOException, GeneralSecurityException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (StringUtils2.isEmpty(certificatePath) || !new File(certificatePath).isFile()) {
            return builder.build();
        }
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        InputStream in = new FileInputStream(certificatePath);
        try {
            keyStore.setCertificateEntry("server", CertificateFactory.getInstance("X.509").generateCertificate(in));
        } finally {
            FileUtil2.close(in);
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        TrustManager[] trustManagers = tmf.getTrustManagers();
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManagers, null);
        return builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]).build();
    }
}
