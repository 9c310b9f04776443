/*
 * Returns the view kept in PatrolMainModule to Dagger; repeated get() calls return the same
 * object.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolMainContract;

public final class PatrolMainModule_ProvideViewFactory implements Factory<IPatrolMainContract.IMainView> {
    private final PatrolMainModule module;

    public PatrolMainModule_ProvideViewFactory(PatrolMainModule module) {
        this.module = module;
    }

    @Override
    public IPatrolMainContract.IMainView get() {
        return provideView(module);
    }

    public static PatrolMainModule_ProvideViewFactory create(PatrolMainModule module) {
        return new PatrolMainModule_ProvideViewFactory(module);
    }

    /**
     * Reads the view from the module. A module constructed with a null view makes this throw
     * NullPointerException with the message below when the view is first requested.
     */
    public static IPatrolMainContract.IMainView provideView(PatrolMainModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
