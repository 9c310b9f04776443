/*
 * Declares the injector for PostInspectDetailActivity; it depends on AppComponent, takes bindings
 * from PostInspectDetaiModule and PatrolAppModule, and is scoped with NormalScope.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspectdetail;

import dagger.Component;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {PostInspectDetaiModule.class, PatrolAppModule.class})
public interface PostInspectDetaiComponent {
    void inject(PostInspectDetailActivity activity);
}
