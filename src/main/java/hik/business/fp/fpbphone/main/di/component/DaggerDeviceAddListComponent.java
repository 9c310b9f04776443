/*
 * Connects a DeviceAddListActivity to a DeviceAddListPresenter. build() validates the builder's
 * modules, filling in AlarmMainModule when absent. inject() then composes a model, from
 * DeviceAddListModule and the API service of AlarmMainModule, with the view from
 * DeviceAddListModule. The resulting presenter is placed into the activity through the base
 * activity's members injector. Each inject call repeats this whole chain, as the component keeps
 * no built objects.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.DeviceAddListModule;
import hik.business.fp.fpbphone.main.di.module.DeviceAddListModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.DeviceAddListModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.DeviceAddListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IDeviceAddListContract;
import hik.business.fp.fpbphone.main.ui.activity.DeviceAddListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerDeviceAddListComponent implements DeviceAddListComponent {
        private final AlarmMainModule alarmMainModule;

        /**
         * Provides both the model factory input and the view for every presenter this component
         * creates.
         */
        private final DeviceAddListModule deviceAddListModule;

        private DaggerDeviceAddListComponent(DeviceAddListModule deviceAddListModuleParam, AlarmMainModule alarmMainModuleParam,
                                             AppComponent appComponent) {

            this.alarmMainModule = alarmMainModuleParam;
            this.deviceAddListModule = deviceAddListModuleParam;
        }

        public static Builder builder() {
            return new Builder();
        }


        private IDeviceAddListContract.IDeviceAddListModel getIDeviceAddListModel() {
            // The nested call runs first: the API service from AlarmMainModule becomes the
            // dependency of the list module's model.
            return DeviceAddListModule_ProvideModelFactory.provideModel(this.deviceAddListModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(this.alarmMainModule));
        }

        private DeviceAddListPresenter getDeviceAddListPresenter() {
            // A new presenter is constructed per call, taking the freshly built model and the
            // module's view.
            return new DeviceAddListPresenter(getIDeviceAddListModel(), DeviceAddListModule_ProvideViewFactory.provideView(this.deviceAddListModule));
        }

        @Override
        public void inject(DeviceAddListActivity deviceAddListActivity) {
            injectDeviceAddListActivity(deviceAddListActivity);
        }

        private DeviceAddListActivity injectDeviceAddListActivity(DeviceAddListActivity instance) {
            // Writes into the mPresenter member inherited from the base activity; the activity
            // reference itself is returned unchanged.
            BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getDeviceAddListPresenter());
            return instance;
        }


        /**
         * Collects modules until build(); nothing is validated except null arguments to the
         * setters.
         */
        public static final class Builder {
            private AlarmMainModule alarmMainModule;

            private DeviceAddListModule deviceAddListModule;

            private AppComponent appComponent;

            private Builder() {
            }

            public Builder deviceAddListModule(DeviceAddListModule deviceAddListModule) {
                this.deviceAddListModule = Preconditions.checkNotNull(deviceAddListModule);
                return this;
            }

            public Builder alarmMainModule(AlarmMainModule alarmMainModule) {
                // Supplying a custom AlarmMainModule replaces the default that build() would
                // otherwise create.
                this.alarmMainModule = Preconditions.checkNotNull(alarmMainModule);
                return this;
            }

            public Builder appComponent(AppComponent appComponent) {
                this.appComponent = Preconditions.checkNotNull(appComponent);
                return this;
            }

            public DeviceAddListComponent build() {
                // Order of checks: the list module is verified first, then the default is filled
                // in, then AppComponent is verified; a failure throws IllegalStateException.
                Preconditions.checkBuilderRequirement(this.deviceAddListModule, DeviceAddListModule.class);
                if (this.alarmMainModule == null) {
                    // The default is assigned to the builder field, so calling build() twice
                    // shares one AlarmMainModule between both components.
                    this.alarmMainModule = new AlarmMainModule();
                }
                Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
                return new DaggerDeviceAddListComponent(deviceAddListModule, alarmMainModule, appComponent);
            }
        }
}
