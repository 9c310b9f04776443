/*
 * Produces judge detail models for Dagger by combining a stored JudgeDetailModule with an
 * ApiService provider. get() fetches the service, then the static provideModel asks the module for
 * a model and throws if it returns null; create() is the static route to an instance.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IJudegeDetailContract;

import javax.inject.Provider;

public final class JudgeDetailModule_ProvideModelFactory implements Factory<IJudegeDetailContract.IJudgeDetailModel> {

    private final JudgeDetailModule module;

    private final Provider<ApiService> apiServiceProvider;

    public JudgeDetailModule_ProvideModelFactory(JudgeDetailModule module,
            Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public IJudegeDetailContract.IJudgeDetailModel get() {
        // Nothing is cached: each call reads the provider again and the module returns a new
        // JudgeDetailModel.
        return provideModel(module, apiServiceProvider.get());
    }



    public static JudgeDetailModule_ProvideModelFactory create(JudgeDetailModule module,
            Provider<ApiService> apiServiceProvider) {
        return new JudgeDetailModule_ProvideModelFactory(module, apiServiceProvider);
    }

    public static IJudegeDetailContract.IJudgeDetailModel provideModel(JudgeDetailModule instance, ApiService apiService) {
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
