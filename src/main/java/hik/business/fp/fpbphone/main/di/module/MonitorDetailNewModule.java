/*
 * Dagger module that supplies a view fixed at construction and a new MonitorDetailNewModel built
 * on the injected ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.MonitorDetailNewModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorDetailNewContract;

@dagger.Module
public class MonitorDetailNewModule {

	/**
	 * Returned unchanged by provideView, which is the only place this module reads it.
	 */
	IMonitorDetailNewContract.IMonitorDetailNewView mView;

	public MonitorDetailNewModule(IMonitorDetailNewContract.IMonitorDetailNewView mView) {
		this.mView = mView;
	}

	@Provides
	public IMonitorDetailNewContract.IMonitorDetailNewView provideView() {
		return mView;
	}

	/**
	 * Each call constructs a separate model around the given ApiService.
	 */
	@Provides
	public IMonitorDetailNewContract.IMonitorDetailNewModel provideModel(ApiService apiService) {
		return new MonitorDetailNewModel(apiService);
	}

}
