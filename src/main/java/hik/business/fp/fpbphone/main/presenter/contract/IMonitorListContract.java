/*
 * Contract for the electrical safety monitoring list: the model sends a MonitorListBody and emits
 * FpbBaseBean wrapping MonitorListResponse, and the view's callback takes that response.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.MonitorListBody;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * @Description: 电气安全监控列表
 */
public interface IMonitorListContract {
    interface IMonitorListView extends IBaseView {
        void getMonitorListSuccess(MonitorListResponse response);
    }

    interface IMonitorListModel extends IBaseMVPDaggerModel {
        /**
         * Uses MonitorListBody and MonitorListResponse, not the New types of the electricity,
         * other and water contracts.
         */
        Observable<FpbBaseBean<MonitorListResponse>> getMonitorList(MonitorListBody body);
    }
}
