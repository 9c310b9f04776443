/*
 * Dagger component for the sensor add list screen, built from AppComponent plus
 * SensorAddListModule and AlarmMainModule, the latter providing ApiService.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.SensorAddListModule;
import hik.business.fp.fpbphone.main.ui.activity.SensorAddListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class,
        modules = {
                SensorAddListModule.class,
                AlarmMainModule.class
        })
public interface SensorAddListComponent {
    // Assigns the activity's @Inject fields; they are null before this runs.
    void inject(SensorAddListActivity activity);
}
