/*
 * Declares the Dagger injector for the post-audits activity. It uses PostAuditsModule together
 * with PatrolAppModule and takes an AppComponent as a dependency.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.Component;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.patrol.di.module.PostAuditsModule;
import hik.bussiness.fp.fppphone.patrol.ui.activity.PostAuditsActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 *问题上报
 */
@NormalScope
@Component(modules = {
        PostAuditsModule.class,
        PatrolAppModule.class},
        dependencies = {AppComponent.class})
public interface PostAuditsComponent {

    // Sets the activity's injected fields, so call it before the activity touches them.
    void inject(PostAuditsActivity postAuditsActivity);
}
