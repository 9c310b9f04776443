/*
 * Declares the Dagger component for the detail screen. It combines InspectDetaiModule and
 * PatrolAppModule, depends on AppComponent, and only injects InspectDetailActivity.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspectdetail;

import dagger.Component;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {InspectDetaiModule.class, PatrolAppModule.class})
public interface InspectDetaiComponent {

    void inject(InspectDetailActivity activity);
}
