/*
 * Searches micro stations page by page. Seven filter and paging values are copied into a
 * MicroStationListBody and sent through the injected model. The MicroStationListResponse is handed
 * to the view on success.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.MicroStationListBody;
import hik.business.fp.fpbphone.main.data.bean.response.MicroStationListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMicroStationListContract.IMicroStationListModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMicroStationListContract.IMicroStationListView;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class MicroStationListPresenter extends BaseMVPDaggerPresenter<IMicroStationListModel, IMicroStationListView> {
    @Inject
    public MicroStationListPresenter(IMicroStationListModel mModel, IMicroStationListView mView) {
        super(mModel, mView);
    }

    /**
     * All seven arguments are copied as given, with no null or range checks. Null filters stay
     * null in the body. Nothing here shows how the model serializes them or whether the server
     * ignores them.
     */
    public void getMSList(String entId, String indexCode, String level, String name, String responsibility, int page, int pageSize){
        MicroStationListBody param = new MicroStationListBody();
        param.setEntId(entId);
        param.setIndexCode(indexCode);
        param.setLevel(level);
        param.setName(name);
        param.setResponsibility(responsibility);
        param.setPageSize(pageSize);
        // The page argument goes into the pageNo field; the paging name differs from the one in
        // the maintenance list body.
        param.setPageNo(page);
        mModel.getMSList(param)
                .compose(RxHttpResponseCompat.<MicroStationListResponse>compatResult())
                .subscribe(new ErrorHandleObserver<MicroStationListResponse>(mContext) {
                    @Override
                    public void onNext(MicroStationListResponse bean) {
                        // A response that arrives after the view has been released, so getView()
                        // is null, is ignored.
                        if(getView() != null){
                            getView().getMSListSuccess(bean);
                        }
                    }
                });
    }
}
