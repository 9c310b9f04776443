/*
 * Provides the report view held by a FirePreventReportModule to Dagger through the Factory
 * interface, with a null check on what the module returns.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventReportContract;

public final class FirePreventReportModule_ProvideViewFactory implements Factory<IFirePreventReportContract.IFirePreventReportView> {
    private final FirePreventReportModule module;

    public FirePreventReportModule_ProvideViewFactory(FirePreventReportModule module) {
        this.module = module;
    }

    @Override
    public IFirePreventReportContract.IFirePreventReportView get() {
        return provideView(this.module);
    }

    public static FirePreventReportModule_ProvideViewFactory create(FirePreventReportModule module) {
        return new FirePreventReportModule_ProvideViewFactory(module);
    }

    /**
     * FirePreventReportModule.provideView returns the constructor's view as is, so a module
     * created with null makes every call here throw NullPointerException.
     */
    public static IFirePreventReportContract.IFirePreventReportView provideView(FirePreventReportModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
