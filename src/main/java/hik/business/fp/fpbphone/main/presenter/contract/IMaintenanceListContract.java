/*
 * Contract for the maintenance list: one model call sends a request body and emits the wrapped
 * list response, and one view callback receives it.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.MaintenanceListBody;
import hik.business.fp.fpbphone.main.data.bean.response.MaintenanceListResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * @Description: 运维列表
 */
public interface IMaintenanceListContract {
    interface IMaintenanceListView extends IBaseView {
        void getMaintenanceListSuccess(MaintenanceListResponse response);
    }

    interface IMaintenanceListModel extends IBaseMVPDaggerModel {
        /**
         * The list request is a MaintenanceListBody; the view receives the MaintenanceListResponse
         * carried inside FpbBaseBean.
         */
        Observable<FpbBaseBean<MaintenanceListResponse>> getMaintenanceList(MaintenanceListBody body);
    }
}
