/*
 * Builds the object graph for FaultDetailActivity from FaultDetailModule, AlarmMainModule and
 * AppComponent's provision methods. AppComponent is a required builder argument.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.FaultDetailModule;
import hik.business.fp.fpbphone.main.ui.activity.FaultDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {FaultDetailModule.class, AlarmMainModule.class})
public interface FaultDetailComponent {
    // Members injection follows the declared parameter type, so @Inject fields declared only in a
    // subclass are not filled by this method.
    void inject(FaultDetailActivity activity);
}
