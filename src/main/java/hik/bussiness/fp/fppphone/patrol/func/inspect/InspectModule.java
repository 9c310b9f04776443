package hik.bussiness.fp.fppphone.patrol.func.inspect;

import dagger.Module;
import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;

/**
 * Keeps the view given at construction. Each request for a model creates a new InspectModel.
 */
@Module
public class InspectModule {
  IInspectContract.IInspectView mView;

  public InspectModule(IInspectContract.IInspectView view) {
    mView = view;
  }

  @Provides
  public IInspectContract.IInspectView provideView() {
    return mView;
  }

  @Provides
  public IInspectContract.IInspectModel provideModel(ApiService apiService) {
    return new InspectModel(apiService);
  }


}
