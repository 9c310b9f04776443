/*
 * Declares the Dagger injector for the finished-points fragment. It combines
 * FinishPatrolPointModule with the shared PatrolAppModule, depends on an AppComponent and lives in
 * NormalScope.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.Component;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.patrol.di.module.FinishPatrolPointModule;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.FinishPatrolPointFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * 已巡点Fragment注入器
 */
@NormalScope
@Component(
        modules = {FinishPatrolPointModule.class, PatrolAppModule.class},
        dependencies = AppComponent.class)
public interface FinishPatrolPointComponent {

    // Fills the fragment's injected fields, so call it before the fragment reads them.
    void inject(FinishPatrolPointFragment finishPatrolPointFragment);
}
