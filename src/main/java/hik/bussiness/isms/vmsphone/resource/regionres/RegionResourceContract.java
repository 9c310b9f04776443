/*
 * The contract for drilling down regions card by card. The presenter requests root regions, child
 * regions of a parent, or the resources in a region, one page at a time. Every non-root request
 * carries the index of the card that asked, so the view's list, null and error callbacks update
 * that card only. isRefresh travels with each request and answer, so a card can tell a first page
 * from a later one.
 */
package hik.bussiness.isms.vmsphone.resource.regionres;

import hik.common.isms.vmslogic.data.bean.RegionBean;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import java.util.List;

/**
 * 按区域逐级选择资源
 */
public interface RegionResourceContract {

    interface View {
        void setPresenter(Presenter presenter);

        boolean isActive();

        void notifyChangeView();

        void showRootRegions(List<RegionBean> list, boolean isRefresh);

        void showRegionList(List<RegionBean> list, int total, boolean isRefresh, int viewCardIndex, String parentOrgIndexCode);

        void showResourceList(List<ResourceBean> resourceList, int total, boolean isRefresh, int viewCardIndex,
                              String parentOrgIndexCode);

        void setResourceIsNull(boolean isRefresh, int viewCardIndex);

        void showEmpty();

        void showError(boolean isRefresh, int viewCardIndex, int errorCode);
    }

    interface Presenter {
        String getResourceType();

        void setResourceType(String type);

        boolean isMultiResource();

        void setMultiResource(boolean isMulti);

        void requestRootRegions(boolean isRefresh);

        void requestRegionsByParent(String parentOrgIndexCode, int curPage, boolean isRefresh, int fragmentCardIndex);

        void requestResByRegion(String regionId, int curPage, boolean isRefresh, int fragmentCardIndex);
    }
}
