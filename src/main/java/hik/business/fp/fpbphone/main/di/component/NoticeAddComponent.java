/*
 * Dagger component for the notice-add screen, joining AppComponent's bindings with NoticeAddModule
 * and AlarmMainModule, which supplies ApiService.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.NoticeAddModule;
import hik.business.fp.fpbphone.main.ui.activity.NoticeAddActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * description：告知任务-添加
 */

@NormalScope
@Component(dependencies = AppComponent.class,
        modules = {
                NoticeAddModule.class,
                AlarmMainModule.class
        })
public interface NoticeAddComponent {
    // Fills the activity's @Inject fields, which stay null until this call.
    void inject(NoticeAddActivity activity);
}
