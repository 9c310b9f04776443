/*
 * Dagger module for the charging pile detail screen, which hands out the view supplied at
 * construction and builds a ChargingPileDetailModel on top of the graph's ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.ChargingPileDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IChargingPileDetailContract;

@Module
public class ChargingPileDetailModule {
    /**
     * Package-private, set once by the constructor and returned unchanged by provideView.
     */
    IChargingPileDetailContract.IChargingPileDetailView mView;
    public ChargingPileDetailModule(IChargingPileDetailContract.IChargingPileDetailView view) {
        this.mView = view;
    }

    @Provides
    public IChargingPileDetailContract.IChargingPileDetailView provideView() {
        return mView;
    }

    @Provides
    public IChargingPileDetailContract.IChargingPileDetailModel provideModel(ApiService apiService) {
        return new ChargingPileDetailModel(apiService);
    }
}
