/*
 * Gathers the network calls behind a fire-prevention report. It submits the inspection result,
 * uploads a picture, and loads the region list as well as the facility types and enterprises
 * authorised for a region. Each method forwards its argument to the one ApiService held from
 * construction and returns that Observable as is, so subscription, scheduling and error handling
 * stay with the caller. No call here depends on another, and any order between them is left to the
 * caller.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.FirePreventReportBody;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.RegionInfoResponse;
import hik.business.fp.fpbphone.main.data.bean.response.UploadPicResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFirePreventReportContract;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Title: FirePreventReportModel
 */

public class FirePreventReportModel implements IFirePreventReportContract.IFirePreventReportModel {
  private ApiService mApiService;

  /**
   * The service is stored without a null check, so a null one fails only on the first call.
   */
  public FirePreventReportModel(ApiService service) {
    mApiService = service;
  }

  @Override
  public Observable<FpbBaseBean> inspectResult(FirePreventReportBody body) {
    // Returns a raw FpbBaseBean, so the response carries no typed payload for the caller to read.
    return mApiService.inspectResult(body);
  }

  @Override
  public Observable<FpbBaseBean<List<Long>>> getAuthFacilityType(String regionIndexCode) {
    // Yields a list of Long values for the given region code, passed through unchecked.
    return mApiService.getAuthFacilityType(regionIndexCode);
  }

  @Override
  public Observable<FpbBaseBean<UploadPicResponse>> uploadPicture(RequestBody requestBody) {
    // The caller must build the RequestBody fully, since no content type or multipart wrapping is
    // added here.
    return mApiService.uploadPicture(requestBody);
  }

  @Override
  public Observable<FpbBaseBean<List<RegionInfoResponse>>> getRegionList() {
    return mApiService.getRegionList();
  }

  @Override
  public Observable<FpbBaseBean<List<EnterpriseListResponse>>> getAuthEnterpriseList(
      String regionIndexCode) {
    return mApiService.getAuthEnterpriseList(regionIndexCode);
  }
}
