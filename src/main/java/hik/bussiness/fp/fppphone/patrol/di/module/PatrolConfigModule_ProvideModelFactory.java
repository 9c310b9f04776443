/*
 * Gives Dagger a patrol configuration model on each get(). The factory pulls an ApiService from
 * its provider at call time, hands it to PatrolConfigModule.provideModel, and checks the result
 * for null. The module builds a new PatrolConfigModel per call, so results are never shared.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolConfigContract;

import javax.inject.Provider;

public final class PatrolConfigModule_ProvideModelFactory implements Factory<IPatrolConfigContract.IPatrolConfigModel> {
    private final PatrolConfigModule module;

    private final Provider<ApiService> apiServiceProvider;

    public PatrolConfigModule_ProvideModelFactory(PatrolConfigModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public IPatrolConfigContract.IPatrolConfigModel get() {
        return provideModel(module, apiServiceProvider.get());
    }

    public static PatrolConfigModule_ProvideModelFactory create(PatrolConfigModule module, Provider<ApiService> apiServiceProvider) {
        return new PatrolConfigModule_ProvideModelFactory(module, apiServiceProvider);
    }

    /**
     * Throws NullPointerException with this message when the module returns null. The static form
     * lets a caller with a module and a service skip the factory instance.
     */
    public static IPatrolConfigContract.IPatrolConfigModel provideModel(PatrolConfigModule instance, ApiService apiService) {
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
