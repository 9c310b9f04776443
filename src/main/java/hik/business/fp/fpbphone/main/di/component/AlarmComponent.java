/*
 * Declares the injector that fills AlarmActivity's presenter from AlarmModule plus the shared
 * AlarmMainModule; an AppComponent must be supplied before the component can be built.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmModule;
import hik.business.fp.fpbphone.main.ui.activity.AlarmActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(
        modules = {AlarmModule.class, AlarmMainModule.class},
        dependencies = AppComponent.class)
public interface AlarmComponent {
    void inject(AlarmActivity activity);
}
