package hik.common.isms.basic.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment that is told when the user first sees it and whenever it is shown or hidden, both
 * in a view pager (user-visible hint) and when shown or hidden by a transaction. Work such as
 * loading data can wait until then.
 */
public abstract class LazyBaseFragment extends Fragment {

    private boolean mIsFragmentVisible;
    private boolean mIsFirstVisible = true;
    private View mRootView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mRootView == null) {
            mRootView = view;
            if (getUserVisibleHint() && !isHidden()) {
                changeVisibility(true);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mRootView != null) {
            changeVisibility(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mRootView != null) {
            changeVisibility(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
        mIsFragmentVisible = false;
    }

    private void changeVisibility(boolean visible) {
        if (visible && mIsFirstVisible) {
            mIsFirstVisible = false;
            onFragmentFirstVisible();
        }
        if (visible != mIsFragmentVisible) {
            mIsFragmentVisible = visible;
            onFragmentVisibleChange(visible);
        }
    }

    /** Called once, the first time the user sees the fragment. */
    protected void onFragmentFirstVisible() {
    }

    /** Called whenever the fragment becomes visible to the user or stops being visible. */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    protected boolean isFragmentVisible() {
        return mIsFragmentVisible;
    }
}
