/*
 * Supplies MicroStationDetailActivity's dependencies from MicroStationDetailModule and
 * AlarmMainModule. App-wide bindings come through the required AppComponent.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.MicroStationDetailModule;
import hik.business.fp.fpbphone.main.ui.activity.MicroStationDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {MicroStationDetailModule.class, AlarmMainModule.class})
public interface MicroStationDetailComponent {
    // Members injection is based on the declared parameter type. Fields declared only in a
    // subclass are skipped.
    void inject(MicroStationDetailActivity activity);
}
