/*
 * Covers viewing and handling one fault: the model loads dictionary entries by an integer main
 * code, fault detail from a request body or by alarm id, and the work order tied to an alarm. It
 * submits work orders and fault handling as prebuilt RequestBody payloads. Lookups return typed
 * payloads inside FpbBaseBean, while the four submit calls return a raw FpbBaseBean.
 * getAlarmFaultDetail has no callback of its own; getFaultDetailSuccess is the only callback
 * taking its FaultDetailResponse type.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.FaultDetailBody;
import hik.business.fp.fpbphone.main.data.bean.response.DictResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FaultDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.WorkOrderResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface IFaultDetailContract {
    interface IFaultDetailModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean<List<DictResponse>>> getDicDataByMainCode(int mainCode);
        /**
         * Takes a FaultDetailBody, whereas getAlarmFaultDetail below fetches the same response
         * type by alarm id alone.
         */
        Observable<FpbBaseBean<FaultDetailResponse>> getFaultDetail(FaultDetailBody faultDetail);
        Observable<FpbBaseBean<WorkOrderResponse>> queryWorkOrderByAlarmId(String alarmId);
        /**
         * This and the next three submit calls each post an OkHttp RequestBody built by the caller
         * and return an untyped FpbBaseBean, so their view callbacks take no argument.
         */
        Observable<FpbBaseBean> saveWorkOrder(RequestBody requestBody);
        Observable<FpbBaseBean> handleFault(RequestBody requestBody);
        Observable<FpbBaseBean> saveFaultWorkOrder(RequestBody requestBody);
        Observable<FpbBaseBean> handleAlarmFault(RequestBody requestBody);
        Observable<FpbBaseBean<FaultDetailResponse>> getAlarmFaultDetail(String alarmId);
    }

    interface IFaultDetailView extends IBaseView {
        void getDicDataByMainCodeSuccess(List<DictResponse> response);
        void getFaultDetailSuccess(FaultDetailResponse response);
        void queryWorkOrderByAlarmIdSuccess(WorkOrderResponse response);
        void saveWorkOrderSuccess();
        void handleFaultSuccess();
        void saveFaultWorkOrderSuccess();
        void handleAlarmFaultSuccess();
    }
}
