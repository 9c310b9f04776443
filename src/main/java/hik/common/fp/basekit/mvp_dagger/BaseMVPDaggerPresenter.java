/*
 * Base presenter that holds a model, a weak reference to its view, the Context taken from that
 * view, and RxJava subscriptions to drop on teardown. The constructor stores the model and view,
 * then derives the Context. addDispose collects subscriptions in a lazily created
 * CompositeDisposable. onDestroy disposes them, clears the view reference and drops the container.
 */
package hik.common.fp.basekit.mvp_dagger;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import hik.common.fp.basekit.base.IBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class BaseMVPDaggerPresenter<M extends IBaseMVPDaggerModel, V extends IBaseView> implements IMVPDaggerPresenter {

    protected M mModel;
    /**
     * A weak reference keeps a presenter that outlives its screen from holding the Activity or
     * Fragment. getView returns null once the reference is cleared or collected.
     */
    protected WeakReference<V> mReference;
    protected Context mContext;
    private Disposable mDisposable;
    private CompositeDisposable mCompositeDisposable;

    public BaseMVPDaggerPresenter(M model, V view) {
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

    /**
     * bind context
     * */
    private void initContext() {
        V view = getView();
        if (view != null) {
            if (view instanceof Fragment) {
                // A Fragment that is not attached yields a null Activity here. Any view that is
                // not a Fragment must be an Activity, or the cast throws ClassCastException.
                mContext = ((Fragment) view).getActivity();
            } else {
                mContext = (Activity) view;
            }
        } else {
            // A null view only calls the cancelRequest hook, which does nothing unless a subclass
            // overrides it.
            cancelRequest();
        }
    }

    protected void cancelRequest() {
        //override
    }


    public Disposable getDisposable() {
        return mDisposable;
    }

    public void setDisposable(Disposable disposable){
        this.mDisposable = disposable;
    }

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

    public void unDispose() {
        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable.isDisposed()) {
                mCompositeDisposable.dispose();
            }

            mCompositeDisposable.clear();
        }

    }

    @Override
    public void onDestroy() {
        unDispose();
        if (null != getView()) {

            removeView();
        }
        // A disposed CompositeDisposable at once disposes anything added to it later. Setting the
        // field to null lets addDispose and getCompositeDisposable build a fresh one.
        mCompositeDisposable = null;
    }
}
