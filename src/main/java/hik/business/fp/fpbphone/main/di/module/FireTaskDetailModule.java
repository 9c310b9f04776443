/*
 * Binds the fire task detail screen into Dagger: the view passed in at construction is returned as
 * is, and each model request builds a FireTaskDetailModel over the injected ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.FireTaskDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskDetailContract;

@Module
public class FireTaskDetailModule {
    IFireTaskDetailContract.IFireTaskDetailView mView;

    public FireTaskDetailModule(IFireTaskDetailContract.IFireTaskDetailView view) {
        mView = view;
    }

    /**
     * 提供View接口
     */
    @Provides
    public IFireTaskDetailContract.IFireTaskDetailView provideView() {
        return mView;
    }

    /**
     * 提供Model
     */
    @Provides
    public IFireTaskDetailContract.IFireTaskDetailModel provideModel(ApiService apiService) {
        // Unscoped, so each request yields a new model.
        return new FireTaskDetailModel(apiService);
    }

}
