/*
 * Declares the injector for AlarmDetailActivity, combining AlarmDetailModule with the shared
 * AlarmMainModule; building it also requires an AppComponent, and inject must run on an existing
 * activity.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmDetailModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.ui.activity.AlarmDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(
        modules = {AlarmDetailModule.class, AlarmMainModule.class},
        dependencies = AppComponent.class)
public interface AlarmDetailComponent {
    void inject(AlarmDetailActivity activity);
}
