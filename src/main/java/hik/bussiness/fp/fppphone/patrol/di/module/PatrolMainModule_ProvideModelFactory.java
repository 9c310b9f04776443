/*
 * Produces the patrol main model for Dagger. Each get() reads an ApiService from the provider,
 * passes it to PatrolMainModule.provideModel, and rejects null. Because the module creates a new
 * PatrolMainModel per call, each get() returns a different object.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolMainContract;

import javax.inject.Provider;

public final class PatrolMainModule_ProvideModelFactory implements Factory<IPatrolMainContract.IMainModel> {
    private final PatrolMainModule module;

    private final Provider<ApiService> apiServiceProvider;

    public PatrolMainModule_ProvideModelFactory(PatrolMainModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public IPatrolMainContract.IMainModel get() {
        return provideModel(module, apiServiceProvider.get());
    }

    public static PatrolMainModule_ProvideModelFactory create(PatrolMainModule module, Provider<ApiService> apiServiceProvider) {
        return new PatrolMainModule_ProvideModelFactory(module, apiServiceProvider);
    }

    /**
     * A null model from the module causes NullPointerException with the message shown. Static
     * access lets a caller supply the module and service directly.
     */
    public static IPatrolMainContract.IMainModel provideModel(PatrolMainModule instance, ApiService apiService) {
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
