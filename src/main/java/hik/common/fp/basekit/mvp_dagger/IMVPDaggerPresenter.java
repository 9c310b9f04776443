/*
 * Presenter contract with a single teardown callback, which the Dagger MVP Activity and Fragment
 * bases call from their own onDestroy.
 */
package hik.common.fp.basekit.mvp_dagger;

public interface IMVPDaggerPresenter {

    /**
     * 使用到的系统生命周期
     */
    void onDestroy();

}
