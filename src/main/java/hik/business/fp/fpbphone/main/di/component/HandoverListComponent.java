/*
 * One component definition serves both DutyActivity and HandoverListFragment. It draws on
 * HandoverListModule, AlarmMainModule and an AppComponent dependency.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.HandoverListModule;
import hik.business.fp.fpbphone.main.ui.activity.DutyActivity;
import hik.business.fp.fpbphone.main.ui.fragment.HandoverListFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {HandoverListModule.class, AlarmMainModule.class})
public interface HandoverListComponent {
    // NormalScope objects are shared between the activity and the fragment only when the same
    // component instance injects both.
    void inject(DutyActivity activity);

    // A separate overload, so the fragment's own @Inject members are filled.
    void inject(HandoverListFragment fragment);
}
