/*
 * Dagger module that supplies ApiService by returning the instance already held by the
 * PatrolRepositoryManager singleton, rather than building a new one.
 */
package hik.bussiness.fp.fppphone.common.di.module;

import dagger.Module;
import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.data.PatrolRepositoryManager;

@Module
public class PatrolAppModule {
    @Provides
    public ApiService provideApiService(){
        return PatrolRepositoryManager.getInstance().getmApiService();
    }
}
