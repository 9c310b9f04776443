/*
 * Supplies the not-patrol-point model to Dagger on request. Each get() asks the injected provider
 * for an ApiService and passes it to the module's provideModel. A null result is rejected. The
 * module and provider are set once in the constructor and only read after that.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.INotPatrolPointContract;

import javax.inject.Provider;

public final class NotPatrolPointModule_ProvideModelFactory implements Factory<INotPatrolPointContract.INotPatrolPointModel> {
    private final NotPatrolPointModule module;

    private final Provider<ApiService> apiServiceProvider;

    public NotPatrolPointModule_ProvideModelFactory(NotPatrolPointModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public INotPatrolPointContract.INotPatrolPointModel get() {
        // The ApiService is fetched on every call, not in the constructor. So the provider only
        // has to be able to produce a service once a model is actually requested.
        return provideModel(module, apiServiceProvider.get());
    }

    public static NotPatrolPointModule_ProvideModelFactory create(NotPatrolPointModule module, Provider<ApiService> apiServiceProvider) {
        return new NotPatrolPointModule_ProvideModelFactory(module, apiServiceProvider);
    }

    public static INotPatrolPointContract.INotPatrolPointModel provideModel(NotPatrolPointModule instance, ApiService apiService) {
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
