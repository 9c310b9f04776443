/*
 * Exposes AlarmMainModule's ApiService through a standalone component that needs no AppComponent
 * and no screen module.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.Component;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(modules = AlarmMainModule.class)
public interface AlarmMaineComponent {
    ApiService getApiService();
}
