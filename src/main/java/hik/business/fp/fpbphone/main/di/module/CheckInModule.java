/*
 * Dagger module for the check-in screen: it keeps the view passed at construction and hands it out
 * unchanged, and builds a new CheckInModel around the injected ApiService on each call.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.CheckInModel;
import hik.business.fp.fpbphone.main.presenter.contract.ICheckInContract;

@Module
public class CheckInModule {
    ICheckInContract.ICheckInView mView;

    public CheckInModule(ICheckInContract.ICheckInView view) {
        mView = view;
    }


    @Provides
    public ICheckInContract.ICheckInView provideView() {
        return mView;
    }


    @Provides
    public ICheckInContract.ICheckInModel provideModel(ApiService apiService) {
        return new CheckInModel(apiService);
    }

}
