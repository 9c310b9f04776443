/*
 * Serves a screen that lists the sensors of a device and lets the user delete them.
 * getSensorAddList requests one page filtered by deviceId and forwards the typed response to the
 * view. delSensor removes a sensor by id and reports the same id back. The two calls are
 * independent, so after a delete the list is not reloaded here, and keeping it current is left to
 * the view.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.SensorAddListBody;
import hik.business.fp.fpbphone.main.data.bean.response.SensorAddListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorAddListContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import javax.inject.Inject;

public class SensorAddListPresenter extends
        BaseMVPDaggerPresenter<ISensorAddListContract.ISensorAddListModel, ISensorAddListContract.ISensorAddListView> {

    @Inject
    public SensorAddListPresenter(ISensorAddListContract.ISensorAddListModel model,
                                  ISensorAddListContract.ISensorAddListView view) {
        super(model, view);
    }

    /**
     * A fresh body per call carries page, pageSize and deviceId unchanged. For example,
     * getSensorAddList(1, 15, "d") requests page 1 of 15 items for device "d".
     */
    public void getSensorAddList(int page, int pageSize, String deviceId) {
        SensorAddListBody body = new SensorAddListBody();
        body.setPage(page);
        body.setPageSize(pageSize);
        body.setDeviceId(deviceId);
        mModel.getSensorAddList(body)
                .compose(RxHttpResponseCompat.<SensorAddListResponse>compatResult())
                .subscribe(new ErrorHandleObserver<SensorAddListResponse>(mContext) {
                    @Override
                    public void onNext(SensorAddListResponse bean) {
                        if (getView() != null) {
                            getView().getSensorAddListSuccess(bean);
                        }
                    }
                });
    }

    /**
     * The reply body is read through compatObject and ignored. The id argument, captured by the
     * observer, is passed to delSensorSuccess so the view learns which sensor was removed.
     */
    public void delSensor(String id) {
        mModel.delSensor(id)
                .compose(RxHttpResponseCompat.<Object>compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {
                    @Override
                    public void onNext(Object bean) {
                        // The id is reported only while a view is attached, so a delete that
                        // finishes after the screen closes gives no callback.
                        if (getView() != null) {
                            getView().delSensorSuccess(id);
                        }
                    }
                });
    }
}
