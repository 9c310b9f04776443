/*
 * Presenter for the main screen. getMenuList asks the model for the current account's menu list,
 * unwraps the server response, saves the list to BaseSP and then hands it to the view if one is
 * still attached. Errors are left to ErrorHandleObserver.
 */
package hik.fp.baseline.port.module.main;

import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.utils.BaseSP;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.fp.baseline.port.module.bean.MenuListResponse;

import javax.inject.Inject;

//自己工程mvp模式dagger结构中的presenter
public class MainPresenter extends BaseMVPDaggerPresenter<IMainContract.IMainModel,IMainContract.IMainView> {

    @Inject
    public MainPresenter(IMainContract.IMainModel model, IMainContract.IMainView view) {
        super(model, view);
    }


    //通过mModel 获取数据，记得加RxHttpResponseCompat.compatResult()
    public void getMenuList(String type) {
        // Without account info there is no account name to send, so the request is skipped and the
        // view gets no callback.
        if (HiCoreServerClient.getInstance().getAccountInfo() == null) {
            return;
        }
        mModel.getMenuList(HiCoreServerClient.getInstance().getAccountInfo().getAccountName(),type,3)
                .compose(RxHttpResponseCompat.<MenuListResponse> compatResult())
                .subscribe(new ErrorHandleObserver<MenuListResponse>(mContext) {
                    @Override
                    public void onNext(MenuListResponse bean) {
                        // The list is cached even when the view has already gone, so later readers
                        // of BaseSP still see it.
                        BaseSP.getInstance().setMenuList(bean.getList());
                        if (getView() != null) {
                            getView().getMenuListSuccess(bean.getList());
                        }

                    }
                });
    }
}
