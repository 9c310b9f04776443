/*
 * Gives Dagger the judge detail view: the factory keeps one JudgeDetailModule and each get()
 * delegates to the static provideView, which returns that module's stored view.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IJudegeDetailContract;

public final class JudgeDetailModule_ProvideViewFactory implements Factory<IJudegeDetailContract.IjudgeDetailView> {
    private final JudgeDetailModule module;

    public JudgeDetailModule_ProvideViewFactory(JudgeDetailModule module) {
        this.module = module;
    }

    @Override
    public IJudegeDetailContract.IjudgeDetailView get() {
        return provideView(module);
    }


    public static JudgeDetailModule_ProvideViewFactory create(JudgeDetailModule module) {
        return new JudgeDetailModule_ProvideViewFactory(module);
    }

    public static IJudegeDetailContract.IjudgeDetailView provideView(JudgeDetailModule instance) {
        // A null view is rejected here with NullPointerException and this message, so callers of
        // get() never receive null.
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
