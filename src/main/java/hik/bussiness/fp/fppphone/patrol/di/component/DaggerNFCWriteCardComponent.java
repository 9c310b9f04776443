/*
 * Builds and injects the presenter for NFCWriteCardActivity. The Builder requires
 * NFCWriteCardModule and AppComponent, and it creates a default PatrolAppModule when none is
 * supplied. On each inject, the component builds a new API service and model, wraps them with the
 * view in a new NFCWriteCardPresenter, and assigns that presenter through the patrol base-activity
 * injector. Repeated injection never reuses an earlier presenter.
 */
package hik.bussiness.fp.fppphone.patrol.di.component;

import dagger.internal.Preconditions;

import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity_MembersInjector;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule;
import hik.bussiness.fp.fppphone.common.di.module.PatrolAppModule_ProvideApiServiceFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.NFCWriteCardModule;
import hik.bussiness.fp.fppphone.patrol.di.module.NFCWriteCardModule_ProvideModelFactory;
import hik.bussiness.fp.fppphone.patrol.di.module.NFCWriteCardModule_ProvideViewFactory;
import hik.bussiness.fp.fppphone.patrol.presenter.NFCWriteCardPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.INFCWriteCardContract;
import hik.bussiness.fp.fppphone.patrol.ui.activity.NFCWriteCardActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;

public final class DaggerNFCWriteCardComponent implements NFCWriteCardComponent {
  private final PatrolAppModule patrolAppModule;

  /**
   * Supplies both the model and the view to the presenter built for each injection.
   */
  private final NFCWriteCardModule nFCWriteCardModule;

  private DaggerNFCWriteCardComponent(NFCWriteCardModule nFCWriteCardModuleParam,
      PatrolAppModule patrolAppModuleParam, AppComponent appComponent) {

    this.patrolAppModule = patrolAppModuleParam;
    this.nFCWriteCardModule = nFCWriteCardModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Combines nFCWriteCardModule with a newly provided API service to produce the model; nothing is
   * cached.
   */
  private INFCWriteCardContract.INFCWriteCardModel getINFCWriteCardModel() {
    return NFCWriteCardModule_ProvideModelFactory.provideModel(nFCWriteCardModule, PatrolAppModule_ProvideApiServiceFactory.provideApiService(patrolAppModule));
  }

  /**
   * The model and its API service are created first, then the view comes from nFCWriteCardModule;
   * the presenter is new on every call.
   */
  private NFCWriteCardPresenter getNFCWriteCardPresenter() {
    return new NFCWriteCardPresenter(getINFCWriteCardModel(), NFCWriteCardModule_ProvideViewFactory.provideView(nFCWriteCardModule));
  }

  public void inject(NFCWriteCardActivity activity) {
    injectNFCWriteCardActivity(activity);
  }

  /**
   * Places the presenter into the field declared by the patrol base activity and returns the
   * activity it received.
   */
  private NFCWriteCardActivity injectNFCWriteCardActivity(NFCWriteCardActivity instance) {
    PatrolBaseActivity_MembersInjector.injectMPresenter(instance, getNFCWriteCardPresenter());
    return instance;
  }

  public static final class Builder {
    private NFCWriteCardModule nFCWriteCardModule;

    private PatrolAppModule patrolAppModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument fails here through checkNotNull, so build never sees a null that was set
     * explicitly.
     */
    public Builder nFCWriteCardModule(NFCWriteCardModule nFCWriteCardModule) {
      this.nFCWriteCardModule = Preconditions.checkNotNull(nFCWriteCardModule);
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
     * Throws IllegalStateException if NFCWriteCardModule or AppComponent was not set;
     * PatrolAppModule is the only input that gets a default.
     */
    public NFCWriteCardComponent build() {
      Preconditions.checkBuilderRequirement(nFCWriteCardModule, NFCWriteCardModule.class);
      // Ensures the API service provider has a module even when the caller configured none.
      if (patrolAppModule == null) {
        this.patrolAppModule = new PatrolAppModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerNFCWriteCardComponent(nFCWriteCardModule, patrolAppModule, appComponent);
    }
  }
}
