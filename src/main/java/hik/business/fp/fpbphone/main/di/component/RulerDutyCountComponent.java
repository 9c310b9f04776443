/*
 * Dagger component for the duty count screen; RulerDutyCountModule and AlarmMainModule are added
 * to AppComponent's bindings, and AlarmMainModule supplies ApiService.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.RulerDutyCountModule;
import hik.business.fp.fpbphone.main.ui.activity.RulerDutyCountActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * description：值班情况-统计
 */

@NormalScope
@Component(dependencies = AppComponent.class,
        modules = {
                RulerDutyCountModule.class,
                AlarmMainModule.class
        })
public interface RulerDutyCountComponent {
    // Sets the activity's @Inject fields, which remain null until this is called.
    void inject(RulerDutyCountActivity activity);
}
