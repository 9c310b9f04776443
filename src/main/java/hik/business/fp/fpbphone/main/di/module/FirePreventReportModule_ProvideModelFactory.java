/*
 * Builds the fire-prevent report model on demand: get() pulls an ApiService from its provider,
 * hands it to FirePreventReportModule.provideModel, and rejects a null result.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventReportContract;

import javax.inject.Provider;

public final class FirePreventReportModule_ProvideModelFactory implements Factory<IFirePreventReportContract.IFirePreventReportModel> {
    private final FirePreventReportModule module;
    /**
     * Held as a Provider, not an instance, so the ApiService is looked up on each get() rather
     * than when the factory is created.
     */
    private final Provider<ApiService> apiServiceProvider;

    public FirePreventReportModule_ProvideModelFactory(FirePreventReportModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public IFirePreventReportContract.IFirePreventReportModel get() {
        return provideModel(this.module, this.apiServiceProvider.get());
    }

    public static FirePreventReportModule_ProvideModelFactory create(FirePreventReportModule module, Provider<ApiService> apiServiceProvider) {
        return new FirePreventReportModule_ProvideModelFactory(module, apiServiceProvider);
    }

    public static IFirePreventReportContract.IFirePreventReportModel provideModel(FirePreventReportModule instance, ApiService apiService) {
        // The module's result is a new FirePreventReportModel each time, and a null would raise
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
