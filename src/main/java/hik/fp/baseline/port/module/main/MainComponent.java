/*
 * Dagger component interface behind DaggerMainComponent; it depends on AppComponent, draws on
 * MainModule and PortMainModule, and its single inject method fills MainActivity's presenter.
 */
package hik.fp.baseline.port.module.main;

import dagger.Component;

import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;
import hik.fp.baseline.port.module.data.PortMainModule;

@NormalScope//自定义范围注解
@Component(
        dependencies = AppComponent.class,//一个或者多个父Component
        /**
         * Module列表,用来创造依赖树
         */
        modules = {MainModule.class, PortMainModule.class}
)
public interface MainComponent {
    void inject(MainActivity activity);
}
