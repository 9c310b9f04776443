/*
 * Dagger component that injects MaintenanceListFragment using MaintenanceListModule,
 * AlarmMainModule and an AppComponent supplied to the builder.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.MaintenanceListModule;
import hik.business.fp.fpbphone.main.ui.fragment.MaintenanceListFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {MaintenanceListModule.class, AlarmMainModule.class})
public interface MaintenanceListComponent {
    // The fragment's injected fields keep default values until this call.
    void inject(MaintenanceListFragment fragment);
}
