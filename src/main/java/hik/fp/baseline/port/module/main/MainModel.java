/*
 * Model for the main screen that keeps no state beyond the injected ApiService and passes each
 * menu-list request to it unchanged.
 */
package hik.fp.baseline.port.module.main;

import hik.fp.baseline.port.module.api.ApiService;
import hik.fp.baseline.port.module.bean.BaseModuleBean;
import hik.fp.baseline.port.module.bean.MenuListResponse;

import io.reactivex.Observable;

// 自己工程mvp模式dagger结构中的model
public class MainModel implements IMainContract.IMainModel {
    /**
     * Set once in the constructor; every getMenuList call goes through it.
     */
    private ApiService mApiService;

    public MainModel(ApiService apiService) {
        this.mApiService = apiService;
    }

    @Override
    public Observable<BaseModuleBean<MenuListResponse>> getMenuList(String accountName, String componentList, int platform) {
        return mApiService.getMenuList(accountName,componentList,platform);
    }
}
