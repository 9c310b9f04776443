/*
 * Declares the device registration form: dictionary lookups for device type, manufacturer and
 * communication type, a combined selection query, saving the form, and loading a saved record by
 * id. Every lookup returns List<DictResponse> inside FpbBaseBean and has its own view callback.
 * Saving yields an envelope with no typed payload and maps to a callback with no argument.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.DeviceAddDetailBody;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceAddDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DictResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 登记设备详情
 */
public interface IDeviceAddDetailContract {
    /**
     * The lookups are keyed differently. getDeviceType uses an int parent type, getDeviceTypebyNo
     * a device number string, getManufacturerType a single int, getCommuncationType a dictionary
     * type plus a parent id, and querySelectType a map of named int parameters whose keys are not
     * fixed here.
     */
    interface IDeviceAddDetailModel extends IBaseMVPDaggerModel {
        /**
         * 根据parentType来查询下一级数据字典
         *
         * @param parentType
         * @return
         */
        Observable<FpbBaseBean<List<DictResponse>>> getDeviceType(int parentType);

        /**
         * 获取设备类型
         *
         * @return
         */
        Observable<FpbBaseBean<List<DictResponse>>> getDeviceTypebyNo(String deviceNo);

        /**
         * 通过设置类型或生产厂家获取生产厂家
         *
         * @param deviceProduceName
         * @return
         */
        Observable<FpbBaseBean<List<DictResponse>>> getManufacturerType(int deviceProduceName);

        /**
         * 通消防协议来获取通讯类型
         *
         * @param dictType
         * @param parentId
         * @return
         */
        Observable<FpbBaseBean<List<DictResponse>>> getCommuncationType(int dictType, int parentId);

        /**
         * 查询选择项。参数为设备类型，生产厂家，通讯类型
         *
         * @param dictParam
         * @return
         */
        Observable<FpbBaseBean<List<DictResponse>>> querySelectType(Map<String, Integer> dictParam);

        /**
         * 设备登记添加
         *
         * @param bean
         * @return
         */
        Observable<FpbBaseBean> deviceAddDetailSave(DeviceAddDetailBody bean);

        /**
         * 根据主键id查询
         *
         * @param id
         * @return
         */
        Observable<FpbBaseBean<DeviceAddDetailResponse>> getDeviceAddDetail(String id);
    }

    /**
     * Five callbacks receive the same List<DictResponse> type, so the view learns which dictionary
     * a list belongs to only from which callback is invoked.
     */
    interface IDeviceAddDetailView extends IBaseView {
        /**
         * 获取设备类型成功
         */
        void getDeviceTypeSuccess(List<DictResponse> response);

        /**
         * 获取设备类型-联动
         */
        void getDeviceTypebyNoSuccess(List<DictResponse> response);

        /**
         * 获取生产厂家成功
         */
        void getManufacturerTypeSuccess(List<DictResponse> response);

        /**
         * 获取通讯类型成功
         */
        void getCommuncationTypeSuccess(List<DictResponse> response);

        /**
         * 查询选择项成功
         */
        void querySelectTypeSuccess(List<DictResponse> response);

        /**
         * Takes no argument, so nothing from the save reply reaches the view.
         */
        void deviceAddDetailSaveSuccess();

        /**
         * Receives the record that the model looked up by id.
         */
        void getDeviceAddDetailSuccess(DeviceAddDetailResponse response);
    }
}
