package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.Component;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.patrol.di.module.PatrolMainModule;
import hik.bussiness.fp.fppphone.patrol.ui.activity.PatrolMainActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * 巡检 页面  注入器
 *
 */
@NormalScope
@Component(modules = {
        PatrolMainModule.class,
        PatrolAppModule.class},
        dependencies = {AppComponent.class})
public interface PatrolMainComponent {
    /**
     * 将 对象  注入到 PatrolMainActivity
     *
     * @param patrolMainActivity
     */
    void inject(PatrolMainActivity patrolMainActivity);
}
