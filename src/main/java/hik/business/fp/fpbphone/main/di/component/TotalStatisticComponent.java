/*
 * Dagger component for the total statistics view, merging TotalStatisticModule and AlarmMainModule
 * with AppComponent; unlike its siblings it targets a fragment.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.TotalStatisticModule;
import hik.business.fp.fpbphone.main.ui.fragment.TotalStatisticFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * description：事件-总统计
 */

@NormalScope
@Component(dependencies = AppComponent.class,
        modules = {
                TotalStatisticModule.class,
                AlarmMainModule.class
        })
public interface TotalStatisticComponent {
    // Sets the fragment's @Inject fields, which stay null until this is called.
    void inject(TotalStatisticFragment fragment);
}
