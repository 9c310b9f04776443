/*
 * Hands Dagger the view stored in PostAuditsModule; every get() returns that one object.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPostAuditsContract;

public final class PostAuditsModule_ProvideViewFactory implements Factory<IPostAuditsContract.IPostAuditsView> {
    private final PostAuditsModule module;

    public PostAuditsModule_ProvideViewFactory(PostAuditsModule module) {
        this.module = module;
    }

    @Override
    public IPostAuditsContract.IPostAuditsView get() {
        return provideView(module);
    }

    public static PostAuditsModule_ProvideViewFactory create(PostAuditsModule module) {
        return new PostAuditsModule_ProvideViewFactory(module);
    }

    /**
     * The view is read from the module's field. If the module was built with null, this throws
     * NullPointerException with the message below at the moment the view is requested.
     */
    public static IPostAuditsContract.IPostAuditsView provideView(PostAuditsModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
