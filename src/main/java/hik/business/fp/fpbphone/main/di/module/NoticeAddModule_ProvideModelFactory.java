/*
 * Exposes NoticeAddModule.provideModel as a Dagger Factory. get() obtains an ApiService from the
 * provider and hands it to the module, which builds a new NoticeAddModel per call. A null result
 * is rejected before it is returned.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeAddContract;

import javax.inject.Provider;

public final class NoticeAddModule_ProvideModelFactory implements Factory<INoticeAddContract.INoticeAddModel> {
  private final NoticeAddModule module;

  /**
   * This is looked up per get() rather than at construction, so the ApiService binding can be
   * resolved late.
   */
  private final Provider<ApiService> apiServiceProvider;

  public NoticeAddModule_ProvideModelFactory(NoticeAddModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public INoticeAddContract.INoticeAddModel get() {
    return provideModel(module, apiServiceProvider.get());
  }

  public static NoticeAddModule_ProvideModelFactory create(NoticeAddModule module,
      Provider<ApiService> apiServiceProvider) {
    // This static creator is equivalent to calling the constructor with the same module and
    // provider.
    return new NoticeAddModule_ProvideModelFactory(module, apiServiceProvider);
  }

  public static INoticeAddContract.INoticeAddModel provideModel(NoticeAddModule instance,
      ApiService apiService) {
    // This turns a null model into a NullPointerException with this message; NoticeAddModule
    // always constructs one.
    return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
