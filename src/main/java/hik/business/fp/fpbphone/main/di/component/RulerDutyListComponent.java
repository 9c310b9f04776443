/*
 * Dagger component for the duty point list screen, pairing RulerDutyListModule with
 * AlarmMainModule, the ApiService source, on top of AppComponent.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.RulerDutyListModule;
import hik.business.fp.fpbphone.main.ui.activity.RulerDutyListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * description：值班情况-值班点列表
 */

@NormalScope
@Component(dependencies = AppComponent.class,
        modules = {
                RulerDutyListModule.class,
                AlarmMainModule.class
        })
public interface RulerDutyListComponent {
    // Fills the activity's @Inject fields; they are null before this call.
    void inject(RulerDutyListActivity activity);
}
