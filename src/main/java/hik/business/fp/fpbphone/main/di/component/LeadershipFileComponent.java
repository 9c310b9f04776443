/*
 * Dagger component that injects LeadershipFileActivity, combining LeadershipFileModule,
 * AlarmMainModule and an AppComponent passed to the builder.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.LeadershipFileModule;
import hik.business.fp.fpbphone.main.ui.activity.LeadershipFileActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {LeadershipFileModule.class, AlarmMainModule.class})
public interface LeadershipFileComponent {
    // Until this runs, the activity's injected fields hold default values. Each new component
    // instance yields fresh NormalScope objects.
    void inject(LeadershipFileActivity activity);
}
