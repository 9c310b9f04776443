/*
 * Presenter that connects the collect view to the video data repository and stamps every query and
 * change with the current resource type, "preview" unless set. getCollectResources takes one of
 * two paths: the root marker "root_collect_parent" loads every collected item, and any other code
 * loads the items under that region. Both paths drop callbacks once the view is no longer active,
 * and on any error they show the empty state. Saves, deletes, renames and counts are passed
 * straight to the data source.
 */
package hik.bussiness.isms.vmsphone.resource.collect;

import hik.bussiness.isms.vmsphone.data.VideoDataInjection;
import hik.bussiness.isms.vmsphone.data.VideoDataSource;
import hik.bussiness.isms.vmsphone.data.bean.LocalResource;
import hik.bussiness.isms.vmsphone.event.LicenceLimitEvent;
import hik.common.isms.vmslogic.data.InfoCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏地区、设备Presenter
 */
public class CollectResourcePresenter implements CollectResourceContract.Presenter {
    private VideoDataSource mDataSource;

    private CollectResourceContract.View mView;
    private String mResourceType = "preview";
    private boolean mIsMultiResource = false;

    /**
     * The presenter registers itself with the view here, so the view has it as soon as
     * construction finishes.
     */
    public CollectResourcePresenter(CollectResourceContract.View view) {
        this.mView = view;
        mDataSource = VideoDataInjection.provideVideoDataRepository();
        mView.setPresenter(this);
        mIndexList = new ArrayList<>();
    }

    @Override
    public String getResourceType() {
        return mResourceType;
    }

    @Override
    public void setResourceType(String mResourceType) {
        this.mResourceType = mResourceType;
    }

    @Override
    public boolean isMultiResource() {
        return mIsMultiResource;
    }

    @Override
    public void setMultiResource(boolean mIsMultiResource) {
        this.mIsMultiResource = mIsMultiResource;
    }

    @Override
    public void getCollectResources(final int page, final String parentIndexCode, final boolean isRefresh) {
        // This marker selects the root query, whose results go to showRootResources instead of
        // showCollectResources.
        if ("root_collect_parent".equals(parentIndexCode)) {
            //查询根目录下的全部收藏
            mDataSource.getCollectRegionOrResourceFromRoot(mResourceType, page, 116, new InfoCallback<List<LocalResource>>() {
                @Override
                public void onSuccess(List<LocalResource> localResources) {
                    // A result that comes back after the view became inactive is dropped so no
                    // inactive view gets updated.
                    if (!mView.isActive()) return;
                    mView.showRootResources(localResources, isRefresh);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (!mView.isActive()) return;
                    // This error code also posts a LicenceLimitEvent, and the empty state is still
                    // shown afterwards.
                    if (errorCode == 467459) {
                        //收藏数量受限，发送提示事件
                        EventBus.getDefault().post(new LicenceLimitEvent(4102, true));
                    }
                    mView.showEmpty(parentIndexCode, isRefresh);
                }
            });
        } else {
            //查询指定地区下的收藏
            mDataSource.getCollectResourcesFromRegion(parentIndexCode, page, 116, mResourceType,
                    new InfoCallback<List<LocalResource>>() {
                        @Override
                        public void onSuccess(List<LocalResource> localResources) {
                            if (!mView.isActive()) return;
                            mView.showCollectResources(localResources, parentIndexCode, isRefresh);
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            // Same handling as the root branch: inactive views are skipped, and
                            // the special code posts the event before the empty state.
                            if (!mView.isActive()) return;
                            if (errorCode == 467459) {
                                //收藏数量受限，发送提示事件
                                EventBus.getDefault().post(new LicenceLimitEvent(4102, true));
                            }
                            mView.showEmpty(parentIndexCode, isRefresh);
                        }
                    });
        }
    }

    @Override
    public void deleteCollectResource(String parent, String indexCode) {
        mDataSource.deleteCollectResourceFromRegion(parent, indexCode, mResourceType);
    }

    /**
     * Reused buffer: it is cleared and refilled on every batch delete, and the same list object is
     * passed to the data source each time.
     */
    private List<String> mIndexList;

    @Override
    public void deleteCollectResources(String parentId, List<LocalResource> list) {
        // A null or empty batch returns before the data source is called.
        if (list == null || list.isEmpty()) return;
        mIndexList.clear();
        for (LocalResource localResource : list) {
            mIndexList.add(localResource.getIndexCode());
        }
        mDataSource.deleteCollectResourceFromRegion(parentId, mIndexList, mResourceType);
    }

    @Override
    public void deleteCollectRegion(LocalResource localResource) {
        mDataSource.deleteCollectRegion(localResource, mResourceType);
    }

    @Override
    public boolean isRegionCollected(String indexCode) {
        return mDataSource.isCollectedRegion(indexCode, mResourceType);
    }

    @Override
    public int getCollectRegionNum() {
        // Counts items under the root marker, passing 1 and the current resource type.
        return mDataSource.getCollectNumInRegion("root_collect_parent", 1, mResourceType);
    }

    @Override
    public void saveCollectRegion(LocalResource localResource) {
        mDataSource.saveCollectRegion(localResource, mResourceType);
    }

    @Override
    public void updateCollectRegion(String newName, LocalResource localResource) {
        mDataSource.updateCollectRegionName(newName, localResource, mResourceType);
    }
}
