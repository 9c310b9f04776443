/*
 * Gives Dagger the detail view stored in a FireTaskDetailModule, checking that it is not null.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskDetailContract;

public final class FireTaskDetailModule_ProvideViewFactory implements Factory<IFireTaskDetailContract.IFireTaskDetailView> {
    private final FireTaskDetailModule module;

    public FireTaskDetailModule_ProvideViewFactory(FireTaskDetailModule module) {
        this.module = module;
    }

    @Override
    public IFireTaskDetailContract.IFireTaskDetailView get() {
        // Nothing is cached, so the module is asked again each time.
        return provideView(this.module);
    }

    public static FireTaskDetailModule_ProvideViewFactory create(FireTaskDetailModule module) {
        return new FireTaskDetailModule_ProvideViewFactory(module);
    }

    /**
     * FireTaskDetailModule.provideView returns its stored view unchanged, so a module built with a
     * null view makes this throw NullPointerException on every call.
     */
    public static IFireTaskDetailContract.IFireTaskDetailView provideView(FireTaskDetailModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
