/*
 * Supplies the notice-list model: each get() asks the provider for an ApiService and passes it to
 * NoticeListModule.provideModel. That method builds a new NoticeListModel on every call, so every
 * get() returns a fresh model. The static method throws NullPointerException with the message
 * shown if the module ever returns null.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeListContract;

import javax.inject.Provider;

public final class NoticeListModule_ProvideModelFactory implements Factory<INoticeListContract.INoticeListModel> {
  private final NoticeListModule module;

  private final Provider<ApiService> apiServiceProvider;

  public NoticeListModule_ProvideModelFactory(NoticeListModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public INoticeListContract.INoticeListModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static INoticeListContract.INoticeListModel provideModel(NoticeListModule instance,
      ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
