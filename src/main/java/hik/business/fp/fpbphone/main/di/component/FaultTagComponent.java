/*
 * Dagger component that injects FaultTagFragment, combining FaultTagModule, AlarmMainModule and an
 * AppComponent dependency supplied to the builder.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.FaultTagModule;
import hik.business.fp.fpbphone.main.port.FaultTagFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {FaultTagModule.class, AlarmMainModule.class})
public interface FaultTagComponent {
    // Injected fields keep their default values until this runs, so call it before the fragment
    // reads them.
    void inject(FaultTagFragment fragment);
}
