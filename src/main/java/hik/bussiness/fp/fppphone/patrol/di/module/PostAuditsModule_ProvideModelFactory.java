/*
 * Supplies post audit models to Dagger. Each get() fetches an ApiService from the provider, passes
 * it to PostAuditsModule.provideModel, and rejects null. Since the module builds a new
 * PostAuditsModel per call, every get() hands back a distinct model object.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPostAuditsContract;

import javax.inject.Provider;

public final class PostAuditsModule_ProvideModelFactory implements Factory<IPostAuditsContract.IPostAuditsModel> {
    private final PostAuditsModule module;

    private final Provider<ApiService> apiServiceProvider;

    public PostAuditsModule_ProvideModelFactory(PostAuditsModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public IPostAuditsContract.IPostAuditsModel get() {
        return provideModel(module, apiServiceProvider.get());
    }

    public static PostAuditsModule_ProvideModelFactory create(PostAuditsModule module, Provider<ApiService> apiServiceProvider) {
        return new PostAuditsModule_ProvideModelFactory(module, apiServiceProvider);
    }

    /**
     * Throws NullPointerException with this message when the module yields null. Being static, it
     * can be used directly with a module and a service instead of through a factory.
     */
    public static IPostAuditsContract.IPostAuditsModel provideModel(PostAuditsModule instance, ApiService apiService) {
        return Preconditions.checkNotNull(instance.provideModel(apiService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
