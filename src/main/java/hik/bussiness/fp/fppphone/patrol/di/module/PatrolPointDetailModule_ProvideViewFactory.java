/*
 * Supplies Dagger with the view stored in PatrolPointDetailModule, returning the same object on
 * each get().
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolPointDetailContract;

public final class PatrolPointDetailModule_ProvideViewFactory implements Factory<IPatrolPointDetailContract.IPatrolPointDetailView> {
    private final PatrolPointDetailModule module;

    public PatrolPointDetailModule_ProvideViewFactory(PatrolPointDetailModule module) {
        this.module = module;
    }

    @Override
    public IPatrolPointDetailContract.IPatrolPointDetailView get() {
        return provideView(module);
    }

    public static PatrolPointDetailModule_ProvideViewFactory create(PatrolPointDetailModule module) {
        return new PatrolPointDetailModule_ProvideViewFactory(module);
    }

    /**
     * The view is the module's constructor argument. If that argument was null, this check throws
     * NullPointerException with the message below, so the problem surfaces when the view is
     * requested instead of when it is first used.
     */
    public static IPatrolPointDetailContract.IPatrolPointDetailView provideView(PatrolPointDetailModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
