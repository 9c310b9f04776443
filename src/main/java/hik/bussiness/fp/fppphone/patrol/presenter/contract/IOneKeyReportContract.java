/*
 * Declares the model and view for one-key reporting. The model can look up a patrol point by
 * scanned code, fetch the region list, and submit a report as a raw okhttp RequestBody. The view
 * gets one success callback per call, and a report failure carries a message.
 */
package hik.bussiness.fp.fppphone.patrol.presenter.contract;

import hik.bussiness.fp.fppphone.common.base.IBaseModel;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointDetailResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.RegionInfoResponse;
import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface IOneKeyReportContract {
    interface IOneKeyReportModel extends IBaseModel {
        Observable<FppBaseBean<PatrolPointDetailResponse>> getPatrolPointDetailbyScan(String codeSn);
        Observable<FppBaseBean<List<RegionInfoResponse>>> getRegionList();
        /**
         * The body is built by the caller, for example as multipart content. This contract does
         * not fix its shape.
         */
        Observable<FppBaseBean> handleOneKeyReport(RequestBody body);
    }

    interface IOneKeyReportView extends IBaseView {
        void getPatrolPointDetailSuccess(PatrolPointDetailResponse bean);
        void getRegionListSuccess(List<RegionInfoResponse> bean);
        void handleOneKeyReportSuccess();
        void handleOneKeyReportFail(String msg);
    }
}
