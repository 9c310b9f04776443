/*
 * Implements the link-system monitor model contract by keeping the ApiService passed to its
 * constructor.
 */
package hik.business.fp.fpbphone.main.data.model;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.presenter.contract.ILinkSystemMonitorContract;

public class LinkSystemMonitorModel implements ILinkSystemMonitorContract.ILinkSystemMonitorModel {
    private ApiService mApiService;

    public LinkSystemMonitorModel(ApiService apiService) {
        // The service is stored as is, null included.
        mApiService = apiService;
    }
}
