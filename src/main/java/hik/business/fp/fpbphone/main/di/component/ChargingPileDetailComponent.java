/*
 * Declares the injector for ChargingPileDetailActivity, combining ChargingPileDetailModule with
 * the shared AlarmMainModule, so the pile detail screen reaches the same ApiService source; an
 * AppComponent is required.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.ChargingPileDetailModule;
import hik.business.fp.fpbphone.main.ui.activity.ChargingPileDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(
        modules = {ChargingPileDetailModule.class, AlarmMainModule.class},
        dependencies = AppComponent.class)
public interface ChargingPileDetailComponent {
    void inject(ChargingPileDetailActivity activity);
}
