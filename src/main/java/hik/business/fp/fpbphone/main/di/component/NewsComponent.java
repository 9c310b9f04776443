/*
 * Supplies NewsFragment's dependencies from NewsModule, AlarmMainModule and the bindings
 * AppComponent exposes.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.NewsModule;
import hik.business.fp.fpbphone.main.port.NewsFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {NewsModule.class, AlarmMainModule.class})
public interface NewsComponent {
    // Fills the fragment's @Inject fields. Call it before they are read.
    void inject(NewsFragment fragment);
}
