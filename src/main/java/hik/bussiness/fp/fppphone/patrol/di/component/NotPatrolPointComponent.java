/*
 * Declares the Dagger injector for the not-yet-patrolled points fragment. It joins
 * NotPatrolPointModule with PatrolAppModule and depends on AppComponent under NormalScope.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.Component;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.patrol.di.module.NotPatrolPointModule;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.NotPatrolPointFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * 未巡点Fragment注入器
 */
@NormalScope
@Component(
        modules = {NotPatrolPointModule.class, PatrolAppModule.class},
        dependencies = AppComponent.class)
public interface NotPatrolPointComponent {

    // Fills the fragment's injected fields, so call it before the fragment uses them.
    void inject(NotPatrolPointFragment notPatrolPointFragment);
}
