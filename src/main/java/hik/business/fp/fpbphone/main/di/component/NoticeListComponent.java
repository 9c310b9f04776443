/*
 * Dagger component for the notice list screen, combining AppComponent's bindings with
 * NoticeListModule and with AlarmMainModule, which contributes ApiService.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.NoticeListModule;
import hik.business.fp.fpbphone.main.ui.activity.NoticeListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * description：告知任务-任务列表
 */

@NormalScope
@Component(dependencies = AppComponent.class,
        modules = {
                NoticeListModule.class,
                AlarmMainModule.class
        })
public interface NoticeListComponent {
    // Assigns the activity's @Inject fields; read them only after this has run.
    void inject(NoticeListActivity activity);
}
