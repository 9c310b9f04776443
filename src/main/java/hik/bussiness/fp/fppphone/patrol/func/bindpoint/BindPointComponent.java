/*
 * Dagger component for the bind-point screen that combines its own module, the patrol app module
 * that supplies the API service, and the app component, and injects the presenter into the
 * activity under NormalScope.
 */
package hik.bussiness.fp.fppphone.patrol.func.bindpoint;

import dagger.Component;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(modules = {BindPointModule.class, PatrolAppModule.class}, dependencies = AppComponent.class)
public interface BindPointComponent {
    void inject(BindPointActivity activity);
}
