/*
 * Backs the device list screen. getDeviceAddList fetches one page of devices that match the given
 * filters, and delDevice removes one device by id. Both send their request through the model and
 * an RxHttpResponseCompat transformer, then report to the view from onNext, skipping the callback
 * when getView() returns null.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.DeviceAddListBody;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceAddListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IDeviceAddListContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import java.util.List;

import javax.inject.Inject;

public class DeviceAddListPresenter extends BaseMVPDaggerPresenter<IDeviceAddListContract.IDeviceAddListModel, IDeviceAddListContract.IDeviceAddListView> {
    @Inject
    public DeviceAddListPresenter(IDeviceAddListContract.IDeviceAddListModel model, IDeviceAddListContract.IDeviceAddListView view) {
        super(model, view);
    }

    /**
     * pageNo and pageSize map to the body's page and pageSize. The index code, name and type list
     * are copied as given, so null or empty filters reach the request unchanged. Results go
     * through an ErrorHandleObserver built with only the context.
     */
    public void getDeviceAddList(int pageNo, int pageSize, String deviceIndexCode, String deviceName, List<Integer> deviceTypeList) {
        DeviceAddListBody body=new DeviceAddListBody();
        body.setPage(pageNo);
        body.setPageSize(pageSize);
        body.setDeviceIndexCode(deviceIndexCode);
        body.setDeviceName(deviceName);
        body.setDeviceType(deviceTypeList);
        mModel.getDeviceAddList(body).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<DeviceAddListResponse>(mContext) {
                    @Override
                    public void onNext(DeviceAddListResponse bean) {
                        if (getView() != null) {
                            getView().getDeviceAddListSuccess(bean);
                        }
                    }
                });
    }

    /**
     * The id is captured and handed back to delDeviceSuccess so the view can tell which entry was
     * deleted; the server payload itself is ignored.
     */
    public void delDevice(String id) {
        mModel.delDevice(id).compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {
                    @Override
                    public void onNext(Object bean) {
                        if (getView() != null) {
                            getView().delDeviceSuccess(id);
                        }
                    }
                });
    }
}
