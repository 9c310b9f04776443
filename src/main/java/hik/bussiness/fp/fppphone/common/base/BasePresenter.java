/*
 * Base presenter holding a model, a weakly held view and a context derived from that view. Rx
 * subscriptions added through addDispose collect in a lazily created CompositeDisposable.
 * unDispose disposes that composite, and onDestroy releases it along with the view reference.
 */
package hik.bussiness.fp.fppphone.common.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.mvp_dagger.IBaseMVPDaggerModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * @description：基类Presenter
 */
public class BasePresenter<M extends IBaseMVPDaggerModel, V extends IBaseView> {

    protected M mModel;
    /**
     * Held weakly so the presenter does not keep a destroyed view alive. getView returns null once
     * the reference is cleared or collected.
     */
    protected WeakReference<V> mReference;
    protected Context mContext;
    private Disposable mDisposable;
    private CompositeDisposable mCompositeDisposable;

    public BasePresenter(M model, V view) {
        this.mModel = model;
        mReference = new WeakReference<>(view);
        initContext();
    }

    protected V getView() {
        return mReference.get();
    }

    protected void removeView() {
        mReference.clear();
    }

    private void initContext() {
        V view = getView();
        if (view != null) {
            // The view must be an androidx Fragment or an Activity; anything else fails the cast.
            // For a fragment, the context is its current activity, which is null if the fragment
            // is not attached.
            if (view instanceof Fragment) {
                mContext = ((Fragment) view).getActivity();
            } else {
                mContext = ((Activity) view);
            }
        } else {
            // With no view there is no context, so the cancelRequest hook runs instead.
            cancelRequest();
        }
    }

    protected void cancelRequest() {

    }

    public Disposable getDisposable() {
        return mDisposable;
    }

    /**
     * A single disposable held apart from the composite; unDispose and onDestroy do not touch it.
     */
    public void setDisposable(Disposable disposable) {
        this.mDisposable = disposable;
    }

    /**
     * 添加订阅
     */
    protected void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public CompositeDisposable getCompositeDisposable() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    /**
     * 取消订阅
     */
    public void unDispose() {
        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable.isDisposed()) {
                mCompositeDisposable.dispose();
            }
            mCompositeDisposable.clear();
        }
    }

    public void onDestroy() {
        unDispose();
        if (getView() != null) {
            removeView();
        }
        // A disposed CompositeDisposable disposes anything added to it. Dropping it here lets a
        // later addDispose or getCompositeDisposable start a new one.
        mCompositeDisposable = null;
    }

}
