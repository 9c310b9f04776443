/*
 * Loads paged fault lists for the list screen. Both methods copy their filter and paging arguments
 * into a new FaultListBody, send it through the model and report the unwrapped FaultListResponse
 * to the view's getFaultListSuccess. They differ only in which model call they use and in
 * getFaultList also setting a failure type.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.FaultListBody;
import hik.business.fp.fpbphone.main.data.bean.response.FaultListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFaultListContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import java.util.List;

import javax.inject.Inject;

/**
 * <pre>
 *    desc   : 故障列表业务逻辑层
 * </pre>
 */

public class FaultListPresenter extends BaseMVPDaggerPresenter<IFaultListContract.IFaultListModel,
        IFaultListContract.IFaultListView> {

    @Inject
    public FaultListPresenter(IFaultListContract.IFaultListModel model, IFaultListContract.IFaultListView view) {
        super(model, view);
    }

    /**
     * 告警故障列表
     * @param sortType
     * @param handleStatus
     * @param reportStartTime
     * @param reportEndTime
     * @param pageNo
     * @param pageSize
     * @param orgCode
     */
    public void getAlarmFaultList(int sortType, List<Integer> handleStatus, String reportStartTime,
                                  String reportEndTime, int pageNo, int pageSize, String orgCode) {
        // The same handleStatus list is stored as both state and handleStatus. pageNo goes into
        // page, so pageNo 2 with pageSize 20 sets page=2 and pageSize=20.
        FaultListBody body = new FaultListBody();
        body.setSortType(sortType);
        body.setState(handleStatus);
        body.setHandleStatus(handleStatus);
        body.setReportStartTime(reportStartTime);
        body.setReportEndTime(reportEndTime);
        body.setPageSize(pageSize);
        body.setPage(pageNo);
        body.setRegionIndexCode(orgCode);
        // Errors go to an ErrorHandleObserver built with only the context. No progress observer is
        // involved in either list call.
        mModel.getAlarmFaultList(body)
                .compose(RxHttpResponseCompat.<FaultListResponse>compatResult())
                .subscribe(new ErrorHandleObserver<FaultListResponse>(mContext) {

                    @Override
                    public void onNext(FaultListResponse bean) {
                        // Both methods report to this same callback with no marker of which
                        // request produced the list, so the view receives alarm and platform lists
                        // the same way.
                        if (getView() != null) {
                            getView().getFaultListSuccess(bean);
                        }
                    }
                });
    }

    /**
     * 获取故障列表
     * @param sortType
     * @param handleStatus
     * @param reportStartTime
     * @param reportEndTime
     * @param pageNo
     * @param pageSize
     * @param orgCode
     * @param status
     */
    public void getFaultList(int sortType, List<Integer> handleStatus, String reportStartTime,
                             String reportEndTime, int pageNo, int pageSize, String orgCode, int status) {
        FaultListBody body = new FaultListBody();
        body.setSortType(sortType);
        body.setState(handleStatus);
        body.setHandleStatus(handleStatus);
        body.setReportStartTime(reportStartTime);
        body.setReportEndTime(reportEndTime);
        body.setPageSize(pageSize);
        body.setPage(pageNo);
        // status is sent as the body's failureType. getAlarmFaultList leaves that field unset.
        body.setFailureType(status);
        body.setRegionIndexCode(orgCode);
        mModel.getFaultList(body)
                .compose(RxHttpResponseCompat.<FaultListResponse>compatResult())
                .subscribe(new ErrorHandleObserver<FaultListResponse>(mContext) {

            @Override
            public void onNext(FaultListResponse bean) {
                if (getView() != null) {
                    getView().getFaultListSuccess(bean);
                }
            }
        });
    }
}
