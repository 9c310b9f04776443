/*
 * Turns device-registration screen actions into model requests and hands each result back to the
 * view. Each public method starts one request through the injected model and passes the stream
 * through an RxHttpResponseCompat transformer. It then subscribes an anonymous observer whose
 * onNext gives the unwrapped data to a matching view callback. The dictionary lookups (device
 * types, manufacturers, communication types, selection types) supply the choices that
 * deviceAddDetailSave later submits, and getDeviceAddDetail loads an existing record by id. The
 * methods share no state beyond the model, context and view they reach through the base presenter,
 * and nothing here enforces an order between calls.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.DeviceAddDetailBody;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceAddDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DictResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IDeviceAddDetailContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * mModel, mContext and getView(), used below but not declared here, are inherited from the base
 * presenter typed on these two contracts.
 */
public class DeviceAddDetailPresenter extends BaseMVPDaggerPresenter<IDeviceAddDetailContract.IDeviceAddDetailModel, IDeviceAddDetailContract.IDeviceAddDetailView> {
    @Inject
    public DeviceAddDetailPresenter(IDeviceAddDetailContract.IDeviceAddDetailModel model, IDeviceAddDetailContract.IDeviceAddDetailView view) {
        super(model, view);
    }

    /**
     * Packs the form fields into a DeviceAddDetailBody and posts it. The names differ between the
     * form and the body: appsecret is stored as the app key and autoChooseType as the select type.
     * autoChooseType is boxed, so it may be null.
     */
    public void deviceAddDetailSave(String id, int communicationType, String deviceIndexCode, String deviceName, int deviceType, int manufacturer, String position, String regionIndexCode, String appeui, String appsecret, Integer autoChooseType, double lat,double lng) {
        DeviceAddDetailBody body=new DeviceAddDetailBody();
        body.setId(id);
        body.setCommunicationType(communicationType);
        body.setDeviceIndexCode(deviceIndexCode);
        body.setDeviceName(deviceName);
        body.setDeviceType(deviceType);
        body.setManufacturer(manufacturer);
        body.setPosition(position);
        body.setRegionIndexCode(regionIndexCode);
        body.setAppEui(appeui);
        body.setAppKey(appsecret);
        body.setSelectType(autoChooseType);
        // A location of exactly 0,0 counts as no location: lat 0 and lng 0 leave the body without
        // an MbsResourceDTO, while lat 30.5 and lng 0 still attach one holding both values.
        if (lat != 0 || lng != 0) {
            DeviceAddDetailBody.MbsResourceDTO mbsResourceDTO = new DeviceAddDetailBody.MbsResourceDTO();
            mbsResourceDTO.setLatitude(lat);
            mbsResourceDTO.setLongitude(lng);
            body.setMbsResourceDTO(mbsResourceDTO);
        }
        // Unlike the lookups below, this uses compatObject and ignores the returned payload; the
        // view learns of success only through the no-argument callback. ProgressObserver is given
        // the view as well as the context.
        mModel.deviceAddDetailSave(body).compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {
                    @Override
                    public void onNext(Object bean) {
                        if (getView() != null) {
                            getView().deviceAddDetailSaveSuccess();
                        }
                    }
                });
    }

    public void getDeviceAddDetail(String id) {
        // Loads one saved record by id, also through a ProgressObserver, and passes the response
        // object to the view unchanged.
        mModel.getDeviceAddDetail(id).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressObserver<DeviceAddDetailResponse>(mContext, getView()) {
                    @Override
                    public void onNext(DeviceAddDetailResponse bean) {
                       if(getView() != null){
                           getView().getDeviceAddDetailSuccess(bean);
                       }
                    }
                });
    }

    public void getDeviceType() {
        // Requests the device-type dictionary with the fixed argument 1; the list reaches the view
        // as received, with no filtering or sorting here.
        mModel.getDeviceType(1).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<DictResponse>>(mContext) {
                    @Override
                    public void onNext(List<DictResponse> bean) {
                        if(getView() != null){
                            getView().getDeviceTypeSuccess(bean);
                        }
                    }
                });
    }

    public void getDeviceTypebyNo(String typeNo) {
        mModel.getDeviceTypebyNo(typeNo).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<DictResponse>>(mContext) {
                    @Override
                    public void onNext(List<DictResponse> bean) {
                        if(getView() != null){
                            getView().getDeviceTypebyNoSuccess(bean);
                        }
                    }
                });
    }

    /**
     * Manufacturer choices depend on the chosen device type, and communication types depend on
     * both type and manufacturer, so callers pass in the earlier selections.
     */
    public void getManufacturerType(int deviceType) {
        mModel.getManufacturerType(deviceType).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<DictResponse>>(mContext) {
                    @Override
                    public void onNext(List<DictResponse> bean) {
                        if(getView() != null){
                            getView().getManufacturerTypeSuccess(bean);
                        }
                    }
                });
    }

    public void getCommuncationType(int deviceType, int manufacturer) {
        mModel.getCommuncationType(deviceType,manufacturer).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<DictResponse>>(mContext) {
                    @Override
                    public void onNext(List<DictResponse> bean) {
                        if(getView() != null){
                            getView().getCommuncationTypeSuccess(bean);
                        }
                    }
                });
    }

    /**
     * The map goes to the model untouched; its keys are not checked here.
     */
    public void querySelectType(Map<String, Integer> bodyMap) {
        mModel.querySelectType(bodyMap).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<DictResponse>>(mContext) {
                    @Override
                    public void onNext(List<DictResponse> bean) {
                        if(getView() != null){
                            getView().querySelectTypeSuccess(bean);
                        }
                    }
                });
    }
}
