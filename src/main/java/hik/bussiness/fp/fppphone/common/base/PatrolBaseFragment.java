/*
 * Fragment counterpart of PatrolBaseActivity. preInit hands the application component to
 * setupActivityComponent for injection, and onDestroy forwards destruction to the presenter when
 * one was injected.
 */
package hik.bussiness.fp.fppphone.common.base;

import hik.common.fp.basekit.base.BaseFragment;
import hik.common.fp.basekit.dagger.AppDaggerHelper;
import hik.common.fp.basekit.dagger.component.AppComponent;

import javax.inject.Inject;

public abstract class PatrolBaseFragment<T extends BasePresenter> extends
        BaseFragment {

    @Inject
    protected T mPresenter;

    @Override
    protected void preInit() {
        setupActivityComponent(AppDaggerHelper.getInstance().getAppComponent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against subclasses that inject no presenter.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }


    /**
     * Fragment绑定 Module组件，在preInit中调用
     */
    protected abstract void setupActivityComponent(
            AppComponent appComponent);

}
