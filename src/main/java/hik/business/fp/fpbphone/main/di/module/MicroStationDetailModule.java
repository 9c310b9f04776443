/*
 * Dagger module that supplies a view fixed at construction and a new MicroStationDetailModel
 * wrapping the injected ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.MicroStationDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMicroStationDetailContract;

@dagger.Module
public class MicroStationDetailModule {

	/**
	 * provideView returns this as is; a null value makes the generated view factory throw
	 * NullPointerException.
	 */
	IMicroStationDetailContract.IMicroStationDetailView mView;

	public MicroStationDetailModule(IMicroStationDetailContract.IMicroStationDetailView mView) {
		this.mView = mView;
	}

	@Provides
	public IMicroStationDetailContract.IMicroStationDetailView provideView() {
		return mView;
	}

	/**
	 * Every call builds a separate model object around the given ApiService.
	 */
	@Provides
	public IMicroStationDetailContract.IMicroStationDetailModel provideModel(ApiService apiService) {
		return new MicroStationDetailModel(apiService);
	}

}
