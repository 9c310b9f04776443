/*
 * Hands out one shared manager, created on first call to getInstance, and through it one
 * ApiService. The ApiService is built from the Retrofit instance that AppDaggerHelper supplies, on
 * the first call to getmApiService, and is cached after that.
 */
package hik.business.fp.fpbphone.main.data;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.common.fp.basekit.dagger.AppDaggerHelper;

public class MainRepositoryManager {
    private static MainRepositoryManager manager;

    private ApiService mApiService;

    private MainRepositoryManager() {
    }

    public static MainRepositoryManager getInstance() {
        // The outer null check skips the lock once the instance exists; the inner check stops a
        // second thread that waited on the lock from creating another instance.
        if (manager == null) {
            synchronized (MainRepositoryManager.class) {
                if (manager == null) {
                    manager = new MainRepositoryManager();
                }
            }
        }
        return manager;
    }

    public ApiService getmApiService() {
        if (mApiService == null) {
            // Retrofit must already be set up in AppDaggerHelper before the first call, because
            // the result is cached and this line does not run again.
            mApiService = AppDaggerHelper.getInstance().getRetrofit().create(ApiService.class);
        }
        return mApiService;
    }
}
