/*
 * Dagger component that injects LinkSystemMonitorActivity from LinkSystemMonitorModule,
 * AlarmMainModule and an AppComponent that must be set before build().
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.LinkSystemMonitorModule;
import hik.business.fp.fpbphone.main.ui.activity.LinkSystemMonitorActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {LinkSystemMonitorModule.class, AlarmMainModule.class})
public interface LinkSystemMonitorComponent {
    // Fills the activity's @Inject members. NormalScope objects live as long as this component
    // instance.
    void inject(LinkSystemMonitorActivity activity);
}
