/*
 * Requests trend data for one piece of equipment and hands the response to the detail view.
 * getDeviceTrend builds a request body and asks the injected model for an observable. It passes
 * that observable through RxHttpResponseCompat.compatResult and subscribes with an
 * ErrorHandleObserver that overrides only onNext, so errors stay with that observer.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.DeviceTrendBody;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceTrendResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorDetailContract.IDeviceDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorDetailContract.IMonitorDetailView;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class MonitorDetailPresenter extends
        BaseMVPDaggerPresenter<IDeviceDetailModel, IMonitorDetailView> {
    @Inject
    public MonitorDetailPresenter(IDeviceDetailModel model,
            IMonitorDetailView view) {
        super(model, view);
    }

    /**
     * The equipType argument goes into the body's monitor type field, while equipId is copied
     * unchanged.
     */
    public void getDeviceTrend(String equipId, String equipType) {
        DeviceTrendBody body = new DeviceTrendBody();
        body.setEquipId(equipId);
        body.setMonitorType(equipType);
        mModel.getDeviceTrend(body).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<DeviceTrendResponse>(mContext) {
                    @Override
                    public void onNext(DeviceTrendResponse bean) {
                        // getView() can return null; the check then drops the response instead of
                        // calling a missing view.
                        if (getView() != null) {
                            getView().getDeviceTrendSuccess(bean);
                        }
                    }
                });
    }
}
