/*
 * Lets the user choose the collection group that selected devices are saved into. Each request is
 * forwarded to the VideoDataSource from VideoDataInjection together with the current resource
 * type, which defaults to "preview". It holds two pending item lists copied from the caller:
 * saveCollectCameras passes the LocalResource entries to removeCollectionResourceListTo and the
 * ResourceBean entries to saveCollectResourceListTo. Group lists are loaded in pages of 16 and
 * reach the view only while it is active. checkCollectListNum uses the same figure of 16 as the
 * device limit per group.
 */
package hik.bussiness.isms.vmsphone.resource.collect;

import hik.bussiness.isms.vmsphone.data.VideoDataInjection;
import hik.bussiness.isms.vmsphone.data.VideoDataSource;
import hik.bussiness.isms.vmsphone.data.bean.LocalResource;
import hik.common.isms.vmslogic.data.InfoCallback;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class CollectSelectPresenter implements CollectSelectContract.Presenter {

    private VideoDataSource mDataSource;
    private CollectSelectContract.View mView;
    private String mResourceType;
    private List<LocalResource> mLocalList;
    private List<ResourceBean> mResourceList;

    public CollectSelectPresenter(CollectSelectContract.View view) {
        mResourceType = "preview";
        mLocalList = new ArrayList<>();
        mResourceList = new ArrayList<>();
        mView = view;
        mDataSource = VideoDataInjection.provideVideoDataRepository();
        // Registers with the view only after every field is set, so the view can call back at
        // once.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Loads the first page of groups.
        getCollectRegions(0);
    }

    @Override
    public String getResourceType() {
        return mResourceType;
    }

    @Override
    public void setResourceType(String resourceType) {
        mResourceType = resourceType;

    }

    /**
     * 设置要保存到收藏夹的设备列表
     *
     * @param list 设备列表
     */
    @Override
    public void setResourceList(List<ResourceBean> list) {
        // Copies the caller's list rather than keeping it; null leaves the pending list empty.
        mResourceList.clear();
        if (list != null) {
            mResourceList.addAll(list);
        }
    }

    /**
     * 设置要保存到收藏夹的设备列表
     *
     * @param list 设备列表
     */
    @Override
    public void setLocalResourceList(List<LocalResource> list) {
        mLocalList.clear();
        if (list != null) {
            mLocalList.addAll(list);
        }
    }

    /**
     * 获取收藏设备分组
     *
     * @param page 页码
     */
    @Override
    public void getCollectRegions(int page) {
        // The page size is fixed at 16.
        mDataSource.getCollectRegions(mResourceType, page, 16, new InfoCallback<List<LocalResource>>() {
            @Override
            public void onSuccess(List<LocalResource> data) {
                if (mView.isActive()) {
                    mView.showCollectRegions(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

                if (mView.isActive()) {
                    // On failure the view receives null rather than an empty list, so it has to
                    // handle both.
                    mView.showCollectRegions(null);
                }
            }
        });
    }

    /**
     * 保存收藏分组
     *
     * @param localResource 收藏分组
     */
    @Override
    public void saveCollectRegion(LocalResource localResource) {
        mDataSource.saveCollectRegion(localResource, mResourceType);
    }

    /**
     * 保存收藏设备
     *
     * @param localResource 目标收藏分组
     */
    @Override
    public void saveCollectCameras(LocalResource localResource) {
        // Local entries are handed over before new ones are saved, and each call is skipped when
        // its list is empty.
        if (!mLocalList.isEmpty()) {
            mDataSource.removeCollectionResourceListTo(localResource, mLocalList, mResourceType);
        }
        if (!mResourceList.isEmpty()) {
            mDataSource.saveCollectResourceListTo(localResource, mResourceList, mResourceType);
        }
    }

    @Override
    public boolean isRegionCollected(String regionName) {
        return mDataSource.isCollectedRegion(regionName, mResourceType);
    }

    @Override
    public boolean isCollectedInRegion(String indexCode, String currentRegionCode) {
        return mDataSource.isCollectedInRegion(indexCode, currentRegionCode, mResourceType);
    }

    @Override
    public boolean checkCollectListNum(LocalResource localResource, int currentNum) {
        // Returns whether the group, with currentNum devices already in it, stays at or below 16
        // once the pending items not yet collected there are added. Example: currentNum 10 and
        // five pending local entries, two of them already in the group, gives 10 + 3 = 13, so
        // true. When both lists are non-empty, the count from the resource list, which also starts
        // from currentNum, is the one compared.
        int totalNum = currentNum;
        //判断在此分组下若选中的收藏设备已经存在，则过滤掉，否则叠加收藏列表设备总数
        if (!mLocalList.isEmpty()) {
            totalNum = dealLocalListNum(localResource, currentNum);
        }

        //判断在此分组下若选中的收藏设备已经存在，则过滤掉，否则叠加收藏列表设备总数
        if (!mResourceList.isEmpty()) {
            totalNum = dealResourceListNum(localResource, currentNum);
        }

        return totalNum <= 16;
    }

    /**
     * A null target group means the root collection, checked under the code "root_collect_parent";
     * each pending entry already collected in that group counts as a repeat and is not added to
     * the total.
     */
    private int dealLocalListNum(LocalResource localResource, int totalNum) {
        int repeat = 0;
        for (LocalResource resource : mLocalList) {
            String currentRegion;
            if (localResource == null) {
                currentRegion = "root_collect_parent";
            } else {
                currentRegion = localResource.getRegionIndexCode();
            }
            if (isCollectedInRegion(resource.getIndexCode(), currentRegion)) {
                repeat++;
            }
        }
        totalNum += mLocalList.size() - repeat;
        return totalNum;
    }

    /**
     * Same counting as dealLocalListNum, applied to the pending ResourceBean items.
     */
    private int dealResourceListNum(LocalResource localResource, int totalNum) {
        int repeat = 0;
        for (ResourceBean resource : mResourceList) {
            String currentRegion;
            if (localResource == null) {
                currentRegion = "root_collect_parent";
            } else {
                currentRegion = localResource.getRegionIndexCode();
            }
            if (isCollectedInRegion(resource.getIndexCode(), currentRegion)) {
                repeat++;
            }
        }
        totalNum += mResourceList.size() - repeat;
        return totalNum;
    }

    @Override
    public int getCollectNumInRegion(String indexCode, int type) {
        return mDataSource.getCollectNumInRegion(indexCode, type, mResourceType);
    }

}
