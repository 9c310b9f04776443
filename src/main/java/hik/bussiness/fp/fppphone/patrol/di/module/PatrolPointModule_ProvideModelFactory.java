/*
 * Provides the patrol point model to Dagger. Each get() obtains an ApiService from the provider at
 * call time, passes it to PatrolPointModule.provideModel, and checks the result for null. The
 * module constructs a new PatrolPointModel per call, so successive get() calls never return the
 * same instance.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolPointContract;

import javax.inject.Provider;

public final class PatrolPointModule_ProvideModelFactory implements Factory<IPatrolPointContract.IMainModel> {
    private final PatrolPointModule module;

    private final Provider<ApiService> apiServiceProvider;

    public PatrolPointModule_ProvideModelFactory(PatrolPointModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public IPatrolPointContract.IMainModel get() {
        return provideModel(module, apiServiceProvider.get());
    }

    public static PatrolPointModule_ProvideModelFactory create(PatrolPointModule module, Provider<ApiService> apiServiceProvider) {
        return new PatrolPointModule_ProvideModelFactory(module, apiServiceProvider);
    }

    /**
     * A null from the module throws NullPointerException carrying this message. The static form
     * lets callers supply a module and service without a factory.
     */
    public static IPatrolPointContract.IMainModel provideModel(PatrolPointModule instance, ApiService apiService) {
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
