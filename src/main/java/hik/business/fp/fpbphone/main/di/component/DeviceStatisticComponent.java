/*
 * Declares a NormalScope Dagger component for a fragment: inject() fills a DeviceStatisticFragment
 * using DeviceStatisticModule, AlarmMainModule and the AppComponent dependency.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.DeviceStatisticModule;
import hik.business.fp.fpbphone.main.ui.fragment.DeviceStatisticFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(modules = {DeviceStatisticModule.class, AlarmMainModule.class},
    dependencies = AppComponent.class)
public interface DeviceStatisticComponent {
  void inject(DeviceStatisticFragment fragment);
}
