/*
 * Dagger module that supplies a view fixed at construction and a new MicroStationListModel built
 * on the injected ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.MicroStationListModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMicroStationListContract;

@dagger.Module
public class MicroStationListModule {

	/**
	 * Returned unchanged by provideView; a null here makes the generated view factory throw.
	 */
	IMicroStationListContract.IMicroStationListView mView;

	public MicroStationListModule(IMicroStationListContract.IMicroStationListView mView) {
		this.mView = mView;
	}

	@Provides
	public IMicroStationListContract.IMicroStationListView provideView() {
		return mView;
	}

	/**
	 * Each call constructs a separate model around the given ApiService.
	 */
	@Provides
	public IMicroStationListContract.IMicroStationListModel provideModel(ApiService apiService) {
		return new MicroStationListModel(apiService);
	}

}
