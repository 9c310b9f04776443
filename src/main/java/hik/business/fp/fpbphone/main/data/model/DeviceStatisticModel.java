/*
 * Provides device statistics for a region: an overall summary, per-system breakdowns by status and
 * by type, and lists grouped by own system or by system status. Each method passes its arguments,
 * in the same order, to the ApiService method of the same name and returns that Observable
 * unchanged.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.response.AllByOwnSystemResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AllBySystemStatusResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceStatisticsResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SystemDeviceStatusStatisticsResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SystemDeviceTypeStatisticsResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IDeviceStatisticContract;

import io.reactivex.Observable;

import java.util.List;

public class DeviceStatisticModel implements IDeviceStatisticContract.IDeviceStatisticModel {

    /**
     * Package-private, so code in the same package can reach or reassign it; the constructor is
     * the only place in this class that sets it.
     */
    ApiService mApiService;

    public DeviceStatisticModel(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public Observable<FpbBaseBean<DeviceStatisticsResponse>> getDeviceStatistic(String regionIndexCode) {
        return mApiService.getDeviceStatistic(regionIndexCode);
    }

    @Override
    public Observable<FpbBaseBean<List<SystemDeviceStatusStatisticsResponse>>> getSystemDeviceStatusStatistics(String regionIndexCode, String ownSystemId) {
        // The region code comes before the own-system id; both are Strings, so swapping them would
        // still compile but would query the wrong scope.
        return mApiService.getSystemDeviceStatusStatistics(regionIndexCode, ownSystemId);
    }

    @Override
    public Observable<FpbBaseBean<List<SystemDeviceTypeStatisticsResponse>>> getSystemDeviceTypeStatistics(String regionIndexCode, String ownSystemId) {
        return mApiService.getSystemDeviceTypeStatistics(regionIndexCode, ownSystemId);
    }

    @Override
    public Observable<FpbBaseBean<List<AllByOwnSystemResponse>>> getAllByOwnSystem(String regionIndexCode) {
        return mApiService.getAllByOwnSystem(regionIndexCode);
    }

    @Override
    public Observable<FpbBaseBean<List<AllBySystemStatusResponse>>> getAllBySystemStatus(String regionIndexCode) {
        return mApiService.getAllBySystemStatus(regionIndexCode);
    }
}
