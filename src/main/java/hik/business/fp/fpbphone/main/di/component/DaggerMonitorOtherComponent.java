/*
 * Builds the presenter for MonitorOtherFragment and hands it over when inject is called. The API
 * service from AlarmMainModule feeds the model that MonitorOtherModule creates. That model and the
 * view from the same module go into a new MonitorOtherPresenter, which the base fragment members
 * injector passes to the fragment. The component can only be made through Builder, which requires
 * a MonitorOtherModule and an AppComponent. Nothing is cached, so each inject builds a fresh model
 * and presenter.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.MonitorOtherModule;
import hik.business.fp.fpbphone.main.di.module.MonitorOtherModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.MonitorOtherModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.MonitorOtherPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorOtherContract;
import hik.business.fp.fpbphone.main.ui.fragment.MonitorOtherFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

public final class DaggerMonitorOtherComponent implements MonitorOtherComponent {
  /**
   * Supplies both the model and the view. It is never null, because build refuses to run without
   * it.
   */
  private final MonitorOtherModule monitorOtherModule;

  private final AlarmMainModule alarmMainModule;

  private DaggerMonitorOtherComponent(MonitorOtherModule monitorOtherModuleParam, AlarmMainModule alarmMainModuleParam,
      AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.monitorOtherModule = monitorOtherModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fetches the API service from AlarmMainModule first, then passes it to MonitorOtherModule to
   * build the model.
   */
  private IMonitorOtherContract.IMonitorOtherModel getIMonitorOtherModel() {
    return MonitorOtherModule_ProvideModelFactory.provideModel(monitorOtherModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  /**
   * Java evaluates arguments left to right. The model, and the API service behind it, are
   * therefore created before the view is read from the module.
   */
  private MonitorOtherPresenter getMonitorOtherPresenter() {
    return new MonitorOtherPresenter(getIMonitorOtherModel(), MonitorOtherModule_ProvideViewFactory.provideView(monitorOtherModule));
  }

  @Override
  public void inject(MonitorOtherFragment monitorOtherFragment) {
    injectMonitorOtherFragment(monitorOtherFragment);
  }

  private MonitorOtherFragment injectMonitorOtherFragment(MonitorOtherFragment instance) {
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, getMonitorOtherPresenter());
    return instance;
  }

  /**
   * Setters may be called in any order and repeated, and the last value wins. A null argument
   * throws NullPointerException at once instead of at build.
   */
  public static final class Builder {
    private MonitorOtherModule monitorOtherModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder monitorOtherModule(MonitorOtherModule monitorOtherModule) {
      this.monitorOtherModule = Preconditions.checkNotNull(monitorOtherModule);
      return this;
    }

    public Builder alarmMainModule(AlarmMainModule alarmMainModule) {
      this.alarmMainModule = Preconditions.checkNotNull(alarmMainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MonitorOtherComponent build() {
      Preconditions.checkBuilderRequirement(monitorOtherModule, MonitorOtherModule.class);
      // AlarmMainModule is optional. When it is unset, a no-argument instance is created and kept
      // in the builder, so later builds from this builder reuse it.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMonitorOtherComponent(monitorOtherModule, alarmMainModule, appComponent);
    }
  }
}
