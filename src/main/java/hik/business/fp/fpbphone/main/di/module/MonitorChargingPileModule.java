/*
 * Dagger module that supplies a view fixed at construction and a new MonitorChargingPileModel
 * wrapping the injected ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.MonitorChargingPileModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorChargingPileContract;

@dagger.Module
public class MonitorChargingPileModule {

	/**
	 * provideView returns this as is; if it is null, the generated view factory throws
	 * NullPointerException rather than injecting it.
	 */
	IMonitorChargingPileContract.IMonitorChargingPileView mView;

	public MonitorChargingPileModule(IMonitorChargingPileContract.IMonitorChargingPileView mView) {
		this.mView = mView;
	}

	@Provides
	public IMonitorChargingPileContract.IMonitorChargingPileView provideView() {
		return mView;
	}

	/**
	 * Every call builds a separate model object around the given ApiService.
	 */
	@Provides
	public IMonitorChargingPileContract.IMonitorChargingPileModel provideModel(ApiService apiService) {
		return new MonitorChargingPileModel(apiService);
	}

}
