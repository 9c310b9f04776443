/*
 * Declares the Dagger injector for the one-key report activity. Its bindings come from
 * OneKeyReportModule and PatrolAppModule, with AppComponent supplied as a dependency.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.Component;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.patrol.di.module.OneKeyReportModule;
import hik.bussiness.fp.fppphone.patrol.ui.activity.OneKeyReportActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(
        modules = {OneKeyReportModule.class, PatrolAppModule.class},
        dependencies = {AppComponent.class})
public interface OneKeyReportComponent {
    // Sets the activity's injected members, so call it before those members are read.
    void inject(OneKeyReportActivity oneKeyReportActivity);
}
