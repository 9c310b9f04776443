/*
 * Loads one detail record by its readyRecordId inside an FpbBaseBean envelope and gives the
 * unwrapped FirePreventDetailResponse to the view's only callback.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.FirePreventDetailResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * <p/>
 * 档案详情契约
 */
public interface IFirePreventDetailContract {
    interface IFirePreventDetailModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean<FirePreventDetailResponse>> getFirePreventDetail(String readyRecordId);
    }

    interface IFirePreventDetailView extends IBaseView {
        /**
         * Receives the payload only; the envelope itself never reaches the view.
         */
        void getFirePreventDetailSuccess(FirePreventDetailResponse response);
    }
}
