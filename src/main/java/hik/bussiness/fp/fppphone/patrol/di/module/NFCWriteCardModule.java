/*
 * Supplies the NFC card-writing screen's view and model to Dagger. The constructor's view is
 * returned as is on every request. Each model request constructs a new NFCWriteCardModel over the
 * injected ApiService.
 */
package hik.bussiness.fp.fppphone.patrol.di.module;

import dagger.Provides;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.data.model.NFCWriteCardModel;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.INFCWriteCardContract;

@dagger.Module
public class NFCWriteCardModule {

    /**
     * Kept exactly as passed in; a null view is only caught by the view factory's null check.
     */
    INFCWriteCardContract.INFCWriteCardView mView;

    public NFCWriteCardModule(INFCWriteCardContract.INFCWriteCardView mView) {
        this.mView = mView;
    }

    @Provides
    public INFCWriteCardContract.INFCWriteCardView provideView() {
        return this.mView;
    }

    @Provides
    public INFCWriteCardContract.INFCWriteCardModel provideModel(ApiService apiService) {
        return new NFCWriteCardModel(apiService);
    }
}
