/*
 * Declares the device registration list: a paged query driven by a DeviceAddListBody, and deletion
 * of one registered device by id string. The view gets one callback per call.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.DeviceAddListBody;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceAddListResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

/**
 * 设备登记列表
 */
public interface IDeviceAddListContract {
    interface IDeviceAddListModel extends IBaseMVPDaggerModel {
        /**
         * 分页查询
         *
         * @param bean
         * @return
         */
        Observable<FpbBaseBean<DeviceAddListResponse>> getDeviceAddList(DeviceAddListBody bean);

        /**
         * Deletion returns an envelope with no typed payload.
         */
        Observable<FpbBaseBean> delDevice(String id);
    }

    interface IDeviceAddListView extends IBaseView {
        /**
         * 获取分页查询
         */
        void getDeviceAddListSuccess(DeviceAddListResponse response);

        /**
         * Takes a String rather than the model's envelope, so whoever calls it decides which
         * string to pass.
         */
        void delDeviceSuccess(String response);
    }
}
