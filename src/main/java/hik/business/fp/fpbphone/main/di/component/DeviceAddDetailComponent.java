/*
 * Declares a NormalScope Dagger component that combines DeviceAddDetailModule and AlarmMainModule
 * with AppComponent's bindings to fill the members of the DeviceAddDetailActivity passed to
 * inject().
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.DeviceAddDetailModule;
import hik.business.fp.fpbphone.main.ui.activity.DeviceAddDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(modules = {DeviceAddDetailModule.class, AlarmMainModule.class},
    dependencies = AppComponent.class)
public interface DeviceAddDetailComponent {
  void inject(DeviceAddDetailActivity activity);
}
