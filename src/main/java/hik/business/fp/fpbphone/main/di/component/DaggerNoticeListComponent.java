/*
 * Builds and injects the presenter for NoticeListActivity. AlarmMainModule provides the API
 * service, NoticeListModule builds the model from it, and the same module provides the view.
 * NoticeListPresenter takes both and is handed to the activity through the base activity members
 * injector. Builder requires NoticeListModule and AppComponent and supplies its own
 * AlarmMainModule if none is set.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;
import hik.business.fp.fpbphone.main.di.module.NoticeListModule;
import hik.business.fp.fpbphone.main.di.module.NoticeListModule_ProvideModelFactory;
import hik.business.fp.fpbphone.main.di.module.NoticeListModule_ProvideViewFactory;
import hik.business.fp.fpbphone.main.presenter.NoticeListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeListContract;
import hik.business.fp.fpbphone.main.ui.activity.NoticeListActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity_MembersInjector;

public final class DaggerNoticeListComponent implements NoticeListComponent {
  private final NoticeListModule noticeListModule;

  private final AlarmMainModule alarmMainModule;

  /**
   * Only Builder.build calls this, after its checks, so both stored modules are non-null.
   */
  private DaggerNoticeListComponent(NoticeListModule noticeListModuleParam,
      AlarmMainModule alarmMainModuleParam, AppComponent appComponentParam) {
    this.alarmMainModule = alarmMainModuleParam;
    this.noticeListModule = noticeListModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The API service is requested anew on every call and passed into NoticeListModule to make the
   * model.
   */
  private INoticeListContract.INoticeListModel getINoticeListModel() {
    return NoticeListModule_ProvideModelFactory.provideModel(noticeListModule, AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule));
  }

  private NoticeListPresenter getNoticeListPresenter() {
    return new NoticeListPresenter(getINoticeListModel(), NoticeListModule_ProvideViewFactory.provideView(noticeListModule));
  }

  @Override
  public void inject(NoticeListActivity noticeListActivity) {
    injectNoticeListActivity(noticeListActivity);
  }

  /**
   * Sets the presenter on the activity and returns the same activity. The inject method discards
   * the return value.
   */
  private NoticeListActivity injectNoticeListActivity(NoticeListActivity instance) {
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, getNoticeListPresenter());
    return instance;
  }

  public static final class Builder {
    private NoticeListModule noticeListModule;

    private AlarmMainModule alarmMainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Passing null throws NullPointerException here. A second call overwrites the first module.
     */
    public Builder noticeListModule(NoticeListModule noticeListModule) {
      this.noticeListModule = Preconditions.checkNotNull(noticeListModule);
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

    public NoticeListComponent build() {
      Preconditions.checkBuilderRequirement(noticeListModule, NoticeListModule.class);
      // AlarmMainModule is optional. The fallback comes from its no-argument constructor and stays
      // in the builder, so further builds reuse that instance.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build returns a new component, but it shares the module objects held by this builder.
      return new DaggerNoticeListComponent(noticeListModule, alarmMainModule, appComponent);
    }
  }
}
