/*
 * Holds the current HiAccount and sends every platform call to its core address. POST calls carry
 * the account's CTGT in the JSON body. GET calls first obtain a client token through
 * requestClientToken and send it in a "token" header. Both kinds go through call(), which opens
 * the code/msg/data envelope. Token, services and products are cached per account, and
 * setAccountInfo clears them. So the order is: set the account, then start keep-alive or query,
 * then log out.
 */
package hik.common.hi.core.server.client.main.business;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import hik.common.hi.core.server.client.main.entity.HiAccount;
import hik.common.hi.core.server.client.main.entity.HiProductInfo;
import hik.common.hi.core.server.client.main.entity.HiService;
import hik.common.hi.framework.manager.HiErrorManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 平台核心服务客户端：登录后的会话（CTGT）换取 client token、保活、产品信息、按组件查询服务地址与登出。
 * <p>
 * 请求发往登录返回的核心服务地址（coreAddr）下的 hicore/api/v1/，应答为 {"code":"0","msg":"","data":...}。
 * 失败时返回 null（或空列表），错误码记入 HiErrorManager。
 */
public class HiCoreServerClient {

    /**
     * A request URL is {coreAddress}/hicore/api/v1/{name}, for example
     * {coreAddress}/hicore/api/v1/keepAlive.
     */
    private static final String API = "/hicore/api/v1/";
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    /** 未登录或会话失效 */
    private static final int ERROR_NOT_ALIVE = 0x2002;

    /**
     * Created eagerly when the class loads, so getInstance() needs no locking.
     */
    private static final HiCoreServerClient INSTANCE = new HiCoreServerClient();

    private final Gson mGson = new Gson();
    private final OkHttpClient mHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    /**
     * Keyed "componentId/serviceType". Entries do not expire; they are dropped only when the
     * account changes.
     */
    private final Map<String, HiService> mServices = new ConcurrentHashMap<>();
    private final Map<String, List<String>> mComponentSets = new ConcurrentHashMap<>();
    /**
     * These three fields are volatile, so readers such as getAccountInfo() and getProducts() see
     * the latest value without taking the lock.
     */
    private volatile HiAccount mAccount;
    private volatile String mClientToken;
    private volatile List<HiProductInfo> mProducts = Collections.emptyList();
    /**
     * Read and replaced only inside synchronized methods (startKeepAlive, and logout through
     * stopKeepAlive).
     */
    private ScheduledExecutorService mKeepAlive;

    private HiCoreServerClient() {
    }

    public static HiCoreServerClient getInstance() {
        return INSTANCE;
    }

    public HiAccount getAccountInfo() {
        return mAccount;
    }

    /**
     * 设置当前账户，之前账户的 token、服务与产品缓存随之失效
     */
    public synchronized void setAccountInfo(HiAccount account) {
        // Being synchronized, this cannot interleave with the store at the end of
        // requestClientToken, which checks the account identity under the same lock.
        mAccount = account;
        mClientToken = null;
        mServices.clear();
        mProducts = Collections.emptyList();
    }

    /**
     * 申请 client token
     *
     * @param forceRefresh 丢弃已缓存的 token
     * @param useCache     有缓存时直接返回缓存
     */
    public String requestClientToken(boolean forceRefresh, boolean useCache) {
        // The account is captured before the network call so that the check further down can tell
        // whether the account changed while the request ran.
        HiAccount account = mAccount;
        String cached = mClientToken;
        // The cache is used only when forceRefresh is false and useCache is true. For example,
        // (false, true) with a cached token returns it at once; (true, true) or (false, false)
        // always posts clientToken.
        if (!forceRefresh && useCache && !TextUtils.isEmpty(cached)) {
            return cached;
        }
        JsonElement data = post("clientToken", new HashMap<>());
        if (data == null || !data.isJsonObject()) {
            return null;
        }
        String token = data.getAsJsonObject().get("token").getAsString();
        synchronized (this) {
            // This is a reference comparison. If setAccountInfo ran during the request (another
            // login or a logout), the token belongs to the old account, so it is neither cached
            // nor returned.
            if (mAccount != account) {
                return null;
            }
            mClientToken = token;
        }
        return token;
    }

