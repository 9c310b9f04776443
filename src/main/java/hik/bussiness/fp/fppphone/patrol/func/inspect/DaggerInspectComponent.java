/*
 * Wires the inspect screen: a Builder collects an AppComponent and an InspectModule, and inject()
 * builds an InspectPresenter from the module's view and a model and sets it on the activity. The
 * model is an InspectModel over the ApiService that PatrolAppModule provides, so the presenter
 * reaches the network through the model and reports back through the activity as its view.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspect;

import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule_ProvideApiServiceFactory;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerInspectComponent implements InspectComponent {
  private PatrolAppModule patrolAppModule;

  private InspectModule inspectModule;

  private DaggerInspectComponent(
      InspectModule inspectModuleParam,
      PatrolAppModule patrolAppModuleParam,
      AppComponent appComponentParam) {

    this.patrolAppModule = patrolAppModuleParam;
    this.inspectModule = inspectModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(InspectActivity activity) {
    injectInspectActivity(activity);
  }

  @SuppressWarnings("unchecked")
  private InspectPresenter getInspectPresenter() {
    // Nothing is cached, so each call builds a new presenter with a new model.
    return new InspectPresenter(getIInspectModel(), provideView());
  }

  public static final class Builder {
    private InspectModule inspectModule;

    private PatrolAppModule patrolAppModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder inspectModule(InspectModule inspectModule) {
      this.inspectModule = Preconditions.checkNotNull(inspectModule);
      return this;
    }

    public Builder patrolAppModule(PatrolAppModule patrolAppModule) {
      this.patrolAppModule = Preconditions.checkNotNull(patrolAppModule);
      return this;
    }

    /**
     * inspectModule and appComponent are required, and checkBuilderRequirement throws
     * IllegalStateException if either was not set; patrolAppModule is optional.
     */
    public InspectComponent build() {
      Preconditions.checkBuilderRequirement(inspectModule, InspectModule.class);
      // Without an explicit module, a default PatrolAppModule is created here.
      if (patrolAppModule == null) {
        this.patrolAppModule = new PatrolAppModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerInspectComponent(inspectModule, patrolAppModule, appComponent);
    }
  }

  private InspectActivity injectInspectActivity(InspectActivity instance) {
    // Stores the new presenter in the activity's presenter field through the base activity's
    // injector.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance,getInspectPresenter());
    return instance;
  }

  private IInspectContract.IInspectView provideView() {
    return InspectModule_ProvideViewFactory.provideView(inspectModule);
  }

  @SuppressWarnings("unchecked")
  private IInspectContract.IInspectModel getIInspectModel() {
    // The ApiService comes from patrolAppModule and is passed into the InspectModule's model
    // factory, which gives an InspectModel.
    return InspectModule_ProvideModelFactory.provideModel(inspectModule,PatrolAppModule_ProvideApiServiceFactory.provideApiService(patrolAppModule));
  }
}
