/*
 * Dagger module for FirePreventDetail. The view comes in through the constructor and is returned
 * by provideView. provideModel builds a FirePreventDetailModel from the supplied ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.FirePreventDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventDetailContract;

@dagger.Module
public class FirePreventDetailModule {
    IFirePreventDetailContract.IFirePreventDetailView mView;

    public FirePreventDetailModule(IFirePreventDetailContract.IFirePreventDetailView mView) {
        this.mView = mView;
    }

    @Provides
    public IFirePreventDetailContract.IFirePreventDetailView provideView() {
        return mView;
    }

    /**
     * Constructs a new model on each call; the ApiService argument is the only thing shared
     * between them.
     */
    @Provides
    public IFirePreventDetailContract.IFirePreventDetailModel provideModel(ApiService apiService) {
        return new FirePreventDetailModel(apiService);
    }

}
