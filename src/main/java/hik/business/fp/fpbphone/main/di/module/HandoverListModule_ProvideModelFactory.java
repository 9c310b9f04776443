/*
 * Produces the handover list model for Dagger: get() fetches an ApiService from its provider and
 * passes it to HandoverListModule.provideModel, which wraps it in a new HandoverListModel.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IHandoverListContract;

import javax.inject.Provider;

public final class HandoverListModule_ProvideModelFactory implements Factory<IHandoverListContract.IHandoverListModel> {
    private final HandoverListModule module;
    private final Provider<ApiService> apiServiceProvider;

    public HandoverListModule_ProvideModelFactory(HandoverListModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public IHandoverListContract.IHandoverListModel get() {
        // No caching in this factory, so every get() asks the provider again and returns a
        // separate model object.
        return provideModel(this.module, this.apiServiceProvider.get());
    }

    public static HandoverListModule_ProvideModelFactory create(HandoverListModule module, Provider<ApiService> apiServiceProvider) {
        return new HandoverListModule_ProvideModelFactory(module, apiServiceProvider);
    }

    public static IHandoverListContract.IHandoverListModel provideModel(HandoverListModule instance, ApiService apiService) {
        // A null from the module would raise NullPointerException with this message, though the
        // module as written always returns a new object.
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
