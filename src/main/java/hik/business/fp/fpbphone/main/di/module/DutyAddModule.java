/*
 * Dagger module for the duty-add screen: provideView returns the view passed to the constructor,
 * and provideModel wraps the injected ApiService in a new DutyAddModel on each call.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.DutyAddModel;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyAddContract;

@Module
public class DutyAddModule {

    IDutyAddContract.IDutyAddView mView;

    public DutyAddModule(IDutyAddContract.IDutyAddView view) {
        mView = view;
    }

    @Provides
    public IDutyAddContract.IDutyAddView provideView() {
        return mView;
    }

    @Provides
    public IDutyAddContract.IDutyAddModel provideModel(ApiService apiService){
        return new DutyAddModel(apiService);
    }
}
