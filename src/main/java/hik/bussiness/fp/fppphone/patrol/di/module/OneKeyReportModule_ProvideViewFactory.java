/*
 * Returns to Dagger the view stored in OneKeyReportModule, the same object on every get() call.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.patrol.presenter.contract.IOneKeyReportContract;

public final class OneKeyReportModule_ProvideViewFactory implements Factory<IOneKeyReportContract.IOneKeyReportView> {
    private final OneKeyReportModule module;

    public OneKeyReportModule_ProvideViewFactory(OneKeyReportModule module) {
        this.module = module;
    }

    @Override
    public IOneKeyReportContract.IOneKeyReportView get() {
        return provideView(module);
    }

    public static OneKeyReportModule_ProvideViewFactory create(OneKeyReportModule module) {
        return new OneKeyReportModule_ProvideViewFactory(module);
    }

    /**
     * A module built with a null view makes this throw NullPointerException with the message
     * below. The failure then shows up as soon as the view is requested, not later as a null field
     * in the injected object.
     */
    public static IOneKeyReportContract.IOneKeyReportView provideView(OneKeyReportModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
