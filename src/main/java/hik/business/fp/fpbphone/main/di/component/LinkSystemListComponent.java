/*
 * Builds LinkSystemListFragment's dependencies from LinkSystemListModule, AlarmMainModule and
 * types exposed by AppComponent.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.LinkSystemListModule;
import hik.business.fp.fpbphone.main.ui.fragment.LinkSystemListFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * Any type bound in both modules is a duplicate binding and stops compilation.
 */
@NormalScope
@Component(dependencies = AppComponent.class, modules = {LinkSystemListModule.class, AlarmMainModule.class})
public interface LinkSystemListComponent {
    void inject(LinkSystemListFragment fragment);
}
