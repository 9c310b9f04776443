/*
 * Dagger component for the sensor detail screen, combining AppComponent with SensorDetailModule
 * and AlarmMainModule, which contributes ApiService.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.SensorDetailModule;
import hik.business.fp.fpbphone.main.ui.activity.SensorDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class,
        modules = {
                SensorDetailModule.class,
                AlarmMainModule.class
        })
public interface SensorDetailComponent {
    // Fills the activity's @Inject fields, which remain null until this call.
    void inject(SensorDetailActivity activity);
}
