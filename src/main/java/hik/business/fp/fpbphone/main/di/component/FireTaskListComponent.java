/*
 * Builds FireTaskListActivity's dependencies from FireTaskListModule, AlarmMainModule and whatever
 * AppComponent exposes.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.FireTaskListModule;
import hik.business.fp.fpbphone.main.ui.activity.FireTaskListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * Module bindings must be unscoped or NormalScope. A mismatched scope is a compile-time error.
 */
@NormalScope
@Component(dependencies = AppComponent.class, modules = {FireTaskListModule.class, AlarmMainModule.class})
public interface FireTaskListComponent {
    void inject(FireTaskListActivity activity);
}
