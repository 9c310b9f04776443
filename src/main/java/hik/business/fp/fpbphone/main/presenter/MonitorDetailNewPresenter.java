/*
 * Loads monitoring details for one device. It wraps the device id in a single-entry map, sends it
 * through the injected model, and delivers the MonitorDetailResponse to the view. It uses a
 * ProgressObserver that is given the view, not the plain error-handling observer.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.response.MonitorDetailResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorDetailNewContract.IMonitorDetailNewModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorDetailNewContract.IMonitorDetailNewView;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MonitorDetailNewPresenter extends BaseMVPDaggerPresenter<IMonitorDetailNewModel, IMonitorDetailNewView> {
    @Inject
    public MonitorDetailNewPresenter(IMonitorDetailNewModel mModel, IMonitorDetailNewView mView) {
        super(mModel, mView);
    }

    public void getMonitorDetail(String deviceId){
        // The map holds only the key "deviceId". A null deviceId is kept as a null value, since
        // HashMap accepts one.
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", deviceId);
        mModel.getMonitorDetail(map)
                .compose(RxHttpResponseCompat.<MonitorDetailResponse>compatResult())
                .subscribe(new ProgressObserver<MonitorDetailResponse>(mContext, getView()) {
                    @Override
                    public void onNext(MonitorDetailResponse bean) {
                        // This if has no braces and guards just one statement. A result that
                        // arrives after the view is gone is dropped.
                        if(getView() != null)
                            getView().getMonitorDetailSuccess(bean);
                    }
                });
    }
}
