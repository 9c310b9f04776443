/*
 * Dagger component that injects MonitorWaterFragment using MonitorWaterModule, AlarmMainModule and
 * a required AppComponent.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.MonitorWaterModule;
import hik.business.fp.fpbphone.main.ui.fragment.MonitorWaterFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {MonitorWaterModule.class, AlarmMainModule.class})
public interface MonitorWaterComponent {
    // Call this before the fragment uses injected members. Scoped objects belong to this component
    // instance.
    void inject(MonitorWaterFragment fragment);
}
