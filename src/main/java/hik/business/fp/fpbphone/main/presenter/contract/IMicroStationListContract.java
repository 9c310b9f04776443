/*
 * Contract for the micro fire station list: the model sends a MicroStationListBody and emits
 * FpbBaseBean wrapping MicroStationListResponse, which the view's single callback receives.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.MicroStationListBody;
import hik.business.fp.fpbphone.main.data.bean.response.MicroStationListResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * @Description: 微型消防站列表
 */
public interface IMicroStationListContract {
    interface IMicroStationListView extends IBaseView {
        void getMSListSuccess(MicroStationListResponse response);
    }

    interface IMicroStationListModel extends IBaseMVPDaggerModel {
        /**
         * One request body yields one wrapped list response.
         */
        Observable<FpbBaseBean<MicroStationListResponse>> getMSList(MicroStationListBody body);
    }
}
