/*
 * Contract for the sensor detail screen: the model fetches a detail by a string key, saves edits
 * from a SensorAddDetailBody and loads sensor types by an int, and the view has one success
 * callback for each call.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.SensorAddDetailBody;
import hik.business.fp.fpbphone.main.data.bean.response.SensorAddDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SensorTypeResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * @Description: 传感器详情
 */
public interface ISensorAddDetailContract {
    interface ISensorAddDetailView extends IBaseView {
        void getSensorAddDetailSuccess(SensorAddDetailResponse response);

        void sensorAddDetailSaveSuccess();

        void getSensorTypeSuccess(List<SensorTypeResponse> list);
    }

    interface ISensorAddDetailModel extends IBaseMVPDaggerModel {
        /**
         * Keyed by a plain string rather than a request body.
         */
        Observable<FpbBaseBean<SensorAddDetailResponse>> getSensorAddDetail(String name);

        /**
         * Returns FpbBaseBean without a type argument, matching the argument-free
         * sensorAddDetailSaveSuccess.
         */
        Observable<FpbBaseBean> sensorAddDetailSave(SensorAddDetailBody body);

        /**
         * Takes an int and yields a list of SensorTypeResponse.
         */
        Observable<FpbBaseBean<List<SensorTypeResponse>>> getSensorType(int name);
    }
}
