/*
 * Supplies the fire task add model to Dagger: each get() fetches an ApiService from the provider
 * and passes it to FireTaskAddModule.provideModel, which returns a new FireTaskAddModel.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskAddContract;

import javax.inject.Provider;

public final class FireTaskAddModule_ProvideModelFactory implements Factory<IFireTaskAddContract.IFireTaskAddModel> {
    private final FireTaskAddModule module;
    private final Provider<ApiService> apiServiceProvider;

    public FireTaskAddModule_ProvideModelFactory(FireTaskAddModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public IFireTaskAddContract.IFireTaskAddModel get() {
        return provideModel(this.module, this.apiServiceProvider.get());
    }

    /**
     * Only stores the module and provider, so the ApiService is not requested until get() runs.
     */
    public static FireTaskAddModule_ProvideModelFactory create(FireTaskAddModule module, Provider<ApiService> apiServiceProvider) {
        return new FireTaskAddModule_ProvideModelFactory(module, apiServiceProvider);
    }

    public static IFireTaskAddContract.IFireTaskAddModel provideModel(FireTaskAddModule instance, ApiService apiService) {
        // Wraps the module call so a null model surfaces as NullPointerException with this message
        // instead of reaching the injection site.
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
