/*
 * The MVP contract for the collected-resource screen. The presenter requests work by page and
 * parent index code, and the view callbacks carry the parent code and an isRefresh flag back, so
 * each answer can be matched to the request that produced it. The presenter also saves, renames
 * and deletes collect groups and reports their count. The view exposes isActive and receives its
 * presenter through setPresenter.
 */
package hik.bussiness.isms.vmsphone.resource.collect;

import hik.bussiness.isms.vmsphone.data.bean.LocalResource;

import java.util.List;

/**
 * 收藏的分组和资源
 */
public interface CollectResourceContract {

    interface View {
        void setPresenter(Presenter presenter);

        boolean isActive();

        void showRootResources(List<LocalResource> resources, boolean isRefresh);

        void showCollectResources(List<LocalResource> resources, String parentIndexCode, boolean isRefresh);

        void showEmpty(String parentIndexCode, boolean isRefresh);
    }

    interface Presenter {
        String getResourceType();

        void setResourceType(String resourceType);

        boolean isMultiResource();

        void setMultiResource(boolean isMultiResource);

        void getCollectResources(int page, String parentIndexCode, boolean isRefresh);

        void deleteCollectResource(String parent, String indexCode);

        void deleteCollectResources(String parentId, List<LocalResource> list);

        void deleteCollectRegion(LocalResource localResource);

        boolean isRegionCollected(String indexCode);

        int getCollectRegionNum();

        void saveCollectRegion(LocalResource localResource);

        void updateCollectRegion(String newName, LocalResource localResource);
    }
}
