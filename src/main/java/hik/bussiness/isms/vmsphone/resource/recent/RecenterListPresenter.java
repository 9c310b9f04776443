/*
 * Fetches recent resources for the current resource type from the shared VideoDataSource and hands
 * them to the view, either from local data only or from the full source. Requests run one at a
 * time: a request made while another is pending is dropped. The type stays null until
 * setResourceType is called.
 */
package hik.bussiness.isms.vmsphone.resource.recent;

import hik.bussiness.isms.vmsphone.data.VideoDataInjection;
import hik.bussiness.isms.vmsphone.data.VideoDataSource;
import hik.bussiness.isms.vmsphone.event.LicenceLimitEvent;
import hik.common.isms.vmslogic.data.InfoCallback;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 最近浏览资源列表P层
 **/
public class RecenterListPresenter implements RecentListContract.Presenter {

    private final VideoDataSource mDataSource;
    private final RecentListContract.View mView;
    private String mResourceType;
    private boolean isLoadRecentResource;

    RecenterListPresenter(RecentListContract.View view) {
        this.mView = view;
        this.mDataSource = VideoDataInjection.provideVideoDataRepository();
        view.setPresenter(this);
    }

    @Override
    public void getRecentResources(boolean onlyFromLocal) {

        // The flag is reset in both callbacks before showRecentResources runs, so the view's
        // follow-up request from its first result is not dropped.
        if (isLoadRecentResource) return;
        isLoadRecentResource = true;
        if (onlyFromLocal) {
            mDataSource.getRecentResourcesOnlyLocal(mResourceType, new ResourceBeanListCallback());
        } else {
            mDataSource.getRecentResources(mResourceType, new ResourceBeanListCallback());
        }
    }

    @Override
    public void clearRecentResources() {
        mDataSource.clearRecentResources(mResourceType);
    }

    @Override
    public void setResourceType(String resourceType) {
        this.mResourceType = resourceType;
    }

    private class ResourceBeanListCallback implements InfoCallback<List<ResourceBean>> {

        @Override
        public void onSuccess(List<ResourceBean> info) {
            // Cleared before the activity check so a result arriving after detach does not block
            // later loads.
            isLoadRecentResource = false;
            if (mView.isActive()) {
                mView.showRecentResources(info);
            }
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            isLoadRecentResource = false;
            if (!mView.isActive()) return;

            // 权限超过当前限制,提示购买授权
            if (errorCode == 467459){
                EventBus.getDefault().post(new LicenceLimitEvent(4102,true));
            }
            // Every error ends here, shown as an empty list, since the view turns null into an
            // empty list.
            mView.showRecentResources(null);
        }
    }
}
