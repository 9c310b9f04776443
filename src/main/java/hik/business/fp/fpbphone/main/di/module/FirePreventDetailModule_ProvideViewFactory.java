/*
 * Hands the fire-prevent detail view held by a FirePreventDetailModule to the Dagger graph, and
 * turns a null view into an immediate NullPointerException rather than passing it on.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventDetailContract;

public final class FirePreventDetailModule_ProvideViewFactory implements Factory<IFirePreventDetailContract.IFirePreventDetailView> {
    private final FirePreventDetailModule module;

    public FirePreventDetailModule_ProvideViewFactory(FirePreventDetailModule module) {
        this.module = module;
    }

    @Override
    public IFirePreventDetailContract.IFirePreventDetailView get() {
        // Asks the module again on every call, since nothing is cached in this factory, so it
        // returns whatever provideView yields each time.
        return provideView(this.module);
    }

    public static FirePreventDetailModule_ProvideViewFactory create(FirePreventDetailModule module) {
        return new FirePreventDetailModule_ProvideViewFactory(module);
    }

    public static IFirePreventDetailContract.IFirePreventDetailView provideView(FirePreventDetailModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
