/*
 * Builds FireWatchListFragment's presenter and puts it into the fragment. The Builder collects the
 * list module, an optional PatrolAppModule and a required AppComponent, and build() creates the
 * component. Each inject call makes a fresh presenter from two parts: a model built from the list
 * module and the API service that PatrolAppModule provides, and the view that the list module
 * supplies. That presenter is then stored through the base fragment's members injector.
 */
package hik.bussiness.fp.fppphone.patrol.func.firewatchlist;

import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule_ProvideApiServiceFactory;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

public final class DaggerFireWatchListComponent implements FireWatchListComponent {
  private final PatrolAppModule patrolAppModule;

  private final FireWatchListModule fireWatchListModule;

  private DaggerFireWatchListComponent(FireWatchListModule fireWatchListModuleParam, PatrolAppModule patrolAppModuleParam, AppComponent appComponent) {
    this.patrolAppModule = patrolAppModuleParam;
    this.fireWatchListModule = fireWatchListModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private IFireWatchListContract.IFireWatchListModel getIFireWatchListModel() {
    // A new model is made on every call; this component caches nothing between injections.
    return FireWatchListModule_ProvideModelFactory.provideModel(fireWatchListModule, PatrolAppModule_ProvideApiServiceFactory.provideApiService(patrolAppModule));
  }

  private FireWatchListPresenter getFireWatchListPresenter() {
    return new FireWatchListPresenter(getIFireWatchListModel(), FireWatchListModule_ProvideViewFactory.provideView(fireWatchListModule));
  }

  @Override
  public void inject(FireWatchListFragment fragment) {
    injectFireWatchListFragment(fragment);
  }

  private FireWatchListFragment injectFireWatchListFragment(FireWatchListFragment instance) {
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, getFireWatchListPresenter());
    return instance;
  }

  public static final class Builder {
    private FireWatchListModule fireWatchListModule;

    private PatrolAppModule patrolAppModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fireWatchListModule(FireWatchListModule fireWatchListModule) {
      // Null arguments are rejected as soon as they are set, not at build().
      this.fireWatchListModule = Preconditions.checkNotNull(fireWatchListModule);
      return this;
    }

    public Builder patrolAppModule(PatrolAppModule patrolAppModule) {
      this.patrolAppModule = Preconditions.checkNotNull(patrolAppModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FireWatchListComponent build() {
      Preconditions.checkBuilderRequirement(fireWatchListModule, FireWatchListModule.class);
      // PatrolAppModule is the only optional part and falls back to a default instance, while a
      // missing list module or AppComponent makes checkBuilderRequirement throw.
      if (patrolAppModule == null) {
        this.patrolAppModule = new PatrolAppModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFireWatchListComponent(fireWatchListModule, patrolAppModule, appComponent);
    }
  }
}
