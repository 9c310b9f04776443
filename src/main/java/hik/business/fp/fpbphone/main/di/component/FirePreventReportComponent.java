/*
 * Object graph for FirePreventReportActivity. It is built from FirePreventReportModule,
 * AlarmMainModule and an AppComponent that the generated builder requires.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.FirePreventReportModule;
import hik.business.fp.fpbphone.main.ui.activity.FirePreventReportActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {FirePreventReportModule.class, AlarmMainModule.class})
public interface FirePreventReportComponent {
    // Assigns the activity's @Inject fields and methods. Call it before those members are used,
    // since until then they hold defaults.
    void inject(FirePreventReportActivity activity);
}
