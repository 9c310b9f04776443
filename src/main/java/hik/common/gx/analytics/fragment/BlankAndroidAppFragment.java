/*
 * A view-less platform Fragment that is added as a child of another fragment so that its own
 * lifecycle callbacks follow the parent's. Each create, start, resume, pause, stop and destroy
 * callback calls the framework first and then forwards to the attached AppFragmentLifecycle when
 * one is set. onCreateView additionally asks the listener to hook click tracking. The
 * destroy-view, detach and view-created callbacks only call the framework.
 */
package hik.common.gx.analytics.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Fragment作为一个独立的类，没有父级中
 * 专门提供给外部生命周期的一个接口类
 *
 */
public class BlankAndroidAppFragment extends Fragment {
    /**
     * 用于自然地触发Fragment生命周期接口
     **/
    AppFragmentLifecycle mLifecycleListener;

    /**
     * A public no-argument constructor is needed because the framework recreates fragments through
     * it; an instance made that way has no listener until setLifecycleListener is called again.
     */
    public BlankAndroidAppFragment() {

    }

    public AppFragmentLifecycle getLifecycleListener() {
        return this.mLifecycleListener;
    }

    public void setLifecycleListener(AppFragmentLifecycle lifecycleListener) {
        this.mLifecycleListener = lifecycleListener;
    }

    /**
     * <p>
     * 初次加载Fragment的入口函数
     * </p>
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.mLifecycleListener != null)
            this.mLifecycleListener.handleCreate();
    }


    /**
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The base Fragment implementation returns null, so this fragment never has a view of its
        // own; the value is passed through unchanged.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (this.mLifecycleListener != null) {
            // Click tracking is applied to the watched parent fragment's view, not to this one,
            // and trackView skips it if that view does not exist yet.
            this.mLifecycleListener.trackView();
        }
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.mLifecycleListener != null)
            this.mLifecycleListener.handleDestroy();
    }


    /**
     * <p>
     * Fragment从界面中移除UI结构时执行
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onPause() {
        super.onPause();

        if (this.mLifecycleListener != null)
            this.mLifecycleListener.handlePause();
    }


    @Override
    public void onResume() {
        super.onResume();

        if (this.mLifecycleListener != null)
            this.mLifecycleListener.handleResume();
    }


    @Override
    public void onStart() {
        super.onStart();

        if (this.mLifecycleListener != null)
            this.mLifecycleListener.handleStart();
    }


    @Override
    public void onStop() {
        super.onStop();

        if (this.mLifecycleListener != null)
            this.mLifecycleListener.handleStop();
    }


    /**
     * @param view View
     * @param savedInstanceState Bundle
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
