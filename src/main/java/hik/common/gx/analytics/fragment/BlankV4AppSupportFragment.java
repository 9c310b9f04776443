/*
 * A headless androidx fragment placed under a host so that each of its own lifecycle callbacks
 * (create, view creation, start, resume, pause, stop and destroy) reaches a
 * SupportFragmentLifecycle listener after the superclass has run. The listener has to be set
 * before the fragment reaches onCreate, or the early events are lost. With a null listener every
 * callback does only the superclass work.
 */
package hik.common.gx.analytics.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The androidx counterpart of BlankAndroidAppFragment: a headless child fragment that hands its
 * host's lifecycle to a SupportFragmentLifecycle.
 */
public class BlankV4AppSupportFragment extends Fragment {

    /**
     * Package-private, so classes of this package can set it directly; it stays null until set.
     */
    SupportFragmentLifecycle mLifecycleListener;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them, and a
     * recreated instance starts without a listener.
     */
    public BlankV4AppSupportFragment() {

    }

    public SupportFragmentLifecycle getLifecycleListener() {
        return this.mLifecycleListener;
    }

    public void setLifecycleListener(SupportFragmentLifecycle lifecycleListener) {
        this.mLifecycleListener = lifecycleListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.mLifecycleListener != null)
            this.mLifecycleListener.handleCreate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // With no layout given, the superclass returns null, so the host gains no view, but
        // trackView is still called at this point.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (this.mLifecycleListener != null) {
            this.mLifecycleListener.trackView();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (this.mLifecycleListener != null)
            this.mLifecycleListener.handleStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (this.mLifecycleListener != null)
            this.mLifecycleListener.handleResume();
    }

    @Override
    public void onPause() {
        // Each callback calls super first, as Fragment requires, before notifying the listener.
        super.onPause();

        if (this.mLifecycleListener != null)
            this.mLifecycleListener.handlePause();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (this.mLifecycleListener != null)
            this.mLifecycleListener.handleStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.mLifecycleListener != null)
            this.mLifecycleListener.handleDestroy();
    }
}
