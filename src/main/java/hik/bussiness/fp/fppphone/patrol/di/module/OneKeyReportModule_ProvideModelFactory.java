/*
 * Supplies the one-key report model to Dagger. Each get() pulls an ApiService from the provider
 * and passes it to OneKeyReportModule.provideModel. That method constructs a new
 * OneKeyReportModel, so two get() calls yield two distinct model objects.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IOneKeyReportContract;

import javax.inject.Provider;

public final class OneKeyReportModule_ProvideModelFactory implements Factory<IOneKeyReportContract.IOneKeyReportModel> {
    private final OneKeyReportModule module;

    private final Provider<ApiService> apiServiceProvider;

    public OneKeyReportModule_ProvideModelFactory(OneKeyReportModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public IOneKeyReportContract.IOneKeyReportModel get() {
        return provideModel(module, apiServiceProvider.get());
    }

    public static OneKeyReportModule_ProvideModelFactory create(OneKeyReportModule module, Provider<ApiService> apiServiceProvider) {
        return new OneKeyReportModule_ProvideModelFactory(module, apiServiceProvider);
    }

    /**
     * If the module returns null, this throws NullPointerException with the given message, so the
     * null never reaches the injection site. Being static, it can be called directly with a module
     * and a service.
     */
    public static IOneKeyReportContract.IOneKeyReportModel provideModel(OneKeyReportModule instance, ApiService apiService) {
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
