/*
 * Binds the fire task add screen into Dagger, returning the view given at construction and
 * creating a FireTaskAddModel over the injected ApiService for each model request.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.FireTaskAddModel;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskAddContract;

@Module
public class FireTaskAddModule {
    /**
     * Only field; it is assigned once and never changed here.
     */
    IFireTaskAddContract.IFireTaskAddView mView;

    public FireTaskAddModule(IFireTaskAddContract.IFireTaskAddView view) {
        mView = view;
    }

    /**
     * 提供View接口
     */
    @Provides
    public IFireTaskAddContract.IFireTaskAddView provideView() {
        return mView;
    }

    /**
     * 提供Model
     */
    @Provides
    public IFireTaskAddContract.IFireTaskAddModel provideModel(ApiService apiService) {
        return new FireTaskAddModel(apiService);
    }
}
