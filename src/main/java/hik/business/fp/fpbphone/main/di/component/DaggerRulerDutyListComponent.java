/*
 * Builds a RulerDutyListPresenter and places it into a RulerDutyListActivity through the presenter
 * member it inherits. The Builder collects the modules, and build() checks them and creates the
 * component. Each inject() call then runs the whole chain: AlarmMainModule supplies the API
 * service, RulerDutyListModule turns that service into the list model and also supplies the view,
 * and the presenter is built from the model and the view. The constructor is private, so a
 * component exists only after build() succeeds.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.RulerDutyListModule;
import hik.business.fp.fpbphone.main.di.module.RulerDutyListModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.RulerDutyListModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.RulerDutyListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IRulerDutyListContract;
import hik.business.fp.fpbphone.main.ui.activity.RulerDutyListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerRulerDutyListComponent implements RulerDutyListComponent {
  private final RulerDutyListModule rulerDutyListModule;

  private final AlarmMainModule alarmMainModule;

  private DaggerRulerDutyListComponent(
      RulerDutyListModule rulerDutyListModuleParam,
      AlarmMainModule alarmMainModuleParam,
      AppComponent appComponentParam) {

    this.alarmMainModule = alarmMainModuleParam;
    this.rulerDutyListModule = rulerDutyListModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gets the API service from AlarmMainModule and hands it, with RulerDutyListModule, to the
   * module's model provider. Nothing is cached here, so every call goes through both providers
   * again.
   */
  private IRulerDutyListContract.IRulerDutyListModel getIRulerDutyListModel() {
    return RulerDutyListModule_ProvideModelFactory.provideModel(
        rulerDutyListModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private RulerDutyListPresenter getRulerDutyListPresenter() {
    // A new presenter is made on every call, so two injected activities never share one. The model
    // is resolved before the view because Java evaluates arguments left to right.
    return new RulerDutyListPresenter(getIRulerDutyListModel(), RulerDutyListModule_ProvideViewFactory.provideView(rulerDutyListModule));
  }

  @Override
  public void inject(RulerDutyListActivity activity) {
    injectRulerDutyListActivity(activity);
  }

  private RulerDutyListActivity injectRulerDutyListActivity(RulerDutyListActivity instance) {
    // The presenter is set through the member injector of the base activity type, which holds the
    // mPresenter member.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getRulerDutyListPresenter());
    return instance;
  }

  public static final class Builder {
    private RulerDutyListModule rulerDutyListModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder rulerDutyListModule(RulerDutyListModule rulerDutyListModule) {
      // A null argument fails here at once with NullPointerException, so the error points at the
      // call that passed it rather than at build().
      this.rulerDutyListModule = Preconditions.checkNotNull(rulerDutyListModule);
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

    public RulerDutyListComponent build() {
      // RulerDutyListModule has no fallback. If its setter was never called, this fails with
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(rulerDutyListModule, RulerDutyListModule.class);
      // AlarmMainModule is optional. When it is unset, an instance from its no-argument
      // constructor is used, so callers need to set it only to supply their own.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      // AppComponent is mandatory and is checked after the default module is filled in, so leaving
      // it out fails even when both modules are present.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRulerDutyListComponent(rulerDutyListModule, alarmMainModule, appComponent);
    }
  }
}
