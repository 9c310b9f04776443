/*
 * Dagger component for the sensor add detail screen, drawing on AppComponent,
 * SensorAddDetailModule and AlarmMainModule, which supplies ApiService.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.SensorAddDetailModule;
import hik.business.fp.fpbphone.main.ui.activity.SensorAddDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class,
        modules = {
                SensorAddDetailModule.class,
                AlarmMainModule.class
        })
public interface SensorAddDetailComponent {
    // Populates the activity's @Inject fields, which stay null until this call.
    void inject(SensorAddDetailActivity activity);
}
