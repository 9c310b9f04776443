/*
 * Supplies the notice-detail model on request. Each get() fetches an ApiService from its provider
 * and hands it to the module's provideModel. The static provideModel rejects a null result by
 * throwing NullPointerException with the message shown. As a result, a module that returns null
 * fails at the point of injection rather than later.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeDetailContract;

import javax.inject.Provider;

public final class NoticeDetailModule_ProvideModelFactory implements Factory<INoticeDetailContract.INoticeDetailModel> {
  private final NoticeDetailModule module;

  private final Provider<ApiService> apiServiceProvider;

  public NoticeDetailModule_ProvideModelFactory(NoticeDetailModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public INoticeDetailContract.INoticeDetailModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static INoticeDetailContract.INoticeDetailModel provideModel(NoticeDetailModule instance,
      ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
