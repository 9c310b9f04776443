/*
 * Hosts a CollectSelectView in which the user picks a collection group, and builds a new
 * CollectSelectPresenter each time the view is created. The resource type comes from the fragment
 * arguments. The item lists are buffered in the fragment, so lists handed over before onCreateView
 * still reach the presenter, which copies them. Only one list is in use at a time: setting
 * ResourceBean items clears the LocalResource items and the other way round. Hiding or showing the
 * fragment posts a ScreenRotateEvent on the default EventBus, and showing or resuming it refreshes
 * the view.
 */
package hik.bussiness.isms.vmsphone.resource.collect;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;

import hik.bussiness.isms.vmsphone.data.bean.LocalResource;
import hik.common.isms.basic.base.BaseFragment;
import hik.common.isms.basic.event.ScreenRotateEvent;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectSelectFragment extends BaseFragment {
    private CollectSelectContract.Presenter mPresenter;

    private CollectSelectView mResourceView;

    private int mFragmentWidth = 0;

    private List<ResourceBean> mResourceList = new ArrayList<>();
    private List<LocalResource> mLocalResourceList = new ArrayList<>();

    /**
     * 获得本类对象
     *
     * @return CollectSelectFragment 本类对象
     */
    public static CollectSelectFragment newInstance(String resourceType) {
        // The type is stored under the argument key that onCreateView reads back.
        CollectSelectFragment resourceFragment = new CollectSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args_fragment_resource_type", resourceType);
        resourceFragment.setArguments(bundle);
        return resourceFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mResourceView = new CollectSelectView(getActivity());
        mResourceView.setLayoutParams(new ViewGroup.LayoutParams(mFragmentWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        // The presenter registers itself with the view in its constructor, so it is created only
        // after the view exists.
        mPresenter = new CollectSelectPresenter(mResourceView);
        if (getArguments() != null) {
            mPresenter.setResourceType(getArguments().getString("args_fragment_resource_type"));
        }
        // Hands over any lists buffered before the view existed; the presenter copies them into
        // its own lists.
        mPresenter.setResourceList(mResourceList);
        mPresenter.setLocalResourceList(mLocalResourceList);
        if (ScreenUtils.isPortrait()) {
            mResourceView.changTitleColor(false);
        }
        return mResourceView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mResourceView == null || mResourceView.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mResourceView.getLayoutParams();
        // Only the switch to portrait is handled: the view goes back to full width and portrait
        // title colours, and its X offset is reset to zero when it is visible.
        if (ScreenUtils.isPortrait()) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mResourceView.changTitleColor(false);
            if (isVisible()) {
                mResourceView.setX(0f);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        mResourceView.refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both branches post the same event with start and landscape false; only becoming visible
        // also refreshes the view.
        if (hidden) {
            postScreenRotateEvent(false, false);
        } else {
            postScreenRotateEvent(false, false);
            mResourceView.refresh();
        }
    }

    private void postScreenRotateEvent(boolean isStart, boolean isLandscape) {
        ScreenRotateEvent screenRotateEvent = new ScreenRotateEvent(4097);
        screenRotateEvent.setStart(isStart);
        screenRotateEvent.setLandscape(isLandscape);
        EventBus.getDefault().post(screenRotateEvent);
    }

    /**
     * Requires onCreateView to have run, since mPresenter is only assigned there.
     */
    public void setResourceType(String resourceType) {
        mPresenter.setResourceType(resourceType);
    }

    /**
     * The presenter, if present, gets its local list emptied before the new list is copied in. The
     * fragment's buffers are updated the same way, so a later onCreateView hands over the same
     * state. list must not be null because the buffer takes it through addAll.
     */
    public void setResourceList(List<ResourceBean> list) {
        if (mPresenter != null) {
            mPresenter.setLocalResourceList(null);
            mPresenter.setResourceList(list);
        }
        mResourceList.clear();
        mLocalResourceList.clear();
        mResourceList.addAll(list);
    }

    public void setLocalResourceList(List<LocalResource> list) {
        if (mPresenter != null) {
            mPresenter.setResourceList(null);
            mPresenter.setLocalResourceList(list);
        }
        mResourceList.clear();
        mLocalResourceList.clear();
        mLocalResourceList.addAll(list);
    }

}
