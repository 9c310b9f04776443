package hik.common.hi.core.function.version;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.hi.core.server.client.main.entity.HiAccount;
import hik.common.hi.framework.manager.HiErrorManager;
import hik.common.hi.framework.manager.HiModuleManager;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The client version the platform offers: asks the platform the login reached (its core address)
 * for the latest version of this app and where to download it, compares versions and opens the
 * download.
 * <p>
 * GET {core address}/hiversion/api/v1/latestVersion?clientId={package}&amp;platform=android answers
 * {"code":"0","msg":"","data":{"version":"1.2.0","downloadUrl":"..."}}.
 */
public class HiVersion {
    private static final String API = "/hiversion/api/v1/latestVersion";
    private static final int ERROR_NOT_LOGGED_IN = 0x2002;
    private static final int ERROR_REQUEST = 0x2003;

    private final OkHttpClient mHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private volatile String mDownloadUrl;

    private HiVersion() {
    }

    public static HiVersion getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Asks the platform (blocking: call it off the main thread). Null, with a last error, when
     * nobody is logged in or the platform cannot tell.
     */
    public String getLatestVersion() {
        HiAccount account = HiCoreServerClient.getInstance().getAccountInfo();
        HttpUrl base = account == null || TextUtils.isEmpty(account.getCoreAddress())
                ? null : HttpUrl.parse(account.getCoreAddress() + API);
        if (base == null) {
            HiErrorManager.setLastError(ERROR_NOT_LOGGED_IN, "current not keepLive");
            return null;
        }
        Context context = HiModuleManager.getInstance().getApplicationContext();
        HttpUrl url = base.newBuilder()
                .addQueryParameter("clientId", context.getPackageName())
                .addQueryParameter("platform", "android")
                .build();
        try (Response response = mHttpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                HiErrorManager.setLastError(ERROR_REQUEST, "http " + response.code());
                return null;
            }
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            JsonElement data = envelope.get("data");
            if (!"0".equals(envelope.get("code").getAsString()) || data == null || !data.isJsonObject()) {
                HiErrorManager.setLastError(ERROR_REQUEST, envelope.has("msg") ? envelope.get("msg").getAsString() : "");
                return null;
            }
            JsonObject info = data.getAsJsonObject();
            mDownloadUrl = info.has("downloadUrl") && !info.get("downloadUrl").isJsonNull()
                    ? info.get("downloadUrl").getAsString() : null;
            return info.get("version").getAsString();
        } catch (Exception e) {
            HiErrorManager.setLastError(ERROR_REQUEST, String.valueOf(e.getMessage()));
            return null;
        }
    }

    /**
     * True when latestVersion is a higher dotted version than currentVersion (1.10.0 &gt; 1.9.3);
     * false when either is missing.
     */
    public boolean isNeedUpgrade(String currentVersion, String latestVersion) {
        if (TextUtils.isEmpty(currentVersion) || TextUtils.isEmpty(latestVersion)) {
            return false;
        }
        String[] current = currentVersion.replaceAll("[^0-9.]", "").split("\\.");
        String[] latest = latestVersion.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(current.length, latest.length); i++) {
            int c = i < current.length ? toInt(current[i]) : 0;
            int l = i < latest.length ? toInt(latest[i]) : 0;
            if (l != c) {
                return l > c;
            }
        }
        return false;
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Opens the download of the version getLatestVersion found; a relative link is taken from the
     * core address. Does nothing when none was found.
     */
    public void upgrade(Context context) {
        String downloadUrl = mDownloadUrl;
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        if (!downloadUrl.contains("://")) {
            HiAccount account = HiCoreServerClient.getInstance().getAccountInfo();
            if (account == null || TextUtils.isEmpty(account.getCoreAddress())) {
                return;
            }
            downloadUrl = account.getCoreAddress() + downloadUrl;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static class InstanceHolder {
        private static final HiVersion INSTANCE = new HiVersion();
    }
}
