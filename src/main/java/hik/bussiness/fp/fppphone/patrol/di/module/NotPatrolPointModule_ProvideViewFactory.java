/*
 * Hands Dagger the not-patrol-point view that the module returns, and fails at once if that view
 * is null.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.INotPatrolPointContract;

public final class NotPatrolPointModule_ProvideViewFactory implements Factory<INotPatrolPointContract.INotPatrolPointView> {
    private final NotPatrolPointModule module;

    public NotPatrolPointModule_ProvideViewFactory(NotPatrolPointModule module) {
        this.module = module;
    }

    @Override
    public INotPatrolPointContract.INotPatrolPointView get() {
        return provideView(module);
    }

    public static NotPatrolPointModule_ProvideViewFactory create(NotPatrolPointModule module) {
        return new NotPatrolPointModule_ProvideViewFactory(module);
    }

    /**
     * Static, so code holding a module can get the view without building a factory. A null view
     * throws NullPointerException with the message below instead of being injected.
     */
    public static INotPatrolPointContract.INotPatrolPointView provideView(NotPatrolPointModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
