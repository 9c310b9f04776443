/*
 * Hands out Retrofit service proxies and caches each one by its interface's class name, so
 * repeated calls for the same interface return the same object. Both getService overloads share
 * that cache and the stored client field.
 */
package hik.common.fp.basekit.okhttp;

import android.content.Context;

import hik.common.fp.basekit.dagger.AppDaggerHelper;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class HttpHelper {
    private Context context;
    private HashMap<String, Object> mServiceMap; //缓存已创建的service
    private Retrofit mRetrofitClient;

    @Inject
    public HttpHelper(Context context) {
        this.context = context;
        mServiceMap = new HashMap<>();
    }

    /**
     * Re-reads the Retrofit held by AppDaggerHelper on every call, even when the cached service is
     * returned.
     */
    public <S> S getService(Class<S> serviceClass) {
        mRetrofitClient = AppDaggerHelper.getInstance().getRetrofit();

        if (mServiceMap.containsKey(serviceClass.getName())) {
            return (S) mServiceMap.get(serviceClass.getName());
        }

        S s = mRetrofitClient.create(serviceClass);
        mServiceMap.put(serviceClass.getName(), s);

        return s;
    }

    /**
     * The lookup is keyed by class name alone, so once an interface is cached, the passed Retrofit
     * is stored but not used to build a new proxy.
     */
    public <S> S getService(Class<S> serviceClass, Retrofit retrofit) {
        mRetrofitClient = retrofit;

        if (mServiceMap.containsKey(serviceClass.getName())) {
            return (S) mServiceMap.get(serviceClass.getName());
        }

        S s = mRetrofitClient.create(serviceClass);
        mServiceMap.put(serviceClass.getName(), s);

        return s;
    }
}
