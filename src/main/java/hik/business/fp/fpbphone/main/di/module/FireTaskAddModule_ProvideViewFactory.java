/*
 * Wraps FireTaskAddModule.provideView as a Dagger Factory, returning the view the module was
 * constructed with.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskAddContract;

public final class FireTaskAddModule_ProvideViewFactory implements Factory<IFireTaskAddContract.IFireTaskAddView> {
    private final FireTaskAddModule module;

    public FireTaskAddModule_ProvideViewFactory(FireTaskAddModule module) {
        this.module = module;
    }

    @Override
    public IFireTaskAddContract.IFireTaskAddView get() {
        // Delegates to the static helper so both paths share one null check.
        return provideView(this.module);
    }

    public static FireTaskAddModule_ProvideViewFactory create(FireTaskAddModule module) {
        return new FireTaskAddModule_ProvideViewFactory(module);
    }

    /**
     * No caching: each call reads the module's view again, and a null view causes
     * NullPointerException with the message below instead of being returned.
     */
    public static IFireTaskAddContract.IFireTaskAddView provideView(FireTaskAddModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
