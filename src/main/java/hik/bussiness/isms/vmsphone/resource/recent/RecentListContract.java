/*
 * The contract for the recent-browsing list. The presenter fetches recent resources, optionally
 * from local storage only, passes them to showRecentResources, and can clear the history for the
 * current resource type.
 */
package hik.bussiness.isms.vmsphone.resource.recent;

import hik.common.isms.vmslogic.data.bean.ResourceBean;

import java.util.List;

/**
 * 最近浏览资源列表
 */
public interface RecentListContract {

    interface View {
        void setPresenter(Presenter presenter);

        boolean isActive();

        void showRecentResources(List<ResourceBean> resources);
    }

    interface Presenter {
        void getRecentResources(boolean onlyFromLocal);

        void clearRecentResources();

        void setResourceType(String resourceType);
    }
}
