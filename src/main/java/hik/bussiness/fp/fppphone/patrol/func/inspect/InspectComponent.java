/*
 * Declares the inspect screen's injector: it depends on AppComponent, draws on InspectModule and
 * PatrolAppModule, and injects only InspectActivity.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspect;

import dagger.Component;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = {AppComponent.class}, modules = {InspectModule.class, PatrolAppModule.class})
public interface InspectComponent {

  void inject(InspectActivity activity);


}
