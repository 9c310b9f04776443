/*
 * Requests the full list of points, with no filter or paging input, and hands it to the view. The
 * model call, the compatResult transformer and a ProgressObserver make up the whole path. The list
 * reaches the view unchanged through getAllPointListSuccess.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import hik.bussiness.fp.fppphone.common.base.BasePresenter;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PointListResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.INFCWriteCardContract;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import java.util.List;

import javax.inject.Inject;

public class NFCWriteCardPresenter extends BasePresenter<INFCWriteCardContract.INFCWriteCardModel, INFCWriteCardContract.INFCWriteCardView> {

    @Inject
    public NFCWriteCardPresenter(INFCWriteCardContract.INFCWriteCardModel model, INFCWriteCardContract.INFCWriteCardView view) {
        super(model, view);
    }

    /**
     * description: 请求所有点位列表
     */
    public void getPointList() {
        // getAllPointList takes no arguments, so every call asks for the same full list.
        mModel.getAllPointList()
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressObserver<List<PointListResponse>>(mContext, getView()) {
                    @Override
                    public void onNext(List<PointListResponse> pointDetailResponseBaseBean) {
                        // The list is dropped when getView() returns null, and it is otherwise
                        // passed through without changes.
                        if (getView() != null) {
                            getView().getAllPointListSuccess(pointDetailResponseBaseBean);
                        }
                    }
                });
    }
}
