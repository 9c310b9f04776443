/*
 * Lazily builds one ApiService from the Retrofit instance that AppDaggerHelper holds and hands it
 * out through a process-wide singleton.
 */
package hik.fp.baseline.port.module.data;

import hik.common.fp.basekit.dagger.AppDaggerHelper;
import hik.fp.baseline.port.module.api.ApiService;

public class MainRepositoryManager {
    private static MainRepositoryManager manager;

    private ApiService mApiService;

    private MainRepositoryManager() {

    }


    /**
     * Double-checked creation: the lock is taken only while manager is still null.
     */
    public static MainRepositoryManager getInstance() {
        if (manager == null) {
            synchronized (MainRepositoryManager.class) {
                if (null == manager) {
                    manager = new MainRepositoryManager();
                }
            }
        }
        return manager;
    }

    /**
     * The Retrofit proxy is created on the first call and cached, so later calls return the same
     * object.
     */
    public ApiService getmApiService() {

        if (null == mApiService) {
            mApiService = AppDaggerHelper.getInstance().getRetrofit().create(ApiService.class);
        }

        return mApiService;
    }

}
