/*
 * Produces link system list models for Dagger: get() fetches an ApiService from the stored
 * provider and passes it, with the stored LinkSystemListModule, to the static provideModel, which
 * calls the module and throws NullPointerException on a null result.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.ILinkSystemListContract;

import javax.inject.Provider;

public final class LinkSystemListModule_ProvideModelFactory implements Factory<ILinkSystemListContract.ILinkSystemListModel> {

    private final LinkSystemListModule module;

    private final Provider<ApiService> apiServiceProvider;

    public LinkSystemListModule_ProvideModelFactory(LinkSystemListModule module,
            Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public ILinkSystemListContract.ILinkSystemListModel get() {
        // Nothing is reused: the provider is queried per call and the module constructs a new
        // LinkSystemListModel every time.
        return provideModel(module, apiServiceProvider.get());
    }



    public static LinkSystemListModule_ProvideModelFactory create(LinkSystemListModule module,
            Provider<ApiService> apiServiceProvider) {
        return new LinkSystemListModule_ProvideModelFactory(module, apiServiceProvider);
    }

    public static ILinkSystemListContract.ILinkSystemListModel provideModel(LinkSystemListModule instance, ApiService apiService) {
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
