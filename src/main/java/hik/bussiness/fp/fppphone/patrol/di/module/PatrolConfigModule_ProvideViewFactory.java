/*
 * Passes the view held by PatrolConfigModule to Dagger; every get() returns that same stored
 * object.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolConfigContract;

public final class PatrolConfigModule_ProvideViewFactory implements Factory<IPatrolConfigContract.IPatrolConfigView> {
    private final PatrolConfigModule module;

    public PatrolConfigModule_ProvideViewFactory(PatrolConfigModule module) {
        this.module = module;
    }

    @Override
    public IPatrolConfigContract.IPatrolConfigView get() {
        return provideView(module);
    }

    public static PatrolConfigModule_ProvideViewFactory create(PatrolConfigModule module) {
        return new PatrolConfigModule_ProvideViewFactory(module);
    }

    /**
     * The view comes straight from the module's field. If that field is null, the check throws
     * NullPointerException with the message below rather than letting a null view be injected.
     */
    public static IPatrolConfigContract.IPatrolConfigView provideView(PatrolConfigModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
