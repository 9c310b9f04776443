/*
 * Wraps FireTaskListModule.provideView as a Dagger Factory that returns the module's stored view
 * after a null check.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskListContract;

public final class FireTaskListModule_ProvideViewFactory implements Factory<IFireTaskListContract.IFireTaskListView> {
    private final FireTaskListModule module;

    public FireTaskListModule_ProvideViewFactory(FireTaskListModule module) {
        this.module = module;
    }

    @Override
    public IFireTaskListContract.IFireTaskListView get() {
        // Delegates so the instance and static paths share one check.
        return provideView(this.module);
    }

    public static FireTaskListModule_ProvideViewFactory create(FireTaskListModule module) {
        return new FireTaskListModule_ProvideViewFactory(module);
    }

    /**
     * Returns mView as set by the FireTaskListModule constructor; if that was null, each call
     * throws NullPointerException rather than returning null.
     */
    public static IFireTaskListContract.IFireTaskListView provideView(FireTaskListModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
