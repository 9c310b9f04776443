/*
 * Fetches the two alarm counts for the home tags, today's and unprocessed, each as an Integer
 * wrapped in FpbBaseBean, straight from the ApiService given at construction.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.presenter.contract.IHomeTagContract;

import io.reactivex.Observable;

/**
 * Title: HomeTagModel
 */

public class HomeTagModel implements IHomeTagContract.IHomeTagModel {

  private ApiService mApiService;

  public HomeTagModel(ApiService apiService) {
    mApiService = apiService;
  }

  @Override
  public Observable<FpbBaseBean<Integer>> getTodayAlarmCount() {
    // The two counts are separate requests, and nothing here combines them.
    return mApiService.getTodayAlarmCount();
  }

  @Override
  public Observable<FpbBaseBean<Integer>> getUnProcessedAlarmCount() {
    return mApiService.getUnProcessedAlarmCount();
  }
}
