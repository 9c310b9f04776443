/*
 * Builds the handover-list presenter for two kinds of screen, HandoverListFragment and
 * DutyActivity. A Builder takes a required HandoverListModule and AppComponent plus an optional
 * AlarmMainModule, and build validates them. Both inject overloads go through
 * getHandoverListPresenter, which builds a model from the module and an API service from
 * AlarmMainModule, then joins it with the module's view. The result goes into the target through
 * the fragment or activity members injector that matches its base class. Since the view always
 * comes from handoverListModule, the presenter's view is whatever that module supplies, not the
 * object being injected.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.HandoverListModule;
import hik.business.fp.fpbphone.main.di.module.HandoverListModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.HandoverListModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.HandoverListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IHandoverListContract;
import hik.business.fp.fpbphone.main.ui.activity.DutyActivity;
import hik.business.fp.fpbphone.main.ui.fragment.HandoverListFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

public final class DaggerHandoverListComponent implements HandoverListComponent {
    private final AlarmMainModule alarmMainModule;

    private final HandoverListModule handoverListModule;

    private DaggerHandoverListComponent(HandoverListModule handoverListModuleParam, AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {

        this.alarmMainModule = alarmMainModuleParam;
        this.handoverListModule = handoverListModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The API service is fetched from alarmMainModule on each call and handed, together with
     * handoverListModule, to the model factory.
     */
    private IHandoverListContract.IHandoverListModel getIHandoverListModel() {
        return HandoverListModule_ProvideModelFactory.provideModel(handoverListModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
    }

    /**
     * This creates a new presenter per call, so a fragment and a DutyActivity injected from one
     * component get separate presenters built from the same modules.
     */
    private HandoverListPresenter getHandoverListPresenter() {
        return new HandoverListPresenter(getIHandoverListModel(), HandoverListModule_ProvideViewFactory.provideView(handoverListModule));
    }

    @Override
    public void inject(HandoverListFragment handoverListFragment) {
        injectHandoverListFragment(handoverListFragment);
    }

    @Override
    public void inject(DutyActivity dutyActivity) {
        injectDutyActivity(dutyActivity);
    }

    /**
     * Fragments are filled through the fragment base injector; passing a fragment to the activity
     * injector would not match its base type.
     */
    private HandoverListFragment injectHandoverListFragment(HandoverListFragment instance) {
        BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, getHandoverListPresenter());
        return instance;
    }

    /**
     * This follows the same presenter path as the fragment, but uses the activity base injector.
     */
    private DutyActivity injectDutyActivity(DutyActivity instance) {
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getHandoverListPresenter());
        return instance;
    }

    public static final class Builder {
        private HandoverListModule handoverListModule;

        private AlarmMainModule alarmMainModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder handoverListModule(HandoverListModule handoverListModuleParam) {
            // Null is rejected at once with NullPointerException; a repeated call overwrites the
            // earlier module.
            this.handoverListModule = Preconditions.checkNotNull(handoverListModuleParam);
            return this;
        }

        public Builder alarmMainModule(AlarmMainModule alarmMainModuleParam) {
            this.alarmMainModule = Preconditions.checkNotNull(alarmMainModuleParam);
            return this;
        }

        public Builder appComponent(AppComponent appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        public HandoverListComponent build() {
            // build fails with IllegalStateException if handoverListModule is missing, because the
            // model and view both depend on it.
            Preconditions.checkBuilderRequirement(handoverListModule, HandoverListModule.class);
            // When no AlarmMainModule was supplied, a new default instance is used, so callers may
            // skip alarmMainModule(...) entirely.
            if (alarmMainModule == null) {
                this.alarmMainModule = new AlarmMainModule();
            }
            // An unset appComponent also stops construction here, after the handover module check.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerHandoverListComponent(handoverListModule, alarmMainModule, appComponent);
        }
    }
}
