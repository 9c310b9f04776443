/*
 * Builds the dependency graph for MainActivity. The Builder collects a MainModule, an AppComponent
 * and an optional PortMainModule. inject() then assembles a MainPresenter from the view held by
 * MainModule and a model backed by the ApiService from PortMainModule, and stores it in the
 * activity's presenter field. Nothing is cached, so each inject call creates a fresh presenter and
 * a fresh model.
 */
package hik.fp.baseline.port.module.main;

import dagger.internal.Preconditions;

import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;
import hik.fp.baseline.port.module.data.PortMainModule;
import hik.fp.baseline.port.module.data.PortMainModule_ProvideApiServiceFactory;

public final class DaggerMainComponent implements MainComponent {
  private final PortMainModule portMainModule;

  private final MainModule mainModule;

  private DaggerMainComponent(MainModule mainModuleParam, PortMainModule portMainModuleParam, AppComponent appComponentParam) {

    this.portMainModule = portMainModuleParam;
    this.mainModule = mainModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private IMainContract.IMainModel getIMainModel() {
    // The ApiService is taken from PortMainModule on every call and handed to
    // MainModule.provideModel, which wraps it in a new MainModel.
    return MainModule_ProvideModelFactory.provideModel(mainModule, PortMainModule_ProvideApiServiceFactory.provideApiService(portMainModule));
  }

  private MainPresenter getMainPresenter() {
    return new MainPresenter(getIMainModel(), MainModule_ProvideViewFactory.provideView(mainModule));
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // Sets the presenter field declared in BaseMVPDaggerActivity on an activity that already
    // exists; inject ignores the returned instance.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;

    private PortMainModule portMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder portMainModule(PortMainModule portMainModule) {
      this.portMainModule = Preconditions.checkNotNull(portMainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MainComponent build() {
      // mainModule and appComponent are mandatory, and build fails if either was not set, while a
      // missing PortMainModule is replaced by a default instance.
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      if (portMainModule == null) {
        this.portMainModule = new PortMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMainComponent(mainModule, portMainModule, appComponent);
    }
  }
}
