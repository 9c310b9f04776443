/*
 * A Dagger module that hands out the Application given to its constructor and a Gson instance,
 * both in singleton scope.
 */
package hik.common.fp.basekit.dagger.module;

import android.app.Application;

import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    private Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    public Application provideApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        return new Gson();
    }
}
