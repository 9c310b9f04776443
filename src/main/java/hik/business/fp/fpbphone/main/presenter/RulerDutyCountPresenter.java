/*
 * Requests duty count figures for a set of filters and passes them to the view. getRulerDutyCount
 * packs the region code, enterprise name, file title and file type into one request body and asks
 * the model for counts. The result goes through RxHttpResponseCompat.compatResult() as a List of
 * RulerDutyCountResponse and reaches the view's getRulerDutyListSuccess. Nothing is cached, so
 * every call starts a new request.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.RulerDutyCountBody;
import hik.business.fp.fpbphone.main.data.bean.response.RulerDutyCountResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IRulerDutyCountContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import java.util.List;

import javax.inject.Inject;

public class RulerDutyCountPresenter extends
        BaseMVPDaggerPresenter<IRulerDutyCountContract.IRulerDutyCountModel, IRulerDutyCountContract.IRulerDutyCountView> {

    @Inject
    public RulerDutyCountPresenter(IRulerDutyCountContract.IRulerDutyCountModel model,
                                    IRulerDutyCountContract.IRulerDutyCountView view) {
        super(model, view);
    }

    public void getRulerDutyCount(String regionIndexCode, String enterpriseName,
                                     String fileTitle, int fileType) {
        // The strings are copied as given, nulls included, and fileType goes in as a plain int.
        // The body carries no paging fields, so the whole count list comes back in one response.
        RulerDutyCountBody body = new RulerDutyCountBody();
        body.setEnterpriseName(enterpriseName);
        body.setRegionIndexCode(regionIndexCode);
        body.setFileTitle(fileTitle);
        body.setFileType(fileType);
        // The type passed to compatResult is a List, so onNext receives every count entry together
        // rather than one at a time.
        mModel.getRulerDutyCount(body)
                .compose(RxHttpResponseCompat.<List<RulerDutyCountResponse>>compatResult())
                .subscribe(new ErrorHandleObserver<List<RulerDutyCountResponse>>(mContext) {
                    @Override
                    public void onNext(List<RulerDutyCountResponse> bean) {
                        // The callback is skipped when the view has already been detached.
                        if (getView() != null) {
                            getView().getRulerDutyListSuccess(bean);
                        }
                    }
                });
    }
}
