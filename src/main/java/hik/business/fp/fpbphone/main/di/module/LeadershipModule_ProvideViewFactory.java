/*
 * Returns the leadership view to Dagger by delegating get() to the static provideView, which reads
 * the view stored in the held LeadershipModule and rejects null.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.ILeadershipContract;

public final class LeadershipModule_ProvideViewFactory implements Factory<ILeadershipContract.ILeadershipView> {
    private final LeadershipModule module;

    public LeadershipModule_ProvideViewFactory(LeadershipModule module) {
        this.module = module;
    }

    @Override
    public ILeadershipContract.ILeadershipView get() {
        return provideView(module);
    }


    public static LeadershipModule_ProvideViewFactory create(LeadershipModule module) {
        return new LeadershipModule_ProvideViewFactory(module);
    }

    public static ILeadershipContract.ILeadershipView provideView(LeadershipModule instance) {
        // Throws NullPointerException with this message if the module was given a null view.
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
