/*
 * Dagger component that injects HomeTagFragment with bindings from HomeTagModule, AlarmMainModule
 * and AppComponent.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.HomeTagModule;
import hik.business.fp.fpbphone.main.port.HomeTagFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {HomeTagModule.class, AlarmMainModule.class})
public interface HomeTagComponent {
    // The fragment's @Inject fields stay at their defaults until this is called.
    void inject(HomeTagFragment fragment);
}
