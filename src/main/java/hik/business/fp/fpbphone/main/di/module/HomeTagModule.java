/*
 * Dagger module that hands out the home tag view given at construction and builds a fresh
 * HomeTagModel around the injected ApiService on each provideModel call.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.HomeTagModel;
import hik.business.fp.fpbphone.main.presenter.contract.IHomeTagContract;

@Module
public class HomeTagModule {
    /**
     * Set once by the constructor; provideView returns it as is, null included.
     */
    IHomeTagContract.IHomeTagView mView;

    public HomeTagModule(IHomeTagContract.IHomeTagView view){
        mView = view;
    }
    @Provides
    public IHomeTagContract.IHomeTagView provideView() {
        return mView;
    }
    @Provides
    public IHomeTagContract.IHomeTagModel provideModel(ApiService apiService) {
        return new HomeTagModel(apiService);
    }
}
