/*
 * Declares the video module's on-device store: memento resources, collected regions and resources,
 * recent resources and search keywords. Every method except the two limit setters takes a
 * controlType string. Results come back in three ways: as Singles for memento, collected and
 * recent resources; through an InfoCallback for collected regions; and as direct return values for
 * the collected checks, counts, search history and conversion.
 */
package hik.bussiness.isms.vmsphone.data;

import hik.bussiness.isms.vmsphone.data.bean.LocalResource;
import hik.bussiness.isms.vmsphone.data.bean.LocalResourceType;
import hik.bussiness.isms.vmsphone.data.bean.SearchKeyword;
import hik.common.isms.vmslogic.data.InfoCallback;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import io.reactivex.Single;

import java.util.List;

/**
 * 本地数据库中的视频数据：收藏的分组和资源、最近浏览、上次预览的资源和搜索记录。
 */
public interface LocalVideoDataContract {

    /**
     * This setter and the next take a plain int limit and, unlike every other method here, no
     * controlType.
     */
    void setSupportMaxRecentResourceNum(int supportMaxRecentResourceNum);

    void setSupportMaxCollectResourceNum(int supportMaxCollectResourceNum);

    void saveMementoResources(List<ResourceBean> resources, String controlType);

    Single<List<ResourceBean>> getMementoResources(String controlType);

    /**
     * Paged: pagerNum and perPager select the page, and the result arrives through the callback
     * rather than as a Single.
     */
    void getCollectRegions(String controlType, int pagerNum, int perPager, InfoCallback<List<LocalResource>> callBack);

    void saveCollectRegion(LocalResource newRegion, String controlType);

    void deleteCollectRegion(LocalResource resource, String controlType);

    /**
     * collectType selects which kind of collected item to return within regionIndexCode; the
     * result is paged in the same way as getCollectRegions.
     */
    Single<List<LocalResource>> getCollectResources(String regionIndexCode, int collectType, String controlType,
                                                    int pagerNum, int perPager);

    void updateOldCollectForV1(String controlType);

    void deleteCollectResource(String indexCode, String controlType);

    /**
     * Removes several resources from one parent region in a single call, by index code.
     */
    void deleteCollectResourceFromRegion(String parentIndexCode, List<String> indexCodeList, String controlType);

    /**
     * Takes platform ResourceBeans, while saveCollectionResourceList below takes LocalResources;
     * both save into toLocalResource.
     */
    void saveCollectResource(LocalResource toLocalResource, List<ResourceBean> resourceBeanList, String controlType);

    void saveCollectionResourceList(LocalResource toLocalResource, List<LocalResource> resources, String controlType);

    void updateCollectResource(String parentRegionIndexCode, List<LocalResource> localResourceList, String controlType);

    void updateCollectRegionName(String newRegionName, LocalResource oldLocalResource, String controlType);

    boolean isCollected(String indexCode, String controlType);

    boolean isCollectedInRegion(String indexCode, String parentIndexCode, String controlType);

    boolean isCollectedRegion(String regionName, String controlType);

    int getCollectNumInRegion(String parentRegionIndexCode, int collectResourceType, String controlType);

    void saveRecentResource(List<ResourceBean> resources, String controlType);

    /**
     * Overloaded: this one takes whole resources, and the next updates one resource's thumbPath by
     * its index code.
     */
    void updateRecentResource(List<ResourceBean> resources, String controlType);

    void updateRecentResource(String indexCode, String thumbPath, String controlType);

    Single<List<ResourceBean>> getRecentResources(String controlType);

    void deleteRecentResource(String indexCode, String controlType);

    void clearRecentResources(String controlType);

    List<SearchKeyword> getHistorySearch(String controlType);

    void saveSearchKeyword(String keyWd, String controlType);

    void clearSearchKeywords(String controlType);

    void swapResources(ResourceBean fromResource, ResourceBean toResource, String controlType);

    /**
     * The int is limited by its annotation to the LocalResourceType constants and sets the kind of
     * LocalResource produced.
     */
    LocalResource covertResourceToLocal(ResourceBean bean, @LocalResourceType int localResourceType, String controlType);
}
