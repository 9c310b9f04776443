/*
 * Dagger component that injects ElectricitySensorDetailActivity using
 * ElectricitySensorDetailModule, AlarmMainModule and whatever AppComponent exposes. The generated
 * builder needs an AppComponent before build().
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.ElectricitySensorDetailModule;
import hik.business.fp.fpbphone.main.ui.activity.ElectricitySensorDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * 电气设备传感器详情
 */
@NormalScope
@Component(dependencies = AppComponent.class, modules = {ElectricitySensorDetailModule.class, AlarmMainModule.class})
public interface ElectricitySensorDetailComponent {
    // Fills the activity's @Inject members. Objects scoped with NormalScope are shared only within
    // one built component instance.
    void inject(ElectricitySensorDetailActivity activity);
}
