/*
 * Backs the fault detail contract: dictionary entries by main code, details for plain and alarm
 * faults, handling either kind, saving work orders for either kind, and looking up the work order
 * tied to an alarm. Each method is one ApiService call whose Observable is returned unchanged, and
 * the plain and alarm variants go to separate service methods.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.FaultDetailBody;
import hik.business.fp.fpbphone.main.data.bean.response.DictResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FaultDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.WorkOrderResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFaultDetailContract;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class FaultDetailModel implements IFaultDetailContract.IFaultDetailModel {

    private ApiService mApiService;

    public FaultDetailModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean<List<DictResponse>>> getDicDataByMainCode(int mainCode) {
        return mApiService.getDicDataByMainCode(mainCode);
    }

    @Override
    public Observable<FpbBaseBean<FaultDetailResponse>> getFaultDetail(FaultDetailBody faultDetailBody) {
        // Only the failure type and failure id are read from the body, in that order.
        return mApiService.getFaultDetail(faultDetailBody.getFailureType(), faultDetailBody.getFailureId());
    }

    @Override
    public Observable<FpbBaseBean<FaultDetailResponse>> getAlarmFaultDetail(String failureId) {
        // Takes a bare id instead of a body, unlike getFaultDetail above.
        return mApiService.getAlarmFaultDetail(failureId);
    }

    @Override
    public Observable<FpbBaseBean> handleFault(RequestBody requestBody) {
        return mApiService.handleFault(requestBody);
    }

    @Override
    public Observable<FpbBaseBean> handleAlarmFault(RequestBody requestBody) {
        return mApiService.handleAlarmFault(requestBody);
    }

    @Override
    public Observable<FpbBaseBean> saveWorkOrder(RequestBody requestBody) {
        // The save and handle methods take a RequestBody the caller has already built and return
        // an untyped base bean.
        return mApiService.saveWorkOrder(requestBody);
    }

    @Override
    public Observable<FpbBaseBean> saveFaultWorkOrder(RequestBody requestBody) {
        return mApiService.saveFaultWorkOrder(requestBody);
    }

    @Override
    public Observable<FpbBaseBean<WorkOrderResponse>> queryWorkOrderByAlarmId(String messageId) {
        // The messageId value is the only argument sent to queryWorkOrderByAlarmId.
        return mApiService.queryWorkOrderByAlarmId(messageId);
    }
}
