/*
 * Returns the view held in PatrolPointModule to Dagger, the same object for every get() call.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolPointContract;

public final class PatrolPointModule_ProvideViewFactory implements Factory<IPatrolPointContract.IMainView> {
    private final PatrolPointModule module;

    public PatrolPointModule_ProvideViewFactory(PatrolPointModule module) {
        this.module = module;
    }

    @Override
    public IPatrolPointContract.IMainView get() {
        return provideView(module);
    }

    public static PatrolPointModule_ProvideViewFactory create(PatrolPointModule module) {
        return new PatrolPointModule_ProvideViewFactory(module);
    }

    /**
     * Takes the view from the module's field. A null there throws NullPointerException with the
     * message below, so a null view is never injected.
     */
    public static IPatrolPointContract.IMainView provideView(PatrolPointModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
