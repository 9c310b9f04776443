/*
 * Lets Dagger obtain a home tag model: get() pulls an ApiService from its provider, then passes it
 * with the stored HomeTagModule to the static provideModel, which calls the module and null-checks
 * the result. The static method also serves callers that already hold both arguments.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IHomeTagContract;

import javax.inject.Provider;

public final class HomeTagModule_ProvideModelFactory implements Factory<IHomeTagContract.IHomeTagModel> {

    private final HomeTagModule module;

    private final Provider<ApiService> apiServiceProvider;

    public HomeTagModule_ProvideModelFactory(HomeTagModule module,
                                             Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public IHomeTagContract.IHomeTagModel get() {
        // The provider is queried on every call, and the module builds a new HomeTagModel each
        // time, so two get() calls yield two models.
        return provideModel(module, apiServiceProvider.get());
    }



    public static HomeTagModule_ProvideModelFactory create(HomeTagModule module,
                                                           Provider<ApiService> apiServiceProvider) {
        return new HomeTagModule_ProvideModelFactory(module, apiServiceProvider);
    }

    public static IHomeTagContract.IHomeTagModel provideModel(HomeTagModule instance, ApiService apiService) {
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
