/*
 * Provides the view passed in at construction and a new UnitAddModel wrapping the injected
 * ApiService; together they satisfy the presenter's constructor.
 */
package hik.business.fp.fpbphone.main.module.unitadd;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;

@Module
public class UnitAddModule {

    IUnitAddContract.IUnitAddView mView;

    public UnitAddModule(IUnitAddContract.IUnitAddView view) {
        mView = view;
    }

    @Provides
    public IUnitAddContract.IUnitAddView provideView() {
        return mView;
    }

    @Provides
    public IUnitAddContract.IUnitAddModel provideModel(ApiService service) {
        return new UnitAddModel(service);
    }
}
