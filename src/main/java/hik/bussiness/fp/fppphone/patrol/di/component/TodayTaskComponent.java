/*
 * Declares the injector that DaggerTodayTaskComponent implements. Its builder needs
 * TodayTaskModule and AppComponent, and it may fall back to a new PatrolAppModule.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.Component;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.patrol.di.module.TodayTaskModule;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.TodayTaskFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(
    modules = {TodayTaskModule.class, PatrolAppModule.class},
    dependencies = {AppComponent.class}
)
public interface TodayTaskComponent {
  // Assigns the fragment a fresh presenter on each call.
  void inject(TodayTaskFragment fragment);
}
