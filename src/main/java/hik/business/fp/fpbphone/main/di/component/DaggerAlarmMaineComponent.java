/*
 * Supplies an ApiService without any screen module or AppComponent. create() is shorthand for
 * builder().build(), and getApiService calls AlarmMainModule's provider on every request without
 * keeping an instance of its own.
 */
package hik.business.fp.fpbphone.main.di.component;

import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule;
import hik.business.fp.fpbphone.main.di.module.AlarmMainModule_ProvideApiServiceFactory;

@SuppressWarnings("ALL")
public final class DaggerAlarmMaineComponent implements AlarmMaineComponent {
  private final AlarmMainModule alarmMainModule;

  private DaggerAlarmMaineComponent(AlarmMainModule alarmMainModuleParam) {
    this.alarmMainModule = alarmMainModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AlarmMaineComponent create() {
    return new Builder().build();
  }

  @Override
  public ApiService getApiService() {
    return AlarmMainModule_ProvideApiServiceFactory.provideApiService(alarmMainModule);
  }

  public static final class Builder {
    private AlarmMainModule alarmMainModule;

    private Builder() {
    }

    public Builder alarmMainModule(AlarmMainModule alarmMainModule) {
      this.alarmMainModule = Preconditions.checkNotNull(alarmMainModule);
      return this;
    }

    public AlarmMaineComponent build() {
      // If no module was set, a default AlarmMainModule is created, which is why create() needs no
      // arguments; passing null to the setter throws NullPointerException instead.
      if (alarmMainModule == null) {
        this.alarmMainModule = new AlarmMainModule();
      }
      return new DaggerAlarmMaineComponent(alarmMainModule);
    }
  }
}
