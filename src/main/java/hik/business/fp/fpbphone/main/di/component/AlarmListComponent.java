/*
 * Declares the injector for AlarmListActivity, pairing AlarmListModule with the shared
 * AlarmMainModule; an AppComponent dependency has to be supplied before the component can be
 * built.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmListModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.ui.activity.AlarmListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(
        modules = {AlarmListModule.class, AlarmMainModule.class},
        dependencies = AppComponent.class)
public interface AlarmListComponent {
    void inject(AlarmListActivity activity);
}
