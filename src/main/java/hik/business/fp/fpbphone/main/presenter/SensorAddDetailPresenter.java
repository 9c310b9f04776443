/*
 * Backs a sensor editing screen with three separate model requests. sensorAddDetailSave posts the
 * sensor's fields, getSensorAddDetail loads an existing sensor by id, and getSensorType lists the
 * sensor types for a device type. Save and load use ProgressObserver, which receives the view as
 * well as the context. The type lookup uses ErrorHandleObserver, which receives only the context.
 * Each reply is forwarded to its own success callback on the view when one is still attached.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.SensorAddDetailBody;
import hik.business.fp.fpbphone.main.data.bean.response.SensorAddDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SensorTypeResponse;
import hik.business.fp.fpbphone.main.presenter.contract.ISensorAddDetailContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import java.util.List;

import javax.inject.Inject;

public class SensorAddDetailPresenter extends
        BaseMVPDaggerPresenter<ISensorAddDetailContract.ISensorAddDetailModel, ISensorAddDetailContract.ISensorAddDetailView> {

    @Inject
    public SensorAddDetailPresenter(ISensorAddDetailContract.ISensorAddDetailModel model,
                                    ISensorAddDetailContract.ISensorAddDetailView view) {
        super(model, view);
    }

    /**
     * Takes all nine fields as separate arguments, and their order matters because several share
     * the String type. Mixing up maxValue and minValue, or id and deviceIndexCode, still compiles
     * but sends the wrong data.
     */
    public void sensorAddDetailSave(String channelIndexCode, String channelName, int channelType, String deviceIndexCode,
                              String id, String maxValue, String minValue, String position, String regionIndexCode) {
        // Each argument is copied onto the body unchanged. The limits travel as strings, so no
        // numeric comparison of minValue against maxValue happens here.
        SensorAddDetailBody body = new SensorAddDetailBody();
        body.setChannelIndexCode(channelIndexCode);
        body.setChannelName(channelName);
        body.setChannelType(channelType);
        body.setDeviceIndexCode(deviceIndexCode);
        body.setId(id);
        body.setMaxValue(maxValue);
        body.setMinValue(minValue);
        body.setPosition(position);
        body.setRegionIndexCode(regionIndexCode);
        // compatObject is used instead of compatResult because the save reply carries no typed
        // payload. onNext only signals success, and the view's callback takes no arguments.
        mModel.sensorAddDetailSave(body)
                .compose(RxHttpResponseCompat.<Object>compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {
                    @Override
                    public void onNext(Object bean) {
                        if (getView() != null) {
                            getView().sensorAddDetailSaveSuccess();
                        }
                    }
                });
    }

    /**
     * Loads a stored sensor by id, and the full SensorAddDetailResponse goes to
     * getSensorAddDetailSuccess unchanged.
     */
    public void getSensorAddDetail(String id) {
        mModel.getSensorAddDetail(id)
                .compose(RxHttpResponseCompat.<SensorAddDetailResponse>compatResult())
                .subscribe(new ProgressObserver<SensorAddDetailResponse>(mContext, getView()) {
                    @Override
                    public void onNext(SensorAddDetailResponse bean) {
                        if (getView() != null) {
                            getView().getSensorAddDetailSuccess(bean);
                        }
                    }
                });
    }

    /**
     * The deviceType int is passed straight to the model. The whole list of SensorTypeResponse
     * arrives in one onNext call.
     */
    public void getSensorType(int deviceType) {
        mModel.getSensorType(deviceType)
                .compose(RxHttpResponseCompat.<List<SensorTypeResponse>>compatResult())
                .subscribe(new ErrorHandleObserver<List<SensorTypeResponse>>(mContext) {
                    @Override
                    public void onNext(List<SensorTypeResponse> bean) {
                        if (getView() != null) {
                            getView().getSensorTypeSuccess(bean);
                        }
                    }
                });
    }
}
