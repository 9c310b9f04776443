/*
 * Dagger component that builds FireWatchListFragment's dependencies from the list module and
 * PatrolAppModule, depends on AppComponent, and injects the fragment through inject.
 */
package hik.bussiness.fp.fppphone.patrol.func.firewatchlist;

import dagger.Component;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.dagger.scope.NormalScope;

@NormalScope
@Component(
        modules = {FireWatchListModule.class, PatrolAppModule.class},
        dependencies = {AppComponent.class}
)
public interface FireWatchListComponent {
    void inject(FireWatchListFragment fragment);
}
