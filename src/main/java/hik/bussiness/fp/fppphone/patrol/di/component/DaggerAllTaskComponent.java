/*
 * Builds and injects the presenter for AllTaskFragment. A caller gets a Builder, supplies
 * AllTaskModule and AppComponent, optionally supplies PatrolAppModule, and calls build. Each later
 * inject call creates a fresh API service, model and AllTaskPresenter, then stores that presenter
 * on the fragment through the shared patrol base-fragment injector. Nothing is cached, so two
 * inject calls give two distinct presenters.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseFragment_MembersInjector;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule_ProvideApiServiceFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.AllTaskModule;
import hik.bussiness.fp.fppphone.patrol.di.module.AllTaskModule_ProvideModelFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.AllTaskModule_ProvideViewFactory;
import hik.bussiness.fp.fppphone.patrol.presenter.AllTaskPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IAllTaskContract;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.AllTaskFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;

public final class DaggerAllTaskComponent implements AllTaskComponent {
  /**
   * Supplies the API service handed to the model; this is the caller's instance or a default one
   * created in build.
   */
  private final PatrolAppModule patrolAppModule;

  private final AllTaskModule allTaskModule;

  private DaggerAllTaskComponent(AllTaskModule allTaskModuleParam,
      PatrolAppModule patrolAppModuleParam, AppComponent appComponent) {

    this.patrolAppModule = patrolAppModuleParam;
    this.allTaskModule = allTaskModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gets the API service from PatrolAppModule, then passes it with allTaskModule to the model
   * provider; it is called once per presenter and never reused.
   */
  private IAllTaskContract.IAllTaskModel getIAllTaskModel() {
    return AllTaskModule_ProvideModelFactory.provideModel(allTaskModule, PatrolAppModule_ProvideApiServiceFactory.provideApiService(patrolAppModule));
  }

  private AllTaskPresenter getAllTaskPresenter() {
    // Java evaluates arguments left to right, so the model and its API service are built before
    // the view is taken from allTaskModule.
    return new AllTaskPresenter(getIAllTaskModel(), AllTaskModule_ProvideViewFactory.provideView(allTaskModule));
  }

  public void inject(AllTaskFragment fragment) {
    injectAllTaskFragment(fragment);
  }

  /**
   * Sets the presenter field declared on the patrol base fragment and returns the same instance it
   * was given.
   */
  private AllTaskFragment injectAllTaskFragment(AllTaskFragment instance) {
    PatrolBaseFragment_MembersInjector.injectMPresenter(instance, getAllTaskPresenter());
    return instance;
  }

  public static final class Builder {
    private AllTaskModule allTaskModule;

    private PatrolAppModule patrolAppModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module fails here at once through checkNotNull, instead of later in build.
     */
    public Builder allTaskModule(AllTaskModule allTaskModule) {
      this.allTaskModule = Preconditions.checkNotNull(allTaskModule);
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

    /**
     * If AllTaskModule or AppComponent was never set, build fails with an IllegalStateException;
     * PatrolAppModule alone gets a default.
     */
    public AllTaskComponent build() {
      Preconditions.checkBuilderRequirement(allTaskModule, AllTaskModule.class);
      if (patrolAppModule == null) {
        this.patrolAppModule = new PatrolAppModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAllTaskComponent(allTaskModule, patrolAppModule, appComponent);
    }
  }
}
