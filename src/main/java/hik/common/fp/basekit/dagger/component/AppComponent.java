/*
 * Declares the objects the networking graph hands out: the application, a Gson, the dynamic base
 * URL interceptor, the cookie store, Retrofit and the base URL. The singleton scope means each is
 * created once per built component and then reused.
 */
package hik.common.fp.basekit.dagger.component;

import android.app.Application;

import com.google.gson.Gson;

import dagger.Component;

import hik.common.fp.basekit.cookie.PersistentCookieStore;
import hik.common.fp.basekit.dagger.module.AppModule;
import hik.common.fp.basekit.dagger.module.HttpConfigModule;
import hik.common.fp.basekit.dagger.module.HttpModule;
import hik.common.fp.basekit.interceptor.DynamicBaseUrlInterceptor;

import javax.inject.Singleton;

import okhttp3.HttpUrl;

import retrofit2.Retrofit;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class, HttpConfigModule.class})
public interface AppComponent {

    Application getApplication();

    Gson getGson();

    DynamicBaseUrlInterceptor getDynamicBaseUrlInterceptor();

    PersistentCookieStore getPersistentCookieStore();

    Retrofit getRetrofit();

    HttpUrl getBaseUrl();
}