    /**
     * 申请与 seriesData（如 DH 公钥参数）绑定的 token，不缓存
     */
    public String requestClientToken(boolean forceRefresh, boolean useCache, String seriesData) {
        // The body sent is seriesData plus the CTGT that post() adds. The token goes straight back
        // to the caller and mClientToken is left as it was.
        Map<String, Object> body = new HashMap<>();
        body.put("seriesData", seriesData);
        JsonElement data = post("clientToken", body);
        if (data == null || !data.isJsonObject()) {
            return null;
        }
        return data.getAsJsonObject().get("token").getAsString();
    }

    /**
     * 立即保活一次，之后按平台给出的间隔定时保活，直到登出或会话失效
     */
    public synchronized void startKeepAlive() {
        // Stopping first ensures a repeated call never leaves two schedulers running.
        stopKeepAlive();
        JsonElement data = post("keepAlive", new HashMap<>());
        // If the first keep-alive fails, no scheduler is created and the last error explains why.
        if (data == null) {
            return;
        }
        // The interval is in seconds and defaults to 30 when data is not an object or lacks
        // "interval". For example, {"interval":60} gives a first repeat 60 s after this call and
        // every 60 s after each run finishes.
        long interval = data.isJsonObject() && data.getAsJsonObject().has("interval")
                ? data.getAsJsonObject().get("interval").getAsLong() : 30;
        // A daemon thread does not keep the process alive.
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "HiCoreKeepAlive");
            thread.setDaemon(true);
            return thread;
        });
        mKeepAlive = executor;
        // Fixed delay means a slow request pushes the next one back instead of overlapping it.
        // Because post() reads mAccount on each run, clearing the account makes the next run fail
        // and shut the executor down.
        executor.scheduleWithFixedDelay(() -> {
            if (post("keepAlive", new HashMap<>()) == null) {
                executor.shutdown();
            }
        }, interval, interval, TimeUnit.SECONDS);
    }

    /**
     * 查询并缓存平台产品信息
     */
    public List<HiProductInfo> queryProducts() {
        // GET, so it needs a client token first; without one the result is an empty list.
        JsonElement data = get("products", new HashMap<>());
        if (data == null || !data.isJsonObject()) {
            return Collections.emptyList();
        }
        // A missing "list" makes Gson return null, which becomes an empty list below.
        List<HiProductInfo> products = mGson.fromJson(data.getAsJsonObject().get("list"),
                new TypeToken<List<HiProductInfo>>() { }.getType());
        // mProducts is replaced only after a successful reply; a failed query returns an empty
        // list but keeps the earlier cache.
        mProducts = products == null ? Collections.<HiProductInfo>emptyList() : products;
        return mProducts;
    }

    public List<HiProductInfo> getProducts() {
        return mProducts;
    }

    /**
     * 按组件标识与服务类型查询服务（地址、版本、配置），结果按账户缓存
     */
    public HiService queryServiceV2(String componentId, String serviceType) {
        // For example, ("comp", "type") gives the key "comp/type". A cache hit skips the network
        // entirely.
        String key = componentId + "/" + serviceType;
        HiService service = mServices.get(key);
        if (service != null) {
            return service;
        }
        Map<String, String> query = new HashMap<>();
        query.put("componentId", componentId);
        query.put("serviceType", serviceType);
        JsonElement data = get("service", query);
        if (data == null || !data.isJsonObject()) {
            return null;
        }
        // Only a successful reply reaches this point, so failures are never cached. Two threads
        // that miss at the same time both query, and the last put wins.
        service = mGson.fromJson(data, HiService.class);
        mServices.put(key, service);
        return service;
    }

    /**
     * 查询被代理服务（按服务编号）的地址
     */
    public List<HiService> queryProxyedAddresses(String componentId, String serviceType, String serviceIndexCode) {
        // Not cached; parameters whose value is null are left out of the query by get().
        Map<String, String> query = new HashMap<>();
        query.put("componentId", componentId);
        query.put("serviceType", serviceType);
        query.put("serviceIndexCode", serviceIndexCode);
        JsonElement data = get("proxyedAddresses", query);
        if (data == null || !data.isJsonObject()) {
            // On failure this is a new mutable list. When data is an object without "list", the
            // method returns null instead.
            return new ArrayList<>();
        }
        return mGson.fromJson(data.getAsJsonObject().get("list"), new TypeToken<List<HiService>>() { }.getType());
    }

    /**
     * 登记菜单所需的组件集合
     */
    public void registerComponentSets(String menuKey, List<String> componentIds) {
        // The list is copied, so later changes by the caller do not affect it. A repeated menuKey
        // replaces the earlier set. A null key or value is rejected by ConcurrentHashMap.
        mComponentSets.put(menuKey, new ArrayList<>(componentIds));
    }

    /**
     * 注销会话并清除账户、token 与缓存
     */
    public synchronized void logout() {
        // Keep-alive is stopped before the account is cleared, so the scheduled task cannot start
        // a call between the two steps.
        stopKeepAlive();
        // The reply to logout is ignored, so the local account and caches are cleared even when
        // the platform call fails.
        if (mAccount != null) {
            post("logout", new HashMap<>());
        }
        setAccountInfo(null);
    }

    private void stopKeepAlive() {
        if (mKeepAlive != null) {
            mKeepAlive.shutdownNow();
            mKeepAlive = null;
        }
    }

    /**
     * The body map is modified (CTGT is added), so each caller passes a fresh HashMap.
     */
    private JsonElement post(String api, Map<String, Object> body) {
        HiAccount account = mAccount;
        if (account == null || TextUtils.isEmpty(account.getCoreAddress())) {
            HiErrorManager.setLastError(ERROR_NOT_ALIVE, "current not keepLive");
            return null;
        }
        body.put("CTGT", account.getCTGT());
        Request request = new Request.Builder()
                .url(account.getCoreAddress() + API + api)
                .post(RequestBody.create(JSON, mGson.toJson(body)))
                .build();
        return call(request);
    }

    private JsonElement get(String api, Map<String, String> query) {
        HiAccount account = mAccount;
        // The client token comes from the cache or from a clientToken POST; if that fails, its
        // error stays as the last error.
        String token = account == null ? null : requestClientToken(false, true);
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        // HttpUrl.parse returns null for a malformed address, which is handled just below.
        HttpUrl url = HttpUrl.parse(account.getCoreAddress() + API + api);
        if (url == null) {
            HiErrorManager.setLastError(ERROR_NOT_ALIVE, "core address invalid");
            return null;
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (entry.getValue() != null) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return call(new Request.Builder().url(builder.build()).header("token", token).get().build());
    }

    /**
     * 执行请求并取出 data；失败时记录错误码（十六进制码如 "0x2002" 按十六进制解析）
     */
    private JsonElement call(Request request) {
        // try-with-resources closes the response body on every path.
        try (Response response = mHttpClient.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                // The HTTP status becomes the error code, for example 500 with its reason phrase.
                HiErrorManager.setLastError(response.code(), response.message());
                return null;
            }
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // A missing "code" becomes "", which is not "0" and which parseInt turns into -1.
            String code = envelope.has("code") ? envelope.get("code").getAsString() : "";
            if (!"0".equals(code)) {
                String msg = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
                // For example, "0x2002" becomes 8194, "1001" becomes 1001 and "abc" becomes -1. An
                // invalid hex code such as "0xZZ" throws NumberFormatException, which the catch
                // below records as ERROR_NOT_ALIVE.
                int errorCode = code.startsWith("0x") ? Integer.parseInt(code.substring(2), 16) : parseInt(code);
                HiErrorManager.setLastError(errorCode, msg);
                return null;
            }
            // A reply with code "0" but no data also returns null, and in that case no last error
            // is set.
            return envelope.has("data") ? envelope.get("data") : null;
        } catch (IOException | RuntimeException e) {
            HiErrorManager.setLastError(ERROR_NOT_ALIVE, String.valueOf(e.getMessage()));
            return null;
        }
    }

    /**
     * Any code that is not a decimal number maps to -1.
     */
    private static int parseInt(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
