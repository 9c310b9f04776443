/*
 * Declares a NormalScope Dagger component that injects a DutyListFragment, drawing on
 * DutyListModule, AlarmMainModule and bindings from the AppComponent dependency.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.DutyListModule;
import hik.business.fp.fpbphone.main.ui.fragment.DutyListFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(modules = {DutyListModule.class, AlarmMainModule.class},
    dependencies = AppComponent.class)
public interface DutyListComponent {
  void inject(DutyListFragment fragment);
}
