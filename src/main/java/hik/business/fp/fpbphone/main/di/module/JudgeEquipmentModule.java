/*
 * Dagger module pairing the judge equipment view, fixed at construction, with a
 * JudgeEquipmentModel that is built fresh from the injected ApiService on every provideModel call.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.Module;
import dagger.Provides;

import hik.business.fp.fpbphone.main.data.api.ApiService;
import hik.business.fp.fpbphone.main.data.model.JudgeEquipmentModel;
import hik.business.fp.fpbphone.main.presenter.contract.IJudgeEquipmentContract;

@Module
public class JudgeEquipmentModule {
    /**
     * Assigned only by the constructor here; provideView hands it back unchanged, even if null.
     */
    IJudgeEquipmentContract.IjudgeEquipmentView mView;

    public JudgeEquipmentModule(IJudgeEquipmentContract.IjudgeEquipmentView view){
        mView = view;
    }
    @Provides
    public IJudgeEquipmentContract.IjudgeEquipmentView provideView() {
        return mView;
    }
    @Provides
    public IJudgeEquipmentContract.IJudgeEquipmentModel provideModel(ApiService apiService) {
        return new JudgeEquipmentModel(apiService);
    }
}
