/*
 * Hands Dagger the leadership file view: the factory holds one LeadershipFileModule, and get() and
 * the static provideView both return that module's view after a null check.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.ILeadershipFileContract;

public final class LeadershipFileModule_ProvideViewFactory implements Factory<ILeadershipFileContract.ILeadershipFileView> {
    private final LeadershipFileModule module;

    public LeadershipFileModule_ProvideViewFactory(LeadershipFileModule module) {
        this.module = module;
    }

    @Override
    public ILeadershipFileContract.ILeadershipFileView get() {
        return provideView(module);
    }


    public static LeadershipFileModule_ProvideViewFactory create(LeadershipFileModule module) {
        return new LeadershipFileModule_ProvideViewFactory(module);
    }

    public static ILeadershipFileContract.ILeadershipFileView provideView(LeadershipFileModule instance) {
        // A null view throws NullPointerException carrying this message at the moment get() runs.
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
