/*
 * Lazily builds one ApiService from the shared Retrofit instance and hands it out through a
 * singleton, so patrol calls reuse the same service object.
 */
package hik.bussiness.fp.fppphone.patrol.data;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.common.fp.basekit.dagger.AppDaggerHelper;

/**
 * <Pre>
 * 巡查模块接口服务的单例
 * </Pre>
 */

public class PatrolRepositoryManager {
    private static PatrolRepositoryManager manager;
    private ApiService mApiService;

    private PatrolRepositoryManager() {
    }

    public static PatrolRepositoryManager getInstance() {
        // Checked again inside the lock so that two threads that both saw null create only one
        // instance.
        if (manager == null) {
            synchronized (PatrolRepositoryManager.class) {
                if (manager == null) {
                    manager = new PatrolRepositoryManager();
                }
            }
        }
        return manager;
    }

    public ApiService getmApiService() {
        // Created on first request and reused on every later call.
        if (mApiService == null){
            mApiService = AppDaggerHelper.getInstance()
                    .getRetrofit()
                    .create(ApiService.class);
        }
        return mApiService;
    }


 }
