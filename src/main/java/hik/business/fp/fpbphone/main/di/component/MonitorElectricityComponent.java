/*
 * Dagger component that injects MonitorElectricityFragment from MonitorElectricityModule,
 * AlarmMainModule and an AppComponent set on the builder.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.MonitorElectricityModule;
import hik.business.fp.fpbphone.main.ui.fragment.MonitorElectricityFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * A type bound by both modules is a duplicate binding. NormalScope objects are kept once per
 * component instance.
 */
@NormalScope
@Component(dependencies = AppComponent.class, modules = {MonitorElectricityModule.class, AlarmMainModule.class})
public interface MonitorElectricityComponent {
    void inject(MonitorElectricityFragment fragment);
}
