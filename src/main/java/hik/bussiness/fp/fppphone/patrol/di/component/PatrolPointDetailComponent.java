/*
 * Declares the Dagger injector for the patrol point detail activity. It joins
 * PatrolPointDetailModule and PatrolAppModule and depends on AppComponent under NormalScope.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.Component;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.patrol.di.module.PatrolPointDetailModule;
import hik.bussiness.fp.fppphone.patrol.ui.activity.PatrolPointDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(
        modules = {PatrolPointDetailModule.class, PatrolAppModule.class},
        dependencies = {AppComponent.class})
public interface PatrolPointDetailComponent {
    // Populates the activity's injected members, so call it before they are read.
    void inject(PatrolPointDetailActivity patrolPointDetailActivity);
}
