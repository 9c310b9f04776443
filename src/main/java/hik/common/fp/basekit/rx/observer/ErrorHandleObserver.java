/*
 * Base observer whose onError turns the failure into a BaseException, shows its toast and runs a
 * matching registered error action; onSubscribe and onComplete do nothing, leaving onNext to
 * subclasses.
 */
package hik.common.fp.basekit.rx.observer;

import android.content.Context;

import hik.common.fp.basekit.exception.BaseException;
import hik.common.fp.basekit.rx.RxErrorHandler;
import hik.common.fp.basekit.utils.LogUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 错误响应处理基类
 */
public abstract class ErrorHandleObserver<T> extends DefaultObserver<T> {
    protected RxErrorHandler mRxErrorHandler;

    public ErrorHandleObserver(Context context) {
        // Passes the application context, so the handler keeps that rather than the context handed
        // in.
        mRxErrorHandler = new RxErrorHandler(context.getApplicationContext());
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onError(@NonNull Throwable e) {
        BaseException ex = mRxErrorHandler.onErrorHandle(e);
        if (ex == null) {
            LogUtil.d("ErrorHandleObserver onError : " + e.getMessage());

        } else {
            mRxErrorHandler.showErrorMessage(ex);
            mRxErrorHandler.dealErrorAction(ex);
        }
    }

    @Override
    public void onComplete() {
    }
}
