/*
 * Contract for maintenance work-order detail: fetching one order by id, handling it through an
 * okhttp RequestBody and auditing it with a WorkOrderAuditBody, while the view gets the fetched
 * detail and two argument-free success signals.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.WorkOrderAuditBody;
import hik.business.fp.fpbphone.main.data.bean.response.WorkerOrderDetailResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * @Description: 运维详情
 */
public interface IMaintenanceDetailContract {
    interface IMaintenanceDetailView extends IBaseView {
        void getWorkOrderDetailSuccess(WorkerOrderDetailResponse response);

        void handleWorkOrderSuccess();

        void auditWorkOrderSuccess();
    }

    interface IMaintenanceDetailModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean<WorkerOrderDetailResponse>> getWorkOrderDetail(String id);

        /**
         * Returns FpbBaseBean without a type argument, and the matching view callback takes no
         * argument, so success is the only result passed on.
         */
        Observable<FpbBaseBean> handleWorkOrder(RequestBody map);

        Observable<FpbBaseBean> auditWorkOrder(WorkOrderAuditBody body);
    }
}
