/*
 * Base Activity that gets its presenter by field injection and destroys it along with itself.
 * preInit passes the shared AppComponent from AppDaggerHelper to setupActivityComponent. There
 * subclasses build their component and inject, which fills mPresenter.
 */
package hik.common.fp.basekit.mvp_dagger;

import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.basekit.dagger.AppDaggerHelper;
import hik.common.fp.basekit.dagger.component.AppComponent;

import javax.inject.Inject;

public abstract class BaseMVPDaggerActivity<T extends BaseMVPDaggerPresenter> extends BaseActivity {

    @Inject
    protected T mPresenter;

    @Override
    protected void preInit() {
        setupActivityComponent(AppDaggerHelper.getInstance().getAppComponent());
    }

    /**
     * 依赖注入的入口
     *
     * @param appComponent dagger2 组件
     */
    protected abstract void setupActivityComponent(AppComponent appComponent);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter stays null if the subclass never injected, hence the check.
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
    }
}
