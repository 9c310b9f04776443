/*
 * Builds the FireTaskEntList model for Dagger: get() takes an ApiService from its provider and
 * hands it to FireTaskEntListModule.provideModel, rejecting a null result.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskEntListContract;

import javax.inject.Provider;

public final class FireTaskEntListModule_ProvideModelFactory implements Factory<IFireTaskEntListContract.IFireTaskEntListModel> {
    private final FireTaskEntListModule module;
    private final Provider<ApiService> apiServiceProvider;

    public FireTaskEntListModule_ProvideModelFactory(FireTaskEntListModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public IFireTaskEntListContract.IFireTaskEntListModel get() {
        // Called per request with no caching, so each get() queries the provider and receives a
        // separate FireTaskEntListModel.
        return provideModel(this.module, this.apiServiceProvider.get());
    }

    /**
     * Only captures the arguments, so no ApiService is resolved until get().
     */
    public static FireTaskEntListModule_ProvideModelFactory create(FireTaskEntListModule module, Provider<ApiService> apiServiceProvider) {
        return new FireTaskEntListModule_ProvideModelFactory(module, apiServiceProvider);
    }

    public static IFireTaskEntListContract.IFireTaskEntListModel provideModel(FireTaskEntListModule instance, ApiService apiService) {
        // Null from the module is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
