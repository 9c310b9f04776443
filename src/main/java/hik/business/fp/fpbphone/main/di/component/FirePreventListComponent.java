/*
 * Dagger component that injects FirePreventListActivity from FirePreventListModule,
 * AlarmMainModule and the bindings AppComponent exposes.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.FirePreventListModule;
import hik.business.fp.fpbphone.main.ui.activity.FirePreventListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * If FirePreventListModule and AlarmMainModule both bind the same type, Dagger reports a duplicate
 * binding and the build fails.
 */
@NormalScope
@Component(dependencies = AppComponent.class, modules = {FirePreventListModule.class, AlarmMainModule.class})
public interface FirePreventListComponent {
    void inject(FirePreventListActivity activity);
}
