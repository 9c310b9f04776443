/*
 * Builds a presenter for LinkSystemListFragment and injects it through the base MVP fragment's
 * members injector. The Builder needs LinkSystemListModule and AppComponent, and creates an
 * AlarmMainModule when none is given. On each inject the API service from AlarmMainModule feeds
 * the model from LinkSystemListModule, and the presenter receives that model and the module's
 * view. Nothing but the two modules survives between injections, so every fragment injected gets a
 * separate presenter and model.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.LinkSystemListModule;
import hik.business.fp.fpbphone.main.di.module.LinkSystemListModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.LinkSystemListModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.LinkSystemListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.ILinkSystemListContract;
import hik.business.fp.fpbphone.main.ui.fragment.LinkSystemListFragment;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment_MembersInjector;

public final class DaggerLinkSystemListComponent implements LinkSystemListComponent {
    /**
     * Holds the builder's AlarmMainModule, or the default one it created; used only to obtain the
     * API service.
     */
    private final AlarmMainModule alarmMainModule;

    private final LinkSystemListModule linkSystemListModule;

    /**
     * Reachable only from Builder.build, after the required modules have been validated.
     */
    private DaggerLinkSystemListComponent(LinkSystemListModule linkSystemListModuleParam, AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
        this.alarmMainModule = alarmMainModuleParam;
        this.linkSystemListModule = linkSystemListModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    private ILinkSystemListContract.ILinkSystemListModel getILinkSystemListModel() {
        // Asks AlarmMainModule for the API service on every call and hands it to the model factory
        // with the list module.
        return LinkSystemListModule_ProvideModelFactory.provideModel(linkSystemListModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
    }

    private LinkSystemListPresenter getLinkSystemListPresenter() {
        // Calls the model getter and the view factory each time, so no presenter is cached here.
        return new LinkSystemListPresenter(getILinkSystemListModel(), LinkSystemListModule_ProvideViewFactory.provideView(linkSystemListModule));
    }

    @Override
    public void inject(LinkSystemListFragment linkSystemListFragment) {
        injectLinkSystemListFragment(linkSystemListFragment);
    }

    private LinkSystemListFragment injectLinkSystemListFragment(LinkSystemListFragment instance) {
        // The presenter is set through the fragment variant of the base injector, not the activity
        // one used by activity components.
        BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, getLinkSystemListPresenter());
        return instance;
    }

    public static final class Builder {
        private AlarmMainModule alarmMainModule;

        private AppComponent appComponent;

        private LinkSystemListModule linkSystemListModule;

        private Builder() {
        }

        public Builder linkSystemListModule(LinkSystemListModule linkSystemListModuleParam) {
            // Rejects null right away with a NullPointerException instead of leaving the field
            // unset.
            this.linkSystemListModule = Preconditions.checkNotNull(linkSystemListModuleParam);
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

        public LinkSystemListComponent build() {
            // The list module is mandatory: build throws IllegalStateException when the setter was
            // never called.
            Preconditions.checkBuilderRequirement(linkSystemListModule, LinkSystemListModule.class);
            if (alarmMainModule == null) {
                // Without an explicit AlarmMainModule, a new default instance is used.
                this.alarmMainModule = new AlarmMainModule();
            }
            // AppComponent is required as well; a missing one makes build throw
            // IllegalStateException.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerLinkSystemListComponent(linkSystemListModule, alarmMainModule, appComponent);
        }
    }
}
