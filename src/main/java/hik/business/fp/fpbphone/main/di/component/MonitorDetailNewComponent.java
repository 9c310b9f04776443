/*
 * Supplies MonitorDetailNewActivity's dependencies from MonitorDetailNewModule, AlarmMainModule
 * and a required AppComponent.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.MonitorDetailNewModule;
import hik.business.fp.fpbphone.main.ui.activity.MonitorDetailNewActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {MonitorDetailNewModule.class, AlarmMainModule.class})
public interface MonitorDetailNewComponent {
    // Injection follows the declared type MonitorDetailNewActivity, so subclass-only fields are
    // not filled.
    void inject(MonitorDetailNewActivity activity);
}
