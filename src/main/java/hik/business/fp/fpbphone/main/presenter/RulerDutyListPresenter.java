/*
 * Loads one page of duty records filtered by region, enterprise, file title and file type.
 * getRulerDutyList fills a single request body with those filters plus pageNo and pageSize, then
 * asks the model for the page. The response passes through RxHttpResponseCompat.compatResult() as
 * a RulerDutyListResponse and goes to the view's getRulerDutyListSuccess.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.RulerDutyListBody;
import hik.business.fp.fpbphone.main.data.bean.response.RulerDutyListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IRulerDutyListContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class RulerDutyListPresenter extends
        BaseMVPDaggerPresenter<IRulerDutyListContract.IRulerDutyListModel, IRulerDutyListContract.IRulerDutyListView> {

    @Inject
    public RulerDutyListPresenter(IRulerDutyListContract.IRulerDutyListModel model,
                                  IRulerDutyListContract.IRulerDutyListView view) {
        super(model, view);
    }

    public void getRulerDutyList(String regionIndexCode, String enterpriseName,
                                  String fileTitle, int fileType, int pageNo, int pageSize) {
        // The filter fields here match those of the count request, with pageNo and pageSize added.
        // Paging values are not validated, so getRulerDutyList(code, name, title, 1, 3, 10) asks
        // for page 3 of size 10 exactly as given.
        RulerDutyListBody body = new RulerDutyListBody();
        body.setEnterpriseName(enterpriseName);
        body.setRegionIndexCode(regionIndexCode);
        body.setFileTitle(fileTitle);
        body.setFileType(fileType);
        body.setPageNo(pageNo);
        body.setPageSize(pageSize);
        mModel.getRulerDutyList(body)
                .compose(RxHttpResponseCompat.<RulerDutyListResponse>compatResult())
                .subscribe(new ErrorHandleObserver<RulerDutyListResponse>(mContext) {
                    @Override
                    public void onNext(RulerDutyListResponse bean) {
                        // The page is delivered only while a view is still attached, otherwise it
                        // is dropped silently.
                        if (getView() != null) {
                            getView().getRulerDutyListSuccess(bean);
                        }
                    }
                });
    }
}
