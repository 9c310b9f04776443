package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.Component;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.patrol.di.module.PatrolConfigModule;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.PatrolConfigFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * 巡检设置 页面  注入器
 *
 */
@NormalScope
@Component(modules = {
        PatrolConfigModule.class,
        PatrolAppModule.class},
        dependencies = {AppComponent.class})
public interface PatrolConfigComponent {
    /**
     * 将 对象  注入到 PatrolConfigFragment
     *
     * @param patrolConfigFragment
     */
    void inject(PatrolConfigFragment patrolConfigFragment);
}
