/*
 * Backs the statistics overview with six requests over one ApiService: an enterprise type lookup,
 * then totals, alarm, fault, patrol and company figures for a region. Each method that takes a
 * body unpacks only the TotalStatisticBody fields its endpoint needs and passes them as separate
 * arguments, so which fields matter differs by method. No state is kept between calls, so they can
 * run in any order.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.TotalStatisticBody;
import hik.business.fp.fpbphone.main.data.bean.response.EntTypeResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticAlarmResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticCompanyResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticFaultResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticPatrolResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticTotalResponse;
import hik.business.fp.fpbphone.main.presenter.contract.ITotalStatisticContract;

import io.reactivex.Observable;

import java.util.List;

public class TotalStatisticModel implements ITotalStatisticContract.IEntStatisticModel {

    /**
     * Package-private, unlike the private service fields of the other models, so code in the same
     * package can read or replace it.
     */
    ApiService mApiService;

    public TotalStatisticModel(ApiService apiService) {
        this.mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean<EntTypeResponse>> getTotalStatisticsEntType() {
        return mApiService.getEntType();
    }

    @Override
    public Observable<FpbBaseBean<TotalStatisticTotalResponse>> getTotalStatisticsTotal(TotalStatisticBody body) {
        // Only the region code is sent; the body's range type and sub-region flag are ignored for
        // totals.
        return mApiService.getTotalStatisticsTotal(body.getRegionIndexCode());
    }

    @Override
    public Observable<FpbBaseBean<TotalStatisticAlarmResponse>> getTotalStatisticsAlarm(TotalStatisticBody body) {
        // Alarm, fault and patrol all pass range type, then the include-sub-region flag, then the
        // region code, in that order.
        return mApiService.getTotalStatisticsAlarm(body.getRangeType(), body.getIncludeSubRegion(),
                body.getRegionIndexCode());
    }

    @Override
    public Observable<FpbBaseBean<TotalStatisticFaultResponse>> getTotalStatisticsFault(TotalStatisticBody body) {
        return mApiService.getTotalStatisticsFault(body.getRangeType(), body.getIncludeSubRegion(),
                body.getRegionIndexCode());
    }

    @Override
    public Observable<FpbBaseBean<TotalStatisticPatrolResponse>> getTotalStatisticsPatrol(TotalStatisticBody body) {
        return mApiService.getTotalStatisticsPatrol(body.getRangeType(), body.getIncludeSubRegion(),
                body.getRegionIndexCode());
    }

    @Override
    public Observable<FpbBaseBean<List<TotalStatisticCompanyResponse>>> getTotalStatisticsCompany(TotalStatisticBody body) {
        // Sends range type and region code but not the sub-region flag. The payload is a List of
        // TotalStatisticCompanyResponse rather than a single object.
        return mApiService.getTotalStatisticsCompany(body.getRangeType(), body.getRegionIndexCode());
    }
}
