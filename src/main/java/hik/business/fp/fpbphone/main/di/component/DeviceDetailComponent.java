/*
 * Declares a NormalScope Dagger component whose inject() fills a MonitorDetailActivity, drawing
 * bindings from DeviceDetailModule, AlarmMainModule and the AppComponent it depends on.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.DeviceDetailModule;
import hik.business.fp.fpbphone.main.ui.activity.MonitorDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(modules = {DeviceDetailModule.class, AlarmMainModule.class},
    dependencies = AppComponent.class)
public interface DeviceDetailComponent {
  void inject(MonitorDetailActivity activity);
}
