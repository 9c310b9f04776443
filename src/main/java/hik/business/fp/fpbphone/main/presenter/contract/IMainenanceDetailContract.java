/*
 * Contract for a work-order detail screen: the model fetches one order by an id string, and the
 * view receives the MainenanceResponse carried inside FpbBaseBean.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.MainenanceResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * @Description: 工单详情
 */
public interface IMainenanceDetailContract {
    interface IMainenanceDetailView extends IBaseView {
        void workOrderDetailSuccess(MainenanceResponse info);
    }

    interface IMainenanceDetailModel extends IBaseMVPDaggerModel {
        /**
         * Keyed by a plain workOrderId string rather than a request body.
         */
        Observable<FpbBaseBean<MainenanceResponse>> workOrderDetail(String workOrderId);
    }
}
