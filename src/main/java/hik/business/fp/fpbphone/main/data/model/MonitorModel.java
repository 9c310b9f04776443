/*
 * Implements the monitor contract's model but only stores the ApiService it is given; it declares
 * no request methods.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorContract;

public class MonitorModel implements IMonitorContract.IMonitorModel {
    private ApiService mApiService;

    public MonitorModel(ApiService apiService) {
        this.mApiService = apiService;
    }
}
