/*
 * Dagger module that supplies ApiService by delegating to the MainRepositoryManager singleton's
 * cached instance.
 */
package hik.fp.baseline.port.module.data;

import dagger.Module;
import dagger.Provides;

import hik.fp.baseline.port.module.api.ApiService;

@Module
public class PortMainModule {

    @Provides
    public ApiService provideApiService() {
        return MainRepositoryManager.getInstance().getmApiService();
    }

}
