/*
 * Shared graph for JudgeDealActivity, JudgeEquipmentDetailActivity and JudgeFilterActivity, built
 * from JudgeDetailModule, AlarmMainModule and an AppComponent that the generated builder requires.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.JudgeDetailModule;
import hik.business.fp.fpbphone.main.ui.activity.JudgeDealActivity;
import hik.business.fp.fpbphone.main.ui.activity.JudgeEquipmentDetailActivity;
import hik.business.fp.fpbphone.main.ui.activity.JudgeFilterActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * Every binding in either module must be unscoped or NormalScope, or compilation fails.
 */
@NormalScope
@Component(dependencies = AppComponent.class, modules = {JudgeDetailModule.class, AlarmMainModule.class})
public interface JudgeDetailComponent {
    // Each overload injects only its own declared type. Scoped objects are shared among these
    // activities only if they use one component instance.
    void inject(JudgeDealActivity activity);

    void inject(JudgeEquipmentDetailActivity activity);

    void inject(JudgeFilterActivity activity);
}
