/*
 * Dagger module for the one-key report screen. Every view request returns the single view given to
 * the constructor. Every model request builds a new OneKeyReportModel on the supplied ApiService.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.data.model.OneKeyReportModel;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IOneKeyReportContract;

@dagger.Module
public class OneKeyReportModule {

    IOneKeyReportContract.IOneKeyReportView mView;

    public OneKeyReportModule(IOneKeyReportContract.IOneKeyReportView mView) {
        this.mView = mView;
    }

    @Provides
    public IOneKeyReportContract.IOneKeyReportView provideView() {
        return mView;
    }

    @Provides
    public IOneKeyReportContract.IOneKeyReportModel provideModel(ApiService apiService) {
        return new OneKeyReportModel(apiService);
    }

}
