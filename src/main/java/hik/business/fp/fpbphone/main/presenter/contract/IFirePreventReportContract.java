/*
 * Supports a report form: the model lists regions, lists enterprises for a region code, lists
 * facility type ids for an enterprise id, uploads a picture, and submits the inspection result.
 * Each call returns an Observable of an FpbBaseBean envelope, and each has one view callback.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.FirePreventReportBody;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.RegionInfoResponse;
import hik.business.fp.fpbphone.main.data.bean.response.UploadPicResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * <p/>
 * 消防档案上报信息契约
 */
public interface IFirePreventReportContract {
    interface IFirePreventReportModel extends IBaseMVPDaggerModel {
        /**
         * Submits the whole report body and returns an untyped envelope, so its success callback
         * takes no argument.
         */
        Observable<FpbBaseBean> inspectResult(FirePreventReportBody body);
        Observable<FpbBaseBean<UploadPicResponse>> uploadPicture(RequestBody requestBody);
        Observable<FpbBaseBean<List<RegionInfoResponse>>> getRegionList();
        Observable<FpbBaseBean<List<EnterpriseListResponse>>> getAuthEnterpriseList(String regionCode);
        /**
         * Returns bare Long ids, not typed facility objects.
         */
        Observable<FpbBaseBean<List<Long>>> getAuthFacilityType(String enterpriseId);
    }

    interface IFirePreventReportView extends IBaseView {
        void inspectResultSuccess();
        /**
         * Takes the report body's facility inspection list rather than the UploadPicResponse the
         * upload returns, so the caller decides what the view is handed after an upload.
         */
        void uploadPictureSuccess( List<FirePreventReportBody.FacilityInspectAppQueryListBean> facilityInspectAppQueryList);
        void getRegionListSuccess(List<RegionInfoResponse> response);
        void getAuthEnterpriseListSuccess(List<EnterpriseListResponse> response);
        void getAuthFacilityTypeSuccess(List<Long> response);
    }
}
