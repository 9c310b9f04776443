/*
 * Supplies FireTaskDetailActivity's dependencies from FireTaskDetailModule and AlarmMainModule.
 * Types the app-wide graph exposes are reached through the required AppComponent dependency.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.FireTaskDetailModule;
import hik.business.fp.fpbphone.main.ui.activity.FireTaskDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {FireTaskDetailModule.class, AlarmMainModule.class})
public interface FireTaskDetailComponent {
    // Members injection uses the declared type FireTaskDetailActivity, so fields declared only in
    // a subclass stay unset.
    void inject(FireTaskDetailActivity activity);
}
