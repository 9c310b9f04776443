/*
 * Builds judge equipment models for Dagger. The factory stores a JudgeEquipmentModule and an
 * ApiService provider; get() resolves the service and hands both to the static provideModel, which
 * calls the module and throws NullPointerException if the module returned null.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IJudgeEquipmentContract;

import javax.inject.Provider;

public final class JudgeEquipmentModule_ProvideModelFactory implements Factory<IJudgeEquipmentContract.IJudgeEquipmentModel> {

    private final JudgeEquipmentModule module;

    private final Provider<ApiService> apiServiceProvider;

    public JudgeEquipmentModule_ProvideModelFactory(JudgeEquipmentModule module,
            Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public IJudgeEquipmentContract.IJudgeEquipmentModel get() {
        // The ApiService provider is consulted on each call, and the module constructs a new
        // JudgeEquipmentModel every time, so results are never shared between calls.
        return provideModel(module, apiServiceProvider.get());
    }



    public static JudgeEquipmentModule_ProvideModelFactory create(JudgeEquipmentModule module,
            Provider<ApiService> apiServiceProvider) {
        return new JudgeEquipmentModule_ProvideModelFactory(module, apiServiceProvider);
    }

    public static IJudgeEquipmentContract.IJudgeEquipmentModel provideModel(JudgeEquipmentModule instance, ApiService apiService) {
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
