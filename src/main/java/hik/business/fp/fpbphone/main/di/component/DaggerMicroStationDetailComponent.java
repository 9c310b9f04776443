/*
 * Wires the micro station detail screen. A Builder collects a required MicroStationDetailModule,
 * an optional AlarmMainModule and a required AppComponent, and build() turns them into this
 * component. Calling inject on a MicroStationDetailActivity then builds a model from the detail
 * module and the AlarmMainModule API service, pairs it with the view the detail module provides,
 * and stores the resulting presenter on the activity. Each inject call builds a new model and
 * presenter.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.MicroStationDetailModule;
import hik.business.fp.fpbphone.main.di.module.MicroStationDetailModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.MicroStationDetailModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.MicroStationDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMicroStationDetailContract;
import hik.business.fp.fpbphone.main.ui.activity.MicroStationDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerMicroStationDetailComponent implements MicroStationDetailComponent {
  /**
   * Supplies the API service that every model built here receives.
   */
  private final AlarmMainModule alarmMainModule;

  private final MicroStationDetailModule microStationDetailModule;

  private DaggerMicroStationDetailComponent(
      MicroStationDetailModule microStationDetailModuleParam,
      AlarmMainModule alarmMainModuleParam,
      AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.microStationDetailModule = microStationDetailModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The API service is requested from AlarmMainModule on each call and passed straight into the
   * detail module's model provider; nothing is cached in this component.
   */
  private IMicroStationDetailContract.IMicroStationDetailModel getIMicroStationDetailModel() {
    return MicroStationDetailModule_ProvideModelFactory.provideModel(microStationDetailModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private MicroStationDetailPresenter getMicroStationDetailPresenter() {
    // Java evaluates arguments left to right, so the model and its API service are created before
    // the view is fetched from the module.
    return new MicroStationDetailPresenter(getIMicroStationDetailModel(), MicroStationDetailModule_ProvideViewFactory.provideView(microStationDetailModule));
  }

  @Override
  public void inject(MicroStationDetailActivity activity) {
    injectMicroStationDetailActivity(activity);
  }

  private MicroStationDetailActivity injectMicroStationDetailActivity(
      MicroStationDetailActivity instance) {
    // Assigns the new presenter to the activity through the base activity's members injector, so
    // calling inject again gives the activity a second, separate presenter.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getMicroStationDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private MicroStationDetailModule microStationDetailModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder microStationDetailModule(MicroStationDetailModule microStationDetailModule) {
      // checkNotNull throws NullPointerException on null, so build() can only report this module
      // as missing when the setter was never called.
      this.microStationDetailModule = Preconditions.checkNotNull(microStationDetailModule);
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

    public MicroStationDetailComponent build() {
      // The detail module is checked first, so when both it and AppComponent are missing, the
      // exception names only the detail module.
      if (microStationDetailModule == null) {
        throw new IllegalStateException(MicroStationDetailModule.class.getCanonicalName() + " must be set");
      }
      if (alarmMainModule == null) {
        // When alarmMainModule(...) was not called, a no-argument instance is created here instead
        // of failing.
        this.alarmMainModule = new AlarmMainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMicroStationDetailComponent(microStationDetailModule, alarmMainModule, appComponent);
    }
  }
}
