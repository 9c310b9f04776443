/*
 * Declares the injector for AllTaskFragment; its implementation sets the fragment's presenter
 * using AllTaskModule, PatrolAppModule and an AppComponent supplied as a dependency.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.Component;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.patrol.di.module.AllTaskModule;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.AllTaskFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = {AppComponent.class}, modules = {AllTaskModule.class, PatrolAppModule.class})
public interface AllTaskComponent {

    /**
     * 注入
     */
    void inject(AllTaskFragment fragment);
}
