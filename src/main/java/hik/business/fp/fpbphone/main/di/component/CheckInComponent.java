/*
 * Declares the injector for CheckinListFragment, built from CheckInModule together with the shared
 * AlarmMainModule, and requiring an AppComponent dependency before it can be built.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.CheckInModule;
import hik.business.fp.fpbphone.main.ui.fragment.CheckinListFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(
        modules = {CheckInModule.class, AlarmMainModule.class},
        dependencies = AppComponent.class)
public interface CheckInComponent {
    void inject(CheckinListFragment fragment);
}
