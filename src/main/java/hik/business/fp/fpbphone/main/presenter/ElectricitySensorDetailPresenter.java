/*
 * Fetches monitoring detail for electricity sensors in two ways: by a sensor id string, or by a
 * device id together with a monitor type. Both paths send the model's observable through the
 * shared response transformer into a ProgressObserver that also receives the view. Each path
 * reports the same MonitorDetailResponse type to a different view callback.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.response.MonitorDetailResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IElectricitySensorDetailContract.IElectricitySensorDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IElectricitySensorDetailContract.IElectricitySensorDetailView;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ElectricitySensorDetailPresenter extends BaseMVPDaggerPresenter<IElectricitySensorDetailModel, IElectricitySensorDetailView> {


    @Inject
    public ElectricitySensorDetailPresenter(IElectricitySensorDetailModel model, IElectricitySensorDetailView view) {
        super(model, view);

    }

    /**
     * sensorIds goes to the model as one string with no splitting or checks here.
     */
    public void getSensorDetail(String sensorIds) {

        mModel.getSensorDetail(sensorIds).compose(RxHttpResponseCompat
                .compatResult()).subscribe(new ProgressObserver<MonitorDetailResponse>(mContext, getView()) {
            @Override
            public void onNext(MonitorDetailResponse bean) {
                if (getView() != null) {
                    getView().getSensorDetailSuccess(bean);
                }
            }
        });

    }


    public void getMonitorDetail(String deviceId,String monitortype) {

        // The query map sends monitortype under the key monitorMainType, so deviceId "d1" with
        // monitortype "2" gives {deviceId=d1, monitorMainType=2}. HashMap accepts null values, so
        // a null argument is still put into the map.
        Map<String,String> map = new HashMap<>();
        map.put("deviceId",deviceId);
        map.put("monitorMainType",monitortype);

        mModel.getMonitorDetail(map).compose(RxHttpResponseCompat
                .compatResult()).subscribe(new ProgressObserver<MonitorDetailResponse>(mContext, getView()) {
            @Override
            public void onNext(MonitorDetailResponse bean) {
                // The null check keeps the callback from running after the view is detached.
                if (getView() != null) {
                    getView().getMonitorDetailSuccess(bean);
                }
            }
        });

    }
}
