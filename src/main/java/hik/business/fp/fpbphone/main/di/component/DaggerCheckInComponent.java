/*
 * Supplies a CheckinListFragment with its ICheckinPresenter. The Builder gathers the modules, and
 * build() checks that the required ones are present. inject() then assembles the model and
 * presenter and stores the presenter in the fragment through the base fragment's members injector.
 * The model comes from CheckInModule, fed with the API service from AlarmMainModule. Nothing is
 * cached here, so each inject call asks the factories again and constructs a fresh presenter.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.CheckInModule;
import hik.business.fp.fpbphone.main.di.module.CheckInModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.CheckInModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.ICheckinPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.ICheckInContract;
import hik.business.fp.fpbphone.main.ui.fragment.CheckinListFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

public final class DaggerCheckInComponent implements CheckInComponent {
        /**
         * Both modules are final and set once by the private constructor, which only
         * Builder.build() reaches.
         */
        private final AlarmMainModule alarmMainModule;

        private final CheckInModule checkInModule;

        private DaggerCheckInComponent(CheckInModule checkInModuleParam, AlarmMainModule alarmMainModuleParam,
                                       AppComponent appComponent) {

            this.alarmMainModule = alarmMainModuleParam;
            this.checkInModule = checkInModuleParam;
        }

        public static Builder builder() {
            return new Builder();
        }


        /**
         * The API service is requested from AlarmMainModule first and passed into CheckInModule's
         * model factory, so the model depends on whichever AlarmMainModule the builder supplied or
         * defaulted.
         */
        private ICheckInContract.ICheckInModel getICheckInModel() {
            return CheckInModule_ProvideModelFactory.provideModel(this.checkInModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(this.alarmMainModule));
        }

        private ICheckinPresenter getICheckinPresenter() {
            // Java evaluates arguments left to right, so the model is built before the view is
            // fetched from the module.
            return new ICheckinPresenter(getICheckInModel(), CheckInModule_ProvideViewFactory.provideView(this.checkInModule));
        }

        @Override
        public void inject(CheckinListFragment checkinListFragment) {
            injectCheckinListFragment(checkinListFragment);
        }

        private CheckinListFragment injectCheckinListFragment(CheckinListFragment instance) {
            // The presenter lands in the mPresenter member declared by the base fragment; inject
            // ignores the returned instance.
            BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, getICheckinPresenter());
            return instance;
        }


        /**
         * Setters may be called in any order and more than once, the last value winning;
         * completeness is checked only in build().
         */
        public static final class Builder {
            private AlarmMainModule alarmMainModule;

            private CheckInModule checkInModule;

            private AppComponent appComponent;

            private Builder() {
            }

            public Builder checkInModule(CheckInModule checkInModule) {
                // A null module throws NullPointerException at this call rather than surfacing
                // later in build().
                this.checkInModule = Preconditions.checkNotNull(checkInModule);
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

            public CheckInComponent build() {
                Preconditions.checkBuilderRequirement(this.checkInModule, CheckInModule.class);
                // AlarmMainModule is optional: when absent, a default is created and kept in the
                // builder, so a later build() call reuses that same instance.
                if (this.alarmMainModule == null) {
                    this.alarmMainModule = new AlarmMainModule();
                }
                // A missing AppComponent or CheckInModule makes build() throw
                // IllegalStateException naming the class.
                Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
                return new DaggerCheckInComponent(checkInModule, alarmMainModule, appComponent);
            }
        }
}
