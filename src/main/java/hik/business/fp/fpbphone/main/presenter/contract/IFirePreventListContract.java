/*
 * Fetches a list of records from a FirePreventListBody request, wrapped in an FpbBaseBean
 * envelope, and delivers the unwrapped FirePreventListResponse to a single view callback.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.FirePreventListBody;
import hik.business.fp.fpbphone.main.data.bean.response.FirePreventListResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * 档案契约
 */
public interface IFirePreventListContract {
    interface IFirePreventListModel extends IBaseMVPDaggerModel {
        /**
         * Every query input travels inside the one body object rather than as separate arguments.
         */
        Observable<FpbBaseBean<FirePreventListResponse>> getFirePreventList(FirePreventListBody body);
    }

    interface IFirePreventListView extends IBaseView {
        void getFirePreventListSuccess(FirePreventListResponse response);
    }
}
