/*
 * Object graph for MainenanceBaseDetailActivity, drawn from MainenanceDetailModule,
 * AlarmMainModule and a required AppComponent dependency.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.MainenanceDetailModule;
import hik.business.fp.fpbphone.main.ui.activity.MainenanceBaseDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(dependencies = AppComponent.class, modules = {MainenanceDetailModule.class, AlarmMainModule.class})
public interface MainenanceDetailComponent {
    // Injection uses the declared type MainenanceBaseDetailActivity, so @Inject fields declared
    // only in a subclass passed here stay unset.
    void inject(MainenanceBaseDetailActivity activity);
}
