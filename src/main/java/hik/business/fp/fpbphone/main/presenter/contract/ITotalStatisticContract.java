/*
 * Pairs the requests behind the total statistics screen with the view callbacks that display their
 * results. Each IEntStatisticModel method returns an Observable of an FpbBaseBean wrapper. Each
 * IEntStatisticView callback takes the payload type found inside one of those wrappers, so the two
 * interfaces line up one to one by name. Five of the six queries share the same TotalStatisticBody
 * filter, which lets one body object be reused across the whole screen.
 */
package hik.business.fp.fpbphone.main.presenter.contract;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.TotalStatisticBody;
import hik.business.fp.fpbphone.main.data.bean.response.EntTypeResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticAlarmResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticCompanyResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticFaultResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticPatrolResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticTotalResponse;
import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.Observable;

import java.util.List;

public interface ITotalStatisticContract {

  interface IEntStatisticView extends IBaseView {

    void getTotalStatisticsTotalSuccess(TotalStatisticTotalResponse response);

    void getTotalStatisticsPatrolSuccess(TotalStatisticPatrolResponse response);

    void getTotalStatisticsCompanySuccess(List<TotalStatisticCompanyResponse> response);

    void getTotalStatisticsEntTypeSuccess(EntTypeResponse response);

    void getTotalStatisticsFaultSuccess(TotalStatisticFaultResponse response);

    void getTotalStatisticsAlarmSuccess(TotalStatisticAlarmResponse response);
  }

  /**
   * Each request returns a cold RxJava Observable, so nothing is sent until something subscribes
   * to it.
   */
  interface IEntStatisticModel extends IBaseMVPDaggerModel {

    Observable<FpbBaseBean<TotalStatisticTotalResponse>> getTotalStatisticsTotal(
        TotalStatisticBody body);

    Observable<FpbBaseBean<TotalStatisticPatrolResponse>> getTotalStatisticsPatrol(
        TotalStatisticBody body);

    /**
     * Only the company query yields a List, and its view callback receives the whole list rather
     * than a single object.
     */
    Observable<FpbBaseBean<List<TotalStatisticCompanyResponse>>> getTotalStatisticsCompany(
        TotalStatisticBody body);

    /**
     * The enterprise type lookup is the only query with no TotalStatisticBody, so its result does
     * not depend on the statistics filter.
     */
    Observable<FpbBaseBean<EntTypeResponse>> getTotalStatisticsEntType();

    Observable<FpbBaseBean<TotalStatisticFaultResponse>> getTotalStatisticsFault(
        TotalStatisticBody body);

    Observable<FpbBaseBean<TotalStatisticAlarmResponse>> getTotalStatisticsAlarm(TotalStatisticBody body);

  }

}
