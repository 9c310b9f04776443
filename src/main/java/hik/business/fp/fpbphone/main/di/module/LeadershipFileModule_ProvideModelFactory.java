/*
 * Provides leadership file models to Dagger: get() takes an ApiService from the stored provider
 * and passes it with the stored LeadershipFileModule to the static provideModel, which asks the
 * module for a model and null-checks it. create() builds the factory from the same two inputs.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.ILeadershipFileContract;

import javax.inject.Provider;

public final class LeadershipFileModule_ProvideModelFactory implements Factory<ILeadershipFileContract.ILeadershipFileModel> {

    private final LeadershipFileModule module;

    private final Provider<ApiService> apiServiceProvider;

    public LeadershipFileModule_ProvideModelFactory(LeadershipFileModule module,
            Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public ILeadershipFileContract.ILeadershipFileModel get() {
        // Each call reads the provider anew and the module returns a new LeadershipFileModel, so
        // no instance is reused.
        return provideModel(module, apiServiceProvider.get());
    }



    public static LeadershipFileModule_ProvideModelFactory create(LeadershipFileModule module,
            Provider<ApiService> apiServiceProvider) {
        return new LeadershipFileModule_ProvideModelFactory(module, apiServiceProvider);
    }

    public static ILeadershipFileContract.ILeadershipFileModel provideModel(LeadershipFileModule instance, ApiService apiService) {
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
