/*
 * Produces the fire task detail model for Dagger by combining the module with an ApiService taken
 * from its provider and passing both to FireTaskDetailModule.provideModel.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskDetailContract;

import javax.inject.Provider;

public final class FireTaskDetailModule_ProvideModelFactory implements Factory<IFireTaskDetailContract.IFireTaskDetailModel> {
    private final FireTaskDetailModule module;
    /**
     * Resolved per call rather than at construction.
     */
    private final Provider<ApiService> apiServiceProvider;

    public FireTaskDetailModule_ProvideModelFactory(FireTaskDetailModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public IFireTaskDetailContract.IFireTaskDetailModel get() {
        // The provider is asked for an ApiService on every get(), and the module creates a new
        // FireTaskDetailModel from it each time.
        return provideModel(this.module, this.apiServiceProvider.get());
    }

    public static FireTaskDetailModule_ProvideModelFactory create(FireTaskDetailModule module, Provider<ApiService> apiServiceProvider) {
        return new FireTaskDetailModule_ProvideModelFactory(module, apiServiceProvider);
    }

    public static IFireTaskDetailContract.IFireTaskDetailModel provideModel(FireTaskDetailModule instance, ApiService apiService) {
        // A null return from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
