/*
 * Builds an IJudgeDetailPresenter and injects it into three activities:
 * JudgeEquipmentDetailActivity, JudgeFilterActivity and JudgeDealActivity. The Builder needs a
 * JudgeDetailModule and an AppComponent, and falls back to a default AlarmMainModule. Each inject
 * overload calls getIJudgeDetailPresenter. That method asks the model factory for a model built
 * from the judge-detail module and an API service from AlarmMainModule, then pairs it with the
 * module's view. All three activities take the presenter through the base MVP activity injector.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.JudgeDetailModule;
import hik.business.fp.fpbphone.main.di.module.JudgeDetailModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.JudgeDetailModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.IJudgeDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IJudegeDetailContract;
import hik.business.fp.fpbphone.main.ui.activity.JudgeDealActivity;
import hik.business.fp.fpbphone.main.ui.activity.JudgeEquipmentDetailActivity;
import hik.business.fp.fpbphone.main.ui.activity.JudgeFilterActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerJudgeDetailComponent implements JudgeDetailComponent {
    private final AlarmMainModule alarmMainModule;

    private final JudgeDetailModule judgeDetailModule;

    private DaggerJudgeDetailComponent(JudgeDetailModule judgeDetailModuleParam, AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {

        this.alarmMainModule = alarmMainModuleParam;
        this.judgeDetailModule = judgeDetailModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The API service comes from alarmMainModule at each call and is passed with judgeDetailModule
     * to the model factory; the model type is named through IJudegeDetailContract as declared.
     */
    private IJudegeDetailContract.IJudgeDetailModel getIJudgeDetailModel() {
        return JudgeDetailModule_ProvideModelFactory.provideModel(judgeDetailModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
    }

    /**
     * A new presenter is made on every call. If two of the three activities are injected from one
     * component, each gets its own presenter, but both presenters use the view that
     * judgeDetailModule provides.
     */
    private IJudgeDetailPresenter getIJudgeDetailPresenter() {
        return new IJudgeDetailPresenter(getIJudgeDetailModel(), JudgeDetailModule_ProvideViewFactory.provideView(judgeDetailModule));
    }

    @Override
    public void inject(JudgeEquipmentDetailActivity judgeEquipmentDetailActivity) {
        injectJudgeEquipmentDetailActivity(judgeEquipmentDetailActivity);
    }

    @Override
    public void inject(JudgeFilterActivity judgeFilterActivity) {
        injectJudgeFilterActivity(judgeFilterActivity);
    }

    @Override
    public void inject(JudgeDealActivity judgeDealActivity) {
        injectJudgeDealActivity(judgeDealActivity);
    }

    /**
     * The activity receives the presenter through the shared base injector and is returned as
     * passed.
     */
    private JudgeEquipmentDetailActivity injectJudgeEquipmentDetailActivity(JudgeEquipmentDetailActivity instance) {
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getIJudgeDetailPresenter());
        return instance;
    }

    /**
     * The filter screen uses the same presenter type and construction path as the detail screen.
     */
    private JudgeFilterActivity injectJudgeFilterActivity(JudgeFilterActivity instance) {
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getIJudgeDetailPresenter());
        return instance;
    }

    /**
     * The deal screen follows the identical path, so changing getIJudgeDetailPresenter affects all
     * three activities.
     */
    private JudgeDealActivity injectJudgeDealActivity(JudgeDealActivity instance) {
        BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getIJudgeDetailPresenter());
        return instance;
    }

    public static final class Builder {
        private JudgeDetailModule judgeDetailModule;

        private AlarmMainModule alarmMainModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder judgeDetailModule(JudgeDetailModule judgeDetailModuleParam) {
            // Null is rejected immediately with NullPointerException, and the last value set wins.
            this.judgeDetailModule = Preconditions.checkNotNull(judgeDetailModuleParam);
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

        public JudgeDetailComponent build() {
            // build throws IllegalStateException when judgeDetailModule was not set, because every
            // presenter here needs its model and view.
            Preconditions.checkBuilderRequirement(judgeDetailModule, JudgeDetailModule.class);
            // With no alarm module supplied, a fresh default AlarmMainModule is created for the
            // API service.
            if (alarmMainModule == null) {
                this.alarmMainModule = new AlarmMainModule();
            }
            // appComponent must be set as well; otherwise build stops here with
            // IllegalStateException.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerJudgeDetailComponent(judgeDetailModule, alarmMainModule, appComponent);
        }
    }
}
