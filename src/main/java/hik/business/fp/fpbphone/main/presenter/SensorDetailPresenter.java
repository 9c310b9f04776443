/*
 * Connects the sensor detail screen to its model. Each public method asks the model for an
 * observable, passes it through RxHttpResponseCompat.compatResult(), and subscribes a
 * ProgressObserver built from the context and the current view. The reply arrives in onNext and
 * goes to the matching view callback. The two requests share no state, so either can be issued
 * alone or in any order.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.response.MonitorDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SingleMonitorResponse;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorDetailContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import javax.inject.Inject;

/**
 * 传感器详情
 */
public class SensorDetailPresenter extends BaseMVPDaggerPresenter<ISensorDetailContract.ISensorDetailModel, ISensorDetailContract.ISensorDetailView> {

    /**
     * Model and view come from injection and go straight to the base presenter; the methods below
     * reach them through mModel and getView().
     */
    @Inject
    public SensorDetailPresenter(ISensorDetailContract.ISensorDetailModel baseMVPDaggerModel, ISensorDetailContract.ISensorDetailView baseMVPDaggerView) {
        super(baseMVPDaggerModel, baseMVPDaggerView);
    }

    /**
     * 传感器详情
     *
     * @param sensorIds 传感器id
     */
    public void getSensorDetail(String sensorIds) {
        // sensorIds goes to the model unchanged, with no split or check here, so an empty or null
        // value reaches the model as is.
        mModel.getSensorDetail(sensorIds)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressObserver<MonitorDetailResponse>(mContext, getView()) {
                    @Override
                    public void onNext(MonitorDetailResponse bean) {
                        // If getView() returns null by the time the reply arrives, the result is
                        // dropped without error. Only onNext is overridden, so failures are left
                        // to the ProgressObserver base.
                        if (getView() != null) {
                            getView().getSensorDetailSuccess(bean);
                        }
                    }
                });
    }

    /**
     * 根据资源ID查询监测数据
     *
     * @param resourceId   设备ID或设备类型传感器ID
     * @param resourceType 资源类型
     */
    public void getDeviceOrSensorCurMonitor(String resourceId, final Integer resourceType) {
        // resourceType is a boxed Integer and is never unboxed here, so a null value is forwarded
        // to the model rather than failing in this method.
        mModel.getDeviceOrSensorCurMonitor(resourceId, resourceType)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressObserver<SingleMonitorResponse>(mContext, getView()) {
                    @Override
                    public void onNext(SingleMonitorResponse bean) {
                        if (getView() != null) {
                            getView().getDeviceOrSensorCurMonitorSuccess(bean);
                        }
                    }
                });
    }

}
