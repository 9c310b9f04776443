/*
 * Supplies link system monitor models to Dagger. The factory stores a LinkSystemMonitorModule and
 * an ApiService provider; get() resolves the service and forwards both to the static provideModel,
 * which asks the module for a model and rejects null with NullPointerException.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.ILinkSystemMonitorContract;

import javax.inject.Provider;

public final class LinkSystemMonitorModule_ProvideModelFactory implements Factory<ILinkSystemMonitorContract.ILinkSystemMonitorModel> {

    private final LinkSystemMonitorModule module;

    private final Provider<ApiService> apiServiceProvider;

    public LinkSystemMonitorModule_ProvideModelFactory(LinkSystemMonitorModule module,
            Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public ILinkSystemMonitorContract.ILinkSystemMonitorModel get() {
        // Each call fetches from the provider again, and the module builds a new
        // LinkSystemMonitorModel, so repeated calls return separate models.
        return provideModel(module, apiServiceProvider.get());
    }



    public static LinkSystemMonitorModule_ProvideModelFactory create(LinkSystemMonitorModule module,
            Provider<ApiService> apiServiceProvider) {
        return new LinkSystemMonitorModule_ProvideModelFactory(module, apiServiceProvider);
    }

    public static ILinkSystemMonitorContract.ILinkSystemMonitorModel provideModel(LinkSystemMonitorModule instance, ApiService apiService) {
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
