/*
 * Observer that ties a request to a loading indicator on an IBaseView: shown on subscribe, hidden
 * on error or completion. The type selects showLoading/dismissLoading for 0 or
 * showLoadingLayout/dismissLoadingLayout for 1.
 */
package hik.common.fp.basekit.rx.observer;

import android.content.Context;

import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class ProgressObserver<T> extends ErrorHandleObserver<T> {
    private IBaseView mView;
    private final int TYPE_TOAST = 0;
    private final int TYPE_LAYOUT = 1;
    private int currentType = TYPE_TOAST;

    public ProgressObserver(Context context, IBaseView view) {
        super(context);
        mView = view;
    }

    public ProgressObserver(Context context, IBaseView view, int type) {
        super(context);
        mView = view;
        // The constants are private, so callers pass 0 or 1 directly; any other value shows and
        // hides nothing.
        currentType = type;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        super.onSubscribe(d);

        showLoading();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // The error toast and the error action run before the indicator is dismissed.
        super.onError(e);
        dismissLoading();
    }
    @Override
    public void onComplete() {
        // Skips super, whose onComplete is empty; completion only hides the indicator.
        dismissLoading();
    }

    /**
     * 显示Loading
     */
    private void showLoading() {
        if (currentType == TYPE_TOAST) {
            mView.showLoading();
        } else if (currentType == TYPE_LAYOUT){
            mView.showLoadingLayout();
        }
    }

    /**
     * 取消Loading
     */
    private void dismissLoading() {
        if (currentType == TYPE_TOAST) {
            mView.dismissLoading();
        } else if (currentType == TYPE_LAYOUT){
            mView.dismissLoadingLayout();
        }
    }
}
