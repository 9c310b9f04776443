/*
 * Contract for the sensor list: the model fetches a list from a SensorAddListBody and deletes a
 * sensor by a string, and the view gets the list or the deleted id.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.SensorAddListBody;
import hik.business.fp.fpbphone.main.data.bean.response.SensorAddListResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * @Description: 传感器列表
 */
public interface ISensorAddListContract {
    interface ISensorAddListView extends IBaseView {
        void getSensorAddListSuccess(SensorAddListResponse response);

        /**
         * delSensor's Observable carries no typed payload, so the id given to this callback does
         * not come from the typed response.
         */
        void delSensorSuccess(String id);
    }

    interface ISensorAddListModel extends IBaseMVPDaggerModel {
        Observable<FpbBaseBean<SensorAddListResponse>> getSensorAddList(SensorAddListBody body);

        Observable<FpbBaseBean> delSensor(String name);
    }
}
