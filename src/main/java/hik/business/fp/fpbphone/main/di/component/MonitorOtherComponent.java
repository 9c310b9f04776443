/*
 * Builds MonitorOtherFragment's dependencies from MonitorOtherModule, AlarmMainModule and
 * AppComponent's provision methods.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.MonitorOtherModule;
import hik.business.fp.fpbphone.main.ui.fragment.MonitorOtherFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {MonitorOtherModule.class, AlarmMainModule.class})
public interface MonitorOtherComponent {
    // The fragment's @Inject fields stay at their defaults until this runs.
    void inject(MonitorOtherFragment fragment);
}
