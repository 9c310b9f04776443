/*
 * Dagger component injecting MonitorActivity with bindings from MonitorModule, AlarmMainModule and
 * AppComponent.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.MonitorModule;
import hik.business.fp.fpbphone.main.ui.activity.MonitorActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {MonitorModule.class, AlarmMainModule.class})
public interface MonitorComponent {
    // Fills the activity's @Inject members, which hold default values until then.
    void inject(MonitorActivity activity);
}
