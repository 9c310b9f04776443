/*
 * One component definition serves MainenanceCommitActivity and MaintenanceDetailActivity. It
 * combines MaintenanceDetailModule, AlarmMainModule and AppComponent's provisions.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.MaintenanceDetailModule;
import hik.business.fp.fpbphone.main.ui.activity.MainenanceCommitActivity;
import hik.business.fp.fpbphone.main.ui.activity.MaintenanceDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {MaintenanceDetailModule.class, AlarmMainModule.class})
public interface MaintenanceDetailComponent {
    // Separate built instances of this component do not share NormalScope objects, even between
    // these two activities.
    void inject(MainenanceCommitActivity activity);

    // Assigns MaintenanceDetailActivity's @Inject members. Call it before they are used.
    void inject(MaintenanceDetailActivity activity);
}
