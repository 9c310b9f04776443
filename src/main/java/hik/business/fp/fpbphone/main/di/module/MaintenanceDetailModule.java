/*
 * Dagger module that supplies a view fixed at construction and a new MaintenanceDetailModel
 * wrapping the injected ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.MaintenanceDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMaintenanceDetailContract;

@dagger.Module
public class MaintenanceDetailModule {

	/**
	 * provideView returns this as is; a null value surfaces as a NullPointerException in the
	 * generated view factory.
	 */
	IMaintenanceDetailContract.IMaintenanceDetailView mView;

	public MaintenanceDetailModule(IMaintenanceDetailContract.IMaintenanceDetailView mView) {
		this.mView = mView;
	}

	@Provides
	public IMaintenanceDetailContract.IMaintenanceDetailView provideView() {
		return mView;
	}

	/**
	 * Every call builds a separate model object around the given ApiService.
	 */
	@Provides
	public IMaintenanceDetailContract.IMaintenanceDetailModel provideModel(ApiService apiService) {
		return new MaintenanceDetailModel(apiService);
	}

}
