/*
 * Declares the injector for AlarmStatisticFragment, a fragment rather than an activity, combining
 * AlarmStatisticModule with the shared AlarmMainModule and requiring an AppComponent to build.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmStatisticModule;
import hik.business.fp.fpbphone.main.ui.fragment.AlarmStatisticFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(
        modules = {AlarmStatisticModule.class, AlarmMainModule.class},
        dependencies = AppComponent.class)
public interface AlarmStatisticComponent {
    void inject(AlarmStatisticFragment fragment);
}
