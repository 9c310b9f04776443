/*
 * Declares the injection graph for the add screen, combining the app-level component with
 * UnitAddModule and AlarmMainModule under NormalScope.
 */
package hik.business.fp.fpbphone.main.module.unitadd;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@Component(
    dependencies = AppComponent.class,
    modules = {UnitAddModule.class, AlarmMainModule.class }
)
@NormalScope
public interface UnitAddComponent {
    void inject(UnitAddActivity activity);
}
