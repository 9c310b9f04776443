/*
 * Wires the inspection-detail screen. A Builder collects the module that carries the view, an
 * optional PatrolAppModule and the AppComponent, and build() produces the component. inject builds
 * a presenter from a model, backed by the ApiService that PatrolAppModule provides, and from the
 * module's view. It then stores that presenter in the activity through the base-activity members
 * injector. Nothing is cached, so each inject call creates a new model and presenter.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspectdetail;

import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule_ProvideApiServiceFactory;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerInspectDetaiComponent implements InspectDetaiComponent {
  private final PatrolAppModule patrolAppModule;

  private final InspectDetaiModule inspectDetaiModule;

  private DaggerInspectDetaiComponent(
      InspectDetaiModule inspectDetaiModuleParam,
      PatrolAppModule patrolAppModuleParam,
      AppComponent appComponent) {

    this.patrolAppModule = patrolAppModuleParam;
    this.inspectDetaiModule = inspectDetaiModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls the static module factory methods directly, so an ApiService is requested from
   * PatrolAppModule each time a model is built.
   */
  private IInspectDetaiContract.IInspectDetailModel getIInspectDetailModel() {
    return InspectDetaiModule_ProvideModelFactory.provideModel(
        inspectDetaiModule, PatrolAppModule_ProvideApiServiceFactory.provideApiService(patrolAppModule));
  }

  private InspectDetaiPresenter getInspectDetaiPresenter() {
    return new InspectDetaiPresenter(
        getIInspectDetailModel(), InspectDetaiModule_ProvideViewFactory.provideView(inspectDetaiModule));
  }

  @Override
  public void inject(InspectDetailActivity activity) {
    injectInspectDetailActivity(activity);
  }

  private InspectDetailActivity injectInspectDetailActivity(InspectDetailActivity instance) {
    // The presenter lands in the field declared by BaseMVPDaggerActivity, which is why that base
    // class's injector performs the assignment.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getInspectDetaiPresenter());
    return instance;
  }

  public static final class Builder {
    private InspectDetaiModule inspectDetaiModule;

    private PatrolAppModule patrolAppModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each setter rejects null at once, so a missing dependency fails either here or in build().
     */
    public Builder inspectDetaiModule(InspectDetaiModule inspectDetaiModule) {
      this.inspectDetaiModule = Preconditions.checkNotNull(inspectDetaiModule);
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
     * build() throws IllegalStateException if inspectDetaiModule or appComponent was never set.
     * PatrolAppModule is optional and is created with its no-argument constructor when omitted.
     */
    public InspectDetaiComponent build() {
      Preconditions.checkBuilderRequirement(inspectDetaiModule, InspectDetaiModule.class);
      if (patrolAppModule == null) {
        this.patrolAppModule = new PatrolAppModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerInspectDetaiComponent(inspectDetaiModule, patrolAppModule, appComponent);
    }
  }
}
