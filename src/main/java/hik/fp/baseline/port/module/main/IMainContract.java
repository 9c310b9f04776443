/*
 * Declares the MVP contract for the main screen: the model returns the menu list as an Observable
 * of the wrapped server response, and the view receives the unwrapped list of menu strings once
 * the presenter has processed it.
 */
package hik.fp.baseline.port.module.main;

import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;
import hik.fp.baseline.port.module.bean.BaseModuleBean;
import hik.fp.baseline.port.module.bean.MenuListResponse;

import io.reactivex.Observable;

import java.util.List;

public interface IMainContract {
    interface IMainModel extends IBaseMVPDaggerModel {
        Observable<BaseModuleBean<MenuListResponse>> getMenuList(String accountName, String componentList, int type);
    }

    interface IMainView extends IBaseView {
        void getMenuListSuccess(List<String> menuList);
    }
}
