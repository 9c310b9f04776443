/*
 * Dagger module that supplies a view fixed at construction and a new MainenanceDetailModel built
 * on the injected ApiService.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.MainenanceDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMainenanceDetailContract;

@dagger.Module
public class MainenanceDetailModule {

	/**
	 * Returned unchanged by provideView; if it is null, the generated view factory throws instead
	 * of injecting it.
	 */
	IMainenanceDetailContract.IMainenanceDetailView mView;

	public MainenanceDetailModule(IMainenanceDetailContract.IMainenanceDetailView mView) {
		this.mView = mView;
	}

	@Provides
	public IMainenanceDetailContract.IMainenanceDetailView provideView() {
		return mView;
	}

	/**
	 * Each call constructs a separate model around the given ApiService.
	 */
	@Provides
	public IMainenanceDetailContract.IMainenanceDetailModel provideModel(ApiService apiService) {
		return new MainenanceDetailModel(apiService);
	}

}
