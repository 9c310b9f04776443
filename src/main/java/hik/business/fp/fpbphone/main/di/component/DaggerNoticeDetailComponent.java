/*
 * Gives NoticeDetailActivity its NoticeDetailPresenter. The API service from AlarmMainModule goes
 * into the model that NoticeDetailModule provides, and the same module supplies the view. The
 * presenter is then set on the activity through the base activity members injector. Builder
 * enforces that NoticeDetailModule and AppComponent are present and fills in a default
 * AlarmMainModule. Every inject rebuilds the model and presenter from scratch.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.NoticeDetailModule;
import hik.business.fp.fpbphone.main.di.module.NoticeDetailModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.NoticeDetailModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.NoticeDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeDetailContract;
import hik.business.fp.fpbphone.main.ui.activity.NoticeDetailActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerNoticeDetailComponent implements NoticeDetailComponent {
  /**
   * Source of the model and the view for every presenter this component creates. It is never null,
   * because build checks it.
   */
  private final NoticeDetailModule noticeDetailModule;

  private final AlarmMainModule alarmMainModule;

  private DaggerNoticeDetailComponent(NoticeDetailModule noticeDetailModuleParam,
      AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.noticeDetailModule = noticeDetailModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private INoticeDetailContract.INoticeDetailModel getINoticeDetailModel() {
    return NoticeDetailModule_ProvideModelFactory.provideModel(noticeDetailModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private NoticeDetailPresenter getNoticeDetailPresenter() {
    // The model is built first, including its API service, and then the view is taken from the
    // module. Both are passed straight to the presenter constructor.
    return new NoticeDetailPresenter(getINoticeDetailModel(), NoticeDetailModule_ProvideViewFactory.provideView(noticeDetailModule));
  }

  /**
   * Called by the activity to receive its presenter. Repeated calls give it a new presenter each
   * time, not the earlier one.
   */
  @Override
  public void inject(NoticeDetailActivity noticeDetailActivity) {
    injectNoticeDetailActivity(noticeDetailActivity);
  }

  private NoticeDetailActivity injectNoticeDetailActivity(NoticeDetailActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getNoticeDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private NoticeDetailModule noticeDetailModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder noticeDetailModule(NoticeDetailModule noticeDetailModule) {
      // Rejects null with NullPointerException as soon as it is passed.
      this.noticeDetailModule = Preconditions.checkNotNull(noticeDetailModule);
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

    public NoticeDetailComponent build() {
      Preconditions.checkBuilderRequirement(noticeDetailModule, NoticeDetailModule.class);
      // With no AlarmMainModule given, a no-argument one is created and kept in the builder.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      // Throws IllegalStateException if appComponent was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerNoticeDetailComponent(noticeDetailModule, alarmMainModule, appComponent);
    }
  }
}
