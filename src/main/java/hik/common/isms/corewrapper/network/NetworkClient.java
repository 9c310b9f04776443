/*
 * Provides a process-wide client that hands out Retrofit service proxies keyed by interface and
 * base URL. It builds one OkHttpClient in the constructor and shares it across every Retrofit
 * instance. getApiService looks up or creates a proxy, and getRetrofit does the same for a
 * Retrofit per host. Both use a lock-free read followed by a synchronized re-check so each key is
 * built once. clear() drops both caches, so the next lookup rebuilds them, but the OkHttpClient is
 * kept.
 */
package hik.common.isms.corewrapper.network;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络工具
 */
public final class NetworkClient {

    private static final String TAG = "NetworkClient";

    /**
     * One Retrofit per base URL string; hosts that differ only by a trailing slash get separate
     * entries.
     */
    private final Map<String, Retrofit> retrofitMap = new ConcurrentHashMap<>();
    /**
     * Keys are "<canonical class name>$<host>", so the same interface on two hosts yields two
     * proxies.
     */
    private final Map<String, Object> serviceMap = new ConcurrentHashMap<>();
    private OkHttpClient okHttpClient;

    private NetworkClient() {
        okHttpClient = getOkHttpClient();
    }

    public static NetworkClient getInstance() {
        return Holder.Instance;
    }

    /**
     * Serializes the map into a JSON body; for example, a map of a→1 is sent as {"a":1} with a
     * UTF-8 JSON content type.
     */
    public static RequestBody getRequestBody(Map requestParams) {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new JSONObject(requestParams).toString());
    }

    public void clear() {
        retrofitMap.clear();
        serviceMap.clear();
    }

    public <T> T getApiService(Class<T> cls, String host) {
        T service = (T) serviceMap.get(cls.getCanonicalName() + "$" + host);
        if (service != null) { // serviceMap.get()存在取出
            return service;
        }
        /*
         * API不存在,则创建
         */
        synchronized (serviceMap) { // 同步serviceMap
            // Re-checks under the lock because another thread may have created and stored the
            // proxy between the unlocked read and acquiring the lock. Without it, a second proxy
            // could overwrite the first.
            service = (T) serviceMap.get(cls.getCanonicalName() + "$" + host);
            if (service == null) {
                service = this.getRetrofit(host, okHttpClient).create(cls);
                serviceMap.put(cls.getCanonicalName() + "$" + host, service);
            }
        }
        return service;
    }

    private Retrofit getRetrofit(String host, OkHttpClient okHttpClient) {
        Retrofit retrofit = retrofitMap.get(host);
        if (retrofit != null) { // retrofitMap.get()存在就取出
            return retrofit;
        }

        synchronized (retrofitMap) { // 同步retrofitMap
            retrofit = retrofitMap.get(host);
            if (retrofit == null) {
                // Retrofit rejects a base URL whose path does not end in "/", so build() throws
                // for such hosts. Call adapter factories are tried in the order added, and the
                // first one that accepts the return type wins.
                retrofit = new Retrofit.Builder()
                        .baseUrl(host)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                        .client(okHttpClient)
                        .build();
                retrofitMap.put(host, retrofit);
            }
        }
        return retrofit;
    }

    private OkHttpClient getOkHttpClient() {
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
        // Read and write timeouts are 20 s each; the connect timeout keeps OkHttp's default.
        return new OkHttpClient.Builder()
                .addInterceptor(getInterceptor())
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .writeTimeout(20000, TimeUnit.MILLISECONDS)
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .hostnameVerifier(getHostnameVerifier())
                .build();
    }

    private Interceptor getInterceptor() {
        return new LoggingInterceptor.Builder()
                .loggable(AppUtils.isAppDebug())//SDK打印日志
                .requestTag("HIKApiRequest")//设置请求的tag
                .responseTag("HIKApiResponse")//设置响应的tag
                .executor(ThreadUtils.getIoPool(3))//log打印线程池
                .build();
    }

    /**
     * Delegates hostname checks to the platform's default HttpsURLConnection verifier.
     */
    private HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String host, SSLSession sslSession) {
                HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(host, sslSession);
            }
        };
    }

    /**
     * The JVM initializes Holder on the first getInstance call, so construction is lazy and runs
     * once without explicit locking.
     */
    private static class Holder {
        private static final NetworkClient Instance = new NetworkClient();
    }
}
