/*
 * Loads and acts on a device judgement detail. It fetches the detail by id, the authorized
 * enterprise list and the device type dictionary, and it can either record a direct handling
 * description or save a work order. Every request passes through the injected model and an
 * ErrorHandleObserver built with mContext. Results reach the view only if getView() is non-null.
 * Four methods unwrap typed results with compatResult(), while saving the work order uses
 * compatObject() and reports only that it finished.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.OrderBody;
import hik.business.fp.fpbphone.main.data.bean.response.DictResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.JudgeDetailResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IJudegeDetailContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import java.util.List;

import javax.inject.Inject;

public class IJudgeDetailPresenter extends BaseMVPDaggerPresenter<IJudegeDetailContract.IJudgeDetailModel, IJudegeDetailContract.IjudgeDetailView>{
    @Inject
    public IJudgeDetailPresenter(IJudegeDetailContract.IJudgeDetailModel model, IJudegeDetailContract.IjudgeDetailView view) {
        super(model, view);
    }

    public void getDeviceJudgedDetail(String id) {
        mModel.getDeviceJudgedDetail(id)
                .compose(RxHttpResponseCompat.<JudgeDetailResponse>compatResult())
                .subscribe(new ErrorHandleObserver<JudgeDetailResponse>(mContext) {
                    @Override
                    public void onNext(JudgeDetailResponse bean) {
                        if (getView() != null) {
                            getView().getDeviceJudgedDetailSuccess(bean);
                        }
                    }
                });
    }

    public void getAuthEnterpriseList() {
        // Uses the same fixed literal root000000 as the check-in presenter, so both screens call
        // the model with identical arguments.
        mModel.getAuthEnterpriseList("root000000")
                .compose(RxHttpResponseCompat.<List<EnterpriseListResponse>>compatResult())
                .subscribe(new ErrorHandleObserver<List<EnterpriseListResponse>>(mContext) {
                    @Override
                    public void onNext(List<EnterpriseListResponse> bean) {
                        if (getView() != null) {
                            getView().getAuthEnterpriseListSuccess(bean);
                        }
                    }
                });
    }

    public void getDeviceType() {
        // The device type list is requested without parameters, and its entries are neither
        // filtered nor sorted before reaching the view.
        mModel.getDeviceType()
                .compose(RxHttpResponseCompat.<List<DictResponse>>compatResult())
                .subscribe(new ErrorHandleObserver<List<DictResponse>>(mContext) {
                    @Override
                    public void onNext(List<DictResponse> bean) {
                        if (getView() != null) {
                            getView().getDeviceTypeSuccess(bean);
                        }
                    }
                });
    }

    /**
     * id and handleDescription are passed along unchanged and unchecked; the Boolean reply is
     * forwarded as is, so what a false value means is up to the view.
     */
    public void handleDirectDealWith(String id, String handleDescription) {
        mModel.handleDirectDealWith(id, handleDescription)
                .compose(RxHttpResponseCompat.<Boolean>compatResult())
                .subscribe(new ErrorHandleObserver<Boolean>(mContext) {
                    @Override
                    public void onNext(Boolean bean) {
                        if (getView() != null) {
                            getView().handleDirectDealWithSuccess(bean);
                        }
                    }
                });
    }

    public void saveDeviceJudgedWorkOrder(OrderBody body) {
        // compatObject() is used here instead of compatResult(). onNext ignores bean and calls
        // saveDeviceJudgedWorkOrder() with no argument, so the view learns only that the save
        // completed.
        mModel.saveDeviceJudgedWorkOrder(body)
                .compose(RxHttpResponseCompat.<Object>compatObject())
                .subscribe(new ErrorHandleObserver<Object>(mContext) {
                    @Override
                    public void onNext(Object bean) {
                        if (getView() != null) {
                            getView().saveDeviceJudgedWorkOrder();
                        }
                    }
                });
    }
}
