/*
 * Dagger component that supplies FaultListActivity's dependencies from FaultListModule and
 * AlarmMainModule, plus anything AppComponent exposes through its provision methods.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.FaultListModule;
import hik.business.fp.fpbphone.main.ui.activity.FaultListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * Every module binding here must be either unscoped or NormalScope. A binding with any other scope
 * stops compilation.
 */
@NormalScope
@Component(dependencies = AppComponent.class, modules = {FaultListModule.class, AlarmMainModule.class})
public interface FaultListComponent {
    void inject(FaultListActivity activity);
}
