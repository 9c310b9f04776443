/*
 * Provides a TotalStatisticFragment with its TotalStatisticPresenter, which uses the statistic
 * model. Builder setters collect the modules and AppComponent, and build() validates them and
 * creates the component. Each inject() call has AlarmMainModule provide the API service and
 * TotalStatisticModule build an IEntStatisticModel from it and provide the view. The presenter
 * built from them is stored in the presenter member the fragment inherits from its base class.
 * Unlike the activity components, injection here goes through the fragment base class's member
 * injector.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.TotalStatisticModule;
import hik.business.fp.fpbphone.main.di.module.TotalStatisticModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.TotalStatisticModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.TotalStatisticPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.ITotalStatisticContract;
import hik.business.fp.fpbphone.main.ui.fragment.TotalStatisticFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

public final class DaggerTotalStatisticComponent implements TotalStatisticComponent {
  private final TotalStatisticModule totalStatisticModule;

  private final AlarmMainModule alarmMainModule;

  private DaggerTotalStatisticComponent(
      TotalStatisticModule totalStatisticModuleParam,
      AlarmMainModule alarmMainModuleParam,
      AppComponent appComponentParam) {

    this.alarmMainModule = alarmMainModuleParam;
    this.totalStatisticModule = totalStatisticModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private ITotalStatisticContract.IEntStatisticModel getIEntStatisticModel() {
    // The model provider of TotalStatisticModule receives the API service that AlarmMainModule
    // returns. Both providers run again each time this is called.
    return TotalStatisticModule_ProvideModelFactory.provideModel(
        totalStatisticModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private TotalStatisticPresenter getTotalStatisticPresenter() {
    // A new presenter is built per call, so separate fragment instances never share one. The model
    // is evaluated before the view.
    return new TotalStatisticPresenter(getIEntStatisticModel(), TotalStatisticModule_ProvideViewFactory.provideView(totalStatisticModule));
  }

  @Override
  public void inject(TotalStatisticFragment fragment) {
    injectTotalStatisticFragment(fragment);
  }

  private TotalStatisticFragment injectTotalStatisticFragment(TotalStatisticFragment instance) {
    // The fragment base type holds the presenter member, so its member injector, not an activity
    // one, performs the assignment.
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, getTotalStatisticPresenter());
    return instance;
  }

  public static final class Builder {
    private TotalStatisticModule totalStatisticModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder totalStatisticModule(TotalStatisticModule totalStatisticModule) {
      // Null fails immediately with NullPointerException, keeping the error at the caller that
      // passed it.
      this.totalStatisticModule = Preconditions.checkNotNull(totalStatisticModule);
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

    public TotalStatisticComponent build() {
      // TotalStatisticModule must be set, or build() throws IllegalStateException.
      Preconditions.checkBuilderRequirement(totalStatisticModule, TotalStatisticModule.class);
      if (alarmMainModule == null) {
        // A missing AlarmMainModule is replaced by a default instance, so this setter may be
        // skipped.
        this.alarmMainModule = new AlarmMainModule();
      }
      // AppComponent is required and is checked after the default module is in place.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTotalStatisticComponent(totalStatisticModule, alarmMainModule, appComponent);
    }
  }
}
