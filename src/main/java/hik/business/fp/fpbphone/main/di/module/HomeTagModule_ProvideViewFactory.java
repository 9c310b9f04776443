/*
 * Lets Dagger obtain the home tag view: get() and the static provideView both read the view stored
 * in the HomeTagModule and refuse a null one.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IHomeTagContract;

public final class HomeTagModule_ProvideViewFactory implements Factory<IHomeTagContract.IHomeTagView> {
    private final HomeTagModule module;

    public HomeTagModule_ProvideViewFactory(HomeTagModule module) {
        this.module = module;
    }

    @Override
    public IHomeTagContract.IHomeTagView get() {
        return provideView(module);
    }


    public static HomeTagModule_ProvideViewFactory create(HomeTagModule module) {
        return new HomeTagModule_ProvideViewFactory(module);
    }

    public static IHomeTagContract.IHomeTagView provideView(HomeTagModule instance) {
        // Throws NullPointerException with this message when the module was built with a null
        // view.
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
