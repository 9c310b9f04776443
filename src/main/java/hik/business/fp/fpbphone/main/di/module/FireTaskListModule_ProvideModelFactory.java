/*
 * Supplies the fire task list model to Dagger by pulling an ApiService from its provider and
 * passing it to FireTaskListModule.provideModel, which creates a new FireTaskListModel.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskListContract;

import javax.inject.Provider;

public final class FireTaskListModule_ProvideModelFactory implements Factory<IFireTaskListContract.IFireTaskListModel> {
    private final FireTaskListModule module;
    /**
     * Kept as a Provider so the lookup happens on each get().
     */
    private final Provider<ApiService> apiServiceProvider;

    public FireTaskListModule_ProvideModelFactory(FireTaskListModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public IFireTaskListContract.IFireTaskListModel get() {
        // The provider and the module are both called on each get(), so no instance is reused
        // between calls.
        return provideModel(this.module, this.apiServiceProvider.get());
    }

    public static FireTaskListModule_ProvideModelFactory create(FireTaskListModule module, Provider<ApiService> apiServiceProvider) {
        return new FireTaskListModule_ProvideModelFactory(module, apiServiceProvider);
    }

    public static IFireTaskListContract.IFireTaskListModel provideModel(FireTaskListModule instance, ApiService apiService) {
        // Throws NullPointerException with this message if the module ever returns null.
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
