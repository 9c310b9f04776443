/*
 * Declares a NormalScope Dagger component that injects a MonitorListActivity, with bindings from
 * DeviceListModule and AlarmMainModule plus those exposed by AppComponent.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.DeviceListModule;
import hik.business.fp.fpbphone.main.ui.activity.MonitorListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(modules = {DeviceListModule.class, AlarmMainModule.class},
    dependencies = AppComponent.class)
public interface DeviceListComponent {
    void inject(MonitorListActivity activity);
}
