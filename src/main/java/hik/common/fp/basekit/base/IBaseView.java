package hik.common.fp.basekit.base;

/**
 * What a presenter may ask of its screen: the loading dialog, the loading/empty layout and errors.
 */
public interface IBaseView {

    void showLoading();

    void dismissLoading();

    void showError(String msg);

    void showLoadingLayout();

    void dismissLoadingLayout();

    /**
     * @param status one of the EmptyLayout STATUS_ values
     */
    void showEmptyLayout(int status);
}
