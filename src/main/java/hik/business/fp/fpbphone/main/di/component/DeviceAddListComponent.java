/*
 * Declares a NormalScope Dagger component that joins DeviceAddListModule and AlarmMainModule,
 * depending on AppComponent, and injects the members of a DeviceAddListActivity through its single
 * inject() method.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.DeviceAddListModule;
import hik.business.fp.fpbphone.main.ui.activity.DeviceAddListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(modules = {DeviceAddListModule.class, AlarmMainModule.class},
    dependencies = AppComponent.class)
public interface DeviceAddListComponent {
    void inject(DeviceAddListActivity activity);
}
