/*
 * Exposes the view held by a FireTaskEntListModule as a Dagger Factory, failing fast if it is
 * null.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskEntListContract;

public final class FireTaskEntListModule_ProvideViewFactory implements Factory<IFireTaskEntListContract.IFireTaskEntListView> {
    private final FireTaskEntListModule module;

    public FireTaskEntListModule_ProvideViewFactory(FireTaskEntListModule module) {
        this.module = module;
    }


    @Override
    public IFireTaskEntListContract.IFireTaskEntListView get() {
        // Shares the static helper's null check.
        return provideView(this.module);
    }

    public static FireTaskEntListModule_ProvideViewFactory create(FireTaskEntListModule module) {
        return new FireTaskEntListModule_ProvideViewFactory(module);
    }

    /**
     * The module returns its constructor argument as is, so passing null to FireTaskEntListModule
     * makes every call here throw NullPointerException with the message below.
     */
    public static IFireTaskEntListContract.IFireTaskEntListView provideView(FireTaskEntListModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
