/*
 * Declares the Dagger injector for the message list screen. Its bindings come from
 * MessageListModule and PatrolAppModule, with an AppComponent as a dependency.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.Component;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.patrol.di.module.MessageListModule;
import hik.bussiness.fp.fppphone.patrol.ui.activity.MessageListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(
        modules = {MessageListModule.class, PatrolAppModule.class},
        dependencies = {AppComponent.class})
public interface MessageListComponent {
    // Sets the activity's injected members, so call it before they are used.
    void inject(MessageListActivity messageListActivity);
}
