/*
 * Gives a DeviceAddDetailActivity its DeviceAddDetailPresenter. Callers configure a Builder, call
 * build(), then inject(activity). inject creates the model from DeviceAddDetailModule plus the API
 * service from AlarmMainModule, pairs it with the module's view, and writes the presenter into the
 * activity via the base activity's members injector. No scoping or caching exists, so repeated
 * inject calls produce separate presenter and model objects.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.DeviceAddDetailModule;
import hik.business.fp.fpbphone.main.di.module.DeviceAddDetailModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.DeviceAddDetailModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.DeviceAddDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IDeviceAddDetailContract;
import hik.business.fp.fpbphone.main.ui.activity.DeviceAddDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerDeviceAddDetailComponent implements DeviceAddDetailComponent {
        /**
         * Holds either the caller's module or the builder's default, never null once constructed
         * through build().
         */
        private final AlarmMainModule alarmMainModule;

        private final DeviceAddDetailModule deviceAddDetailModule;

        private DaggerDeviceAddDetailComponent(DeviceAddDetailModule deviceAddDetailModuleParam, AlarmMainModule alarmMainModuleParam,
                                               AppComponent appComponent) {

            this.alarmMainModule = alarmMainModuleParam;
            this.deviceAddDetailModule = deviceAddDetailModuleParam;
        }

        public static Builder builder() {
            return new Builder();
        }


        private IDeviceAddDetailContract.IDeviceAddDetailModel getIDeviceAddDetailModel() {
            // The API service is obtained anew on every call and handed to the detail module's
            // model factory, whose result becomes the presenter's model.
            return DeviceAddDetailModule_ProvideModelFactory.provideModel(this.deviceAddDetailModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(this.alarmMainModule));
        }

        private DeviceAddDetailPresenter getDeviceAddDetailPresenter() {
            // The model argument is evaluated before the view, both being resolved only when a
            // presenter is needed.
            return new DeviceAddDetailPresenter(getIDeviceAddDetailModel(), DeviceAddDetailModule_ProvideViewFactory.provideView(this.deviceAddDetailModule));
        }

        @Override
        public void inject(DeviceAddDetailActivity deviceAddDetailActivity) {
            injectDeviceAddDetailActivity(deviceAddDetailActivity);
        }

        private DeviceAddDetailActivity injectDeviceAddDetailActivity(DeviceAddDetailActivity instance) {
            // Sets the presenter on the activity's inherited mPresenter member; the activity must
            // be injected before that member is used.
            BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getDeviceAddDetailPresenter());
            return instance;
        }


        /**
         * Only builder() can create an instance because the constructor is private.
         */
        public static final class Builder {
            private AlarmMainModule alarmMainModule;

            private DeviceAddDetailModule deviceAddDetailModule;

            private AppComponent appComponent;

            private Builder() {
            }

            public Builder deviceAddDetailModule(DeviceAddDetailModule deviceAddDetailModule) {
                // Passing null throws NullPointerException immediately; repeated calls overwrite
                // the earlier module.
                this.deviceAddDetailModule = Preconditions.checkNotNull(deviceAddDetailModule);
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

            public DeviceAddDetailComponent build() {
                // DeviceAddDetailModule has no default, so omitting it makes build() throw
                // IllegalStateException.
                Preconditions.checkBuilderRequirement(this.deviceAddDetailModule, DeviceAddDetailModule.class);
                // Unlike the detail module, AlarmMainModule falls back to a new no-argument
                // instance, which stays stored in the builder for later builds.
                if (this.alarmMainModule == null) {
                    this.alarmMainModule = new AlarmMainModule();
                }
                Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
                return new DaggerDeviceAddDetailComponent(deviceAddDetailModule, alarmMainModule, appComponent);
            }
        }
}
