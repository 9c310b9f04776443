/*
 * Declares a NormalScope Dagger component whose inject() supplies a DutyDetailActivity from
 * DutyDetailModule, AlarmMainModule and the AppComponent it depends on.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.DutyDetailModule;
import hik.business.fp.fpbphone.main.ui.activity.DutyDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(modules = {DutyDetailModule.class, AlarmMainModule.class},
    dependencies = AppComponent.class)
public interface DutyDetailComponent {
  void inject(DutyDetailActivity activity);
}
