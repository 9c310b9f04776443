/*
 * Builds MonitorChargingPileFragment's graph from MonitorChargingPileModule, AlarmMainModule and
 * an AppComponent that the generated builder requires.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.MonitorChargingPileModule;
import hik.business.fp.fpbphone.main.ui.fragment.MonitorChargingPileFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {MonitorChargingPileModule.class, AlarmMainModule.class})
public interface MonitorChargingPileComponent {
    // Call this before the fragment reads its @Inject fields. Each component instance holds its
    // own NormalScope objects.
    void inject(MonitorChargingPileFragment fragment);
}
