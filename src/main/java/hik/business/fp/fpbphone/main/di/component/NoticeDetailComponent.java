/*
 * Dagger component for the notice detail screen, merging NoticeDetailModule and AlarmMainModule
 * with AppComponent's bindings; AlarmMainModule provides ApiService.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.NoticeDetailModule;
import hik.business.fp.fpbphone.main.ui.activity.NoticeDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

/**
 * description：告知任务-任务详情
 */

@NormalScope
@Component(dependencies = AppComponent.class,
        modules = {
                NoticeDetailModule.class,
                AlarmMainModule.class
        })
public interface NoticeDetailComponent {
    // Populates the activity's @Inject fields, which are null before this call.
    void inject(NoticeDetailActivity activity);
}
