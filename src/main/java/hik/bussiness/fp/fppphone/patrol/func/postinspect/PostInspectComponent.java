/*
 * Dagger component that injects PostInspectActivity under NormalScope, combining bindings from
 * PostInspectModule and PatrolAppModule with those exposed by AppComponent.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspect;

import dagger.Component;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class,
        modules = {PostInspectModule.class, PatrolAppModule.class})
public interface PostInspectComponent {
    void inject(PostInspectActivity activity);
}
