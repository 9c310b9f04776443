/*
 * Dagger module that supplies a view fixed at construction and a new MaintenanceListModel built on
 * the injected ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.MaintenanceListModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMaintenanceListContract;

@dagger.Module
public class MaintenanceListModule {

	/**
	 * Returned unchanged by provideView; if null, the generated view factory throws.
	 */
	IMaintenanceListContract.IMaintenanceListView mView;

	public MaintenanceListModule(IMaintenanceListContract.IMaintenanceListView mView) {
		this.mView = mView;
	}

	@Provides
	public IMaintenanceListContract.IMaintenanceListView provideView() {
		return mView;
	}

	/**
	 * Each call constructs a separate model around the given ApiService.
	 */
	@Provides
	public IMaintenanceListContract.IMaintenanceListModel provideModel(ApiService apiService) {
		return new MaintenanceListModel(apiService);
	}

}
