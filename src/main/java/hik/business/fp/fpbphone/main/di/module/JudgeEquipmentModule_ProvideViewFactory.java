/*
 * Returns the judge equipment view to Dagger; get() forwards the stored JudgeEquipmentModule to
 * the static provideView, which reads the module's view and rejects null.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.IJudgeEquipmentContract;

public final class JudgeEquipmentModule_ProvideViewFactory implements Factory<IJudgeEquipmentContract.IjudgeEquipmentView> {
    private final JudgeEquipmentModule module;

    public JudgeEquipmentModule_ProvideViewFactory(JudgeEquipmentModule module) {
        this.module = module;
    }

    @Override
    public IJudgeEquipmentContract.IjudgeEquipmentView get() {
        return provideView(module);
    }


    public static JudgeEquipmentModule_ProvideViewFactory create(JudgeEquipmentModule module) {
        return new JudgeEquipmentModule_ProvideViewFactory(module);
    }

    public static IJudgeEquipmentContract.IjudgeEquipmentView provideView(JudgeEquipmentModule instance) {
        // Fails with NullPointerException and this message only when get() is called, not when the
        // factory is created with a module holding null.
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
