/*
 * Dagger component that injects FireTaskEntListFragment from FireTaskEntListModule,
 * AlarmMainModule and an AppComponent given to the builder.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.FireTaskEntListModule;
import hik.business.fp.fpbphone.main.ui.fragment.FireTaskEntListFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {FireTaskEntListModule.class, AlarmMainModule.class})
public interface FireTaskEntListComponent {
    // Call this before the fragment reads any @Inject field, since until then those fields keep
    // their default values.
    void inject(FireTaskEntListFragment fragment);
}
