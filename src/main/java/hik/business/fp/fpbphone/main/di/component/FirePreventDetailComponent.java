/*
 * Wires FirePreventDetailActivity's dependencies from FirePreventDetailModule, AlarmMainModule and
 * the AppComponent. The AppComponent must be passed to the generated builder before build().
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.FirePreventDetailModule;
import hik.business.fp.fpbphone.main.ui.activity.FirePreventDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {FirePreventDetailModule.class, AlarmMainModule.class})
public interface FirePreventDetailComponent {
    // Fills only the members declared on FirePreventDetailActivity and its supertypes. A new
    // component instance gives new NormalScope objects.
    void inject(FirePreventDetailActivity activity);
}
