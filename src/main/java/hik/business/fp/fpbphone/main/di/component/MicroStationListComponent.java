/*
 * Dagger component that injects MicroStationListActivity from MicroStationListModule,
 * AlarmMainModule and whatever AppComponent exposes.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.MicroStationListModule;
import hik.business.fp.fpbphone.main.ui.activity.MicroStationListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * Bindings in both modules must be unscoped or NormalScope. Any other scope fails compilation.
 */
@NormalScope
@Component(dependencies = AppComponent.class, modules = {MicroStationListModule.class, AlarmMainModule.class})
public interface MicroStationListComponent {
    void inject(MicroStationListActivity activity);
}
