/*
 * Loads task details in three ways: a brigade task by workTaskId, an enterprise task's
 * implementation by brigadeTaskEntId, and an enterprise task by workRecordId. Each returns its own
 * response type inside an FpbBaseBean envelope, and each has a matching view callback, so the
 * three results arrive separately.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskBrigadeDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskEntDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.ImplementResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * <p/>
 * 火灾预防
 */
public interface IFireTaskDetailContract {
    interface IFireTaskDetailModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean<FireTaskBrigadeDetailResponse>> getBrigadeFireTaskDetail(String workTaskId);
        /**
         * Keyed by brigadeTaskEntId, an id distinct from the workTaskId and workRecordId the other
         * two queries take.
         */
        Observable<FpbBaseBean<ImplementResponse>> getEntTaskImplement(String brigadeTaskEntId);
        Observable<FpbBaseBean<FireTaskEntDetailResponse>> getEntFireTaskDetail(String workRecordId);
    }

    interface IFireTaskDetailView extends IBaseView {
        void getBrigadeFireTaskDetailSuccess(FireTaskBrigadeDetailResponse response);
        void getEntTaskImplementSuccess(ImplementResponse response);
        void getEntFireTaskDetailSuccess(FireTaskEntDetailResponse response);
    }
}
