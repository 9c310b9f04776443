/*
 * Declares a NormalScope Dagger component that fills a DutyAddActivity from DutyAddModule and
 * AlarmMainModule, with AppComponent as its dependency.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.DutyAddModule;
import hik.business.fp.fpbphone.main.ui.activity.DutyAddActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(modules = {DutyAddModule.class, AlarmMainModule.class}, dependencies = AppComponent.class)
public interface DutyAddComponent {
  void inject(DutyAddActivity activity);
}
