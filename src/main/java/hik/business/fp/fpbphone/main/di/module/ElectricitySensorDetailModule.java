/*
 * Dagger module for ElectricitySensorDetail. The view is fixed when the module is constructed.
 * Each model request wraps the supplied ApiService in a new ElectricitySensorDetailModel.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.ElectricitySensorDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IElectricitySensorDetailContract;

@dagger.Module
public class ElectricitySensorDetailModule {

    /**
     * Not final, so provideView returns whatever this field holds at the moment it is called.
     */
    IElectricitySensorDetailContract.IElectricitySensorDetailView mView;

    public ElectricitySensorDetailModule(IElectricitySensorDetailContract.IElectricitySensorDetailView mView) {
        this.mView = mView;
    }

    @Provides
    public IElectricitySensorDetailContract.IElectricitySensorDetailView provideView() {
        return mView;
    }

    @Provides
    public IElectricitySensorDetailContract.IElectricitySensorDetailModel provideModel(ApiService apiService) {
        return new ElectricitySensorDetailModel(apiService);
    }
}
