/*
 * Loads file records for the leadership screens: enterprise files and leadership files by lists of
 * file ids, and a rule-duty file by a single id. All three forward to the ApiService held since
 * construction and return its Observable unchanged.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.FilesResponse;
import hik.business.fp.fpbphone.main.data.bean.response.RuleDutyFileResponse;
import hik.business.fp.fpbphone.main.presenter.contract.ILeadershipFileContract;

import io.reactivex.Observable;

import java.util.List;

/**
 * 领导机构:Leadership 文件 model类,处理网络数据.
 */

public class LeadershipFileModel implements ILeadershipFileContract.ILeadershipFileModel {

  private ApiService mApiService;

  public LeadershipFileModel(ApiService apiService) {
    mApiService = apiService;
  }

  @Override
  public Observable<FpbBaseBean<List<FilesResponse>>> getEnterpriseFiles(List<String> fileIdList) {
    // The id list goes through as given, so an empty or null list is not caught here.
    return mApiService.getEnterpriseFiles(fileIdList);
  }

  @Override
  public Observable<FpbBaseBean<List<FilesResponse>>> getLeadershipFiles(List<String> fileIdList) {
    return mApiService.getLeadershipFiles(fileIdList);
  }

  @Override public Observable<FpbBaseBean<RuleDutyFileResponse>> getRuleDutyFile(String id) {
    // Takes one id rather than a list and returns a single RuleDutyFileResponse.
    return mApiService.getRuleDutyFile(id);
  }
}
