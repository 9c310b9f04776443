/*
 * Supplies the fire-prevent list model to Dagger by taking an ApiService from its provider and
 * passing it to FirePreventListModule.provideModel, which wraps it in a new FirePreventListModel.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventListContract;

import javax.inject.Provider;

public final class FirePreventListModule_ProvideModelFactory implements Factory<IFirePreventListContract.IFirePreventListModel> {
    private final FirePreventListModule module;
    private final Provider<ApiService> apiServiceProvider;

    public FirePreventListModule_ProvideModelFactory(FirePreventListModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public IFirePreventListContract.IFirePreventListModel get() {
        // The ApiService provider and the module are both called on each get(), so two calls give
        // two distinct model objects.
        return provideModel(this.module, this.apiServiceProvider.get());
    }

    /**
     * Only stores the arguments, so nothing is resolved until get() runs.
     */
    public static FirePreventListModule_ProvideModelFactory create(FirePreventListModule module, Provider<ApiService> apiServiceProvider) {
        return new FirePreventListModule_ProvideModelFactory(module, apiServiceProvider);
    }

    public static IFirePreventListContract.IFirePreventListModel provideModel(FirePreventListModule instance, ApiService apiService) {
        // A null from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
