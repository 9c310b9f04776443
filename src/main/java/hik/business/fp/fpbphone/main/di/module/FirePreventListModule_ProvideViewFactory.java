/*
 * Exposes the view stored in a FirePreventListModule as a Dagger factory, failing with a
 * NullPointerException if that view is null.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventListContract;

public final class FirePreventListModule_ProvideViewFactory implements Factory<IFirePreventListContract.IFirePreventListView> {
    private final FirePreventListModule module;

    public FirePreventListModule_ProvideViewFactory(FirePreventListModule module) {
        this.module = module;
    }
    @Override
    public IFirePreventListContract.IFirePreventListView get() {
        return provideView(this.module);
    }

    public static FirePreventListModule_ProvideViewFactory create(FirePreventListModule module) {
        return new FirePreventListModule_ProvideViewFactory(module);
    }

    /**
     * Returns the module's mView unchanged, so a module built with a null view fails here on each
     * call rather than passing null on to whatever injects it.
     */
    public static IFirePreventListContract.IFirePreventListView provideView(FirePreventListModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
