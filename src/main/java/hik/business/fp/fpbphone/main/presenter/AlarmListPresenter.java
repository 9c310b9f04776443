/*
 * Fetches one page of the alarm list. getAlarmList copies its filter and paging arguments into an
 * AlarmListBody, calls the model, and passes the response to the view if the view is still
 * attached.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.request.AlarmListBody;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmListResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmListContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import javax.inject.Inject;

public class AlarmListPresenter extends BaseMVPDaggerPresenter<IAlarmListContract.IAlarmListModel, IAlarmListContract.IAlarmListView> {

    @Inject
    public AlarmListPresenter(IAlarmListContract.IAlarmListModel iAlarmListModel, IAlarmListContract.IAlarmListView
            iAlarmListView) {
        super(iAlarmListModel, iAlarmListView);
    }

    /**
     * The parameters do not map one to one onto fields of the same name: state is sent as the sort
     * type and type as the handle state. subsystem, level, the time range, today, page and size
     * map directly, and fisrtPage becomes the home flag.
     */
    public void getAlarmList(String parentCode, int state, int type, int subsystem, int level, String startTime,
                             String endTime, boolean today, boolean fisrtPage, int page, int size) {
        AlarmListBody body = new AlarmListBody();
        body.setRegionIndexCode(parentCode);
        body.setSortType(state);
        body.setHandleState(type);
        body.setSystem(subsystem);
        body.setAlarmLevel(level);
        //时间
        body.setAlarmStartTime(startTime);
        body.setAlarmEndTime(endTime);
        body.setHome(fisrtPage);
        body.setToday(today);
        body.setPageSize(size);
        body.setPageNo(page);

        // Only onNext is overridden, so a failed request is left to ErrorHandleObserver and the
        // view gets no callback.
        mModel.getAlarmList(body).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<AlarmListResponse>(mContext) {
                    @Override
                    public void onNext(AlarmListResponse alarmListResponse) {
                        if (getView() != null) {
                            getView().getAlarmListSuccess(alarmListResponse);
                        }

                    }
                });

    }

}
