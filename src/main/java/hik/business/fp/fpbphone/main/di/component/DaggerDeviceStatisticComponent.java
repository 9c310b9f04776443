/*
 * Provides a DeviceStatisticFragment with a DeviceStatisticPresenter. The Builder holds the
 * modules until build() validates them and supplies a default AlarmMainModule. inject() builds the
 * model from DeviceStatisticModule and the API service of AlarmMainModule, then combines it with
 * the module's view. The presenter goes into the fragment through the base fragment's members
 * injector, not the activity one. Each inject call rebuilds the chain, so no presenter or model is
 * shared.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.DeviceStatisticModule;
import hik.business.fp.fpbphone.main.di.module.DeviceStatisticModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.DeviceStatisticModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.DeviceStatisticPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IDeviceStatisticContract;
import hik.business.fp.fpbphone.main.ui.fragment.DeviceStatisticFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

public final class DaggerDeviceStatisticComponent implements DeviceStatisticComponent {
        /**
         * Source of the API service that every statistic model receives.
         */
        private final AlarmMainModule alarmMainModule;

        private final DeviceStatisticModule deviceStatisticModule;

        private DaggerDeviceStatisticComponent(DeviceStatisticModule deviceStatisticModuleParam, AlarmMainModule alarmMainModuleParam,
                                               AppComponent appComponent) {

            this.alarmMainModule = alarmMainModuleParam;
            this.deviceStatisticModule = deviceStatisticModuleParam;
        }

        public static Builder builder() {
            return new Builder();
        }


        private IDeviceStatisticContract.IDeviceStatisticModel getIDeviceStatisticModel() {
            // The API service call is nested inside the model factory call, so it runs first and
            // its result is the model's dependency.
            return DeviceStatisticModule_ProvideModelFactory.provideModel(this.deviceStatisticModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(this.alarmMainModule));
        }

        private DeviceStatisticPresenter getDeviceStatisticPresenter() {
            // A new presenter is made for each request, receiving the model and then the view
            // supplied by DeviceStatisticModule.
            return new DeviceStatisticPresenter(getIDeviceStatisticModel(), DeviceStatisticModule_ProvideViewFactory.provideView(this.deviceStatisticModule));
        }

        @Override
        public void inject(DeviceStatisticFragment deviceStatisticFragment) {
            injectDeviceStatisticFragment(deviceStatisticFragment);
        }

        private DeviceStatisticFragment injectDeviceStatisticFragment(DeviceStatisticFragment instance) {
            // The fragment's inherited mPresenter member receives the presenter; repeated
            // injection replaces it with another new instance.
            BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, getDeviceStatisticPresenter());
            return instance;
        }


        /**
         * The builder may be reused: fields persist between build() calls, including the
         * AlarmMainModule default once created.
         */
        public static final class Builder {
            private AlarmMainModule alarmMainModule;

            private DeviceStatisticModule deviceStatisticModule;

            private AppComponent appComponent;

            private Builder() {
            }

            public Builder deviceStatisticModule(DeviceStatisticModule deviceStatisticModule) {
                // Null is refused with NullPointerException so the required module cannot be set
                // to null through the setter.
                this.deviceStatisticModule = Preconditions.checkNotNull(deviceStatisticModule);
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

            public DeviceStatisticComponent build() {
                // DeviceStatisticModule is mandatory; its absence makes build() throw
                // IllegalStateException.
                Preconditions.checkBuilderRequirement(this.deviceStatisticModule, DeviceStatisticModule.class);
                if (this.alarmMainModule == null) {
                    // Only AlarmMainModule has a fallback, a plain new instance assigned to the
                    // builder field.
                    this.alarmMainModule = new AlarmMainModule();
                }
                // AppComponent is checked after the default is filled, so an omitted AppComponent
                // still fails build() even when both modules are present.
                Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
                return new DaggerDeviceStatisticComponent(deviceStatisticModule, alarmMainModule, appComponent);
            }
        }
}
