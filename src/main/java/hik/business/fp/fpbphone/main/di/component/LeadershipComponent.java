/*
 * Supplies LeadershipActivity's dependencies from LeadershipModule, AlarmMainModule and the
 * provision methods of a required AppComponent.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.LeadershipModule;
import hik.business.fp.fpbphone.main.ui.activity.LeadershipActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {LeadershipModule.class, AlarmMainModule.class})
public interface LeadershipComponent {
    // Members injection follows the declared type, so subclass-only @Inject fields are not filled.
    void inject(LeadershipActivity activity);
}
