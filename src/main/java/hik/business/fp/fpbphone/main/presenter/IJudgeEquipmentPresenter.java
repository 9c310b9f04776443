/*
 * Passes judged-device page queries, judged-network page queries and work-order saves from the
 * view to the model, and hands each successful reply back to the view. Every call subscribes to
 * the model's observable after composing it through RxHttpResponseCompat. Only onNext is
 * overridden, so failures are left to ErrorHandleObserver, which is given mContext. The three
 * calls are independent and may be made in any order.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.JudgeListBody;
import hik.business.fp.fpbphone.main.data.bean.request.JudgedNetBody;
import hik.business.fp.fpbphone.main.data.bean.request.OrderBody;
import hik.business.fp.fpbphone.main.data.bean.response.JudgeListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IJudgeEquipmentContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class IJudgeEquipmentPresenter extends BaseMVPDaggerPresenter<IJudgeEquipmentContract.IJudgeEquipmentModel, IJudgeEquipmentContract.IjudgeEquipmentView> {
    @Inject
    public IJudgeEquipmentPresenter(IJudgeEquipmentContract.IJudgeEquipmentModel iJudgeEquipmentModel,
                                    IJudgeEquipmentContract.IjudgeEquipmentView iJudgeEquipmentView
    ) {
        super(iJudgeEquipmentModel, iJudgeEquipmentView);
    }

    public void queryDeviceJudgedPage(JudgeListBody judgeListBody){
        // The request body goes to the model unchanged, and the reply arrives typed as
        // JudgeListResponse.
        mModel.queryDeviceJudgedPage(judgeListBody).compose(RxHttpResponseCompat.<JudgeListResponse>compatResult())
                .subscribe(new ErrorHandleObserver<JudgeListResponse>(mContext) {
                    @Override
                    public void onNext(JudgeListResponse bean) {
                        // getView() may be null by the time the reply arrives. In that case the
                        // result is dropped instead of delivered.
                        if (getView() != null) {
                            getView().queryDeviceJudgedPageSuccess(bean);
                        }
                    }
                });
    }
    public void saveDeviceJudgedWorkOrder(OrderBody orderBody){
        // Uses compatObject rather than compatResult, and the emitted value is ignored. The view
        // learns only that the save succeeded and receives no data.
        mModel.saveDeviceJudgedWorkOrder(orderBody).compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ErrorHandleObserver<Object>(mContext) {
                    @Override
                    public void onNext(Object bean) {
                        if (getView() != null) {
                            getView().aveDeviceJudgedWorkOrderSuccess();
                        }
                    }
                });
    }
    public void queryNetworkJudgedPage(JudgedNetBody judgedNetBody){
        // Uses the same JudgeListResponse type as the device query but reports through a separate
        // view callback, so the view can tell the two lists apart.
        mModel.queryNetworkJudgedPage(judgedNetBody).compose(RxHttpResponseCompat.<JudgeListResponse>compatResult())
                .subscribe(new ErrorHandleObserver<JudgeListResponse>(mContext) {
                    @Override
                    public void onNext(JudgeListResponse bean) {
                        if (getView() != null) {
                            getView().queryNetworkJudgedPageSuccess(bean);
                        }
                    }
                });
    }
}
