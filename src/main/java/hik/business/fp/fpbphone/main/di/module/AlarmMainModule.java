/*
 * Dagger module that supplies ApiService by taking it from MainRepositoryManager instead of
 * building one.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.MainRepositoryManager;
import hik.business.fp.fpbphone.main.data.api.ApiService;

/**
 * description：Alarm主模块
 */
@Module
public class AlarmMainModule {
    @Provides
    public ApiService provideApiService(){
        // A null service here makes injection throw.
        return MainRepositoryManager.getInstance().getmApiService();
    }

}
