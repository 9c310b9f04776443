/*
 * Declares the model and view for NFC card writing. The model fetches every point with no filter
 * argument. The view receives the unwrapped list on success, or a message string on failure.
 */
package hik.bussiness.fp.fppphone.patrol.presenter.contract;

import hik.bussiness.fp.fppphone.common.base.IBaseModel;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PointListResponse;
import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface INFCWriteCardContract {
    interface INFCWriteCardModel extends IBaseModel {
        Observable<FppBaseBean<List<PointListResponse>>> getAllPointList();
    }

    interface INFCWriteCardView extends IBaseView {
        void getAllPointListSuccess(List<PointListResponse> allPointList);
        void getPointListFail(String msg);
    }
}
