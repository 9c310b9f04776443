/*
 * Fetches the enterprises under a brigade from a FireTaskEntListBody request and delivers the
 * unwrapped FireTaskEntListResponse to the view's single callback.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.FireTaskEntListBody;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskEntListResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * <p/>
 * 火灾预防
 */
public interface IFireTaskEntListContract {
    interface IFireTaskEntListModel extends IBaseMVPDaggerModel {
        /**
         * All query inputs travel in the body, and the result arrives wrapped in an FpbBaseBean
         * envelope.
         */
        Observable<FpbBaseBean<FireTaskEntListResponse>> getEntListByBrigade(FireTaskEntListBody body);
    }

    interface IFireTaskEntListView extends IBaseView {
        void getEntListByBrigadeSuccess(FireTaskEntListResponse response);
    }
}
