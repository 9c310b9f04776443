/*
 * Injects a MonitorDetailActivity with a MonitorDetailPresenter. Its model, typed as
 * IMonitorDetailContract.IDeviceDetailModel, comes from DeviceDetailModule using the API service
 * of AlarmMainModule. The Builder must receive DeviceDetailModule and AppComponent before build().
 * inject() constructs presenter and model on each call and hands the presenter to the activity
 * through the base activity's members injector.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.DeviceDetailModule;
import hik.business.fp.fpbphone.main.di.module.DeviceDetailModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.DeviceDetailModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.MonitorDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorDetailContract;
import hik.business.fp.fpbphone.main.ui.activity.MonitorDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerDeviceDetailComponent implements DeviceDetailComponent {
        private final AlarmMainModule alarmMainModule;

        /**
         * Fixed at construction; all model and view lookups for this component go through this one
         * module.
         */
        private final DeviceDetailModule deviceDetailModule;

        private DaggerDeviceDetailComponent(DeviceDetailModule deviceDetailModuleParam, AlarmMainModule alarmMainModuleParam,
                                            AppComponent appComponent) {

            this.alarmMainModule = alarmMainModuleParam;
            this.deviceDetailModule = deviceDetailModuleParam;
        }

        public static Builder builder() {
            return new Builder();
        }


        private IMonitorDetailContract.IDeviceDetailModel getIDeviceDetailModel() {
            // The detail module receives the API service as an argument, so its model works
            // against whatever service AlarmMainModule returns.
            return DeviceDetailModule_ProvideModelFactory.provideModel(this.deviceDetailModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(this.alarmMainModule));
        }

        private MonitorDetailPresenter getMonitorDetailPresenter() {
            // The presenter takes the model first and the view second, matching the evaluation
            // order of these two lookups.
            return new MonitorDetailPresenter(getIDeviceDetailModel(), DeviceDetailModule_ProvideViewFactory.provideView(this.deviceDetailModule));
        }

        @Override
        public void inject(MonitorDetailActivity monitorDetailActivity) {
            // Delegates to the private helper, which does the actual member assignment.
            injectMonitorDetailActivity(monitorDetailActivity);
        }

        private MonitorDetailActivity injectMonitorDetailActivity(MonitorDetailActivity instance) {
            // The presenter is stored in the activity's inherited mPresenter member; calling
            // inject again replaces it with a newly built presenter.
            BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getMonitorDetailPresenter());
            return instance;
        }


        /**
         * Holds the inputs for one or more build() calls; a field stays null until its setter is
         * called or, for AlarmMainModule, build() fills it.
         */
        public static final class Builder {
            private AlarmMainModule alarmMainModule;

            private DeviceDetailModule deviceDetailModule;

            private AppComponent appComponent;

            private Builder() {
            }

            public Builder deviceDetailModule(DeviceDetailModule deviceDetailModule) {
                // Rejects null with NullPointerException so a bad module is caught at the setter.
                this.deviceDetailModule = Preconditions.checkNotNull(deviceDetailModule);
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

            public DeviceDetailComponent build() {
                // Without a DeviceDetailModule, build() throws IllegalStateException before
                // anything is constructed.
                Preconditions.checkBuilderRequirement(this.deviceDetailModule, DeviceDetailModule.class);
                if (this.alarmMainModule == null) {
                    // Created only when the caller supplied none; it needs AlarmMainModule to have
                    // a no-argument constructor.
                    this.alarmMainModule = new AlarmMainModule();
                }
                Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
                return new DaggerDeviceDetailComponent(deviceDetailModule, alarmMainModule, appComponent);
            }
        }
}
