/*
 * Attaches a MonitorListPresenter to a MonitorListActivity. The Builder accepts DeviceListModule,
 * AlarmMainModule and AppComponent; build() requires the first and last and defaults the second.
 * On inject(), the list module's model factory receives AlarmMainModule's API service, the
 * presenter is built from that model and the module's view, and the base activity's members
 * injector stores it. Presenter and model are never reused across injections.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.DeviceListModule;
import hik.business.fp.fpbphone.main.di.module.DeviceListModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.DeviceListModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.MonitorListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorListContract;
import hik.business.fp.fpbphone.main.ui.activity.MonitorListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerDeviceListComponent implements DeviceListComponent {
        /**
         * Either supplied through the builder or created by build() when the caller omitted it.
         */
        private final AlarmMainModule alarmMainModule;

        private final DeviceListModule deviceListModule;

        private DaggerDeviceListComponent(DeviceListModule deviceListModuleParam, AlarmMainModule alarmMainModuleParam,
                                          AppComponent appComponent) {

            this.alarmMainModule = alarmMainModuleParam;
            this.deviceListModule = deviceListModuleParam;
        }

        public static Builder builder() {
            return new Builder();
        }


        private IMonitorListContract.IMonitorListModel getIMonitorListModel() {
            // The model factory is given the API service from AlarmMainModule; both calls happen
            // on every presenter request.
            return DeviceListModule_ProvideModelFactory.provideModel(this.deviceListModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(this.alarmMainModule));
        }

        private MonitorListPresenter getMonitorListPresenter() {
            // The model is created before the view is read from DeviceListModule, since Java
            // evaluates arguments left to right.
            return new MonitorListPresenter(getIMonitorListModel(), DeviceListModule_ProvideViewFactory.provideView(this.deviceListModule));
        }

        @Override
        public void inject(MonitorListActivity monitorListActivity) {
            injectMonitorListActivity(monitorListActivity);
        }

        private MonitorListActivity injectMonitorListActivity(MonitorListActivity instance) {
            // The presenter goes into the mPresenter member of the base activity class.
            BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getMonitorListPresenter());
            return instance;
        }


        /**
         * Each setter returns the builder so calls can be chained before build().
         */
        public static final class Builder {
            private AlarmMainModule alarmMainModule;

            private DeviceListModule deviceListModule;

            private AppComponent appComponent;

            private Builder() {
            }

            public Builder deviceListModule(DeviceListModule deviceListModule) {
                // A null DeviceListModule throws NullPointerException here; a second call
                // overwrites the first value.
                this.deviceListModule = Preconditions.checkNotNull(deviceListModule);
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

            public DeviceListComponent build() {
                Preconditions.checkBuilderRequirement(this.deviceListModule, DeviceListModule.class);
                // If no AlarmMainModule was set, a default is created and retained in this
                // builder, so later build() calls get that same instance.
                if (this.alarmMainModule == null) {
                    this.alarmMainModule = new AlarmMainModule();
                }
                // A missing AppComponent causes IllegalStateException, as does a missing
                // DeviceListModule two lines above.
                Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
                return new DaggerDeviceListComponent(deviceListModule, alarmMainModule, appComponent);
            }
        }
}
