package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.Component;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.patrol.di.module.FeedbackModule;
import hik.bussiness.fp.fppphone.patrol.ui.activity.FeedbackActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * 反馈problem的页面  注入器
 *
 */
@NormalScope
@Component(modules = {
        FeedbackModule.class,
        PatrolAppModule.class},
        dependencies = {AppComponent.class})
public interface FeedbackComponent
{
    /**
     * 注入 问题反馈的Activity
     *
     * @param feedbackActivity
     */
    void inject(FeedbackActivity feedbackActivity);
}
