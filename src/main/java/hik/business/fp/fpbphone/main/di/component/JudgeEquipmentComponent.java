/*
 * Dagger component injecting JudgeTurnOrderActivity and JudgeEquipmentFragment from
 * JudgeEquipmentModule, AlarmMainModule and an AppComponent dependency.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.JudgeEquipmentModule;
import hik.business.fp.fpbphone.main.ui.activity.JudgeTurnOrderActivity;
import hik.business.fp.fpbphone.main.ui.fragment.JudgeEquipmentFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * 研判模块
 */
@NormalScope
@Component(dependencies = AppComponent.class, modules = {JudgeEquipmentModule.class, AlarmMainModule.class})
public interface JudgeEquipmentComponent {
    // The activity and the fragment share NormalScope objects only when the same built component
    // injects both.
    void inject(JudgeTurnOrderActivity activity);

    // Fills the fragment's @Inject members. Call it before they are read.
    void inject(JudgeEquipmentFragment fragment);
}
