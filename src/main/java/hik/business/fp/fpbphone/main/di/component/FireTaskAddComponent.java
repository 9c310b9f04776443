/*
 * Dagger component that injects FireTaskAddActivity, drawing on FireTaskAddModule, AlarmMainModule
 * and AppComponent's provision methods.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.FireTaskAddModule;
import hik.business.fp.fpbphone.main.ui.activity.FireTaskAddActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * NormalScope ties scoped bindings to this component's lifetime. Each built instance holds its own
 * copies.
 */
@NormalScope
@Component(dependencies = AppComponent.class, modules = {FireTaskAddModule.class, AlarmMainModule.class})
public interface FireTaskAddComponent {
    void inject(FireTaskAddActivity activity);
}
