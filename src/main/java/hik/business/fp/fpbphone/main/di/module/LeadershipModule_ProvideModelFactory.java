/*
 * Supplies leadership models to Dagger. The factory keeps a LeadershipModule and an ApiService
 * provider; get() resolves the service, then the static provideModel calls the module and throws
 * NullPointerException if the result is null.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.ILeadershipContract;

import javax.inject.Provider;

public final class LeadershipModule_ProvideModelFactory implements Factory<ILeadershipContract.ILeadershipModel> {

    private final LeadershipModule module;

    private final Provider<ApiService> apiServiceProvider;

    public LeadershipModule_ProvideModelFactory(LeadershipModule module,
            Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public ILeadershipContract.ILeadershipModel get() {
        // The provider is read on each call and the module creates a new LeadershipModel each
        // time, so callers get distinct instances.
        return provideModel(module, apiServiceProvider.get());
    }



    public static LeadershipModule_ProvideModelFactory create(LeadershipModule module,
            Provider<ApiService> apiServiceProvider) {
        return new LeadershipModule_ProvideModelFactory(module, apiServiceProvider);
    }

    public static ILeadershipContract.ILeadershipModel provideModel(LeadershipModule instance, ApiService apiService) {
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
