/*
 * The contract for choosing the collect group to save into. The presenter is given either network
 * resources through setResourceList or local ones through setLocalResourceList. It lists groups
 * page by page into showCollectRegions and saves either a new group or cameras into a group. The
 * check and count methods let the view test for duplicates and limits before it saves.
 */
package hik.bussiness.isms.vmsphone.resource.collect;

import hik.bussiness.isms.vmsphone.data.bean.LocalResource;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import java.util.List;

/**
 * 选择收藏到的分组
 */
public interface CollectSelectContract {

    interface View {
        void setPresenter(Presenter presenter);

        boolean isActive();

        void showCollectRegions(List<LocalResource> resources);
    }

    interface Presenter {
        void start();

        String getResourceType();

        void setResourceType(String resourceType);

        void setResourceList(List<ResourceBean> list);

        void setLocalResourceList(List<LocalResource> list);

        void getCollectRegions(int page);

        void saveCollectRegion(LocalResource localResource);

        void saveCollectCameras(LocalResource localResource);

        boolean isRegionCollected(String regionName);

        boolean isCollectedInRegion(String indexCode, String currentRegionCode);

        boolean checkCollectListNum(LocalResource localResource, int currentNum);

        int getCollectNumInRegion(String indexCode, int type);
    }
}
