/*
 * Supplies RulerDutyCountActivity with a RulerDutyCountPresenter on each inject call.
 * AlarmMainModule's API service goes into the model that RulerDutyCountModule builds, and that
 * module also provides the view. The presenter holding both reaches the activity through the base
 * activity members injector. Builder is the only way in: it checks RulerDutyCountModule and
 * AppComponent and defaults AlarmMainModule when none is given.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.RulerDutyCountModule;
import hik.business.fp.fpbphone.main.di.module.RulerDutyCountModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.RulerDutyCountModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.RulerDutyCountPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IRulerDutyCountContract;
import hik.business.fp.fpbphone.main.ui.activity.RulerDutyCountActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerRulerDutyCountComponent implements RulerDutyCountComponent {
  private final RulerDutyCountModule rulerDutyCountModule;

  /**
   * Asked for the API service each time a model is built. Builder ensures it is never null.
   */
  private final AlarmMainModule alarmMainModule;

  private DaggerRulerDutyCountComponent(RulerDutyCountModule rulerDutyCountModuleParam,
      AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.rulerDutyCountModule = rulerDutyCountModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private IRulerDutyCountContract.IRulerDutyCountModel getIRulerDutyCountModel() {
    // Fetches the API service from AlarmMainModule and passes it to RulerDutyCountModule. The
    // model is not kept after the call.
    return RulerDutyCountModule_ProvideModelFactory.provideModel(rulerDutyCountModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private RulerDutyCountPresenter getRulerDutyCountPresenter() {
    // The model argument is evaluated first, so service and model creation come before the module
    // is asked for the view.
    return new RulerDutyCountPresenter(getIRulerDutyCountModel(), RulerDutyCountModule_ProvideViewFactory.provideView(rulerDutyCountModule));
  }

  @Override
  public void inject(RulerDutyCountActivity rulerDutyCountActivity) {
    injectRulerDutyCountActivity(rulerDutyCountActivity);
  }

  /**
   * Presenter injection goes through the base activity members injector, and the same instance is
   * returned.
   */
  private RulerDutyCountActivity injectRulerDutyCountActivity(RulerDutyCountActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getRulerDutyCountPresenter());
    return instance;
  }

  public static final class Builder {
    private RulerDutyCountModule rulerDutyCountModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder rulerDutyCountModule(RulerDutyCountModule rulerDutyCountModule) {
      this.rulerDutyCountModule = Preconditions.checkNotNull(rulerDutyCountModule);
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

    public RulerDutyCountComponent build() {
      Preconditions.checkBuilderRequirement(rulerDutyCountModule, RulerDutyCountModule.class);
      // When AlarmMainModule was not set, a new instance from its no-argument constructor is
      // created and stored in the builder.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      // A missing AppComponent makes build throw IllegalStateException, so no component is created
      // without one.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRulerDutyCountComponent(rulerDutyCountModule, alarmMainModule, appComponent);
    }
  }
}
