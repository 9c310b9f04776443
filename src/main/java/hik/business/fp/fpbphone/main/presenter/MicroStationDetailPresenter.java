/*
 * Loads the details of one micro station by id. The id is sent through the injected model and
 * passes through compatResult() with MicroStationDetailResponse as its type. The response bean is
 * handed to the view, but only if the view still exists.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.response.MicroStationDetailResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMicroStationDetailContract.IMicroStationDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMicroStationDetailContract.IMicroStationDetailView;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class MicroStationDetailPresenter extends BaseMVPDaggerPresenter<IMicroStationDetailModel, IMicroStationDetailView> {
    @Inject
    public MicroStationDetailPresenter(IMicroStationDetailModel mModel, IMicroStationDetailView mView) {
        super(mModel, mView);
    }

    /**
     * The id is passed on unchanged; the presenter does no checks or formatting.
     */
    public void getMSDetail(String id){
        mModel.getMSDetail(id)
                .compose(RxHttpResponseCompat.<MicroStationDetailResponse>compatResult())
                .subscribe(new ErrorHandleObserver<MicroStationDetailResponse>(mContext) {
                    @Override
                    public void onNext(MicroStationDetailResponse bean) {
                        // A null check guards against the view going away before the request
                        // finishes.
                        if(getView() != null){
                            getView().getMSDetailSuccess(bean);
                        }
                    }
                });
    }
}
