/*
 * Builds patrol point detail models for Dagger. Each get() takes an ApiService from the provider,
 * passes it to PatrolPointDetailModule.provideModel, and rejects a null result. The module
 * constructs a new PatrolPointDetailModel per call, so no model instance is reused between get()
 * calls.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolPointDetailContract;

import javax.inject.Provider;

public final class PatrolPointDetailModule_ProvideModelFactory implements Factory<IPatrolPointDetailContract.IPatrolPointDetailModel> {
    private final PatrolPointDetailModule module;

    private final Provider<ApiService> apiServiceProvider;

    /**
     * Stores the provider rather than a service, so creating the factory does not need an
     * ApiService to exist yet.
     */
    public PatrolPointDetailModule_ProvideModelFactory(PatrolPointDetailModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public IPatrolPointDetailContract.IPatrolPointDetailModel get() {
        return provideModel(module, apiServiceProvider.get());
    }

    public static PatrolPointDetailModule_ProvideModelFactory create(PatrolPointDetailModule module, Provider<ApiService> apiServiceProvider) {
        return new PatrolPointDetailModule_ProvideModelFactory(module, apiServiceProvider);
    }

    /**
     * Throws NullPointerException with the message below if the module returns null. Being static,
     * it can be called directly with a module and a service, bypassing a factory instance.
     */
    public static IPatrolPointDetailContract.IPatrolPointDetailModel provideModel(PatrolPointDetailModule instance,
                                                                                  ApiService apiService) {
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
